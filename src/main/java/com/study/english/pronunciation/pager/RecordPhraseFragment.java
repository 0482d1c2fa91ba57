package com.study.english.pronunciation.pager;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.RecordingAdapter;
import com.study.english.pronunciation.model.PlaybackListener;
import com.study.english.pronunciation.model.OnSpeechListener;
import com.study.english.pronunciation.model.PlayerActions;
import com.study.english.pronunciation.model.Phrase;
import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Screen that lists a lesson's phrases, plays each phrase's audio, and records the user saying it.
 * It records 16 kHz mono 16-bit PCM and turns the recording into a WAV file. It also receives
 * playback and speech callbacks from the list adapter.
 */
public class RecordPhraseFragment extends Fragment implements PlaybackListener, OnSpeechListener {

    private static String recordDirectory = null;

    private ListView listView;
    private RecordingAdapter adapter;

    boolean isRecording = false;

    private final int speechRequestCode = 100;

    private TextView headerText;
    private TextView timeText;
    private ImageView recordImage;
    private TextView readyText;
    TextView okButton;

    private Handler handler;
    private Phrase currentPhrase;
    private File currentFile;
    private AudioRecord audioRecord = null;
    private int phraseId;

    private ProgressBar progressBar1;
    private ProgressBar progressBar2;
    private ProgressBar progressBar3;

    private short[] audioBuffer;
    private int selectedPosition;
    private boolean canRecord;

    AlertDialog recordDialog;
    ZipResourceFile loadedData;

    private MediaPlayer mediaPlayer;

    ArrayList<Object> phrases;
    ArrayList<Object> refreshedPhrases = new ArrayList<Object>();

    int selectedIndex = 0;
    private int lessonId;

    /**
     * Requests storage and microphone access together with request code 112. The preference flag
     * is set only when all three are already granted, or on APIs below 23, where they are granted
     * at install.
     */
    private void requestPermissions() {
        try {

            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                    requestPermissions(
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO
                            }, 112);

                } else {
                    AppPrefs.getInstance().put(AppPrefs.PERMISSION_GRANTED, true);
                }

            } else {
                AppPrefs.getInstance().put(AppPrefs.PERMISSION_GRANTED, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void startPlayback() {
        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();

            }
        }
    }


    /**
     * When playback ends, the played row is cleared and recording is allowed again. The row comes
     * from selectedPosition.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                Phrase phrase = (Phrase) (adapter.getItem(selectedPosition));
                phrase.setSelected(false);
                phrase.setPlaying(false);
                adapter.setRecordEnabled(true);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * When preparation finishes, playback starts on the thread that created the player, and the
     * list is then refreshed.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            startPlayback();
            adapter.notifyDataSetChanged();
        }
    };


    /**
     * Returning false tells MediaPlayer that the error was not handled, so the completion listener
     * still runs and the row is reset.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            adapter.notifyDataSetChanged();
            return false;
        }
    };

    private ArrayList<Object> loadPhrases() {
        PronunciationDatabase db = new PronunciationDatabase(getContext());
        return db.getPhrases(lessonId);

    }

    /**
     * Removes any countdown steps still queued before recording starts, so the header text is not
     * overwritten afterwards.
     */
    private void showRecordingState() {
        readyText.setVisibility(View.INVISIBLE);
        timeText.setVisibility(View.VISIBLE);
        recordImage.setVisibility(View.VISIBLE);
        headerText.setText(getActivity().getString(R.string.recording));
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        onRecordStart();
    }

    /**
     * The directory must exist before the file is created. startRecording is called before the
     * reader thread starts so the first read gets data.
     */
    private void startRecording() {
        AppUtils.createRecordDirectory();
        recordDirectory = AppUtils.getRecordDir();
        audioRecord.startRecording();
        currentFile = getRecordFile(recordDirectory, phraseId);
        recordAudio(currentFile);
        startTimer(1000);
    }

    private boolean hasMicrophone() {
        PackageManager pmanager = getActivity().getPackageManager();
        return pmanager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /**
     * A fresh Handler is created here because the countdown and the timer post their steps to it.
     */
    private void prepareRecording() {
        timeText.setVisibility(View.INVISIBLE);
        recordImage.setVisibility(View.INVISIBLE);
        handler = new Handler();
        long timeInMilliseconds = 1500;
        startCountdown(timeInMilliseconds);
    }

    private void initAudioRecorder() {
        // The 16 kHz mono 16-bit settings must match the header values written in convertToWav.
        // The buffer is sized in shorts from the minimum byte count that getMinBufferSize reports.
        int sampleRate = 16000;
        int min = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioBuffer = new short[min];
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, min);
    }

    /**
     * Clearing isRecording ends the loop in recordAudio. The WAV is written to the same phN.3gp
     * path that startRecording created.
     */
    private void stopRecording() {
        recordDialog.dismiss();
        isRecording = false;
        audioRecord.stop();
        try {
            // The writer thread flushes its last samples before the file becomes a WAV.
            recordThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        audioRecord.release();

        File rawRecord = getRecordFile(recordDirectory, phraseId);
        try {
            if (!recordFailed)
                convertToWav(currentFile, rawRecord);
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        timeText.setText("");
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Counts the countdown in half seconds, so 1500 ms shows "3", 1000 shows "2", and 500 shows
     * "1".
     */
    private String formatCountdown(long mls) {
        int val = (int) (mls / 500);
        return String.valueOf(val);
    }

    private File getRecordFile(String path, int sentenceId) {
        return new File(path, "ph" + sentenceId + ".3gp");
    }

    /**
     * Ticks once per second, starting at 1000, so the display shows 00:01 through 00:05. Recording
     * stops on the tick where the value would reach 6000, about 5 seconds in. Nothing ticks when
     * audioRecord is null.
     */
    private void startTimer(final long time) {
        if (audioRecord != null) {
            timeText.setText(formatTime(time));
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    long t = time + 1000;
                    if (t == 6000) {
                        stopRecording();
                        if (!recordFailed)
                            currentPhrase.setRecordState(1);
                        adapter.notifyDataSetChanged();
                    } else {
                        startTimer(t);
                    }
                }
            };
            handler.postDelayed(r, 1000);
        }
    }

    /**
     * Takes milliseconds and shows minutes and seconds within the hour. For example, 65000 gives
     * "01:05".
     */
    private String formatTime(long time) {
        StringBuffer buf = new StringBuffer();
        int minutes = (int) (time % (1000 * 60 * 60) / (1000 * 60));
        int seconds = (int) (time % (1000 * 60 * 60) % (1000 * 60) / 1000);

        buf.append(String.format("%02d", minutes)).append(":")
                .append(String.format("%02d", seconds));
        return buf.toString();
    }

    private void startSpeechRecognition(String prompt) {
        Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);

        try {
            // The activity, not this fragment, receives the result for request code 100.
            getActivity().startActivityForResult(speechIntent, speechRequestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(),
                    getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Plays the user's own recording phN.3gp for the given id. No source is set when mediaPlayer
     * is null. The action argument is not read.
     */
    private void preparePlayback(String action, int actionParam) {
        String uri = null;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            uri = AppUtils.getRecordDir() + "/ph" + actionParam + ".3gp";
        }
        if (uri != null) {
            Log.w("URL===", uri);
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                mediaPlayer.setDataSource(uri);
                mediaPlayer.setLooping(false);

                mediaPlayer.prepareAsync();
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            } catch (SecurityException se) {
                se.printStackTrace();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                Log.w("loadDataStream", ioe.toString());
            }
        }

    }

    /**
     * Steps down by 500 ms every half second. When it reaches exactly 0 it switches to recording,
     * so the starting value must be a multiple of 500.
     */
    private void startCountdown(final long time) {
        headerText.setText(formatCountdown(time));
        Runnable r = new Runnable() {
            @Override
            public void run() {
                long t = time - 500;
                if (t == 0) {
                    showRecordingState();
                } else {
                    startCountdown(t);
                }
            }
        };
        handler.postDelayed(r, 500);
    }

    /**
     * Builds a dialog that cannot be dismissed by the user. It rebinds the shared view fields that
     * the countdown, timer and meters update, and starts the 1.5 s countdown straight away.
     */
    private void showRecordDialog(final Phrase phrase) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.record_diaglog_new, null);

        builder.setView(view);
        builder.setCancelable(false);

        headerText = ((TextView) view.findViewById(R.id.txtHeaderRecord));
        headerText.setText(getActivity().getString(R.string.ready));
        TextView wordText = (TextView) view.findViewById(R.id.txtWordRecord);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wordText.setText(Html.fromHtml(phrase.getText(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                wordText.setText(Html.fromHtml(phrase.getText()));
            }
        } catch (Exception e) {

            wordText.setText(Html.fromHtml(phrase.getText()));
        }

        wordText.setText(Html.fromHtml(phrase.getText()));
        timeText = (TextView) view.findViewById(R.id.txtTimeRecord);
        recordImage = (ImageView) view.findViewById(R.id.imgRecord);
        readyText = (TextView) view.findViewById(R.id.txtReady);
        okButton = (TextView) view.findViewById(R.id.btnOKRecord);
        okButton.setVisibility(View.GONE);

        progressBar1 = (ProgressBar) view.findViewById(R.id.prgRecord1);
        progressBar2 = (ProgressBar) view.findViewById(R.id.prgRecord2);
        progressBar3 = (ProgressBar) view.findViewById(R.id.prgRecord3);

        // This must be true before the reader thread starts, otherwise its loop exits at once.
        isRecording = true;

        currentPhrase = phrase;
        initAudioRecorder();
        prepareRecording();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRecording();
                if (!recordFailed)
                    phrase.setRecordState(1);
                adapter.notifyDataSetChanged();
            }
        });

        recordDialog = builder.create();
        recordDialog.show();
    }

    /**
     * Writes a 32-bit value least significant byte first, which is the byte order the WAV header
     * needs. DataOutputStream.write(int) keeps only the low 8 bits of each shifted value.
     */
    private void writeInt(final DataOutputStream output, final int value) throws IOException {
        output.write(value >> 0);
        output.write(value >> 8);
        output.write(value >> 16);
        output.write(value >> 24);
    }

    /**
     * Writes one byte per char using only the low 8 bits, so only ASCII tags such as "RIFF" come
     * out correctly.
     */
    private void writeString(final DataOutputStream output, final String value) throws IOException {
        for (int i = 0; i < value.length(); i++) {
            output.write(value.charAt(i));
        }
    }

    /**
     * Writes a 16-bit value little-endian, low byte first.
     */
    private void writeShort(final DataOutputStream output, final short value) throws IOException {
        output.write(value >> 0);
        output.write(value >> 8);
    }

    /**
     * Background loop that drains the AudioRecord into the file until isRecording turns false.
     * audioBuffer and audioRecord must already be set up by initAudioRecorder.
     */
    private Thread recordThread;
    private boolean recordFailed;

    private void recordAudio(final File file) {
        recordFailed = false;
        // Taken now: the meters below are set after the fragment may have been detached.
        final FragmentActivity activity = getActivity();
        recordThread = new Thread(
                new Runnable() {
                    public void run() {
                        DataOutputStream output = null;
                        try {
                            output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));

                            while (isRecording) {
                                // read can return 0 or a negative error code. In that case nothing
                                // is written and the meters are not updated.
                                int numberOfShort = audioRecord.read(audioBuffer, 0, audioBuffer.length);
                                double sum = 0;
                                for (int i = 0; i < numberOfShort; i++) {
                                    output.writeShort(audioBuffer[i]);
                                    // Each sample is at most 32768 in magnitude, so its square
                                    // (about 1.07e9) still fits in an int before it is added to
                                    // the double sum.
                                    sum += audioBuffer[i] * audioBuffer[i];
                                }

                                if (numberOfShort > 0) {
                                    // level meters show the RMS of the chunk, the other two bars follow with a delay
                                    final double v = sum / numberOfShort;
                                    progressBar1.setProgress((int) Math.sqrt(v));
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // The delays of 80 ms and 30 ms make the second and
                                                // third bars trail the first.
                                                Thread.sleep(80);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressBar2.setProgress((int) Math.sqrt(v));
                                                }
                                            });
                                        }
                                    }).start();

                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(30);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    progressBar3.setProgress((int) Math.sqrt(v));
                                                }
                                            });
                                        }
                                    }).start();


                                }

                            }
                        } catch (final IOException e) {
                            recordFailed = true;
                            progressBar1.setProgress(0);
                            progressBar2.setProgress(0);
                            progressBar3.setProgress(0);
                        } finally {
                            // Runs on both normal exit and error, so the meters always drop back
                            // to zero when recording ends.
                            progressBar1.setProgress(0);
                            progressBar2.setProgress(0);
                            progressBar3.setProgress(0);
                            if (output != null) {
                                try {
                                    output.flush();
                                } catch (final IOException e) {
                                } finally {
                                    try {
                                        output.close();
                                    } catch (final IOException e) {
                                    }
                                }
                            }
                        }
                    }
                }
        );
        recordThread.start();
    }

    /**
     * Reads the whole raw capture into memory and writes it out with a 44-byte WAV header in
     * front. An odd trailing byte is dropped because the sample count is rawData.length / 2.
     */
    private void convertToWav(final File rawFile, final File wavFile) throws IOException {
        byte[] rawData = new byte[(int) rawFile.length()];
        DataInputStream input = null;
        try {
            input = new DataInputStream(new FileInputStream(rawFile));
            input.read(rawData);
        } finally {
            if (input != null) {
                input.close();
            }
        }

        DataOutputStream output = null;
        try {
            output = new DataOutputStream(new FileOutputStream(wavFile));

            writeString(output, "RIFF");
            // The RIFF chunk size is the 36 header bytes after this field plus the data. For
            // example, 32000 data bytes give 32036.
            writeInt(output, 36 + rawData.length);
            writeString(output, "WAVE");
            writeString(output, "fmt ");
            // The fmt chunk is 16 bytes long. The two shorts that follow are the format code (1)
            // and the channel count (1, mono).
            writeInt(output, 16);
            writeShort(output, (short) 1);
            writeShort(output, (short) 1);
            // The sample rate must match the 16000 used in initAudioRecorder, or playback speed
            // and pitch will be wrong.
            writeInt(output, 16000);
            // Byte rate = bits × rate × channels / 8 = 16 × 16000 × 1 / 8 = 32000 bytes per
            // second.
            writeInt(output, 16 * 16000 * 1 / 8);
            // Block align = channels × 16 / 8 = 2 bytes per sample frame. The next value is 16
            // bits per sample.
            writeShort(output, (short) (1 * 16 / 8));
            writeShort(output, (short) 16);
            writeString(output, "data");
            writeInt(output, rawData.length);

            // recordAudio stored each sample with DataOutputStream.writeShort, which is
            // big-endian. Reading those bytes as little-endian swaps each value. putShort then
            // writes big-endian, which puts the original low byte first, so the data ends up
            // little-endian as WAV expects. For example, a sample 0x1234 is stored as 12 34, read
            // as 0x3412, and written as 34 12.
            short[] shorts = new short[rawData.length / 2];
            ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
            ByteBuffer bytes = ByteBuffer.allocate(shorts.length * 2);

            for (short s : shorts) {
                bytes.putShort(s);
            }
            output.write(bytes.array());
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }

    public void refreshPhrases() {
        refreshedPhrases = loadPhrases();
        phrases = refreshedPhrases;
        adapter.setItems(refreshedPhrases);
        adapter.notifyDataSetChanged();
    }

    /**
     * Prefers a local "<index>ph.mp3" and otherwise streams "ph/<index>.mp3" from the remote base.
     * When offline it shows a message and deselects the row instead of playing.
     */
    public void playPhrase(int index) {
        try {
            String fileName = String.valueOf(index).concat("ph.mp3");
            String uri = null;
            if (mediaPlayer != null) {
                mediaPlayer.reset();

                if (AppUtils.fileExists(fileName)) {
                    uri = AppUtils.getLocalPath(fileName);
                } else {
                    if (AppUtils.isNetworkAvailable()) {
                        uri = AppUtils.getBasePath().concat("ph").concat(File.separator)
                                .concat(String.valueOf(index).concat(".mp3"));
                    } else {
                        AppUtils.showMessage(getActivity(), getString(R.string.no_network_conect));
                        Phrase phrase = (Phrase) (adapter.getItem(selectedPosition));
                        phrase.setSelected(false);
                    }
                }

            }
            if (uri != null) {
                Log.w("URL===", uri);
                playUrl(uri);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_voice_phrase, container, false);
        listView = (ListView) view.findViewById(R.id.lvData);
        // The lesson id comes from the hosting activity's "ID" extra, which must be present.
        lessonId = getActivity().getIntent().getExtras().getInt("ID");
        adapter = new RecordingAdapter(getContext(), null, 1, this, this);

        if (listView != null && adapter != null) {
            phrases = loadPhrases();
            adapter.setItems(phrases);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            AppUtils.adjustListHeight(listView);

        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        // The asset pack is opened off the UI thread. On an IOException it stays null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }).start();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // The flag is set only when every result is granted. Any other outcome asks again.
            if (requestCode == 112) {
                if (PhraseRecordFragment.allGranted(grantResults)) {

                    AppPrefs.getInstance().put(AppPrefs.PERMISSION_GRANTED, true);

                } else {
                    requestPermissions();
                }

            } else
                requestPermissions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null)
            mediaPlayer.pause();
    }

    @Override
    public void play(int phraseNo, boolean play, int viewID) {
        try {
            selectedPosition = viewID;
            for (int i = 0; i < phrases.size(); i++) {
                ((Phrase) (phrases.get(i))).setSelected(false);
            }
            Phrase phrase = (Phrase) (adapter.getItem(viewID));
            phrase.setSelected(true);
            adapter.notifyDataSetChanged();

            playPhrase(phraseNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new Handler is made for the recording timer. Without a microphone, the dialog shows the OK
     * button but nothing is captured.
     */
    void onRecordStart() {
        okButton.setVisibility(View.VISIBLE);
        handler = new Handler();
        if (hasMicrophone()) {
            startRecording();
        }

    }

    void loadData() {
        try {
            loadedData = APKExpansionSupport.getAPKExpansionZipFile(getActivity(), AppPrefs.PACK_NAME, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnswer(int phraseNo, boolean audible, int viewID, int actionID) {
    }

    /**
     * For Play, only the chosen phrase is marked as playing and recording is turned off until
     * completion. For LayoutRecord, the saved permission flag is required; without it, access is
     * requested.
     */
    @Override
    public void perform(PlayerActions.ItemAction action, int actionParam) {
        try {
            selectedPosition = actionParam;
            Phrase phrase = (Phrase) (adapter.getItem(actionParam));
            phraseId = phrase.getId();
            canRecord = AppPrefs.getInstance().getBoolean(AppPrefs.PERMISSION_GRANTED, false);
            switch (action) {
                case Play:
                    for (int i = 0; i < phrases.size(); i++) {
                        ((Phrase) (phrases.get(i))).setPlaying(false);
                    }
                    phrase.setPlaying(true);
                    preparePlayback(phrase.getText(), phraseId);
                    adapter.setRecordEnabled(false);
                    adapter.notifyDataSetChanged();
                    break;
                case LayoutRecord:
                    if (canRecord) {
                        showRecordDialog(phrase);
                        // Any playback in progress is paused so it does not run during the
                        // recording.
                        stop();

                    } else {
                        requestPermissions();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void playUrl(String urlToPlay) {
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(urlToPlay);
            mediaPlayer.prepareAsync();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
            Log.w("loadDataStream", ioe.toString());
        }


    }

    /**
     * The spoken word and its index are saved before recognition starts, so they are available
     * when the result comes back through the activity.
     */
    @Override
    public void speak(String spokenWord, int wordIndex) {
        AppPrefs.getInstance().put(AppPrefs.SPOKEN_WORD_KEY, spokenWord);
        AppPrefs.getInstance().put(AppPrefs.WORD_INDEX_KEY, wordIndex);
        startSpeechRecognition(spokenWord);
    }

}

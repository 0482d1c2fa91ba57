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
import com.study.english.pronunciation.model.OnSpeechListener;
import com.study.english.pronunciation.model.PlaybackListener;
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

public class PhraseRecordFragment extends Fragment implements PlaybackListener, OnSpeechListener {

    private static final int SAMPLE_RATE = 16000;

    private ListView listView;
    private ProgressBar progress1;
    private ProgressBar progress2;
    private ProgressBar progress3;

    private final int speechCode = 100;
    boolean recording = false;
    private AudioRecord recorder = null;
    private static String dirPath = null;
    private int sentenceNo;
    private int lessonId;
    private RecordingAdapter adapter;
    ArrayList<Object> items;
    private MediaPlayer player;
    private int currentPosition;
    ZipResourceFile dataSource;
    ArrayList<Object> savedItems = new ArrayList<>();
    int selectedPosition = 0;
    private Handler handler;
    private Phrase currentItem;

    private TextView timeText, readyText, headerText;
    private ImageView recordImage;

    private short[] buffer;
    private File currentFile;
    AlertDialog recordDialog;
    private boolean micAllowed;
    TextView okButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_test_voice_phrase, container, false);
        listView = (ListView) mainView.findViewById(R.id.lvData);
        // The lesson ID comes from the host activity's intent extra "ID" and selects which
        // sentences are loaded.
        lessonId = getActivity().getIntent().getExtras().getInt("ID");
        adapter = new RecordingAdapter(getContext(), null, 2, this, this);
        if (listView != null && adapter != null) {
            items = loadItems();
            adapter.setItems(items);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            AppUtils.adjustListHeight(listView);
        }
        player = new MediaPlayer();
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
        // The asset pack is loaded off the main thread so that creating the view does not wait on
        // file access.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }).start();
        return mainView;
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }

    /**
     * On API 23 and above, storage and microphone permissions are requested together with code
     * 112. The flag is stored only once all three are granted. Below API 23 permissions are
     * granted at install.
     */
    private void checkPermissions() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    AppPrefs.getInstance().put(AppPrefs.PERMISSIONS_GRANTED, true);
                } else {
                    requestPermissions(
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                            112);
                }
            } else {
                AppPrefs.getInstance().put(AppPrefs.PERMISSIONS_GRANTED, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the playing and selected marks on the item at currentPosition and enables recording
     * again.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                Phrase item = (Phrase) adapter.getItem(currentPosition);
                item.setPlaying(false);
                item.setSelected(false);
                adapter.setRecordEnabled(true);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Playback is started from prepareAsync's callback. Starting before preparation finishes would
     * put the player in an illegal state.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            startPlayback();
            adapter.notifyDataSetChanged();
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            adapter.notifyDataSetChanged();
            // Returning false makes MediaPlayer also call the completion listener after an error.
            return false;
        }
    };

    private void startPlayback() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    private ArrayList<Object> loadItems() {
        PronunciationDatabase db = new PronunciationDatabase(getContext());
        return db.getSentences(lessonId);
    }

    /**
     * Switches the dialog from the countdown view to the recording view. It clears the countdown
     * callbacks before beginRecordingFlow replaces the Handler.
     */
    private void showRecordingState() {
        readyText.setVisibility(View.INVISIBLE);
        timeText.setVisibility(View.VISIBLE);
        recordImage.setVisibility(View.VISIBLE);
        headerText.setText(getActivity().getString(R.string.recording));
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        beginRecordingFlow();
    }

    /**
     * The recorder must be started before the file-writing thread begins reading. The timer then
     * starts its one-second ticks.
     */
    private void startRecording() {
        AppUtils.createRecordDirectory();
        dirPath = AppUtils.getRecordDir();
        recorder.startRecording();
        currentFile = getSentenceFile(dirPath, sentenceNo);
        recordToFile(currentFile);
        updateRecordTimer(1000);
    }

    private boolean hasMicrophone() {
        PackageManager pmanager = this.getActivity().getPackageManager();
        return pmanager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    private void prepareRecording() {
        timeText.setVisibility(View.INVISIBLE);
        recordImage.setVisibility(View.INVISIBLE);
        handler = new Handler();
        updateCountdown(1500);
    }

    /**
     * The buffer and the AudioRecord both use the minimum size the platform reports for 16 kHz
     * mono 16-bit input. If that format is unsupported, the reported value is an error code, not a
     * size.
     */
    private void initRecorder() {
        int min = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        buffer = new short[min];

        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, min);
    }

    /**
     * Clearing the flag ends the write loop on its thread. A conversion failure is shown as a
     * toast, and the timer and its callbacks are cleared either way.
     */
    private void stopRecording() {
        recordDialog.dismiss();
        recording = false;
        recorder.stop();
        try {
            // The writer thread flushes its last samples before the file becomes a WAV.
            recordingThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        recorder.release();
        File wavFile = getSentenceFile(dirPath, sentenceNo);
        try {
            convertToWav(currentFile, wavFile);
        } catch (IOException e) {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        timeText.setText("");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private String toCountText(long millis) {
        String text = String.valueOf((int) (millis / 500));
        return text;
    }

    /**
     * Ticks once per second and shows the elapsed time, starting from 1000 (00:01). When the next
     * value equals 11000 the recording stops on its own after ten ticks. The start value and the
     * step must keep that exact match reachable.
     */
    private void updateRecordTimer(final long elapsed) {
        if (recorder != null) {
            String timeFormated = formatTime(elapsed);
            timeText.setText(timeFormated);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    long newElapsed = elapsed + 1000;
                    if (newElapsed == 11000) {
                        stopRecording();
                        currentItem.setRecordState(1);
                        adapter.notifyDataSetChanged();
                    } else {
                        updateRecordTimer(newElapsed);
                    }
                }
            };
            // Uses the Handler created in beginRecordingFlow. stopRecording clears its pending
            // callbacks, so no further tick fires after a manual stop.
            handler.postDelayed(runnable, 1000);
        }
    }


    /**
     * The same name serves as the capture target and the converted output, so both steps refer to
     * one file per sentence.
     */
    private File getSentenceFile(String dirPath, int sentenceNo) {
        return new File(dirPath, "sen" + sentenceNo + ".3gp");
    }

    /**
     * Shows minutes and seconds within the hour as mm:ss. For example, 65000 ms gives 01:05.
     */
    private String formatTime(long millis) {
        int minutes = (int) (millis % (1000 * 60 * 60) / (1000 * 60));
        int second = (int) ((millis % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        StringBuffer buffer = new StringBuffer();
        buffer.append(String.format("%02d", minutes)).append(":").append(String.format("%02d", second));
        return buffer.toString();
    }

    /**
     * Every result must be granted. If any was denied, or the request code is not 112, the
     * permissions are requested again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == 112) {
                if (allGranted(grantResults)) {
                    AppPrefs.getInstance().put(AppPrefs.PERMISSIONS_GRANTED, true);
                } else {
                    checkPermissions();
                }
            } else {
                checkPermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void stop() {
        if (player != null) {
            player.pause();
        }
    }

    void beginRecordingFlow() {
        okButton.setVisibility(View.VISIBLE);
        handler = new Handler();
        if (hasMicrophone()) {
            startRecording();
        }
    }

    void loadData() {
        try {
            dataSource = APKExpansionSupport.getAPKExpansionZipFile(getActivity(), AppPrefs.ASSET_PACK, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void refreshItems() {
        savedItems = loadItems();
        adapter.setItems(savedItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * The model audio is looked up locally as <number>sen.mp3 and online as sen/<number>.mp3. With
     * neither available, a toast is shown and the item is marked as not playing.
     */
    public void playAudioFile(int sentenceNo) {
        try {
            String filename = String.valueOf(sentenceNo).concat("sen.mp3");
            String url = null;
            if (player != null) {
                player.reset();
                if (AppUtils.fileExists(filename)) {
                    url = AppUtils.getLocalPath(filename);
                } else {
                    if (AppUtils.isNetworkAvailable()) {
                        url = AppUtils.getBasePath()
                                .concat("sen")
                                .concat(File.separator)
                                .concat(String.valueOf(sentenceNo).concat(".mp3"));
                    } else {
                        AppUtils.showMessage(getActivity(), getString(R.string.no_network_conect));
                        Phrase item = (Phrase) adapter.getItem(currentPosition);
                        item.setPlaying(false);
                    }
                }
            }
        if (url != null) {
        Log.w("URL===", url);
        playUrl(url);
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks only the tapped item as playing before loading its audio. The position is kept so the
     * completion listener can clear the same item later.
     */
    @Override
    public void play(int sentenceNo, boolean isWord, int pos) {
        try {
            currentPosition = pos;
            for (int i = 0; i < items.size(); i++) {
                Phrase item = (Phrase) items.get(i);
                item.setPlaying(false);
            }
            Phrase item = (Phrase) adapter.getItem(pos);
            item.setPlaying(true);
            adapter.notifyDataSetChanged();
            playAudioFile(sentenceNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnswer(int previousId, boolean isWord, int prevPos, int newPos) {
        //do nothing,
    }

    /**
     * The stored permission flag defaults to true when it was never written, so recording is tried
     * before any check has run.
     */
    @Override
    public void perform(PlayerActions.ItemAction action, final int pos) {
        currentPosition = pos;
        Phrase item = (Phrase) adapter.getItem(pos);
        sentenceNo = item.getSentenceNo();
        micAllowed = AppPrefs.getInstance().getBoolean(AppPrefs.PERMISSIONS_GRANTED, true);
        switch (action) {
            case LayoutRecord:
                if (micAllowed) {
                    showRecordDialog(item);
                    stop();
                } else {
                    checkPermissions();
                }
                break;
            // Only one item stays selected, and recording is turned off in the adapter until
            // playback completes, when completionListener enables it again.
            case Play:
                for (int i = 0; i < items.size(); i++) {
                    Phrase value = (Phrase) items.get(i);
                    value.setSelected(false);
                }
                item.setSelected(true);
                playSentence(sentenceNo);
                adapter.setRecordEnabled(false);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Plays the user's own recording of this sentence from the record directory, named
     * sen<number>.3gp, the same name getSentenceFile produces.
     */
    private void playSentence(int selected) {
        String url = null;
        if (player != null) {
            player.reset();
            String path = AppUtils.getRecordDir();
            url = path + "/sen" + selected + ".3gp";
        }
        if (url != null) {
            Log.w("URL===", url);
            player.reset();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            try {
                player.setDataSource(url);
                player.setLooping(false);
                player.prepareAsync();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                Log.w("loadDataStream", e.toString());
            }
        }
    }

    void playUrl(String url) {
        player.reset();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            Log.w("loadDataStream", e.toString());
        }
    }

    /**
     * Speech results return to the host activity under speechCode, not to this fragment, because
     * the activity starts the intent. A device without a recognizer gets a toast instead.
     */
    private void startSpeechRecognition(String text) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, text);
        try {
            getActivity().startActivityForResult(intent, speechCode);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getActivity(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the word and its index before recognition starts, so the result can be matched to them
     * later.
     */
    @Override
    public void speak(String word, int position) {
        AppPrefs.getInstance().put(AppPrefs.WORD_TEXT, word);
        AppPrefs.getInstance().put(AppPrefs.WORD_INDEX, position);
        startSpeechRecognition(word);
    }

    /**
     * Counts down in 500 ms steps and shows millis / 500 each time. Starting from 1500 it shows 3,
     * 2, 1, and recording starts when the value reaches exactly 0. The start value must be a
     * multiple of 500, or the exact test against 0 never matches.
     */
    private void updateCountdown(final long millis) {
        readyText.setText(toCountText(millis));
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                long newMillis = millis - 500;
                if (newMillis == 0) {
                    showRecordingState();
                } else {
                    updateCountdown(newMillis);
                }
            }
        };
        handler.postDelayed(runnable, 500);
    }

    /**
     * Builds the record dialog and binds the views that the countdown, timer and meters update.
     * The dialog is not cancelable, so it closes only through stopRecording, either from the OK
     * button or from the timer reaching its limit. Setting recording to true here, before the
     * recorder is created, is what keeps the write loop running once it starts.
     */
    private void showRecordDialog(final Phrase p) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View promptView = getActivity().getLayoutInflater().inflate(R.layout.record_diaglog_new, null);
        builder.setView(promptView);
        builder.setCancelable(false);
        headerText = (TextView) promptView.findViewById(R.id.txtHeaderRecord);
        headerText.setText(getActivity().getString(R.string.ready));
        TextView word = (TextView) promptView.findViewById(R.id.txtWordRecord);
        try {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                word.setText(Html.fromHtml(p.getText(), Html.FROM_HTML_MODE_LEGACY));
            }else{
                word.setText(Html.fromHtml(p.getText()));
            }
        } catch (Exception e) {
            word.setText(Html.fromHtml(p.getText()));
        }

        word.setText(Html.fromHtml(p.getText()));
        timeText = (TextView) promptView.findViewById(R.id.txtTimeRecord);
        recordImage = (ImageView) promptView.findViewById(R.id.imgRecord);
        readyText = (TextView) promptView.findViewById(R.id.txtReady);
        okButton = (TextView) promptView.findViewById(R.id.btnOKRecord);
        okButton.setVisibility(View.GONE);
        progress1 = (ProgressBar) promptView.findViewById(R.id.prgRecord1);
        progress2 = (ProgressBar) promptView.findViewById(R.id.prgRecord2);
        progress3 = (ProgressBar) promptView.findViewById(R.id.prgRecord3);
        recording = true;
        currentItem = p;
        initRecorder();
        prepareRecording();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
                p.setRecordState(1);
                adapter.notifyDataSetChanged();
            }
        });
        recordDialog = builder.create();
        recordDialog.show();
    }

    /**
     * Writes the four bytes low-order first, as the WAV header needs. DataOutputStream.write(int)
     * keeps only the low 8 bits of each shifted value.
     */
    private void writeInt(final DataOutputStream output, final int i) throws IOException {
        output.write(i >> 0);
        output.write(i >> 8);
        output.write(i >> 16);
        output.write(i >> 24);
    }

    private void writeAscii(final DataOutputStream output, final String str) throws IOException {
        for (int i = 0; i < str.length(); i++) {
            output.write(str.charAt(i));
        }
    }

    /**
     * Writes the two bytes of the short low-order first.
     */
    private void writeShortLe(final DataOutputStream output, final short i) throws IOException {
        output.write(i >> 0);
        output.write(i >> 8);
    }

    /**
     * Records on a separate thread because AudioRecord.read blocks until the buffer fills. The
     * loop runs while the recording flag is true, so stopRecording must clear that flag to end the
     * thread and close the file. Samples go out through DataOutputStream.writeShort, which writes
     * each sample big-endian, so the file holds raw big-endian 16-bit PCM with no header.
     */
    private Thread recordingThread;

    private void recordToFile(final File file) {
        // Taken now: the meters below are set after the fragment may have been detached.
        final FragmentActivity activity = getActivity();
        recordingThread = new Thread(new Runnable() {
            public void run() {
                DataOutputStream output = null;
                try {
                    output = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
                    while (recording) {
                        double sum = 0;
                        // The read count can be zero or negative (an error code), so only the
                        // first readSize entries are written. The meters are updated only when
                        // readSize is positive.
                        final int readSize = recorder.read(buffer, 0, buffer.length);
                        for (int i = 0; i < readSize; i++) {
                            output.writeShort(buffer[i]);
                            sum += buffer[i] * buffer[i];
                        }
                        if (readSize > 0) {
                            // This is the mean of the squared samples, and the square root below
                            // gives the RMS level. For 16-bit PCM that level lies between 0 and
                            // 32767, so the progress bars only scale if their maximum is on that
                            // range.
                            final double amplitude = sum / readSize;
                            progress1.setProgress((int) Math.sqrt(amplitude));
                            // The second and third meters show the same level after a short delay
                            // (80 ms and 30 ms) and are set on the UI thread. Each chunk read
                            // starts two short-lived threads.
                            Thread t2 = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(80);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progress2.setProgress((int) Math.sqrt(amplitude));
                                        }
                                    });
                                }
                            });
                            t2.start();
                            Thread t3 = new Thread(new Runnable() {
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
                                            progress3.setProgress((int) Math.sqrt(amplitude));
                                        }
                                    });
                                }
                            });
                            t3.start();
                        }
                    }
                } catch (final IOException e) {
                    // the meters are reset and the stream closed below
                } finally {
                    // Every way out of the loop, normal or through an IOException, resets the
                    // three meters and then flushes and closes the stream. Close runs even if
                    // flush fails.
                    progress1.setProgress(0);
                    progress2.setProgress(0);
                    progress3.setProgress(0);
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
        });
        recordingThread.start();
    }

    /**
     * Reads the whole raw file into memory, so its length must fit in an int. The header then
     * describes mono 16-bit PCM at SAMPLE_RATE, which must match the settings used in
     * initRecorder.
     */
    private void convertToWav(final File rawFile, final File wavFile)
            throws IOException {
        final byte[] rawData = new byte[(int) rawFile.length()];
        DataInputStream input = null;
        try {
            input = new DataInputStream(new FileInputStream(rawFile));
            // A single read call is trusted to fill the array.
            input.read(rawData);
        } finally {
            if (input != null) {
                input.close();
            }
        }
        DataOutputStream output = null;
        try {
            output = new DataOutputStream(new FileOutputStream(wavFile));
            // WAVE header
            writeAscii(output, "RIFF"); // ChunkID
            // The RIFF size counts everything after this field. That is the 36 header bytes that
            // follow plus the data. For 32000 bytes of audio it is 32036.
            writeInt(output, 36 + rawData.length); // ChunkSize
            writeAscii(output, "WAVE"); // Format
            writeAscii(output, "fmt "); // Subchunk1ID
            writeInt(output, 16); // Subchunk1Size
            writeShortLe(output, (short) 1); // AudioFormat (1 = PCM)
            writeShortLe(output, (short) 1); // NumChannels (1 = Mono)
            writeInt(output, SAMPLE_RATE); // SampleRate
            // Bytes per second are SAMPLE_RATE × channels × bytes per sample: 16000 × 1 × 2 =
            // 32000.
            writeInt(output, SAMPLE_RATE * 2); // ByteRate
            writeShortLe(output, (short) 2); // BlockAlign
            writeShortLe(output, (short) 16); // BitsPerSample
            writeAscii(output, "data"); // Subchunk2ID
            writeInt(output, rawData.length); // Subchunk2Size
            // The raw samples are big-endian. Reading them as little-endian and writing them back
            // with ByteBuffer's default big-endian order swaps each pair twice over. The result is
            // the little-endian sample order that WAV requires. For example, the raw bytes 0x12
            // 0x34 come out as 0x34 0x12. An odd trailing byte is dropped.
            short[] shorts = new short[rawData.length / 2];
            ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN)
                    .asShortBuffer().get(shorts);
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
}

/*
 * Runs the words tab of a recording screen. onCreateView reads the lesson id from the activity's
 * intent, loads that lesson's words from PronunciationDatabase into a RecordingAdapter, and opens
 * the expansion zip. One shared MediaPlayer plays both expansion samples (play) and the learner's
 * own recordings (perform); each use resets it, sets a source and prepares asynchronously, and the
 * prepared listener starts it. record and stopRecording share the recorder, dialog and handler
 * fields, and both the 5 s timeout and the OK button end in stopRecording.
 */
package com.study.english.pronunciation.pager;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.RecordingAdapter;
import com.study.english.pronunciation.model.PlaybackListener;
import com.study.english.pronunciation.model.PlayerActions;
import com.study.english.pronunciation.model.WordItem;

import java.io.File;
import java.util.Locale;

/**
 * The words tab of the recording screen: lists the sound's words, plays each word's US or UK
 * sample from the expansion file, records the learner saying it (up to 5 s, <record dir>/w<word>.3gp),
 * plays the recording back, and hands the voice test to the activity (request code 100).
 */
public class TestVoiceWordFragment extends Fragment implements PlaybackListener, AppUtils.PlaybackListener {
    private RecordingAdapter adapter;
    private ListView listView;
    private MediaPlayer mediaPlayer;
    private MediaRecorder recorder;
    private AlertDialog recordDialog;
    /**
     * Its only posted job is the recording timeout, which lets stopRecording clear every callback
     * at once.
     */
    private final Handler handler = new Handler();
    /**
     * Stays null when the zip cannot be opened; play then returns without sound.
     */
    private ZipResourceFile expansionFile;
    private int lessonId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_voice_phrase, container, false);
        listView = (ListView) view.findViewById(R.id.lvData);
        // The hosting activity's intent must carry extras, because a null bundle throws here. A
        // missing "ID" key reads as 0.
        lessonId = getActivity().getIntent().getExtras().getInt("ID");
        adapter = new RecordingAdapter(getContext(), this, 0, null, this);
        // reloadWords needs both adapter and lessonId, so it must run after the two lines above.
        reloadWords();
        listView.setAdapter(adapter);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts only once asynchronous preparation finishes, for samples and
                // recordings alike.
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Completion clears the playing flag on every row, not just the one that played,
                // then redraws the list.
                for (Object item : adapter.getItems()) {
                    ((WordItem) item).setPlaying(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        try {
            // Opens the main expansion file at AppPrefs.EXPANSION_VERSION with patch version 0.
            // Any failure leaves expansionFile null.
            expansionFile = APKExpansionSupport.getAPKExpansionZipFile(getActivity(), AppPrefs.EXPANSION_VERSION, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released together with the view and recreated in the next onCreateView.
        mediaPlayer.release();
    }

    public RecordingAdapter getAdapter() {
        return adapter;
    }

    public void reloadWords() {
        // Replaces every row with a fresh query for lessonId, so flags set on the earlier WordItem
        // objects go with them.
        adapter.setItems(new PronunciationDatabase(getContext()).getTempWords(lessonId));
        adapter.notifyDataSetChanged();
    }

    private File getRecordFile(WordItem word) {
        // Each word has one recording path, w<speech text>.3gp, used both to record and to play
        // back.
        return new File(AppUtils.getRecordDir(), "w" + word.getSpeechText() + ".3gp");
    }

    /** The word's sample from the expansion file, named as the other screens name it. */
    @Override
    public void play(View view, boolean isUS) {
        // The row position comes from the tag on the tapped view.
        WordItem word = (WordItem) adapter.getItem((Integer) view.getTag());
        // The entry name is built in fixed steps: wrap the lowercased word as "uks"+word+"usx",
        // pass it through AppUtils.encode, reverse it, lowercase it, remove every +, =, 9 and 0,
        // then trim. Changing the order changes the name.
        String name = new StringBuilder(AppUtils.encode("uks" + word.getWord().toLowerCase(Locale.ENGLISH) + "usx"))
                .reverse().toString().toLowerCase(Locale.ENGLISH)
                .replace("+", "").replace("=", "").replace("9", "").replace("0", "").trim();
        try {
            // The zip path is main.<version>.<package>/<name>, then "su" for the US voice or "ku"
            // for the UK voice, then .mp3. If the descriptor is null, nothing plays.
            AssetFileDescriptor afd = expansionFile == null ? null : expansionFile.getAssetFileDescriptor("main."
                    + AppPrefs.EXPANSION_VERSION + "." + getActivity().getPackageName() + "/" + name + (isUS ? "su" : "ku") + ".mp3");
            if (afd == null) {
                return;
            }
            // reset brings the shared player back to idle from any state, such as still playing a
            // recording, so setDataSource is allowed.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // setDataSource has already taken the descriptor, so it is closed at once; the
                // finally closes it even when setDataSource throws.
                afd.close();
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stop(int position) {
        stop();
    }

    @Override
    public void stop() {
        // Only a playing player is paused. One still preparing will start when ready.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void perform(PlayerActions.ItemAction action, int position) {
        WordItem word = (WordItem) adapter.getItem(position);
        try {
            // Play replays the learner's recording for the row, and any other action records it.
            // If no recording exists, setDataSource throws, and the exception is only printed.
            if (action == PlayerActions.ItemAction.Play) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(getRecordFile(word).getPath());
                mediaPlayer.prepareAsync();
            } else {
                record(word);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Records until OK is tapped or 5 s have passed. */
    private void record(WordItem word) throws Exception {
        AppUtils.createRecordDirectory();
        // A new recorder is made for each recording. The field lets stopRecording reach it later.
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. On any failure the recorder is released and nulled, so stopRecording does
            // nothing, and the exception goes up to perform, which prints it.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(getRecordFile(word).getPath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            throw e;
        }

        View view = getActivity().getLayoutInflater().inflate(R.layout.record_diaglog_new, null);
        ((TextView) view.findViewById(R.id.txtHeaderRecord)).setText(getString(R.string.recording));
        ((TextView) view.findViewById(R.id.txtWordRecord)).setText(word.getSpeechText());
        view.findViewById(R.id.btnOKRecord).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecording();
            }
        });
        // The dialog cannot be cancelled, so it closes only through OK or the timeout, and both
        // stop the recorder.
        recordDialog = new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).create();
        recordDialog.show();
        // After 5000 ms the recording ends even if OK was never tapped.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRecording();
            }
        }, 5000);
    }

    private void stopRecording() {
        // The pending timeout is cleared first, so a tap on OK is not followed by a second stop.
        handler.removeCallbacksAndMessages(null);
        // recorder is null after a stop or a failed start, so a repeated call does nothing.
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recorder = null;
            recordDialog.dismiss();
            adapter.notifyDataSetChanged();
        }
    }

    /** Saves what is tested and starts the recognizer; the activity scores the result. */
    @Override
    public void speak(String text, int kind) {
        // The recognizer's result goes to the activity under request code 100, not to this
        // fragment, so the text and kind are left in AppPrefs before it starts.
        AppPrefs.getInstance().put(AppPrefs.resultKey, text);
        AppPrefs.getInstance().put(AppPrefs.modeKey, kind);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Recognition is fixed to US English whatever meaning language was chosen.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, text);
        try {
            getActivity().startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }
}

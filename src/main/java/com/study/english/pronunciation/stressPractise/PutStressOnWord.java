/*
 * Runs a fifteen-page stress-placement exercise. Rules are loaded from the database and shuffled
 * once in setupLayout, and each page shows the next three in a new PutStressAdapter. Tapping an
 * item highlights it and plays its audio, using a local file when present or a path under a base
 * path when online. MediaPlayer callbacks start playback on the UI thread and remove the highlight
 * when a clip ends or fails. After page 15, the Next button counts which of the first 45 shuffled
 * rules report isAnswered() and sends the score to FinishLesson.
 */
package com.study.english.pronunciation.stressPractise;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.common.ButtonRectangle;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.BaseAdActivity;
import com.study.english.pronunciation.main.FinishLesson;
import com.study.english.pronunciation.model.ExampleRule;
import com.study.english.pronunciation.model.OnSpeechListener;
import com.study.english.pronunciation.stress.PutStressAdapter;
import com.study.english.pronunciation.util.ByteEncoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class PutStressOnWord extends BaseAdActivity implements OnSpeechListener {

    private Toolbar toolbar;
    private PutStressAdapter adapter;
    private MediaPlayer mediaPlayer;
    private ArrayList<ExampleRule> allWords;
    /**
     * Holds references to the same ExampleRule objects as allWords, so state set on them while
     * they are shown is what showResults counts.
     */
    private ArrayList<ExampleRule> currentWords = new ArrayList<>();
    /**
     * Index in allWords of the next rule to show; each page takes three, so after page n it equals
     * 3n.
     */
    private int wordIndex = 0;
    /**
     * Adapter position of the item whose audio was last requested, used to clear its highlight
     * when playback ends or cannot start.
     */
    int selectedIndex;
    private ButtonRectangle nextButton;
    private TextView numberLabel;
    /**
     * Page counter, incremented at the start of showNextWords, so it reads 1 once the first page
     * is shown.
     */
    private int questionNumber = 0;
    private ListView listView;

    View.OnClickListener nextClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            try {

                // Compared before advancing: a press on page 15 shows the results, and a press on
                // an earlier page loads the next three words.
                if (questionNumber == 15) {
                    showResults();
                } else {
                    showNextWords();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    private OnCompletionListener completionListener = new OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {

            try {

                // Also reached after a playback error, because errorListener returns false.
                ExampleRule word = adapter.getItemAt(selectedIndex);
                word.setPlaying(false);
                adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    private OnPreparedListener preparedListener = new OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {

            // The worker thread only posts startPlayback back to the UI thread, which is where the
            // player is started.
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {

                    try {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                startPlayback();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });

            thread.start();
        }
    };

    private OnErrorListener errorListener = new OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {

            // Returning false lets MediaPlayer go on to call the completion listener, which clears
            // the highlight.
            return false;
        }
    };

    private void startPlayback() {

        // Does nothing without a player or while a clip is already playing, so a repeated prepared
        // callback cannot restart audio.
        if (null == mediaPlayer || mediaPlayer.isPlaying()) {
            return;
        }

        mediaPlayer.start();
    }

    private void showNextWords() {

        questionNumber++;
        numberLabel.setText("Numnber " + questionNumber + "/15");

        // A fresh list per page; the previous adapter keeps its own list and the rules remain in
        // allWords.
        currentWords = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            ExampleRule _rule = allWords.get(wordIndex);
            currentWords.add(i, _rule);
            wordIndex++;
        }

        // Replacing the adapter rather than updating it shows the new page from scratch.
        adapter = new PutStressAdapter(currentWords, this, this);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private ArrayList<ExampleRule> loadWords() {

        PronunciationDatabase db = new PronunciationDatabase(PutStressOnWord.this);
        // Assigns the field and also returns the same list, which setupLayout stores into
        // allWords again.
        allWords = db.getAllExampleRules();
        // The order is fixed once here; pages read it in sequence, so the 45 entries scored by
        // showResults are exactly those shown on 15 pages of three.
        Collections.shuffle(allWords);
        return allWords;
    }

    private void showResults() {

        Intent intent = new Intent(PutStressOnWord.this, FinishLesson.class);
        int correctCount = 0;

        for (int i = 0; i < 45; i++) {
            correctCount = allWords.get(i).isAnswered() ? correctCount + 1 : correctCount;
        }

        // Example: 40 correct of 45 gives 88.89, which rounds to 89, with a result string of
        // 40/45.
        intent.putExtra("percentage", (int) Math.round(((double) correctCount / (double) 45) * 100));
        intent.putExtra("result", correctCount + "/" + 45);
        startActivity(intent);
        // finish keeps back navigation from returning to the completed exercise.
        finish();
    }

    @Override
    public String getFacebookAdUnitId() {
        return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMTE0MzA3MzY1MDkxMw==";
    }

    @Override
    public String getAdMobUnitId() {
        return AppPrefs.PUT_STRESS_ON_WORD;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_put_stress_on_word;
    }

    private void setupLayout() {

        // Words must be loaded before showNextWords, at the end of this method, reads them.
        allWords = loadWords();

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this.completionListener);
        mediaPlayer.setOnPreparedListener(this.preparedListener);
        mediaPlayer.setOnErrorListener(this.errorListener);
        listView = (ListView) findViewById(R.id.lvQuestion);
        numberLabel = (TextView) findViewById(R.id.txtNumOfQuestion);
        nextButton = (ButtonRectangle) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this.nextClickListener);
        // An empty adapter is set first; showNextWords replaces it with the first page.
        adapter = new PutStressAdapter(currentWords, this, this);
        listView.setAdapter(adapter);
        this.showNextWords();
    }

    private void prepareAudio(String fileName) {

        // reset puts the player back in the idle state that setDataSource needs, even mid-clip.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.setDataSource(fileName);
            mediaPlayer.setLooping(false);
            // Playback is started by preparedListener once preparation completes; if any call
            // above throws, the error is logged and no clip plays.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
            completionListener.onCompletion(mediaPlayer);
        } catch (SecurityException e1) {
            e1.printStackTrace();
            completionListener.onCompletion(mediaPlayer);
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
            completionListener.onCompletion(mediaPlayer);
        } catch (IOException e1) {
            e1.printStackTrace();
            Log.w("loadDataStream", e1.toString());
            completionListener.onCompletion(mediaPlayer);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                this.onBackPressed();
                // The exit animation runs after back navigation, and the item is still passed to
                // the superclass.
                overridePendingTransition(R.anim.popenter, R.anim.popexit);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void playWord(String word) {

        String fileName = null;
        String mp3 = ".mp3";
        String theWord = word.concat(mp3);

        if (mediaPlayer != null) {

            mediaPlayer.reset();

            // A local file comes first; otherwise, with a network, the path base + wstress +
            // separator + name.mp3 is used.
            if (AppUtils.fileExists(theWord)) {

                fileName = AppUtils.getLocalPath(theWord);
            } else if (AppUtils.isNetworkAvailable()) {

                fileName = AppUtils.getBasePath().concat("wstress").concat(File.separator).concat(theWord);
            } else {
                AppUtils.showMessage(this, getString(R.string.no_network_conect));
                // No completion callback will fire without a clip, so the highlight flag is
                // cleared here directly.
                ExampleRule rule = adapter.getItemAt(selectedIndex);
                rule.setPlaying(false);
                adapter.notifyDataSetChanged();
            }
        }

        // Null when there is no player or no source was found, and then nothing is prepared.
        if (fileName != null) {

            Log.w("URL===", fileName);
            prepareAudio(fileName);
        }

    }

    // Encodes the word, reverses it and keeps at most nine characters as the audio file key
    public static String toFileKey(String data) {

        String url;
        // getBytes uses the platform default charset.
        byte[] encode = data.getBytes();
        String value = ByteEncoder.encode(encode);
        StringBuilder sb = new StringBuilder(value);
        value = sb.reverse().toString();

        // Only values longer than 10 characters are cut, to their first 9: a 14-character value
        // gives 9 characters, while one of exactly 10 stays whole.
        if (value.length() > 10) {

            url = value.substring(0, 9);

        } else {

            url = value;
        }

        // '+' and '-' become 'a' and 'b', and all other characters pass through.
        url = url.replace('+', 'a');
        url = url.replace('-', 'b');

        return url;
    }

    @Override
    public void onAnswer(int id, boolean status, int num, int audioIndex) {

        try {

            selectedIndex = audioIndex;

            ExampleRule _rule = this.adapter.getItemAt(selectedIndex);

            //unhighlight all words
            for (int i = 0; i < this.adapter.getCount(); i++) {

                ExampleRule word = adapter.getItemAt(i);
                word.setPlaying(false);
            }

            // All items were cleared just above, so only the chosen one stays highlighted after
            // the refresh.
            ExampleRule rule = adapter.getItemAt(audioIndex);
            rule.setPlaying(true);
            adapter.notifyDataSetChanged();
            // Key K plus suffix S is passed on, and playWord adds .mp3, giving KS.mp3.
            String _word = toFileKey(_rule.getWord());
            this.playWord(_word + _rule.getSuffix());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void play(int id, boolean status, int num) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The toolbar is set up here before setupLayout, which loads the words and shows the
        // first page.
        this.toolbar = (Toolbar) findViewById(R.id.bar);
        setSupportActionBar(toolbar);
        ((RelativeLayout) toolbar.findViewById(R.id.layout_toolbar)).setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(getString(R.string.putStressOnWord));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.setupLayout();
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}

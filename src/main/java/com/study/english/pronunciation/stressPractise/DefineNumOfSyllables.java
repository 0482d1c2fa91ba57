/*
 * Runs a fifteen-page syllable-count quiz. All example rules are loaded from the database and
 * shuffled once. Each page takes the next three rules, gives each one a shuffled set of four
 * counts to choose from, and shows them in a fresh adapter. Tapping an item highlights it and
 * plays its audio, using a local file when one exists or else a path under a base path;
 * MediaPlayer callbacks start playback on the UI thread and clear the highlight when the clip
 * ends. After the fifteenth page, the Next button counts how many of the first 45 shuffled rules
 * report isAnswered() and passes the score to FinishLesson.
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
import com.study.english.pronunciation.stress.DefineSyllablesAdapter;
import com.study.english.pronunciation.util.ByteEncoder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class DefineNumOfSyllables extends BaseAdActivity implements OnSpeechListener {

    private DefineSyllablesAdapter adapter;
    private Toolbar toolbar;
    private MediaPlayer mediaPlayer;
    private ArrayList<ExampleRule> questions;
    private TextView questionLabel;
    /**
     * Position in questions of the next rule to show; each page advances it by three, so after
     * page n it equals 3n.
     */
    private int questionIndex = 0;
    /**
     * Holds the same ExampleRule objects as questions, not copies, so state the adapter sets on
     * them is what showResults later reads.
     */
    private ArrayList<ExampleRule> currentWords = new ArrayList<>();
    private ButtonRectangle nextButton;
    private ListView listView;
    /**
     * Number of the page now shown, from 1 to 15; it is incremented before the page is built, so
     * it is already 1 once onCreate finishes.
     */
    private int questionNumber = 0;

    View.OnClickListener nextClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            try {

                switch (v.getId()) {

                    case R.id.btnNext:

                        // The check runs before advancing, so a press while page 15 is shown ends
                        // the quiz, and a press on pages 1 to 14 loads the next three words.
                        if (questionNumber == 15) {
                            showResults();
                        } else {
                            showNextQuestions();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Adapter position of the item whose audio was last requested; the completion and no-network
     * paths use it to clear that item's highlight, and because each page gets a new adapter it
     * only refers to the current page.
     */
    int selectedIndex;

    private OnCompletionListener completionListener = new OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {

            try {

                // Runs when a clip finishes, and also after a playback error because errorListener
                // returns false.
                ExampleRule rule = adapter.getItemAt(selectedIndex);
                rule.setPlaying(false);
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private OnPreparedListener preparedListener = new OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer player) {

            // The worker thread only hands off: the start itself is posted back to the UI thread,
            // where startPlayback checks the player again.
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

            // Returning false marks the error as unhandled, which makes MediaPlayer call the
            // completion listener, so the highlighted item is still cleared.
            return false;

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before setupLayout, whose final call to showNextQuestions reads from
        // questions.
        questions = loadQuestions();
        setupLayout();

    }

    @Override
    protected void onDestroy() {

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    private void startPlayback() {

        // Skips when there is no player or a clip is already running, so a repeated prepared
        // callback does not restart playback.
        if (null == mediaPlayer || mediaPlayer.isPlaying()) {
            return;
        }

        mediaPlayer.start();
    }

    private ArrayList<ExampleRule> loadQuestions() {

        PronunciationDatabase db = new PronunciationDatabase(this);
        ArrayList<ExampleRule> words = db.getAllExampleRules();
        // The shuffle fixes the quiz order once per activity; pages then read it in sequence, so
        // the first 45 entries scored by showResults are exactly the ones shown over 15 pages of
        // three.
        Collections.shuffle(words);
        return words;
    }

    private void showNextQuestions() {

        // A new list per page leaves the previous adapter's data untouched, while the rules
        // themselves stay in questions.
        currentWords = new ArrayList<>();
        questionNumber++;
        for (int i = 0; i < 3; i++) {

            ExampleRule rule = questions.get(questionIndex);
            // Options are rebuilt each time a rule is shown and are stored on the rule for the
            // adapter to display.
            ArrayList<Integer> choices = buildOptions(rule);
            rule.setChoices(choices);
            currentWords.add(i, rule);
            questionIndex++;
        }

        questionLabel.setText("Number " + questionNumber + "/15");
        // A new adapter per page replaces the earlier one, and it starts unlocked so the new rows
        // accept answers.
        adapter = new DefineSyllablesAdapter(currentWords, this, this);
        listView.setAdapter(adapter);
        adapter.setLocked(false);
        adapter.notifyDataSetChanged();
    }

    private void showResults() {

        Intent intent = new Intent(DefineNumOfSyllables.this, FinishLesson.class);
        int correctCount = 0;

        for (int i = 0; i < 45; i++) {
            correctCount = questions.get(i).isAnswered() ? correctCount + 1 : correctCount;
        }

        // Example: 30 correct of 45 gives 0.6667 * 100 = 66.67, which rounds to 67, and the result
        // extra reads 30/45.
        intent.putExtra("percentage", (int) Math.round(((double) correctCount / 45) * 100));
        intent.putExtra("result", correctCount + "/" + 45);
        startActivity(intent);
        // finish removes the quiz from the back stack, so going back from the results screen does
        // not return here.
        finish();
    }

    @Override
    public String getFacebookAdUnitId() {
        return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMTE0NDE2MzY1MDgwNA==";
    }

    @Override
    public String getAdMobUnitId() {
        return AppPrefs.DEFINE_NUM_OF_SYLLABLES;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_define_num_of_syllables;
    }

    private void setupLayout() {


        toolbar = (Toolbar) findViewById(R.id.bar);
        setSupportActionBar(toolbar);
        ((RelativeLayout) toolbar.findViewById(R.id.layout_toolbar)).setVisibility(View.VISIBLE);
        ((TextView) toolbar.findViewById(R.id.txtTitle)).setText(getString(R.string.defineNumOfSyllable));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One player is reused for every clip; the listeners are attached once here and stay in
        // place across the reset calls in playWord and prepareAudio.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this.completionListener);
        mediaPlayer.setOnPreparedListener(this.preparedListener);
        mediaPlayer.setOnErrorListener(this.errorListener);

        this.listView = (ListView) findViewById(R.id.lvQuestion);
        // An empty adapter is attached first; showNextQuestions below replaces it with the first
        // page.
        adapter = new DefineSyllablesAdapter(currentWords, this, this);
        listView.setAdapter(adapter);
        this.adapter.notifyDataSetChanged();
        nextButton = (ButtonRectangle) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this.nextClickListener);
        questionLabel = (TextView) findViewById(R.id.txtNumeQuestion);
        this.showNextQuestions();
    }


    private void prepareAudio(String fileName) {

        // reset returns the player to the idle state that setDataSource requires, even if a clip
        // was playing.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(fileName);
            mediaPlayer.setLooping(false);
            // Preparation is asynchronous, so playback begins in preparedListener, not here; if
            // any call above throws, the error is only logged and nothing plays.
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
                // The transition is applied after onBackPressed, and the item still goes on to the
                // superclass.
                overridePendingTransition(R.anim.popenter, R.anim.popexit);
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void playWord(String word) {

        // Stays null when there is no player, or when the file is neither local nor reachable; in
        // that case nothing is prepared.
        String fileName = null;
        String mp3 = ".mp3";
        String theWord = word.concat(mp3);

        if (mediaPlayer != null) {
            mediaPlayer.reset();

            // A local copy is preferred; only when it is missing and the network is up is a remote
            // path used, so key K becomes base path + wstress + separator + K.mp3.
            if (AppUtils.fileExists(theWord)) {

                fileName = AppUtils.getLocalPath(theWord);
            } else if (AppUtils.isNetworkAvailable()) {

                fileName = AppUtils.getBasePath().concat("wstress").concat(File.separator).concat(theWord);
            } else {
                AppUtils.showMessage(this, getString(R.string.no_network_conect));
                // Without audio no completion callback will fire, so the selected item's highlight
                // flag is cleared here directly.
                ExampleRule rule = adapter.getItemAt(selectedIndex);
                rule.setPlaying(false);
                adapter.notifyDataSetChanged();
            }
        }

        if (fileName != null) {

            Log.w("URL===", fileName);
            prepareAudio(fileName);
        }

    }

    // Encodes the word, reverses it and keeps at most nine characters as the audio file key
    public static String toFileKey(String data) {

        String url;
        // getBytes uses the platform default charset, so the bytes for non-ASCII words depend on
        // it.
        byte[] encode = data.getBytes();
        String value = ByteEncoder.encode(encode);
        StringBuilder sb = new StringBuilder(value);
        value = sb.reverse().toString();

        // Only values longer than 10 characters are cut, down to their first 9: a 12-character
        // value gives 9 characters, while one of exactly 10 is kept whole.
        if (value.length() > 10) {

            url = value.substring(0, 9);

        } else {

            url = value;
        }

        // Replaces '+' and '-' in the key with letters and leaves every other character as it is.
        url = url.replace('+', 'a');
        url = url.replace('-', 'b');

        return url;
    }

    // Correct syllable count plus three distinct random wrong counts, shuffled
    private ArrayList<Integer> buildOptions(ExampleRule _word) {

        ArrayList<Integer> options = new ArrayList<>();
        // The correct answer is the number of space-separated pieces in the rule's text, so three
        // pieces give 3; the count is also saved on the rule.
        String[] array = _word.getSyllables().split(" ");
        _word.setSyllableCount(array.length);
        options.add(array.length);

        for (int i = 0; i < 3; i++) {

            int value = 0;
            // Math.random() * 5 + 2 truncates to an integer from 2 to 6, so wrong options come
            // from five values.
            value = (int) ((Math.random() * 5) + 2);

            // Redraws until the value is not yet in the list, which keeps all four options
            // distinct; when the third wrong value is drawn, at most three of the five candidates
            // are taken, so a free one always exists.
            while (options.contains(value)) {
                value = (int) ((Math.random() * 5) + 2);
            }

            options.add(value);
        }
        // Shuffling hides the position of the correct count among the four options.
        Collections.shuffle(options);
        return options;
    }

    @Override
    public void onAnswer(int id, boolean status, int num, int audioIndex) {

        try {

            // audioIndex is a position in the current adapter; it is kept for the completion and
            // no-network paths.
            selectedIndex = audioIndex;

            ExampleRule _rule = this.adapter.getItemAt(selectedIndex);

            //unhighlight all words
            for (int i = 0; i < this.adapter.getCount(); i++) {

                ExampleRule word = adapter.getItemAt(i);
                word.setPlaying(false);
            }

            // Only one item is highlighted at a time: all items are cleared above, then the chosen
            // one is set before the list refreshes.
            ExampleRule rule = adapter.getItemAt(audioIndex);
            rule.setPlaying(true);
            adapter.notifyDataSetChanged();
            // The word becomes a file key and the rule's suffix is appended; playWord then adds
            // .mp3, so key K with suffix S plays KS.mp3.
            String _word = toFileKey(_rule.getWord());
            this.playWord(_word + _rule.getSuffix());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void play(int id, boolean status, int num) {


    }
}

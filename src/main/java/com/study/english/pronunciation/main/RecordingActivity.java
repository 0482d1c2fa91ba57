/*
 * Hosts a swipeable pager of up to three practice pages (word examples, phrases, sentences) for
 * one item and turns speech-recognizer results into a stored pronunciation rate. initViews reads
 * the item id, builds the fragment list with setupPager (pages without database rows are left out
 * and their tabs hidden), attaches the pager and tab listeners, asks for microphone permission and
 * opens the asset pack reader on a worker thread. When recognition returns, onActivityResult reads
 * the expected text and the practice mode from AppPrefs and scores the recognized text. It then
 * writes a rate of 0 to 3 through PronunciationDatabase and refreshes the fragment matching the
 * mode. The permission callbacks and onActivityResult together keep re-asking for RECORD_AUDIO
 * until it is granted.
 */
package com.study.english.pronunciation.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.base.ItemClickActivity;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.control.PlayerController;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.pager.FragmentListPagerAdapter;
import com.study.english.pronunciation.pager.PhraseRecordFragment;
import com.study.english.pronunciation.pager.RecordPhraseFragment;
import com.study.english.pronunciation.pager.TestVoiceWordFragment;
import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("DefaultLocale")
public class RecordingActivity extends ItemClickActivity {


    /**
     * Item id taken from the launching intent's "ID" extra in initViews; it must be set before
     * setupPager and the page listener, which use it to query phrases and sentences.
     */
    int itemId;
    //Ordinal value , used for page events
    private static int currentPage = 0;
    private static String pendingText = null;

    private FrameLayout mainFrame;

    Toolbar toolbar;
    private ViewPager viewPager;

    private FragmentListPagerAdapter pagerAdapter;


    private PhraseRecordFragment sentenceFragment;
    private RecordPhraseFragment phraseFragment;

    private MediaRecorder mediaRecorder = null;
    private TestVoiceWordFragment examplesFragment;

    /**
     * Request code the speech branch of onActivityResult matches on.
     */
    private final int speechRequestCode = 100;
    private TextView examplesTab, phraseTab, sentenceTab;

    /**
     * Maps a tab click to a pager index: 0 examples, 1 phrases, 2 sentences.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.txtExamples:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.txtPhrase:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.txtSentence:
                        viewPager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Tab highlighting is driven from onPageScrolled, not onPageSelected, so the white selected
     * tab follows the page while it is dragged.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            try {
                // position is the leftmost page in view, so during a swipe from 0 to 1 it stays 0
                // until the swipe settles.
                RecordingActivity.currentPage = position;
                if (position == 0) {
                    examplesTab.setTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.White));
                    examplesTab.setSelected(true);
                    phraseTab.setTextColor(Color.BLACK);
                    phraseTab.setSelected(false);
                    sentenceTab.setTextColor(Color.BLACK);
                    sentenceTab.setSelected(false);
                } else if (position == 1) {
                    // With no phrase rows the pager holds only examples and sentences, so index 1
                    // is the sentence page and the sentence tab is lit instead. This queries the
                    // database on every scroll callback at index 1.
                    if (hasPhrases(itemId)) {
                        examplesTab.setTextColor(Color.BLACK);
                        examplesTab.setSelected(false);
                        phraseTab.setTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.White));
                        phraseTab.setSelected(true);
                        sentenceTab.setTextColor(Color.BLACK);
                        sentenceTab.setSelected(false);
                    } else {
                        examplesTab.setTextColor(Color.BLACK);
                        examplesTab.setSelected(false);
                        phraseTab.setTextColor(Color.BLACK);
                        phraseTab.setSelected(false);
                        sentenceTab.setTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.White));
                        sentenceTab.setSelected(true);
                    }
                } else {
                    examplesTab.setTextColor(Color.BLACK);
                    examplesTab.setSelected(false);
                    phraseTab.setTextColor(Color.BLACK);
                    phraseTab.setSelected(false);
                    sentenceTab.setTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.White));
                    sentenceTab.setSelected(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageSelected(int position) {
        }
    };

    /**
     * On API 23 and later the permission is asked at run time and the pref is set later in
     * onRequestPermissionsResult; below 23 it is granted at install, so the pref is set at once.
     */
    private void requestAudioPermission() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.RECORD_AUDIO},
                            MY_PERMISSIONS_REQUEST_RECORD_AUDIO_SPEECH);
                }
            } else {
                AppPrefs.getInstance().put(AppPrefs.recordPermissionKey,
                        true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the whole string is one of the single characters "0" to "9"; "10" or " 5"
     * give false.
     */
    private boolean isDigit(String string) {
        boolean c = false;
        for (int i = 0; i < 10; i++) {
            if (string.equals(String.valueOf(i)))
                c = true;
        }
        return c;

    }

    @Override
    protected void onActivityResult(int requestcode, int result, Intent data) {
        super.onActivityResult(requestcode, result, data);
        // MY_PERMISSIONS_REQUEST_START_SPEECH comes back from the Privacy_Policy screen opened
        // after a denial, and asking again there closes the loop with onRequestPermissionsResult.
        switch (requestcode) {
            case MY_PERMISSIONS_REQUEST_START_SPEECH:
                requestAudioPermission();
                break;
            case speechRequestCode:
                if (result == Activity.RESULT_OK && null != data) {
                    String resultString = "";
                    ArrayList<String> array = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String keyWord = AppPrefs.getInstance().getString(
                            AppPrefs.resultKey);
                    int checkedIndex = -1;
                    // Mode 1 scores a single word against the recognizer's alternatives; any other
                    // mode scores a phrase or sentence word by word. Mode 2 stores into the phrase
                    // table, others into the sentence table.
                    int mode = AppPrefs.getInstance().getInt(AppPrefs.modeKey);
                    if (mode != 1) {
                        // Compare the expected words with the recognized words in order
                        int count = 0;
                        // For "How are you?" heard as "how are you": each expected word is matched
                        // case-insensitively, "you?" losing its final mark. All three match, so
                        // correctWords is 3 and checkedIndex becomes 0.
                        String[] wordArray = keyWord.split(" ");
                        String[] speechArray = array.get(0).split(" ");
                        resultString = "";
                        int matches = 0;
                        int correctWords = 0;
                        for (int j = 0; j < wordArray.length; j++) {
                            // The scan for each expected word starts at count, just past the
                            // previous match, so words must be spoken in order. A hit moves count
                            // on and stops the scan; reaching the last spoken word without a hit
                            // appends the expected word instead. Either way matches grows by one
                            // per expected word.
                            for (int k = count; k < speechArray.length; k++) {
                                // A trailing '.', '?' or ',' is stripped before comparing, since
                                // recognized text carries no punctuation; on a match the word is
                                // appended with its mark.
                                if (wordArray[j].endsWith(".")
                                        || wordArray[j].endsWith("?")
                                        || wordArray[j].endsWith(",")) {
                                    if (speechArray[k].equalsIgnoreCase(wordArray[j]
                                            .substring(0, wordArray[j].length() - 1))) {
                                        resultString += wordArray[j] + " ";
                                        correctWords++;
                                        count = k + 1;
                                        matches++;
                                        break;
                                    } else {
                                        if (k == speechArray.length - 1) {
                                            resultString += wordArray[j] + " ";
                                            matches++;
                                        }
                                    }
                                } else if (wordArray[j]
                                        .equalsIgnoreCase(speechArray[k])) {
                                    resultString += wordArray[j] + " ";
                                    correctWords++;
                                    count = k + 1;

                                    matches++;
                                    break;
                                } else {
                                    if (k == speechArray.length - 1) {
                                        resultString += wordArray[j] + " ";
                                        matches++;
                                    }

                                }

                            }
                            // Once every spoken word has been consumed, the remaining expected
                            // words are not scanned, which leaves matches below wordArray.length.
                            if (count == speechArray.length)
                                break;

                        }
                        if (matches < wordArray.length) {
                            // The expected words that were never scanned are appended as they are.
                            for (int i = matches; i < wordArray.length; i++) {
                                resultString += wordArray[i] + " ";
                            }
                        }

                        // Grading: none right gives -1, all right gives 0. More than two right, or
                        // all but one right, gives 2. Anything else gives 3. For 5 words, 3 or 4
                        // right gives 2 and 1 or 2 right gives 3; for 3 words, 2 right gives 2 and
                        // 1 right gives 3.
                        if (correctWords == 0) {
                            checkedIndex = -1;
                        } else if (correctWords == wordArray.length) {
                            checkedIndex = 0;
                        } else if ((correctWords > 2 && correctWords < wordArray.length)
                                || correctWords == wordArray.length - 1) {
                            checkedIndex = 2;
                        } else {
                            checkedIndex = 3;
                        }
                    } else {
                        // A first alternative that is a lone digit or a single character is
                        // dropped before matching, which moves every later alternative down one
                        // index.
                        if (isDigit(array.get(0)) || array.get(0).length() == 1)
                            array.remove(0);

                        // checkedIndex is the index of the first alternative equal to the trimmed
                        // expected word, or -1 if none is. The lower the index, the higher the
                        // recognizer ranked the match; resultString collects every alternative
                        // followed by a comma.
                        checkedIndex = -1;
                        for (int i = 0; i < array.size(); i++) {
                            if (checkedIndex == -1 && array.get(i).equalsIgnoreCase(keyWord.trim()))
                                checkedIndex = i;
                            resultString += array.get(i) + ",";
                        }
                        Log.w("STRING RESULT ", resultString);
                    }
                    PronunciationDatabase dbAdapter = new PronunciationDatabase(
                            RecordingActivity.this);
                    // In mode 1 the rate is stored against the current rate value from the
                    // examples adapter; phrase and sentence rates use the item id saved in
                    // AppPrefs.
                    int pagerPosition = examplesFragment.getAdapter().getSelectedPosition();
                    int itemID = AppPrefs.getInstance().getInt(AppPrefs.itemKey);
                    // checkedIndex maps to a stored rate: -1 gives 0 with the "incorrect" toast, 0
                    // gives 3, 1 or 2 give 2, and 3 or more give 1. The lower rates also toast the
                    // built resultString.
                    switch (checkedIndex) {
                        case -1:

                            if (mode == 1) {
                                dbAdapter.setTempRate(0, pagerPosition);
                            } else if (mode == 2) {
                                dbAdapter.setPhraseRate(0, itemID);
                            } else {
                                dbAdapter.setSentenceRate(0, itemID);

                            }
                            Toast.makeText(RecordingActivity.this,
                                    getString(R.string.wordincorrect), Toast.LENGTH_SHORT).show();
                            break;
                        case 0:
                            if (mode == 1)
                                dbAdapter.setTempRate(3, pagerPosition);
                            else if (mode == 2)
                                dbAdapter.setPhraseRate(3, itemID);
                            else
                                dbAdapter.setSentenceRate(3, itemID);
                            break;
                        case 1:
                        case 2:
                            if (mode == 1)
                                dbAdapter.setTempRate(2, pagerPosition);
                            else if (mode == 2)
                                dbAdapter.setPhraseRate(2, itemID);
                            else
                                dbAdapter.setSentenceRate(2, itemID);
                            Toast.makeText(RecordingActivity.this, resultString,
                                    Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            if (mode == 1)
                                dbAdapter.setTempRate(1, pagerPosition);
                            else if (mode == 2)
                                dbAdapter.setPhraseRate(1, itemID);
                            else
                                dbAdapter.setSentenceRate(1, itemID);
                            Toast.makeText(RecordingActivity.this, resultString,
                                    Toast.LENGTH_SHORT).show();
                            break;
                    }
                    // Only the fragment for the active mode is reloaded so its list shows the new
                    // rate. phraseFragment and sentenceFragment are created only when their pages
                    // exist.
                    if (mode == 1) {
                        examplesFragment.reloadWords();

                    } else if (mode == 2) {
                        phraseFragment.refreshPhrases();
                    } else {
                        sentenceFragment.refreshItems();
                    }
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the pop animation replaces the default transition for the closing
        // activity.
        overridePendingTransition(R.anim.popenter, R.anim.popexit);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow acts like the back key, with the same exit animation.
            case android.R.id.home:
                try {
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Music stream volume that volumeRestoreListener puts back when a dialog is cancelled; starts
     * at 1.
     */
    int originalVolume = 1;
    PlayerController playbackControl;


    /**
     * Set by loadRecognizer on a worker thread; it stays null until that call returns, and stays
     * null if opening throws IOException.
     */
    ZipResourceFile recognizer;


    /**
     * Request code for the runtime RECORD_AUDIO prompt, matched in onRequestPermissionsResult.
     */
    private final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO_SPEECH = 112;
    /**
     * Request code for the Privacy_Policy screen opened after a denial, matched in
     * onActivityResult.
     */
    private final int MY_PERMISSIONS_REQUEST_START_SPEECH = 50;

    private OnClickListener emptyClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    int lastPosition = 0;

    private OnCancelListener volumeRestoreListener = new OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            try {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Flags 0 set the volume without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                        originalVolume, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // A grant is recorded in AppPrefs. A denial that may still be asked again opens
            // Privacy_Policy with the extra "Type Permission" set to 1, and its return re-requests
            // via onActivityResult; a denial that may not be asked again ends there. Any other
            // request code asks for the microphone again.
            if (requestCode == MY_PERMISSIONS_REQUEST_RECORD_AUDIO_SPEECH) {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppPrefs.getInstance().put(AppPrefs.recordPermissionKey,
                            true);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.RECORD_AUDIO)) {
                    Intent i = new Intent(RecordingActivity.this,
                            Privacy_Policy.class);
                    i.putExtra("Type Permission", 1);
                    startActivityForResult(i, MY_PERMISSIONS_REQUEST_START_SPEECH);
                }
            } else
                requestAudioPermission();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OnClickListener playClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {

                // Plays only when the pager is built and a PlayerController has been assigned;
                // otherwise the click does nothing.
                if (pagerAdapter != null) {
                    if (playbackControl != null) {
                        playbackControl.play();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void initViews() {
        // Custom tool bar section start
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RelativeLayout layout = (RelativeLayout) toolbar
                .findViewById(R.id.layout_toolbar);
        layout.setVisibility(View.VISIBLE);
        TextView textView = (TextView) toolbar.findViewById(R.id.txtTitle);
        textView.setText(getString(R.string.record));
        // Custom tool bar section end

        Bundle bundle = getIntent().getExtras();
        // Throws if the activity was started without extras, because bundle would be null.
        itemId = bundle.getInt("ID");

        viewPager = (ViewPager) findViewById(R.id.viewpager_main);

        mainFrame = (FrameLayout) findViewById(R.id.frmain);

        examplesTab = (TextView) findViewById(R.id.txtExamples);

        phraseTab = (TextView) findViewById(R.id.txtPhrase);

        sentenceTab = (TextView) findViewById(R.id.txtSentence);

        // The tab views must be found first, since setupPager may hide them, and the adapter must
        // exist before it is set on the pager.
        setupPager();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        examplesTab.setOnClickListener(tabClickListener);
        phraseTab.setOnClickListener(tabClickListener);
        sentenceTab.setOnClickListener(tabClickListener);

        // Permission is asked on every initViews; when already granted on API 23 and later nothing
        // is shown.
        requestAudioPermission();

        // The asset pack is opened off the main thread so building the layout is not blocked.
        Thread voiceReadyThread = new Thread(new Runnable() {

            @Override
            public void run() {
                loadRecognizer();
            }
        });
        voiceReadyThread.start();
    }

    void loadRecognizer() {

        try {
            recognizer = APKExpansionSupport.getAPKExpansionZipFile(this, AppPrefs.assetPackName, 0);
        } catch (IOException e) {

            e.printStackTrace();
        }
    }


    /**
     * Page order is examples, then phrases, then sentences, leaving out any set with no rows for
     * itemId. The examples page is always present, so the pager holds one to three pages and
     * examplesFragment is never null.
     */
    public void setupPager() {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        examplesFragment = new TestVoiceWordFragment();
        fragmentList.add(examplesFragment);
        if (hasPhrases(itemId)) {
            phraseFragment = new RecordPhraseFragment();
            fragmentList.add(phraseFragment);

        } else {
            phraseTab.setVisibility(View.GONE);
        }

        if (hasSentences(itemId)) {
            sentenceFragment = new PhraseRecordFragment();
            fragmentList.add(sentenceFragment);
        } else {
            sentenceTab.setVisibility(View.GONE);
        }

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),
                fragmentList);
    }

    @Override
    public Class<?> getTargetActivity() {
        // Returns no target activity to the base class.
        return null;
    }

    @Override
    public String getItemAdMobUnitId() {
        return AppPrefs.labelText;
    }

    /**
     * Returns the recording layout resource id to the base class.
     */
    @Override
    public int getItemLayoutResId() {
        return R.layout.recording;
    }

    /**
     * Opens a new PronunciationDatabase on each call and returns true when at least one sentence
     * row exists for ID; the empty list first assigned is replaced by the query result.
     */
    public boolean hasSentences(int ID) {
        PronunciationDatabase db = new PronunciationDatabase(this);
        List<?> listItems = new ArrayList<Object>();
        listItems = db.getSentences(ID);

        return (listItems.size() > 0);
    }

    /**
     * Same check as hasSentences, against the phrase rows for ID.
     */
    public boolean hasPhrases(int ID) {
        PronunciationDatabase db = new PronunciationDatabase(this);
        List<?> listItems = new ArrayList<Object>();
        listItems = db.getPhrases(ID);

        return (listItems.size() > 0);
    }

    private MediaPlayer.OnErrorListener playerErrorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Rebuilds the pager pages after a playback error. Returning false tells MediaPlayer
            // the error was not handled, so its completion listener is still called.
            pagerAdapter.notifyDataSetChanged();
            return false;
        }
    };
}

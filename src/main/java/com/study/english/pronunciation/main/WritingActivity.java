/*
 * Runs a phonetic-writing drill: the learner sees a word, builds its transcription by tapping
 * symbol keys, and checks it against the word's stored phonetic form. fetchData reads the word
 * list for the vowel index passed in the launching intent, and onDataLoaded casts its data
 * argument to that list and restores the saved position. showNext and showPrevious move a 1-based
 * currentIndex through the list, persist it through the database, and record scores in
 * correctIndexes. On passing the last word, FinishLesson is started with the score. Word audio
 * comes from an expansion zip that is opened on a background thread and played through a single
 * reused MediaPlayer.
 */
package com.study.english.pronunciation.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.base.AsyncLoadActivity;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.control.AudioController;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.model.WordItem;
import com.study.english.pronunciation.remove_ads.RemoveAdsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

public class WritingActivity extends AsyncLoadActivity implements OnClickListener {

    /**
     * The word at position currentIndex - 1 of words; it stays null until onDataLoaded receives a
     * non-empty list, and every method that reads it relies on that having happened.
     */
    WordItem currentWord = null;
    /**
     * Holds the loaded items as plain objects; each read casts an element to WordItem.
     */
    ArrayList<Object> words;
    /**
     * Set in fetchData from the list size and left at 0 when the query returns null; it is the
     * denominator of the final percentage.
     */
    int totalCount = 0;
    /**
     * A 1-based position, so the matching list element is words.get(currentIndex - 1); the same
     * number is what setWriteCount stores and getWriteCount restores.
     */
    int currentIndex = 1;
    Button answerButton, checkButton;
    ImageButton nextButton, previousButton;
    MediaPlayer player;
    /**
     * Assigned on a background thread by loadExpansion; it is null until that finishes, or for
     * good if opening failed, and playWordSound returns without sound while it is null.
     */
    ZipResourceFile expansionReader;
    TextView inputText, workCheckText, countText, resultText, meaningText;
    LinearLayout clearLayout;
    ImageView soundImage;
    InterstitialAd interstitialAd;
    AdRequest.Builder adRequestBuilder;
    /**
     * Created in fetchData and used afterwards only to read and write the saved position for
     * vowelIndex.
     */
    com.study.english.pronunciation.database.PronunciationDatabase wordStore;
    /**
     * Read from the intent extra "vowel3"; it selects both the word list and the saved position.
     */
    int vowelIndex;
    /**
     * Keeps the built dialog so the listeners on its OK and cancel views can close it;
     * showProDialog's local builder uses the same name and is a different object.
     */
    AlertDialog proDialog;
    /**
     * The 1-based indexes answered correctly; being a set, checking the same word twice still
     * counts once, and its size is the score sent to FinishLesson.
     */
    HashSet<Integer> correctIndexes = new HashSet<Integer>();
    /**
     * Builds a new AudioController from the clicked view's context on every click and plays it;
     * any failure is only logged.
     */
    private OnClickListener speakListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                AudioController audioController = new AudioController(
                        v.getContext());
                audioController.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Returning false reports the error as unhandled, which per MediaPlayer leads to the
     * completion listener being called.
     */
    private OnErrorListener errorListener = new OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };
    private OnPreparedListener preparedListener = new OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback is started once preparation finishes, on the thread that created the
            // player; startPlayback skips the start if audio is already playing.
            startPlayback();
        }
    };
    private OnCompletionListener completionListener = new OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
        }
    };
    /**
     * Replays the current word; before data has loaded currentWord is null, and the resulting
     * exception is caught and logged here.
     */
    private OnClickListener soundClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                playCurrentSound();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Routes the four buttons registered in initContent by view id; any exception from the
     * handlers, such as a null currentWord, is caught so a tap cannot crash the activity.
     */
    private OnClickListener buttonClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                switch (v.getId()) {
                    case R.id.btnNext:
                        showNext(v);
                        break;
                    case R.id.btnPrevious:
                        showPrevious(v);
                        break;
                    case R.id.btnCheck:
                        checkAnswer(v);
                        break;
                    case R.id.btnAnswer:
                        showAnswer(v);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
    /**
     * Works as a backspace: it removes the right-hand result icon and drops the last character, so
     * "kæt" becomes "kæ", while a one-character or empty input becomes "".
     */
    private OnClickListener clearClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                inputText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
                String text = inputText.getText().toString();
                if (text.length() <= 1) {
                    text = "";
                } else {
                    text = text.substring(0, text.length() - 1);
                }
                inputText.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reached from showNext once the learner is at word 15 or later without the remove-ads flag.
     * setCancelable(false) means only the two buttons close it; OK first opens RemoveAdsActivity
     * through clearCache, and either button then cancels the stored dialog.
     */
    private void showProDialog() {
        try {
            AlertDialog.Builder proDialog = new AlertDialog.Builder(
                    WritingActivity.this);
            proDialog.setCancelable(false);
            LayoutInflater inflater = getLayoutInflater();
            View p = inflater.inflate(R.layout.dialog_download_layout, null);
            TextView message = (TextView) p.findViewById(R.id.message);
            message.setText(getString(R.string.isUseProVersion));
            TextView btnOK = (TextView) p.findViewById(R.id.txtOK);
            btnOK.setText(getString(R.string.continued));
            TextView cancelButton = (TextView) p.findViewById(R.id.cancel);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(getString(R.string.cancelbuy));
            proDialog.setView(p);
            btnOK.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        clearCache(WritingActivity.this);
                        WritingActivity.this.proDialog.cancel();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    WritingActivity.this.proDialog.cancel();
                }
            });
            WritingActivity.this.proDialog = proDialog.create();
            WritingActivity.this.proDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the prepared listener; the isPlaying check keeps a repeated prepare from
     * restarting audio that is already playing.
     */
    private void startPlayback() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /**
     * Only requests an ad when the network is reported available. The unit id is decoded by
     * AppUtils.decodeId from the stored constant after its first four characters are dropped, and
     * test devices are added only in debug mode.
     */
    private void initAds() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                // 1. Create an interstitial ad.
                interstitialAd = new InterstitialAd(this);
                String key = AppPrefs.ENCODED_AD_ID.substring(4);
                String interstitialAdId = AppUtils.decodeId(key);
                interstitialAd.setAdUnitId(interstitialAdId);
                adRequestBuilder = new AdRequest.Builder();
                if (AppPrefs.DEBUG_MODE) {
                    adRequestBuilder.addTestDevice("9DE562F24AB829694B827E79B338443A");
                    adRequestBuilder.addTestDevice("8B022E00E14DAD6C2FB68CDEED8AFF27");
                    adRequestBuilder.addTestDevice("62F06E0796577761067A742607905586");
                    adRequestBuilder.addTestDevice("FBC377B2DF15D9FF084B7ABFC74AD8A3");
                    adRequestBuilder.addTestDevice("10635AE0EB13669063A3C28E3FBED91E");
                }
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    // The ad is shown as soon as it loads, without waiting for a user action.
                    @Override
                    public void onAdLoaded() {
                        try {
                            if (interstitialAd.isLoaded()) {
                                interstitialAd.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // When loading fails, the fallback interstitial from AppUtils is used unless
                    // the remove-ads flag is set.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if (!AppPrefs
                                .getInstance().getBoolean(
                                        AppPrefs.KEY_REMOVE_ADS, false)) {
                            AppUtils.showInterstitial(WritingActivity.this);
                        }
                    }
                });
                interstitialAd.loadAd(adRequestBuilder.build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the answer area and, if there is a previous word, steps back and saves the new
     * position; for example, from 3 it shows words.get(1) and stores 2. At position 1, or with no
     * list, it only disables the previous button and pins the index at 1.
     */
    private void showPrevious(View v) {
        if (!nextButton.isEnabled()) {
            nextButton.setEnabled(true);
        }
        inputText
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Going back takes one off the correct count only when the word returned to was
        // counted.
        correctIndexes.remove(currentIndex - 1);
        inputText.setText("");
        resultText.setText("");
        meaningText.setText("");
        answerButton.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.GONE);
        meaningText.setVisibility(View.GONE);
        if (currentIndex > 1 && words != null && words.size() > 0) {
            currentIndex--;
            countText.setText((currentIndex) + "/" + totalCount);
            currentWord = (WordItem) words.get(currentIndex - 1);
            workCheckText.setText(currentWord.getWord());
            wordStore.setWriteCount(currentIndex, vowelIndex);
            if (currentIndex == 1) {
                previousButton.setEnabled(false);
            }
        } else {
            previousButton.setEnabled(false);
            currentIndex = 1;
        }
    }

    /**
     * Clears the answer area, then advances while currentIndex < totalCount. At word 15 or later
     * without remove-ads, the pro dialog replaces the step and the index stays put. Otherwise it
     * moves forward and saves the new position.
     */
    private void showNext(View v) {
        if (!previousButton.isEnabled()) {
            previousButton.setEnabled(true);
        }
        inputText
                .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        inputText.setText("");
        resultText.setText("");
        meaningText.setText("");
        answerButton.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.GONE);
        meaningText.setVisibility(View.GONE);
        if (currentIndex < totalCount && words != null && words.size() > 0) {
            if (currentIndex >= 15
                    && !AppPrefs.getInstance().getBoolean(
                    AppPrefs.KEY_REMOVE_ADS, false)) {
                showProDialog();
            } else {
                currentIndex++;
                countText.setText((currentIndex) + "/" + totalCount);
                currentWord = (WordItem) words.get(currentIndex - 1);
                workCheckText.setText(currentWord.getWord());
                wordStore.setWriteCount(currentIndex, vowelIndex);
            }
        } else {
            currentIndex = totalCount;
            Intent intent = new Intent(WritingActivity.this, FinishLesson.class);
            int correctCount = correctIndexes.size();
            intent.putExtra("percentage", (int) Math.round((double) correctCount / (double) totalCount * 100.0));
            intent.putExtra("result", String.valueOf(correctCount) + '/' + String.valueOf(totalCount));
            startActivity(intent);
            finish();
            currentIndex = 1;
            wordStore.setWriteCount(currentIndex, vowelIndex);
        }
    }

    /**
     * Shows the phonetic form with slashes, apostrophes and parentheses removed (the stress mark ˈ
     * is kept here), capitalises the first letter of the meaning, for example "apple" to "Apple",
     * and plays the word.
     */
    private void showAnswer(View v) {
        String mPhonetic = currentWord.getPhonetic().replace("/", "")
                .replace("/", "").replace("'", "").replace("(", "")
                .replace(")", "");
        resultText.setText(mPhonetic);
        String mean = currentWord.getMeaning();
        if (mean != null && mean.length() > 0) {
            mean = mean.substring(0, 1).toUpperCase() + mean.substring(1);
            meaningText.setText(mean);
        } else {
            meaningText.setText("");
        }
        answerButton.setVisibility(View.GONE);
        resultText.setVisibility(View.VISIBLE);
        meaningText.setVisibility(View.VISIBLE);
        playCurrentSound();
    }

    /**
     * Empty input only gets the error icon. Otherwise both sides are normalised the same way
     * before a case-insensitive compare: the R.string.haicham text becomes ":", "∫" becomes "ʃ",
     * "ɪ" becomes "i", and the ends are trimmed. The target also loses slashes, parentheses, "ˈ"
     * and apostrophes, so "/ˈkæt/" and the input "kæt" both end as "kæt" and match.
     */
    private void checkAnswer(final View v) {
        Drawable correct = null;
        if (inputText.length() > 0) {
            String postFix = currentWord.getPhonetic().replace("/", "").replace("/", "")
                    .replace("(", "").replace(")", "").replace("ˈ", "")
                    .replace("'", "");
            postFix = postFix.replace(getString(R.string.haicham), ":").replace("∫", "ʃ").replace("ɪ", "i").trim();
            if (postFix.equalsIgnoreCase(inputText.getText().toString().replace(getString(R.string.haicham), ":")
                    .replace("∫", "ʃ").replace("ɪ", "i").trim())) {
                // A match records the index before showing the answer, so the score counts it even
                // if the learner leaves before the automatic advance.
                correctIndexes.add(currentIndex);
                correct = getResources().getDrawable(R.drawable.correct2);
                playCurrentSound();
                String mPhonetic = currentWord.getPhonetic().replace("/", "")
                        .replace("/", "").replace("'", "").replace("(", "")
                        .replace(")", "");
                resultText.setText(mPhonetic);
                String mean = currentWord.getMeaning();
                if (mean != null && mean.trim().length() > 0) {
                    mean = mean.substring(0, 1).toUpperCase() + mean.substring(1);
                    meaningText.setText(mean);
                } else {
                    meaningText.setText("");

                }
                workCheckText.setVisibility(View.VISIBLE);
                answerButton.setVisibility(View.GONE);
                resultText.setVisibility(View.VISIBLE);
                meaningText.setVisibility(View.VISIBLE);
                // After a correct answer the next word is shown after 1.5 s; showNext touches
                // views, so it is posted back to the UI thread rather than run on the sleeper
                // thread, unless another step has left this word already.
                final int checkedIndex = currentIndex;
                Thread timeoutThread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    if (currentIndex == checkedIndex) {
                                        showNext(v);
                                    }
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                timeoutThread.start();
            } else {
                correct = getResources().getDrawable(R.drawable.error2);
            }
            inputText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    correct, null);
        } else {
            correct = getResources().getDrawable(R.drawable.error2);
            inputText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    correct, null);
        }
    }

    @Override
    public void onBackPressed() {
        // The pop animation is applied after super finishes the activity, so it replaces the
        // default exit transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.popenter, R.anim.popexit);
    }

    @Override
    protected void onDestroy() {
        // The single player created in initContent is released once here, and nulled so
        // startPlayback skips it afterwards.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Handles taps on symbol keys that use the activity as their click listener: the key's text is
     * appended to the input, then its tag is spoken. A key without a tag throws after the text was
     * already appended, and the exception is only logged.
     */
    @Override
    public void onClick(View v) {
        try {
            TextView source = (TextView) v;
            String result = inputText.getText().toString()
                    .concat(source.getText().toString());
            inputText.setText(result);
            AppUtils.speakWord(source.getTag().toString(),
                    WritingActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up views and listeners in the layout from getLayoutResId, so those ids must exist
     * there. The one MediaPlayer is created here with its listeners. The expansion zip is opened
     * off the UI thread. Ads follow the new-flow preference on API 15 and above and use initAds
     * otherwise, and both paths are skipped when remove-ads is set.
     */
    @Override
    public void initContent() {
        inputText = (TextView) findViewById(R.id.txtInputWord);
        workCheckText = (TextView) findViewById(R.id.txtWorkCheck);
        countText = (TextView) findViewById(R.id.txtCount);
        resultText = (TextView) findViewById(R.id.txtResult);
        meaningText = (TextView) findViewById(R.id.txtMeaning);
        soundImage = (ImageView) findViewById(R.id.imgSound);
        soundImage.setOnClickListener(soundClickListener);
        clearLayout = (LinearLayout) findViewById(R.id.lnClear);
        clearLayout.setOnClickListener(clearClickListener);
        answerButton = (Button) findViewById(R.id.btnAnswer);
        answerButton.setOnClickListener(buttonClickListener);
        nextButton = (ImageButton) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(buttonClickListener);
        previousButton = (ImageButton) findViewById(R.id.btnPrevious);
        previousButton.setOnClickListener(buttonClickListener);
        checkButton = (Button) findViewById(R.id.btnCheck);
        checkButton.setOnClickListener(buttonClickListener);
        player = new MediaPlayer();
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadExpansion();
            }
        }).start();
        if (AppPrefs.getInstance().getBoolean(AppPrefs.KEY_NEW_FLOW, false)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (!AppPrefs.getInstance().getBoolean(AppPrefs.KEY_REMOVE_ADS, false)) {
                AppUtils.showInterstitial(WritingActivity.this);
            }
        } else {
            if (!AppPrefs.getInstance().getBoolean(AppPrefs.KEY_REMOVE_ADS, false)) {
                initAds();
            }
        }
    }

    /**
     * Opens the main expansion file at AppPrefs.EXPANSION_VERSION with patch version 0; on
     * IOException the reader stays null and words play no sound.
     */
    void loadExpansion() {
        try {
            expansionReader = APKExpansionSupport.getAPKExpansionZipFile(this,
                    AppPrefs.EXPANSION_VERSION, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs currentWord to be set, which happens in onDataLoaded.
     */
    void playCurrentSound() {
        playWordSound(currentWord.getWord().toLowerCase());
    }

    @Override
    public String getFacebookAdUnitId() {
        return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMTE0MzA3MzY1MDkxMw==";
    }

    @Override
    public String getAdMobUnitId() {
        return AppPrefs.AD_MOB_UNIT_ID;
    }

    /**
     * Starts RemoveAdsActivity with "ISRemoveADS" set to false, using the given context rather
     * than this activity.
     */
    public void clearCache(final Context context) {
        try {
            Intent intent = new Intent(context, RemoveAdsActivity.class);
            intent.putExtra("ISRemoveADS", false);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.listening;
    }

    /**
     * Builds two candidate names from the lowercased word, then reads one entry from the zip under
     * the folder "main.<version>.<package>". The "uk" preference picks the variant ending in
     * "ku.mp3"; when it is unset, the "su.mp3" variant is used.
     */
    void playWordSound(String word) {

        // Sound file names are derived from an encoded, reversed form of the word
        String codei = "uks" + word.toLowerCase(Locale.ENGLISH) + "usx";
        String codeEncrypt = AppUtils.encode(codei);
        // After encoding, the text is reversed and lowercased, and every "+", "=", "9" and "0" is
        // removed; the same steps have to match the names stored in the zip.
        codeEncrypt = new StringBuilder(codeEncrypt).reverse().toString()
                .toLowerCase(Locale.ENGLISH).replace("+", "").replace("=", "")
                .replace("9", "").replace("0", "");
        String uk = codeEncrypt.concat("ku").concat(".mp3");
        String us = codeEncrypt.concat("su").concat(".mp3");
        uk = uk.trim();
        us = us.trim();
        try {
            // Returning here covers taps made before the background open in loadExpansion has
            // finished.
            if (expansionReader == null)
                return;
            AssetFileDescriptor sound = null;
            if (AppPrefs.getInstance().getBoolean("uk", false)) {
                sound = expansionReader.getAssetFileDescriptor("main."
                        + AppPrefs.EXPANSION_VERSION + "." + getPackageName()
                        + "/" + uk);
            } else {
                sound = expansionReader.getAssetFileDescriptor("main."
                        + AppPrefs.EXPANSION_VERSION + "." + getPackageName()
                        + "/" + us);
            }
            if (sound != null) {
                playDescriptor(sound);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires the launching intent to carry extras with "vowel3"; totalCount is updated only when
     * the query returns a list.
     */
    @Override
    public Object fetchData(String id) {
        vowelIndex = getIntent().getExtras().getInt("vowel3");
        wordStore = new PronunciationDatabase(this);
        ArrayList<Object> tempWords = wordStore.getTempWords(vowelIndex);
        if (tempWords != null) {
            totalCount = tempWords.size();
        }
        return tempWords;
    }

    /**
     * reset returns the player to its idle state, so a new source can be set even during playback.
     * prepareAsync returns at once, and the prepared listener starts playback later. The
     * descriptor is closed in finally because MediaPlayer lets the caller close it once
     * setDataSource returns.
     */
    public void playDescriptor(final AssetFileDescriptor sound) {
        player.reset();
        final AssetFileDescriptor afd = sound;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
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
        } finally {
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the saved position, treating 0 as none saved, so a fresh lesson starts at 1 with
     * previous disabled. It then shows that word and a counter such as "3/20", and hides the sound
     * icon, so audio here plays only through checks and reveals.
     */
    @Override
    public void onDataLoaded(Object data) {
        if (data != null) {
            words = ((ArrayList<Object>) data);
        }
        currentIndex = wordStore.getWriteCount(vowelIndex);
        if (currentIndex == 0) {
            currentIndex = 1;
        }
        if (currentIndex == 1) {
            previousButton.setEnabled(false);
        }
        if (words != null && words.size() > 0) {
            currentWord = (WordItem) words.get(currentIndex - 1);
            workCheckText.setText(currentWord.getWord());
        }
        countText.setText(currentIndex + "/" + totalCount);
        soundImage.setVisibility(View.GONE);
        workCheckText.setVisibility(View.VISIBLE);
    }

}

/*
 * Runs a speaking drill over the words, phrases and sentences of one group chosen by the "vowel6"
 * extra: each item is shown, its reference audio can be played, and the learner's speech is
 * checked by the platform recognizer and scored from zero to three stars. Items load from
 * PronunciationDatabase in initWords, and currentIndex selects the current one; it is shared by
 * the navigation listeners, showWord, saveScore and onActivityResult, and is stored back as the
 * resume point. Word audio comes from the expansion archive held in zipFile, which is loaded on a
 * background thread, while phrase and sentence audio is read from a cached file or streamed. All
 * playback goes through one MediaPlayer whose prepared, completion and error listeners start the
 * clip and toggle the spinner. Users without the remove-ads preference get interstitial ads or an
 * expansion download at startup, and a purchase prompt past the fifteenth item.
 */
package com.study.english.pronunciation.main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.vending.expansion.downloader.Helpers;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.audio.AudioDownloader;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.download.SampleDownloaderActivity;
import com.study.english.pronunciation.model.Word;
import com.study.english.pronunciation.remove_ads.RemoveAdsActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The InterstitialAdListener callbacks below are empty except the one acting on
 * facebookInterstitial, whose exceptions are printed and ignored.
 */
public class SpeakPractiseActivity extends BaseAdActivity implements InterstitialAdListener {

    private TextView wordText;
    private TextView meanText;
    private TextView pronunText;
    private TextView speakButton;
    private TextView resultText;
    private TextView guideText;
    private ProgressBar progressBar;
    /**
     * Created in initWords and used to load the items and to store and read the resume position;
     * saveScore opens its own instance instead.
     */
    private PronunciationDatabase wordDatabase;
    private TextView questionCounter;
    private Toolbar toolbar;
    /**
     * Zero-based position in words, set from the saved speak count in onCreate and moved by the
     * next and back listeners; every reader indexes words with it, so it has to stay within
     * 0..wordCount-1.
     */
    private int currentIndex = 0;
    /**
     * Size of words, used only for the "n/total" counter in the toolbar.
     */
    private int wordCount = 0;
    private ImageView starOne;
    private ImageView starTwo;
    private ImageView starThree;
    private ImageView audioButton;
    private ImageView nextButton;
    private ImageView backButton;
    /**
     * A single player is reused for every clip: each play path resets it, sets a source and
     * prepares asynchronously, and preparedListener then starts it.
     */
    private MediaPlayer player;
    private AudioDownloader audioDownloader;
    /**
     * Items of the chosen group in the order the database returns them; currentIndex and the
     * stored speak count are positions in this list.
     */
    private ArrayList<Word> words;
    private LinearLayout resultLayout;
    private InterstitialAd facebookInterstitial;
    /**
     * Request code that routes the recognizer's reply to the speech branch of onActivityResult.
     */
    private final int SPEECH_REQUEST_CODE = 100;
    com.google.android.gms.ads.InterstitialAd interstitial;
    AdRequest.Builder adRequestBuilder;
    /**
     * Dialog built by downloadAndPlay, kept as a field so its own OK handler can cancel it.
     */
    AlertDialog downloadDialog;
    /**
     * Only the most recently started playback thread is referenced here.
     */
    /**
     * Group id from the "vowel6" extra; it selects which items load and under which key the resume
     * position is stored.
     */
    int vowelId;
    /**
     * Assigned just before show so the dialog's own button handlers can cancel it.
     */
    AlertDialog removeAdsDialog2;
    /**
     * Expansion archive read by playWordSound; it stays null until loadExpansionFile succeeds,
     * and while it is null word audio goes through downloadAndPlay.
     */
    ZipResourceFile zipFile;
    /**
     * Users without the remove-ads preference may advance only while currentIndex is 13 or less;
     * for example, next from index 13 shows index 14, the fifteenth item, and pressing next there
     * opens the purchase dialog instead.
     */
    private View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (currentIndex > 13) {
                    if (!AppPrefs.getInstance().getBoolean(AppPrefs.PREF_REMOVE_ADS, false)) {
                        showProDialog();
                    } else {
                        currentIndex++;
                        showWord();
                    }
                } else {
                    currentIndex++;
                    showWord();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Steps back one item; showWord hides the back button at index 0, which is what keeps the
     * index from going below zero.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                currentIndex--;
                showWord();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passes the shown text to the recognizer as its prompt; scoring always compares against
     * words.get(currentIndex), not against this text.
     */
    private View.OnClickListener speakListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                listen(wordText.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Type 1 items play from the expansion archive. Types 2 and 3 first start a background cache
     * download when online, then play the cached or remote file, with the spinner replacing the
     * audio button until completionListener swaps them back.
     */
    private View.OnClickListener audioListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            try {
                Word w = words.get(currentIndex);
                if (w.getType() == 1) {
                    playWordSound(w.getWord());
                } else {
                    if (AppUtils.isNetworkAvailable()) {
                        downloadAudio(w.getType(), w.getId());
                    }
                    if (w.getType() == 2) {
                        progressBar.setVisibility(View.VISIBLE);
                        audioButton.setVisibility(View.GONE);
                        playAudio(w.getId(), true);
                    } else if (w.getType() == 3) {
                        progressBar.setVisibility(View.VISIBLE);
                        audioButton.setVisibility(View.GONE);
                        playAudio(w.getId(), false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returning false lets MediaPlayer go on to call completionListener after an error, which
     * restores the audio button and hides the spinner.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return false;
        }

    };

    /**
     * Starts playback once asynchronous preparation finishes, on the thread that created the
     * player.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            startPlayer();
        }
    };

    /**
     * Ends the busy state set by audioListener by showing the audio button again and hiding the
     * spinner.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                audioButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Must run before anything reads words or wordDatabase; getExtras throws if the activity was
     * started without extras, and the loaded list's size becomes wordCount.
     */
    private void initWords() {
        wordDatabase = new PronunciationDatabase(this);
        vowelId = getIntent().getExtras().getInt("vowel6");
        words = wordDatabase.getWordsAndPhrases(vowelId);
        wordCount = words.size();
    }

    /**
     * Redraws the whole card for currentIndex and clears the previous attempt's guide and result
     * panel.
     */
    private void showWord() {
        questionCounter.setText((currentIndex + 1) + "/" + wordCount);
        Word w = words.get(currentIndex);
        wordText.setText(w.getWord());
        pronunText.setText(w.getPronunciation());
        meanText.setText(w.getMeaning());

        // An audio flag of 0 hides the button with INVISIBLE, which keeps its space so the layout
        // does not shift between items.
        if (w.getAudioFlag() == 0) {
            audioButton.setVisibility(View.INVISIBLE);
        } else {
            audioButton.setVisibility(View.VISIBLE);
        }
        // The position is stored on every display, including moves made by back, so onCreate
        // resumes at the last item shown.
        wordDatabase.setSpeakCount(currentIndex, vowelId);
        if (currentIndex == 0) {
            backButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }
        // Hiding next on the last item is what stops nextListener from moving past the end of
        // words.
        if (currentIndex == words.size() - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }

        // pronunText is shown only for type 1 items and removed from the layout for phrases and
        // sentences.
        if (w.getType() == 1) {
            pronunText.setVisibility(View.VISIBLE);
        } else {
            pronunText.setVisibility(View.GONE);
        }

        // Star count maps to filled stars: 0 none, 1 one, 2 two, and any other value all three.
        if (w.getStars() == 0) {
            starOne.setBackgroundResource(R.drawable.star);
            starTwo.setBackgroundResource(R.drawable.star);
            starThree.setBackgroundResource(R.drawable.star);
        } else if (w.getStars() == 1) {
            starOne.setBackgroundResource(R.drawable.yellstar);
            starTwo.setBackgroundResource(R.drawable.star);
            starThree.setBackgroundResource(R.drawable.star);
        } else if (w.getStars() == 2) {
            starOne.setBackgroundResource(R.drawable.yellstar);
            starTwo.setBackgroundResource(R.drawable.yellstar);
            starThree.setBackgroundResource(R.drawable.star);
        } else {
            starOne.setBackgroundResource(R.drawable.yellstar);
            starTwo.setBackgroundResource(R.drawable.yellstar);
            starThree.setBackgroundResource(R.drawable.yellstar);
        }
        guideText.setVisibility(View.INVISIBLE);
        resultLayout.setVisibility(View.INVISIBLE);

    }

    private void openDownloader() {
        Intent intent = new Intent(SpeakPractiseActivity.this, SampleDownloaderActivity.class);
        startActivity(intent);
    }

    /**
     * Runs on a worker thread from preparedListener; the null and isPlaying checks keep a second
     * start from firing on a clip that is already playing.
     */
    private void startPlayer() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /**
     * Builds a dialog that back and outside touches cannot dismiss; continue opens
     * RemoveAdsActivity and then cancels the dialog, and cancel only closes it. Exceptions while
     * building it are printed and the dialog is not shown.
     */
    private void showProDialog() {
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(false);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_download_layout, null);
            TextView textDescrip = (TextView) dialogView.findViewById(R.id.message);
            textDescrip.setText(getString(R.string.isUseProVersion));
            TextView textOK = (TextView) dialogView.findViewById(R.id.txtOK);
            textOK.setText(getString(R.string.continued));
            TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancel);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(getString(R.string.cancelbuy));
            dialogBuilder.setView(dialogView);
            textOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        openRemoveAds(SpeakPractiseActivity.this);
                        removeAdsDialog2.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeAdsDialog2.cancel();
                }
            });
            removeAdsDialog2 = dialogBuilder.create();
            removeAdsDialog2.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the counter and title from the toolbar, so toolbar must be assigned first, as onCreate
     * does; the meaning view, guide and result panel start hidden, and all four click listeners
     * are attached here.
     */
    private void initViews() {

        RelativeLayout rlytToolbar = (RelativeLayout) toolbar.findViewById(R.id.layout_toolbar);
        rlytToolbar.setVisibility(View.VISIBLE);
        TextView txtPractice = (TextView) toolbar.findViewById(R.id.txtPractise);
        txtPractice.setVisibility(View.GONE);
        TextView txtTitle = (TextView) toolbar.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.testVoice));
        questionCounter = (TextView) toolbar.findViewById(R.id.txtNumberOfQuestion);
        questionCounter.setVisibility(View.VISIBLE);

        wordText = (TextView) findViewById(R.id.txtWord);
        pronunText = (TextView) findViewById(R.id.txtWordPronun);
        meanText = (TextView) findViewById(R.id.txtWordMean);
        meanText.setVisibility(View.GONE);
        speakButton = (TextView) findViewById(R.id.txtSpeak);
        resultText = (TextView) findViewById(R.id.txtResultSpeak);
        guideText = (TextView) findViewById(R.id.txtGuideSpeak);
        guideText.setVisibility(View.INVISIBLE);
        resultLayout = (LinearLayout) findViewById(R.id.lnResultSpeak);
        resultLayout.setVisibility(View.INVISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.prBar);
        starOne = (ImageView) findViewById(R.id.starone);
        starTwo = (ImageView) findViewById(R.id.startwo);
        starThree = (ImageView) findViewById(R.id.starthree);
        audioButton = (ImageView) findViewById(R.id.imgAudio);
        backButton = (ImageView) findViewById(R.id.imgBack);
        nextButton = (ImageView) findViewById(R.id.imgNext);
        nextButton.setOnClickListener(nextListener);
        backButton.setOnClickListener(backListener);
        audioButton.setOnClickListener(audioListener);
        speakButton.setOnClickListener(speakListener);
    }

    /**
     * Runs only when the network is available; the interstitial's unit id is AppUtils.decodeId
     * applied to ENCRYPTED_AD_KEY without its first four characters, and the test-ads flag adds
     * fixed ids to the request before loading.
     */
    private void initAds() {
        try {
            if (AppUtils.isNetworkAvailable()) {

                interstitial = new com.google.android.gms.ads.InterstitialAd(this);

                String interUnit = AppPrefs.ENCRYPTED_AD_KEY.substring(4);
                String interstiId = AppUtils.decodeId(interUnit);
                interstitial.setAdUnitId(interstiId);

                adRequestBuilder = new AdRequest.Builder();
                if (AppPrefs.USE_TEST_ADS) {
                    adRequestBuilder.addTestDevice("9D2E724176C47BA5ABAE3F9161DD6DB0");
                    adRequestBuilder.addTestDevice("8B07E8690275AF78ACFC3902C3916FD8");
                    adRequestBuilder.addTestDevice("62F06E0796577761067A742607905586");
                    adRequestBuilder.addTestDevice("FBE6582E42E7C0B3DD36822DA50BDDC7");
                    adRequestBuilder.addTestDevice("1038F2AC52C199A571304900D77E9186");
                }

                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        try {
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        if (!AppPrefs.getInstance().getBoolean(AppPrefs.PREF_REMOVE_ADS, false)) {
                            AppUtils.showInterstitial(SpeakPractiseActivity.this);
                        }
                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
                interstitial.loadAd(adRequestBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Preparation is asynchronous, so playback begins in preparedListener; any setup exception is
     * printed and leaves the player without a source.
     */
    private void playUrl(String url) {
        player.reset();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(url);
            player.setLooping(false);
            player.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            completionListener.onCompletion(player);
        } catch (SecurityException e) {
            e.printStackTrace();
            completionListener.onCompletion(player);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            completionListener.onCompletion(player);
        } catch (IOException e) {
            e.printStackTrace();
            Log.w("loadDataStream", e.toString());
            completionListener.onCompletion(player);
        }
    }

    /**
     * Called when zipFile is null. Without the expansion files on disk it shows a non-cancelable
     * dialog whose OK opens SampleDownloaderActivity; with them it reloads zipFile off the main
     * thread and then, if zipFile was loaded, retries playWordSound on the UI thread.
     */
    private void downloadAndPlay(final String word) {
        try {
            boolean isExpansionFiles = hasExpansionFiles();
            if (!isExpansionFiles) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_download_layout, null);
                TextView textOK = (TextView) dialogView.findViewById(R.id.txtOK);
                dialogBuilder.setView(dialogView);
                textOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            openDownloader();
                            downloadDialog.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                downloadDialog = dialogBuilder.create();
                downloadDialog.show();
            } else {
                new Thread(new Runnable() {
                    public void run() {
                        loadExpansionFile();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (zipFile != null) {
                                    playWordSound(word);
                                }
                            }
                        });
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when text is exactly one digit: "7" passes, while "10" and "a" do not.
     */
    private boolean isNumeric(String text) {
        String[] numbers = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        boolean yes = false;
        for (String n : numbers) {
            if (text.equals(n)) {
                yes = true;
            }
        }
        return yes;
    }

    /**
     * Asks the platform recognizer for free-form US English with guide as the prompt; the reply
     * arrives in onActivityResult under SPEECH_REQUEST_CODE, and a device without a recognizer
     * gets a toast instead of an exception.
     */
    private void startSpeechRecognition(String guide) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, guide);
        try {
            startActivityForResult(intent, SPEECH_REQUEST_CODE);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(SpeakPractiseActivity.this, getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Updates the in-memory Word first, so showWord shows the new stars when the item is
     * revisited, then saves to the table for its type: 1 word, 2 phrase, 3 sentence; any other
     * type is kept in memory only.
     */
    private void saveScore(int score) {
        PronunciationDatabase db = new PronunciationDatabase(SpeakPractiseActivity.this);
        Word w = words.get(currentIndex);
        w.setStars(score);
        if (w.getType() == 1) {
            db.setTempRate(score, w.getId());
        } else if (w.getType() == 2) {
            db.setPhraseRate(score, w.getId());
        } else if (w.getType() == 3) {
            db.setSentenceRate(score, w.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SPEECH_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    Word w = words.get(currentIndex);
                    String rString = "";
                    String newString = "";
                    String[] splitWord;
                    String[] resultWord;
                    int val = -1;
                    if (w.getType() == 1) {

                        // A top result that is a single digit or single character is moved into
                        // the shown text and left out of the matching loop.
                        if (isNumeric(result.get(0)) || result.get(0).length() == 1) {
                            rString = rString + result.get(0);
                            result.remove(0);
                        }

                        // newString stays the plain word unless the first remaining alternative
                        // matches. Example: for "cat" with alternatives cap, cat, cut, the loop
                        // builds "cap,cat", sets val to 1 and stops, so the word stays uncoloured
                        // and two stars are saved.
                        newString = w.getWord();
                        // val becomes the position of the first matching result
                        for (int i = 0; i < result.size(); i++) {
                            if (!result.get(i).equalsIgnoreCase(w.getWord().trim())) {
                                rString = rString + result.get(i) + ",";
                            } else {
                                if (i == 0) {
                                    newString = "<font color=\"#43a047\">" + w.getWord() + "</font>";
                                }
                                rString = rString + result.get(i);
                                val = i;
                                break;
                            }
                        }
                    } else {
                        // Matching is greedy and in order: each expected word is searched for in
                        // the recognized words from k onward, a hit is coloured and moves k past
                        // it, and a miss is written plain once the search reaches the last
                        // recognized word; a trailing ".", "?" or "," on the expected word is
                        // ignored when comparing. Example: expected "how are you?" and heard "how
                        // you" gives how matched at 0, are missed, you? matched at 1, so matched
                        // is 2 of 3.
                        splitWord = w.getWord().split(" ");
                        resultWord = result.get(0).split(" ");
                        int k = 0, j = 0;
                        int matched = 0;
                        int emitted = 0;
                        rString = result.get(0);
                        for (int i = 0; i < splitWord.length; i++) {

                            for (j = k; j < resultWord.length; j++) {
                                if ((splitWord[i].endsWith(".") || splitWord[i].endsWith("?") || splitWord[i].endsWith(","))) {
                                    if (resultWord[j].equalsIgnoreCase(splitWord[i].substring(0, (splitWord[i].length() - 1)))) {
                                        newString = newString + "<font color=\"#43a047\">" + splitWord[i] + "</font> ";
                                        matched++;
                                        emitted++;
                                        k = j + 1;
                                        break;
                                    } else if (j == (resultWord.length - 1)) {
                                        newString = newString + splitWord[i] + " ";
                                        emitted++;
                                    }

                                } else if (splitWord[i].equalsIgnoreCase(resultWord[j])) {
                                    newString = newString + "<font color=\"#43a047\">" + splitWord[i] + "</font> ";
                                    matched++;
                                    emitted++;
                                    k = j + 1;
                                    break;

                                } else if (j == (resultWord.length - 1)) {
                                    newString = newString + splitWord[i] + " ";
                                    emitted++;
                                }
                            }
                            // Once every recognized word has been used, the outer loop stops and
                            // the expected words not yet written are added plain below.
                            if (k == resultWord.length) {
                                break;
                            }
                        }

                        // append the words left once the recognized text ran out
                        if (emitted < splitWord.length) {
                            // emitted counts the expected words already written, so this continues
                            // from the first unwritten one.
                            for (int m = emitted; m < splitWord.length; m++) {
                                newString = newString + splitWord[m] + " ";
                            }
                        }

                        // Maps the match count to val: none gives -1, all gives 0, and more than
                        // two or all but one gives 2, which is two stars; for example 2 of 3 or 3
                        // of 5 gives 2, while 2 of 5 or 1 of 3 gives 3, which is one star.
                        if (matched == 0) {
                            val = -1;
                        } else if (matched == splitWord.length) {
                            val = 0;
                        } else if ((matched > 2 && matched < splitWord.length) || matched == (splitWord.length - 1)) {
                            val = 2;
                        } else {
                            val = 3;
                        }
                    }

                    // API 24 and later use the flags overload of Html.fromHtml; older releases,
                    // and any exception, fall back to the single-argument form.
                    try{
                        if(Build.VERSION.SDK_INT >= 24) {
                            wordText.setText(Html.fromHtml(newString, Html.FROM_HTML_MODE_LEGACY));
                        }
                        else{
                            wordText.setText(Html.fromHtml(newString));
                        }
                    }catch (Exception e){
                        wordText.setText(Html.fromHtml(newString));
                    }

                    // val -1 saves zero stars and shows a toast, 0 saves three stars, 1 and 2 save
                    // two, and anything else saves one; the panel with the recognized text is
                    // shown in every case except a perfect score.
                    switch (val) {
                        case -1:
                            saveScore(0);
                            starOne.setBackgroundResource(R.drawable.star);
                            starTwo.setBackgroundResource(R.drawable.star);
                            starThree.setBackgroundResource(R.drawable.star);
                            Toast.makeText(this, getString(R.string.wordincorrect), Toast.LENGTH_SHORT).show();
                            resultLayout.setVisibility(View.VISIBLE);
                            break;
                        case 0:
                            saveScore(3);
                            starOne.setBackgroundResource(R.drawable.yellstar);
                            starTwo.setBackgroundResource(R.drawable.yellstar);
                            starThree.setBackgroundResource(R.drawable.yellstar);
                            resultLayout.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            saveScore(2);
                            starOne.setBackgroundResource(R.drawable.yellstar);
                            starTwo.setBackgroundResource(R.drawable.yellstar);
                            starThree.setBackgroundResource(R.drawable.star);
                            resultLayout.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            saveScore(2);
                            starOne.setBackgroundResource(R.drawable.yellstar);
                            starTwo.setBackgroundResource(R.drawable.yellstar);
                            starThree.setBackgroundResource(R.drawable.star);
                            resultLayout.setVisibility(View.VISIBLE);
                            break;
                        default:
                            saveScore(1);
                            starOne.setBackgroundResource(R.drawable.yellstar);
                            starTwo.setBackgroundResource(R.drawable.star);
                            starThree.setBackgroundResource(R.drawable.star);
                            resultLayout.setVisibility(View.VISIBLE);
                            break;
                    }

                    resultText.setText(rString);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar = (Toolbar) findViewById(R.id.bar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        initViews();
        audioDownloader = new AudioDownloader(this);
        player = new MediaPlayer();
        player.setOnCompletionListener(completionListener);
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
        new Thread(new Runnable() {
            public void run() {
                loadExpansionFile();
            }
        }).start();
        initWords();
        // Resumes at the index showWord last stored for this group.
        currentIndex = wordDatabase.getSpeakCount(vowelId);
        if (currentIndex == 0) {
            currentIndex = 0;
        }
        if (currentIndex == 1) {
            backButton.setVisibility(View.GONE);
        }
        showWord();
        // check code should not run for pro version

        boolean isPendingDownload = AppPrefs.getInstance().getBoolean(AppPrefs.PREF_DOWNLOAD_PENDING, false);
        // A pending expansion download on API 15 or later takes priority over loading ads; users
        // who removed ads get neither.
        if (isPendingDownload && Build.VERSION.SDK_INT >= 15) {
            if (!AppPrefs.getInstance().getBoolean(AppPrefs.PREF_REMOVE_ADS, false)) {
                AppUtils.showInterstitial(this);
            }
        } else {
            if (!AppPrefs.getInstance().getBoolean(AppPrefs.PREF_REMOVE_ADS, false)) {
                initAds();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts like back and applies the pop transition.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(R.anim.popenter, R.anim.popexit);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True only when every file in AppUtils.expansionFiles exists on disk with its expected size;
     * an empty list gives true.
     */
    boolean hasExpansionFiles() {
        for (AppUtils.ExpansionFile xf : AppUtils.expansionFiles) {
            String fileName =
                    Helpers.getExpansionAPKFileName(this, xf.fileType, xf.fileVersion);
            if (!Helpers.doesFileExist(this, fileName, xf.fileSize, false))
                return false;
        }
        return true;
    }

    /**
     * Assigns zipFile from APKExpansionSupport using the app version code; on IOException zipFile
     * keeps its previous value. It runs off the main thread from onCreate and downloadAndPlay.
     */
    void loadExpansionFile() {
        try {
            zipFile = APKExpansionSupport.getAPKExpansionZipFile(this, AppPrefs.APP_VERSION_CODE, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null, as does getAdMobUnitId below.
     */
    @Override
    public String getFacebookAdUnitId() {
        return null;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public String getAdMobUnitId() {
        return null;
    }

    /**
     * Opens RemoveAdsActivity with the "ISRemoveADS" extra set to false; a failure to start it is
     * printed and ignored.
     */
    public void openRemoveAds(Context context) {
        try {
            Intent intent = new Intent(context, RemoveAdsActivity.class);
            intent.putExtra("ISRemoveADS", false);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_speak_practise;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Derives the archive entry name from the lowercased word: the AppUtils name transform is
     * applied, the result is reversed, lowercased and stripped of "+", "=", "9" and "0", and
     * "ku.mp3" is appended, or "su.mp3" when PREF_ALT_AUDIO is set. The entry is looked up under
     * "main.<version code>.<package name>/"; a null zipFile defers to downloadAndPlay, and a null
     * descriptor plays nothing.
     */
    void playWordSound(String given) {
        boolean useAltAudio = AppPrefs.getInstance().getBoolean(AppPrefs.PREF_ALT_AUDIO, false);
        String tempString = AppUtils.encode("uks" + given.toLowerCase(Locale.ENGLISH) + "usx");
        tempString = new StringBuilder(tempString).reverse().toString().toLowerCase(Locale.ENGLISH)
                .replace("+", "").replace("=", "").replace("9", "").replace("0", "");
        String fileName = tempString.concat("ku").concat(".mp3").trim();
        String altFile = tempString.concat("su").concat(".mp3").trim();
        try {
            if (zipFile != null) {
                AssetFileDescriptor afd = null;
                if (!useAltAudio) {
                    afd = zipFile.getAssetFileDescriptor("main." + AppPrefs.APP_VERSION_CODE + "."
                            + getPackageName() + "/" + fileName);
                } else {
                    afd = zipFile.getAssetFileDescriptor("main." + AppPrefs.APP_VERSION_CODE + "."
                            + getPackageName() + "/" + altFile);
                }
                if (afd != null) {
                    playDescriptor(afd);
                }
            } else {
                downloadAndPlay(given);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Caches phrase or sentence audio: type 2 uses "<id>ph.mp3" and any other type "<id>sen.mp3",
     * so id 42 of type 2 is saved as "42ph.mp3" from the audio directory plus "ph/42.mp3". Nothing
     * is fetched when the cached file already exists.
     */
    public void downloadAudio(int type, int id) {

        try {
            String filename = null;
            if (type == 2) {
                filename = String.valueOf(id).concat("ph.mp3");
            } else {
                filename = String.valueOf(id).concat("sen.mp3");
            }
            String url = null;
            // 1 means word, 2 means phrase and 3 means sentence
            if (!AppUtils.fileExists(filename)) {
                if (AppUtils.isNetworkAvailable()) {
                    String playUrl = AppUtils.getBasePath();
                    if (type == 2) {
                        url = playUrl.concat("ph").concat(File.separator)
                                .concat(String.valueOf(id).concat(".mp3"));
                    } else {
                        url = playUrl.concat("sen").concat(File.separator)
                                .concat(String.valueOf(id).concat(".mp3"));
                    }
                }
                audioDownloader.download(url, filename);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets the player, then prefers the cached file and otherwise the same remote path
     * downloadAudio uses; when offline with no cached file it shows a message and restores the
     * audio button, and nothing plays because url stays null.
     */
    public void playAudio(int id, boolean phrase) {
        String filename = null;
        if (phrase) {
            filename = String.valueOf(id).concat("ph.mp3");
        } else {
            filename = String.valueOf(id).concat("sen.mp3");
        }

        String url = null;
        if (player != null) {
            player.reset();
            if (AppUtils.fileExists(filename)) {
                url = AppUtils.getLocalPath(filename);
            } else {
                if (AppUtils.isNetworkAvailable()) {
                    String playUrl = AppUtils.getBasePath();
                    if (phrase) {
                        url = playUrl.concat("ph").concat(File.separator)
                                .concat(String.valueOf(id).concat(".mp3"));
                    } else {
                        url = playUrl.concat("sen").concat(File.separator)
                                .concat(String.valueOf(id).concat(".mp3"));
                    }
                } else {
                    AppUtils.showMessage(this, getString(R.string.no_network_conect));
                    progressBar.setVisibility(View.GONE);
                    audioButton.setVisibility(View.VISIBLE);
                }
            }
        }
        if (url != null) {
            Log.w("URL===", url);
            playUrl(url);
        }
    }

    /**
     * Same steps as playUrl, but reads a byte range of the expansion archive through the
     * descriptor's start offset and length.
     */
    public void playDescriptor(AssetFileDescriptor afd) {
        player.reset();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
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

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            facebookInterstitial.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Entry point for the speak button; starts recognition with str as the prompt.
     */
    public void listen(String str) {
        startSpeechRecognition(str);
    }
}

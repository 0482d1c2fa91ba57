/*
 * Runs a listening drill for one vowel group: the word list for the vowel passed in the intent is
 * read from PronunciationDatabase in fetchData, and onDataLoaded takes that list, resumes at the
 * saved position and plays the first word. The user builds a phonetic spelling with on-screen
 * keys, and checkAnswer compares it with the word's stored phonetic after both sides are
 * normalised. Next and previous steps share currentIndex, correctIndexes and the saved listen
 * count, and stepping past the last word opens FinishLesson with the score. Sounds come from an
 * APK expansion zip that is opened on a background thread; when it is not open, the user is asked
 * to download it. Interstitial ads are loaded unless the remove-ads preference is set.
 */
package com.study.english.pronunciation.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import com.google.android.vending.expansion.downloader.Helpers;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.base.AsyncLoadActivity;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.control.AudioController;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.download.SampleDownloaderActivity;
import com.study.english.pronunciation.model.WordItem;
import com.study.english.pronunciation.remove_ads.RemoveAdsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

/**
 * The DefaultLocale suppression covers the locale-less toLowerCase and toUpperCase calls in
 * playCurrentWord, showAnswer and checkAnswer.
 */
@SuppressLint("DefaultLocale")
public class ListeningActivity extends AsyncLoadActivity implements
        OnClickListener
{
    /**
     * Holds the phonetic answer being typed: onClick appends key text, clearClickListener removes
     * the last character, and checkAnswer reads it and puts a correct or error mark drawable on
     * its right side.
     */
    private TextView inputWordText;
    /**
     * Shows the current word's spelling; each step sets it to INVISIBLE, and showAnswer or a
     * correct check makes it VISIBLE again.
     */
    private TextView workCheckText;
    /**
     * Shows "position/total", for example "4/20".
     */
    private TextView countText;
    /**
     * Shows the cleaned phonetic after showAnswer, or the spelled word after a correct check; each
     * step empties and hides it.
     */
    private TextView resultText;
    private TextView meaningText;
    private ImageView soundImage;
    /**
     * Acts as the backspace key for inputWordText.
     */
    private LinearLayout clearLayout;
    /**
     * Hidden once the answer is revealed or checked correct, and shown again on every step.
     */
    private Button answerButton;
    private ImageButton nextButton;
    private ImageButton previousButton;
    private Button checkButton;
    /**
     * Created once in initContent and reused for every clip through reset; released and set to
     * null in onDestroy.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Assigned in onDataLoaded, so showNextWord and showPreviousWord, which save the position
     * through it, need onDataLoaded to have run first.
     */
    private PronunciationDatabase progressTracker;
    /**
     * Kept in a field so the OK listener can cancel the dialog it sits in.
     */
    AlertDialog downloadDialog;
    AlertDialog purchaseDialog;
    /**
     * Written by loadSoundPack on background threads and read by playWord on the UI thread; stays
     * null until the zip opens, and then playWord falls back to playWordSound.
     */
    ZipResourceFile soundPack;
    /**
     * Always the element at currentIndex - 1 of wordList once a list with words has loaded.
     */
    WordItem currentWord;
    ArrayList<Object> wordList;
    /**
     * Read from the "vowel1" intent extra; it selects the word list and keys the saved listen
     * count.
     */
    int vowelIndex;
    /**
     * One-based position in wordList: position 1 is wordList.get(0).
     */
    int currentIndex;
    /**
     * Set from the fetched list's size; stays 0 when fetchData gets a null list.
     */
    int wordCount;
    /**
     * Holds the one-based positions answered correctly; being a set, checking the same word right
     * twice counts once, and its size is the correct count sent to the summary.
     */
    HashSet<Integer> correctIndexes = new HashSet<Integer>();

    @Override
    public String getFacebookAdUnitId()
    {
        return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMTE0MzA3MzY1MDkxMw==";
    }

    /**
     * Built in loadAds and shown from its own onAdLoaded callback.
     */
    InterstitialAd interstitialAd;
    AdRequest.Builder adRequest;

    /**
     * Starts at position 1 with no words; fetchData sets the real count.
     */
    public ListeningActivity()
    {
        this.currentIndex = 1;
        this.wordCount = 0;
    }

    /**
     * Starts RemoveAdsActivity from the given context with the extra ISRemoveADS set to false; a
     * failure to start is only printed. The purchase dialog's OK view calls it.
     */
    public void clearCache(Context content)
    {
        try
        {
            Intent purchaseIntent = new Intent(content,
                    RemoveAdsActivity.class);
            purchaseIntent.putExtra("ISRemoveADS", false);
            content.startActivity(purchaseIntent);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the download dialog layout with the pro-version message, a continue label and a
     * visible cancel view; showNextWord opens it when a free user tries to go past word 15.
     */
    private void showPurchaseDialog()
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // A non-cancelable dialog ignores back and outside touches, so only the OK or cancel
            // view closes it.
            builder.setCancelable(false);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogLayout = inflater.inflate(
                    R.layout.dialog_download_layout, null);
            TextView txtContent = (TextView) dialogLayout
                    .findViewById(R.id.message);
            txtContent.setText(getString(R.string.isUseProVersion));
            TextView txtOK = (TextView) dialogLayout.findViewById(R.id.txtOK);
            txtOK.setText(getString(R.string.continued));
            TextView txtCancel = (TextView) dialogLayout
                    .findViewById(R.id.cancel);
            // The cancel view is made visible here only; the download dialog in playWordSound does
            // not set its visibility.
            txtCancel.setVisibility(View.VISIBLE);
            txtCancel.setText(getString(R.string.cancelbuy));
            builder.setView(dialogLayout);
            txtOK.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    try
                    {
                        clearCache(ListeningActivity.this);
                        // The activity is started before the dialog is cancelled, so the drill
                        // stays open underneath the purchase screen.
                        purchaseDialog.cancel();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });

            txtCancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    purchaseDialog.cancel();
                }
            });
            // The field is assigned before show, and the listeners read it only when clicked, so
            // they always cancel this dialog.
            purchaseDialog = builder.create();
            purchaseDialog.show();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens the expansion file downloader; playWordSound's dialog calls it when the sound files
     * are missing.
     */
    private void openDownloader()
    {
        // Open Downloader Activity
        Intent fileIntent = new Intent(ListeningActivity.this,
                SampleDownloaderActivity.class);
        startActivity(fileIntent);
    }

    @Override
    public String getAdMobUnitId()
    {
        return AppPrefs.adMobUnitId;
    }

    /**
     * Opens the main expansion zip for AppPrefs.versionCode, with 0 as the patch version; on
     * IOException the error is printed and soundPack keeps its previous value. It runs off the UI
     * thread from initContent and playWordSound.
     */
    void loadSoundPack()
    {
        try
        {
            // Create a new reader
            soundPack = APKExpansionSupport.getAPKExpansionZipFile(this,
                    AppPrefs.versionCode, 0);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when every entry in AppUtils.expansionFiles exists with its expected size;
     * an empty list returns true. Passing false to doesFileExist keeps a file of the wrong size on
     * disk instead of deleting it.
     */
    boolean areDownloadsComplete()
    {
        for (AppUtils.ExpansionFile xf : AppUtils.expansionFiles)
        {
            String fileName = Helpers.getExpansionAPKFileName(
                    ListeningActivity.this, xf.fileType, xf.fileVersion);
            if (!Helpers.doesFileExist(ListeningActivity.this,
                    fileName, xf.fileSize, false))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Binds the views and listeners; next, previous, check and answer all share
     * answerClickListener, which picks the action by view id.
     */
    @Override
    public void initContent()
    {
        inputWordText = (TextView) findViewById(R.id.txtInputWord);
        workCheckText = (TextView) findViewById(R.id.txtWorkCheck);
        countText = (TextView) findViewById(R.id.txtCount);
        resultText = (TextView) findViewById(R.id.txtResult);
        meaningText = (TextView) findViewById(R.id.txtMeaning);
        soundImage = (ImageView) findViewById(R.id.imgSound);
        soundImage.setOnClickListener(soundClickListener);
        clearLayout = (LinearLayout) findViewById(R.id.lnClear);
        clearLayout.setOnClickListener(clearClickListener);
        answerButton = (Button) findViewById(R.id.btnAnswer);
        answerButton.setOnClickListener(answerClickListener);
        nextButton = (ImageButton) findViewById(R.id.btnNext);
        nextButton.setOnClickListener(answerClickListener);
        previousButton = (ImageButton) findViewById(R.id.btnPrevious);
        previousButton.setOnClickListener(answerClickListener);
        checkButton = (Button) findViewById(R.id.btnCheck);
        checkButton.setOnClickListener(answerClickListener);
        // The player and its listeners are set up before any word can play, since onDataLoaded
        // plays the first word through it.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnErrorListener(errorListener);
        // The zip is opened off the UI thread; until it is open, soundPack is null and playWord
        // sends requests to playWordSound.
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                loadSoundPack();
            }
        }).start();
        // Ads are skipped whenever removeAdsKey is true; otherwise the expansion flag with API
        // level 15 or above shows AppUtils' interstitial, and every other case builds one in
        // loadAds.
        if (AppPrefs.getInstance().getBoolean(
                AppPrefs.expansionKey, false)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        {
            if (!AppPrefs.getInstance().getBoolean(
                    AppPrefs.removeAdsKey, false))
            {
                AppUtils.showInterstitial(this);
            }
        } else
        {
            if (!AppPrefs.getInstance().getBoolean(
                    AppPrefs.removeAdsKey, false))
            {
                loadAds();
            }
        }
    }

    private OnClickListener speakClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            try
            {
                new AudioController(v.getContext()).play();

            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    };

    /**
     * getExtras returns null for an intent without extras, so the caller must pass the "vowel1"
     * int. The list is held in a local of the same name; the field wordList is set only in
     * onDataLoaded.
     */
    @Override
    public Object fetchData(String key)
    {
        vowelIndex = getIntent().getExtras().getInt("vowel1");
        PronunciationDatabase vowelDb = new PronunciationDatabase(this);
        ArrayList<Object> wordList = vowelDb.getTempWords(vowelIndex);
        if (wordList != null)
        {
            wordCount = wordList.size();
        }
        return wordList;
    }

    /**
     * Returning false reports the error as unhandled, which makes MediaPlayer call the completion
     * listener next.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener()
    {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra)
        {
            return false;
        }
    };

    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener()
    {
        @Override
        public void onPrepared(MediaPlayer mp)
        {
            // Starting is done on the thread that created the player, and startPlayback skips
            // the call while a previous clip is still playing.
            startPlayback();
        }
    };

    /**
     * Nothing happens when a clip ends; another clip starts only through another playWord call.
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(MediaPlayer mp)
        {
        }
    };

    // Hàm phát file
    public void playDescriptor(AssetFileDescriptor assetFileDesc)
    {
        // reset returns the player to its idle state so a new data source can be set even while an
        // earlier clip is prepared or playing.
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // MediaPlayer lets the caller close the descriptor once setDataSource has returned, which
        // playWord does right after this method.
        try
        {
            // Đặt source
            mediaPlayer.setDataSource(assetFileDesc.getFileDescriptor(),
                    assetFileDesc.getStartOffset(),
                    assetFileDesc.getLength());
            mediaPlayer.setLooping(false);
            // prepareAsync returns at once; the clip starts later from preparedListener through
            // startPlayback.
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e)
        {
            // Each failure is only printed, so an unreadable clip plays nothing; the next call
            // starts again from reset.
            e.printStackTrace();
        } catch (SecurityException e)
        {
            e.printStackTrace();
        } catch (IllegalStateException e)
        {
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
            Log.w("loadDataStream", e.toString());
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Applies the app's pop animations when leaving with the back key.
        overridePendingTransition(R.anim.popenter, R.anim.popexit);
    }

    @Override
    protected void onDestroy()
    {
        if (mediaPlayer != null)
        {
            // After release the object cannot be reused; setting the field to null lets
            // startPlayback's null check skip it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Restores the saved position for this vowel and plays that word; wordList.get needs the saved
     * position to lie between 1 and the list size.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onDataLoaded(Object data)
    {
        if (data != null)
        {
            wordList = (ArrayList<Object>) data;
        }
        // Created here and reused by the step methods to save the position after each move.
        progressTracker = new PronunciationDatabase(this);
        // get vowel progress
        currentIndex = progressTracker.getListenCount(vowelIndex);

        // A stored 0 is treated as the first word, so the counter reads "1/N".
        if (currentIndex == 0)
        {
            currentIndex = 1;
        }
        // Previous is disabled only on the first word; showNextWord enables it again.
        if (currentIndex == 1)
        {
            previousButton.setEnabled(false);
        }
        // if the vowel/category contains some words
        if (wordList != null && wordList.size() > 0)
        {
            // The one-based position maps to index minus one: a saved 4 shows wordList.get(3) and
            // "4/20" for 20 words.
            currentWord = (WordItem) wordList.get(currentIndex - 1);
            // show word in the work display
            workCheckText.setText(currentWord.getWord());
        }
        // display current position/total count
        countText.setText(currentIndex + "/" + wordCount);
        // play sound of the word that's currently viewed
        playCurrentWord();
    }

    /**
     * Does nothing while currentWord is null, as with an empty list; otherwise the word is
     * lower-cased here and again with the English locale in playWord.
     */
    void playCurrentWord()
    {
        if (currentWord != null)
        {
            playWord(currentWord.getWord().toLowerCase());
        }
    }

    /**
     * Clears the answer mark and deletes the last character: "kæt" becomes "kæ", and an input of
     * one or no characters becomes empty.
     */
    private OnClickListener clearClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            try
            {
                inputWordText.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);
                String str = inputWordText.getText().toString();

                if (str.length() <= 1)
                {
                    str = "";
                } else
                {
                    str = str.substring(0, str.length() - 1);
                }
                inputWordText.setText(str);
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Replays the current word on tapping the sound image.
     */
    private OnClickListener soundClickListener = new View.OnClickListener()
    {
        public void onClick(View v)
        {
            try
            {
                playCurrentWord();

            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    };

    // handle button clicks
    private OnClickListener answerClickListener = new View.OnClickListener()
    {
        // Dispatches by view id; ids other than the four listed do nothing, and any exception from
        // an action is only printed.
        public void onClick(View v)
        {
            try
            {
                switch (v.getId())
                {
                case R.id.btnCheck:
                    checkAnswer(v);
                    break;
                case R.id.btnAnswer:
                    showAnswer(v);
                    break;
                case R.id.btnNext:
                    showNextWord(v);
                    break;
                case R.id.btnPrevious:
                    showPreviousWord(v);
                    break;
                }
            } catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    };

    // show answer clicked
    private void showAnswer(View view)
    {
        // Reveals the word, its phonetic and meaning without adding the position to
        // correctIndexes, so a revealed answer does not count as correct.
        workCheckText.setVisibility(View.VISIBLE);
        // get phonetic
        String phoneticVar = currentWord.getPhonetic().replace("/", "")
                .replace("/", "").replace("'", "").replace("(", "")
                .replace(")", "");// get
        // rid
        // of
        // some
        // of
        // the
        // characters
        resultText.setText(phoneticVar);
        String meaningVar = currentWord.getMeaning();
        if (meaningVar != null && meaningVar.length() > 0)
        {
            // The meaning is shown with its first letter upper-cased; a null or empty meaning
            // clears the field instead.
            meaningVar = meaningVar.substring(0, 1).toUpperCase()
                    + meaningVar.substring(1);
            meaningText.setText(meaningVar);
        } else
        {
            meaningText.setText("");
        }
        // The answer button stays hidden until the next step shows it again.
        answerButton.setVisibility(View.GONE);
        resultText.setVisibility(View.VISIBLE);
        meaningText.setVisibility(View.VISIBLE);
        playCurrentWord();// play word
    }

    // check answer clicked
    private void checkAnswer(View view)
    {
        // Compares the typed answer with the stored phonetic; empty input only gets the error
        // mark.
        if (inputWordText.length() > 0)
        {

            @SuppressWarnings("deprecation")
            Drawable img;
            // The stored phonetic loses slashes, parentheses and both stress marks, and both sides
            // map the haicham string to ":", "∫" to "ʃ" and "ɪ" to "i", are trimmed and compared
            // ignoring case; for example "/ˈsɪt/" becomes "sit" and matches a typed "sɪt", which
            // also becomes "sit".
            if (currentWord
                    .getPhonetic().replace("/", "").replace("/", "")
                    .replace("(", "").replace(")", "").replace("ˈ", "")
                    .replace("'", "")
                    .replace(getString(R.string.haicham), ":")
                    .replace("∫", "ʃ").replace("ɪ", "i").trim()
                    .equalsIgnoreCase(inputWordText.getText().toString()
                            .replace(getString(R.string.haicham), ":").replace("∫", "ʃ")
                            .replace("ɪ", "i")
                            .trim()))
            {
                // Each word answered correctly is counted once.
                correctIndexes.add(currentIndex);
                // getDrawable without a theme is deprecated, hence the suppression on the
                // declaration above.
                img = getResources().getDrawable(R.drawable.correct2);
                playCurrentWord();// play word when answer is correct
                // After a correct answer the result field shows the spelling, not the phonetic
                // that showAnswer puts there.
                resultText.setText(currentWord.getWord());
                String definition = currentWord.getMeaning();
                // Unlike showAnswer, a meaning made only of spaces also clears the field here.
                if (definition != null && definition.trim().length() > 0)
                {
                    definition = definition.substring(0, 1).toUpperCase()
                            + definition.substring(1);
                    meaningText.setText(definition);
                } else
                {
                    meaningText.setText("");
                }

                workCheckText.setVisibility(View.VISIBLE);
                answerButton.setVisibility(View.GONE);
                resultText.setVisibility(View.VISIBLE);
                meaningText.setVisibility(View.VISIBLE);
                // on a short pause to allow the user see that the answer is
                // indeed correct then take user to the next word, unless another
                // step has left this word already
                final int checkedIndex = currentIndex;
                // The 1.5 second wait runs on its own thread so the UI keeps responding, and the
                // advance is posted back to the UI thread. Pressing check twice on one word starts
                // two timers, but the first advance changes currentIndex, so the second finds no
                // match and does nothing.
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            Thread.sleep(1500);

                            runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (currentIndex == checkedIndex)
                                    {
                                        showNextWord(view);
                                    }
                                }

                            });
                        } catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                    }

                }).start();
            } else
            {
                // A wrong answer only gets the error mark; the input stays so it can be edited.
                img = getResources().getDrawable(R.drawable.error2);
            }

            // The mark sits at the right end of the input field.
            inputWordText.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, img, null);

        } else
        {
            // Empty input gets the same error mark as a wrong answer.
            @SuppressWarnings("deprecation")
            Drawable img = getResources().getDrawable(R.drawable.error2);
            inputWordText.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, img, null);
        }
    }

    // next
    private void showNextWord(View view)
    {
        // Resets the answer panel first, on every branch, including the purchase dialog and the
        // end of the list.
        workCheckText.setVisibility(View.INVISIBLE);
        // Any forward step makes a step back possible again.
        if (!previousButton.isEnabled())
        {
            previousButton.setEnabled(true);
        }
        inputWordText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                null, null);
        inputWordText.setText("");
        resultText.setText("");
        meaningText.setText("");
        answerButton.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.GONE);
        meaningText.setVisibility(View.GONE);
        // A following word exists only while currentIndex is below wordCount; at 20/20 the else
        // branch opens the summary.
        if (currentIndex < wordCount && wordList != null && wordList.size() > 0)
        {
            // without the pro version only the first words can be opened
            if (currentIndex >= 15
                    && !AppPrefs.getInstance().getBoolean(
                            AppPrefs.removeAdsKey, false))
            {
                // With 15 as the limit, a free user can step from 14 to 15, but stepping from 15
                // opens the dialog and the position stays at 15.
                showPurchaseDialog();
            } else
            {
                // The position is increased before it is saved, so reopening the drill resumes at
                // the word now shown.
                currentIndex += 1;
                countText.setText(currentIndex + "/" + wordCount);
                currentWord = (WordItem) wordList.get(currentIndex - 1);
                workCheckText.setText(currentWord.getWord());
                progressTracker.setListenCount(currentIndex, vowelIndex);
                playCurrentWord();
            }
        } else
        {
            // Reached at the end of the list: the summary opens and the position is reset.
            currentIndex = wordCount;
            // take user to the summary page
            Intent summaryintent = new Intent(this, FinishLesson.class);
            // The score is the share of distinct correct positions: 7 of 20 gives 35, and 2 of 3
            // gives 66.67, rounded to 67. With no words, 0.0 / 0.0 is NaN and Math.round gives 0.
            int correctCount = correctIndexes.size();
            int percentageCorrect = (int) Math
                    .round(((double) correctCount / (double) wordCount) * 100);
            summaryintent.putExtra("percentage",
                    percentageCorrect);
            summaryintent.putExtra("result", correctCount + "/" + wordCount);
            startActivity(summaryintent);
            // finish only requests closing, so the lines below still run.
            finish();
            // The saved position is reset to 1, so the next visit to this vowel starts from the
            // first word.
            currentIndex = 1;
            progressTracker.setListenCount(currentIndex, vowelIndex);
        }
    }

    /**
     * Moves back one word, clears the answer panel, saves the new position and plays it; on the
     * first word it only keeps previous disabled.
     */
    private void showPreviousWord(View view)
    {// implements the function of the previous button
        workCheckText.setVisibility(View.INVISIBLE);
        if (!nextButton.isEnabled())
        {
            nextButton.setEnabled(true);
        }
        inputWordText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                null, null);
        // A step back takes one off the correct tally only when the word returned to was counted.
        correctIndexes.remove(currentIndex - 1);
        // The removal above runs before the position check: going back from 5 removes 4, and on
        // word 1 it removes 0, which is never stored. HashSet has only remove(Object), so the int
        // is boxed and removed by value.
        inputWordText.setText("");
        resultText.setText("");
        meaningText.setText("");
        answerButton.setVisibility(View.VISIBLE);
        resultText.setVisibility(View.GONE);
        meaningText.setVisibility(View.GONE);
        // if there is a word before the current one, show it
        if (currentIndex > 1 && wordList != null && wordList.size() > 0)
        {
            // Stepping from 5 to 4 shows wordList.get(3) and saves 4 for this vowel.
            currentIndex -= 1;
            countText.setText(currentIndex + "/" + wordCount); // display
            // "current
            // position/total
            // count"
            currentWord = (WordItem) wordList.get(currentIndex - 1); // word
            workCheckText.setText(currentWord.getWord()); // show the
            // current word on
            // the work display
            progressTracker.setListenCount(currentIndex, vowelIndex);
            playCurrentWord();// play sound of the word that's currently
            // viewed
            if (currentIndex == 1)
            {
                // Reaching the first word disables previous, so no further step back can be
                // tapped.
                previousButton.setEnabled(false);
            }
        } else
        {
            // Reached on the first word or with no words; the position is pinned to 1.
            previousButton.setEnabled(false);
            currentIndex = 1;
        }
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.listening;
    }

    /**
     * Builds the clip name from the word: it is lower-cased, wrapped in fixed text, passed through
     * AppUtils.encode, reversed and lower-cased, and has "+", "=", "9" and "0" removed. Then "ku"
     * or "su" and ".mp3" are appended, and the clip is read from the zip folder
     * "main.<versionCode>.<package>".
     */
    void playWord(String word)
    {
        // sound file names come from the encoded and reversed word
        String name = word.toLowerCase(Locale.ENGLISH);
        name = AppUtils.encode("uks" + name + "usx");
        name = new StringBuilder(name).reverse().toString()
                .toLowerCase(Locale.ENGLISH).replace("+", "").replace("=", "")
                .replace("9", "").replace("0", "");
        String fileName = name.concat("ku").concat(".mp3").trim();
        String fileName1 = name.concat("su").concat(".mp3").trim();
        try
        {
            // Without an open zip the request goes to playWordSound, which can open the zip and
            // call this method again.
            if (soundPack != null)
            {

                AssetFileDescriptor afd = null;
                // The "uk" preference picks the "ku" file; when it is false or unset, the "su"
                // file is used.
                if (AppPrefs.getInstance().getBoolean(
                        "uk", false))
                {
                    String fullPathFile = "main."
                            + AppPrefs.versionCode
                            + "." + getPackageName() + "/" + fileName;
                    afd = soundPack.getAssetFileDescriptor(fullPathFile);
                } else
                {
                    String fullPathFile = "main."
                            + AppPrefs.versionCode
                            + "." + getPackageName() + "/" + fileName1;
                    afd = soundPack.getAssetFileDescriptor(fullPathFile);
                }
                // A null descriptor plays nothing and shows no message.
                if (afd != null)
                {
                    playDescriptor(afd);
                    // Closing here is allowed because setDataSource has already returned inside
                    // playDescriptor.
                    afd.close();
                }
            } else
            {

                playWordSound(word);
            }
        } catch (Exception e)
        {
            // Any failure while reading the zip is only printed, so the word simply stays silent.
            e.printStackTrace();
        }
    }

    // Hàm Phát Sound của 1 word
    void playWordSound(final String word)
    {
        // Handles a word that could not play because the zip is not open: if the expansion files
        // are missing or the wrong size, a dialog offers the downloader; otherwise the zip is
        // reopened and the word retried.
        try
        {
            if (!areDownloadsComplete())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The dialog cannot be dismissed by back or outside touch; its OK view opens the
                // downloader and then cancels the dialog.
                builder.setCancelable(false);
                LayoutInflater inflater = this.getLayoutInflater();
                View dialogLayout = inflater.inflate(
                        R.layout.dialog_download_layout, null);
                TextView txtOK = (TextView) dialogLayout
                        .findViewById(R.id.txtOK);
                builder.setView(dialogLayout);
                txtOK.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        try
                        {
                            openDownloader();
                            downloadDialog.cancel();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });
                // The field is set before show so the OK listener cancels this dialog.
                downloadDialog = builder.create();
                downloadDialog.show();
            } else
            {
                // The pack is reopened off the UI thread, and once it is open playWord is called
                // again on the UI thread because it touches the media player and may show dialogs.
                new Thread(new Runnable()
                {
                    public void run()
                    {
                        loadSoundPack();
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // This check ends the retry loop: if the zip still failed to open,
                                // playWord is not called, so playWord and playWordSound do not
                                // call each other again and again.
                                if (soundPack != null)
                                {
                                    playWord(word);
                                }
                            }

                        });
                    }
                }).start();

            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds and loads an interstitial only when the network is available. The unit ID comes from
     * AppPrefs.encodedConfig with its first four characters dropped, passed through
     * AppUtils.decodeId.
     */
    void loadAds()
    {
        try
        {
            if (AppUtils.isNetworkAvailable())
            {
                interstitialAd = new InterstitialAd(this);
                String s = AppPrefs.encodedConfig.substring(4);
                // load adunit ID
                s = AppUtils.decodeId(s);
                interstitialAd.setAdUnitId(s);
                adRequest = new AdRequest.Builder();
                // In debug mode three fixed device IDs are registered as test devices for the
                // request.
                if (AppPrefs.debugMode)
                {
                    adRequest
                            .addTestDevice("9DE562F24AB829694B827E79B338443A");
                    adRequest
                            .addTestDevice("8B022E00E14DAD6C2FB68CDEED8AFF27");
                    adRequest
                            .addTestDevice("10635AE0EB13669063A3C28E3FBED91E");
                }
                interstitialAd
                        .setAdListener(new AdListener()
                        {
                            @Override
                            public void onAdFailedToLoad(int errorCode)
                            {
                                super.onAdFailedToLoad(errorCode);
                                // On a failed load, AppUtils' interstitial is tried instead,
                                // unless ads were removed in the meantime.
                                if (!AppPrefs.getInstance().getBoolean(AppPrefs.removeAdsKey, false))
                                {
                                    AppUtils.showInterstitial(ListeningActivity.this);
                                }
                            }

                            @Override
                            public void onAdLoaded()
                            {
                                try
                                {
                                    // The ad is shown as soon as it loads, on top of the drill.
                                    if (interstitialAd.isLoaded())
                                    {
                                        interstitialAd.show();
                                    }
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdClosed()
                            {

                            }

                        });
                // build AdRequest Object
                interstitialAd.loadAd(adRequest.build());
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void startPlayback()
    {
        // The null check covers a callback after onDestroy, and the isPlaying check keeps start
        // from being called on a clip that is already playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying())
        {
            mediaPlayer.start();
        }
    }

    /**
     * Used by the on-screen phonetic keys: the tapped key's text is appended to the input, and its
     * tag, which must be set on every key, is passed to AppUtils.speakWord.
     */
    @Override
    public void onClick(View v)
    {
        try
        {
            // Every view using this listener must be a TextView; a key without a tag makes
            // toString throw after its text was appended, so the character is added but nothing is
            // spoken and the error is only printed.
            TextView textView = (((TextView) v));
            inputWordText.setText(inputWordText.getText().toString()
                    .concat(textView.getText().toString()));
            String lang = textView.getTag().toString();
            AppUtils.speakWord(lang, this);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

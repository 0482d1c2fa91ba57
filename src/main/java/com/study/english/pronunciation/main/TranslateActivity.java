/*
 * Runs a translation screen: the user picks a source and a target language from popup menus, types
 * text, and taps translate to get the result in a text view. The chosen language titles are saved
 * in AppPrefs and restored on the next launch, defaulting to "English". A translate tap starts a
 * worker thread. That thread turns each language title into an id with getLanguageId, then into a
 * code through PronunciationDatabase. It calls translateText, retries while the result holds an
 * error marker, and posts the outcome back to the UI thread. Swapping, clearing or changing a
 * language resets the input and output fields and hides the progress bar.
 */
package com.study.english.pronunciation.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.translation.api.language.Language;
import com.translation.api.translate.Translator;

public class TranslateActivity extends BaseAdActivity{
    private Toolbar toolbar;
    private TextView originalLanguageView, targetLanguageView, targetWordView;
    private ImageView swapButton, clearButton;
    private Button translateButton;
    private EditText originalWordInput;
    private ProgressBar progressBar;
    private LinearLayout sourceLanguageLayout,targetLanguageLayout;
    /**
     * Holds the most recently started worker; each translate tap replaces it with a new thread.
     */
    Thread translateThread;

    /**
     * Written by the worker thread before translateText runs, and read by translateText and the
     * retry loop, so they must be set before any translation call.
     */
    String sourceLanguageCode, targetLanguageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews looks views up by id, which only works once a layout is attached, so
        // it runs after super.onCreate.
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives here because initViews enables home-as-up;
            // the custom transition must be set right after leaving the screen to replace the
            // default one.
            case android.R.id.home: {
                onBackPressed();
                overridePendingTransition(R.anim.popenter, R.anim.popexit);
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One listener serves both language rows; the view id decides which row was tapped, and the
     * popup is anchored under that row.
     */
    View.OnClickListener languageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lnOrLanguage: {
                    PopupMenu popupMenu = new PopupMenu(TranslateActivity.this, TranslateActivity.this.sourceLanguageLayout);
                    popupMenu.getMenuInflater().inflate(R.menu.menu_choose_language, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem mi) {
                            originalLanguageView.setText(mi.getTitle());
                            AppPrefs.getInstance().put(com.study.english.pronunciation.common.AppPrefs.KEY_ORIGINAL_LANGUAGE, mi.getTitle().toString());
                            // A new source language makes the typed text and its translation
                            // stale, so both are cleared.
                            originalWordInput.setText("");
                            targetWordView.setText("");
                            progressBar.setVisibility(View.GONE);
                            return true;
                        }
                    });
                    popupMenu.show();
                    break;
                }
                case R.id.lnTaLanguage: {
                    PopupMenu popupMenu = new PopupMenu(TranslateActivity.this, TranslateActivity.this.targetLanguageLayout);
                    popupMenu.getMenuInflater().inflate(R.menu.menu_choose_language, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem mi) {
                            targetLanguageView.setText(mi.getTitle());
                            AppPrefs.getInstance().put(com.study.english.pronunciation.common.AppPrefs.KEY_TARGET_LANGUAGE, mi.getTitle().toString());
                            // Only the output is cleared here, because the typed text still
                            // belongs to the unchanged source language.
                            targetWordView.setText("");
                            progressBar.setVisibility(View.GONE);
                            return true;
                        }
                    });
                    popupMenu.show();
                    break;
                }
            }
        }
    };

    /**
     * Shared by the swap and clear buttons; it reopens the keyboard so the user can type again at
     * once.
     */
    private void clearInput() {
        originalWordInput.setText("");
        targetWordView.setText("");
        progressBar.setVisibility(View.GONE);
        showKeyboardDelayed();
    }

    View.OnClickListener swapClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
            swapButton.startAnimation(animation);
            // Both keys are written before either is read back, so the saved values are swapped
            // first and the views are then refreshed from them. Example: source French and target
            // German are saved as German and French, and the views then show German and French.
            AppPrefs.getInstance().put(com.study.english.pronunciation.common.AppPrefs.KEY_ORIGINAL_LANGUAGE, targetLanguageView.getText().toString());
            AppPrefs.getInstance().put(com.study.english.pronunciation.common.AppPrefs.KEY_TARGET_LANGUAGE, originalLanguageView.getText().toString());
            originalLanguageView.setText(AppPrefs.getInstance().getString(com.study.english.pronunciation.common.AppPrefs.KEY_ORIGINAL_LANGUAGE));
            targetLanguageView.setText(AppPrefs.getInstance().getString(com.study.english.pronunciation.common.AppPrefs.KEY_TARGET_LANGUAGE));
            clearInput();
        }
    };

    View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clearInput();
        }
    };

    View.OnClickListener translateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no network, only a toast is shown and no thread starts.
            boolean checkNetwork = AppUtils.isNetworkAvailable();
            if (checkNetwork) {
                progressBar.setVisibility(View.VISIBLE);
                // Toggles the keyboard, usually the one opened for typing, so it hides while the
                // result loads.
                toggleKeyboard(getApplicationContext());
                translateThread = new Thread(new Runnable() {
                    public void run() {
                        // The input and language titles are read inside the worker thread at run
                        // time, not when the button is tapped.
                        String inputWord = originalWordInput.getText().toString();
                        int originalLanguageID = getLanguageId(originalLanguageView.getText().toString());
                        int targetId = getLanguageId(targetLanguageView.getText().toString());
                        PronunciationDatabase database = new PronunciationDatabase(TranslateActivity.this);
                        // getLabelText turns each numeric id into the code passed to
                        // Language.fromCode; ids 1–15 come from the database, and id 16 is
                        // overridden just below.
                        synchronized (TranslateActivity.this) {
                            sourceLanguageCode = database.getLabelText(originalLanguageID);
                            targetLanguageCode = database.getLabelText(targetId);
                            // id 16 is the English fallback
                            if(originalLanguageID==16){
                                sourceLanguageCode="en";

                            }
                            if(targetId==16){
                                targetLanguageCode="en";

                            }
                            try {
                                // The first attempt goes through translateText; the retries call
                                // Translator.translate directly. j counts retries, so there are at
                                // most 10 retries and 11 attempts in all.
                                String l=translateText(inputWord);
                                int j=0;
                                // retry up to 10 times while the result reports an error
                                while((l.contains(getString(R.string.transException)) ||l.contains(getString( R.string.errTrans))) && j<10){
                                    l=Translator.translate(inputWord,Language.fromCode(sourceLanguageCode),Language.fromCode(targetLanguageCode));
                                        j++;
                                }
                                final String translatedText=l;
                                // The outcome is posted with runOnUiThread because views may only be
                                // changed on the main thread.
                                TranslateActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Three outcomes: empty or null shows the not-found text; a
                                        // result that still holds an error marker after the retries
                                        // shows errorInput; anything else is shown as is. The progress
                                        // bar is hidden in every branch.
                                        if (translatedText != null && translatedText.length() > 0) {
                                            if(translatedText.contains(getString(R.string.transException)) || translatedText.contains(getString( R.string.errTrans))){
                                                targetWordView.setText(getString(R.string.errorInput));
                                            }
                                            else{
                                                targetWordView.setText(translatedText);
                                            }
                                            progressBar.setVisibility(View.GONE);
                                        } else {
                                            progressBar.setVisibility(View.GONE);
                                            targetWordView.setText(getString(R.string.SearchingResultNotFound));
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                TranslateActivity.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        progressBar.setVisibility(View.GONE);
                                        targetWordView.setText(getString(R.string.errorInput));
                                    }
                                });
                            }
                        }
                    }
                });
                translateThread.start();
            } else {
                Toast.makeText(getApplicationContext(), "No network connection", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Matches the displayed language title exactly and with case. Example: "French" gives 10,
     * while "English", "french" or any unlisted title all give 16.
     */
    private int getLanguageId(String str) {
        if(str.equals("Hindi"))
            return 1;
        else if(str.equals("Portuguese"))
            return 2;
        else if(str.equals("Korean"))
            return 3;
        else if(str.equals("Japanese"))
            return 4;
        else if(str.equals("Spanish"))
            return 5;
        else if(str.equals("Indonesian"))
            return 6;
        else if(str.equals("Chinese"))
            return 7;
        else if(str.equals("Arabic"))
            return 8;
        else if(str.equals("Urdu"))
            return 9;
        else if(str.equals("French"))
            return 10;
        else if(str.equals("Russian"))
            return 11;
        else if(str.equals("Turkish"))
            return 12;
        else if(str.equals("German"))
            return 13;
        else if(str.equals("Persian"))
            return 14;
        else if(str.equals("Thai"))
            return 15;
        else
            return 16;
    }

    /**
     * Passes the toString of each Language.fromCode result to TextTranslator, and replaces a null
     * result with the error_system string, so this method never returns null.
     */
    private String translateText(String text) {
        String targetText = TextTranslator.translate(text, Language.fromCode(sourceLanguageCode).toString(), Language.fromCode(targetLanguageCode).toString());
        if (targetText == null)
            return getString(R.string.error_system);
        return targetText;
    }

    /**
     * Does the screen setup: the toolbar with its title, the view bindings, the click listeners,
     * and the restored language titles. The views must be bound before the listeners are attached,
     * because the listeners use those fields.
     */
    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RelativeLayout layoutToolbar = (RelativeLayout) toolbar.findViewById(R.id.layout_toolbar);
        layoutToolbar.setVisibility(View.VISIBLE);
        TextView title = (TextView) toolbar.findViewById(R.id.txtTitle);
        title.setText(getString(R.string.translation));

        originalLanguageView = (TextView) findViewById(R.id.txtOriginalLanguage);
        targetLanguageView = (TextView) findViewById(R.id.txtTargetLanguage);
        targetWordView = (TextView) findViewById(R.id.txtTargetWord);
        swapButton = (ImageView) findViewById(R.id.btnChange);
        clearButton = (ImageView) findViewById(R.id.btnClear);
        translateButton = (Button) findViewById(R.id.btnTranslate);
        originalWordInput = (EditText) findViewById(R.id.edtOriginalWord);
        progressBar = (ProgressBar) findViewById(R.id.prWaiting);
        sourceLanguageLayout=(LinearLayout) findViewById(R.id.lnOrLanguage);
        targetLanguageLayout=(LinearLayout) findViewById(R.id.lnTaLanguage);

        swapButton.setOnClickListener(swapClickListener);
        clearButton.setOnClickListener(clearClickListener);
        translateButton.setOnClickListener(translateClickListener);
        sourceLanguageLayout.setOnClickListener(languageClickListener);
        targetLanguageLayout.setOnClickListener(languageClickListener);

        // The saved titles are shown as they are; getLanguageId later maps them to ids, so any
        // title it does not list is treated as id 16.
        originalLanguageView.setText(AppPrefs.getInstance().getString(com.study.english.pronunciation.common.AppPrefs.KEY_ORIGINAL_LANGUAGE, "English"));
        targetLanguageView.setText(AppPrefs.getInstance().getString(com.study.english.pronunciation.common.AppPrefs.KEY_TARGET_LANGUAGE, "English"));

        showKeyboardDelayed();
    }

    public void showKeyboardDelayed() {
        // The request is posted with a 50 ms delay instead of called at once, so it runs on the UI
        // thread after the current setup work ends.
        originalWordInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(originalWordInput, 0);
            }
        }, 50);
    }

    /**
     * Returns null here, as getAdMobUnitId below also does.
     */
    @Override
    public String getFacebookAdUnitId() {
        return null;
    }

    @Override
    public String getAdMobUnitId() {
        return null;
    }

    /**
     * Toggles rather than hides, so the keyboard ends up in the opposite of its current state.
     */
    public void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_translate;
    }

}

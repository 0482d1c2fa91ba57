/*
 * Runs a multiple-choice drill in which the learner picks, out of four words, the one whose marked
 * sound differs from the other three. onCreate loads the questions for the vowel passed in the
 * intent, and initViews binds the views. startQuiz shuffles the questions and shows the
 * first one; after that, showNextQuestion builds each question, optionClickListener scores it,
 * highlightAnswers and showAnswer reveal it, and handleCheckAnswer advances. questionIndex,
 * correctCount, selectedOption and correctWord are shared across these calls, and the label on
 * checkAnswerView decides whether the next step is another question or the FinishLesson screen
 * with the score. Interstitial ads are either handed to AppUtils or loaded here, depending on
 * preferences and platform level.
 */
package com.study.english.pronunciation.main;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.animation.AnimationType;
import com.study.english.pronunciation.animation.AnimatorHelper;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.image.ChoiceEntry;

import java.util.ArrayList;
import java.util.Collections;

public class DifferentPronunChosenActivity extends BaseAdActivity {
    AdRequest.Builder adRequestBuilder;

    InterstitialAd interstitialAd;
    /**
     * Index of the next question to display. showNextQuestion raises it after filling the views,
     * so while a question is on screen it already equals that question's position counted from
     * one.
     */
    private int questionIndex = 0;
    private int totalQuestions = 0;
    /**
     * Number of taps that matched the answer. It is reset to zero when getCurrentQuestion wraps
     * past the end of the list.
     */
    private int correctCount = 0;
    /**
     * Which option view the learner tapped: 1 to 4 in screen order, or 0 when none was tapped, as
     * after a reveal. highlightAnswers uses it to mark only the chosen wrong option.
     */
    private int selectedOption = 0;
    private TextView nameWord3View, nameWord2View, nameWord1View, pronunWord3View, pronunWord2View, pronunWord1View, correctNameView, correctPronunView;
    private TextView optionOneView, optionTwoView, optionThreeView, optionFourView, checkAnswerView, resultView, titleView,questionNumberView;
    private Toolbar toolbar;
    private ArrayList<ChoiceEntry> questions;
    /**
     * The odd-one-out word of the current question. After showNextQuestion it holds the red-font
     * markup from highlightText rather than the raw <u> tags.
     */
    private String correctWord;
    private String correctPronunciation;
    /**
     * Transcription taken from the question row and shown under all three other words alike, while
     * correctPronunciation belongs to correctWord only.
     */
    private String transcription;
    private LinearLayout wrongWordLayout, correctWordLayout;
    /**
     * The four highlighted words in random order; indexes 0 to 3 feed option views one to four.
     */
    private ArrayList<String> shuffledOptions;
    private ChoiceEntry currentQuestion;
    /**
     * The three words that share the sound, in the slot order the type switch assigns; showAnswer
     * lists them in this order.
     */
    private String wordTwo, wordThree, wordFour;

    @Override
    public String getFacebookAdUnitId() {
        return null;
    }

    @Override
    public String getAdMobUnitId() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.content_different_pronun_chosen;
    }





    /**
     * Builds and loads an interstitial only when AppUtils reports the device online. Any exception
     * is printed and the screen carries on without the ad.
     */
    private void initAds() {
        try {
            if (AppUtils.isNetworkAvailable()) {
                interstitialAd = new InterstitialAd(this);
                String encodedId = AppPrefs.ENCODED_AD_ID;
                // The stored value's first four characters are dropped, and only the rest goes
                // through AppUtils.decodeId to give the unit id.
                String realId = AppUtils.decodeId(encodedId.substring(4));
                interstitialAd.setAdUnitId(realId);
                adRequestBuilder = new AdRequest.Builder();
                // Runs only when TEST_MODE is set, adding the fixed entries below to the request
                // builder.
                if (AppPrefs.TEST_MODE) {
                    adRequestBuilder.addTestDevice("9D2E724176C47BA5ABAE3F9161DD6DB0");
                    adRequestBuilder.addTestDevice("8B07E8690275AF78ACFC3902C3916FD8");
                    adRequestBuilder.addTestDevice("62F06E0796577761067A742607905586");
                    adRequestBuilder.addTestDevice("FBE6582E42E7C0B3DD36822DA50BDDC7");
                    adRequestBuilder.addTestDevice("1038F2AC52C199A571304900D77E9186");
                }
                // If loading fails, the listener falls back to AppUtils.showInterstitial, again
                // only while the ads-removed preference is false.
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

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

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        if (!AppPrefs
                                .getInstance()
                                .getBoolean(AppPrefs.PREF_ADS_REMOVED, false)) {
                            AppUtils.showInterstitial(DifferentPronunChosenActivity.this);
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
     * Plays the "right" or "wrong" sound through AppUtils. A failure only prints the stack trace,
     * so scoring goes on without audio.
     */
    private void playFeedback(String flag) {
        try {
            AppUtils.playSound(flag, DifferentPronunChosenActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar must be set up before loadQuestions, because initViews looks up the
        // title, counter and layout views inside it.
        toolbar = (Toolbar) findViewById(R.id.bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        questions = new ArrayList<>();
        // The quiz is loaded and started before the ad branch, so the first question is on screen
        // whatever happens with ads.
        loadQuestions();
        // With the ads-enabled preference on and a platform level of at least
        // ICE_CREAM_SANDWICH_MR1, showing is handed to AppUtils.showInterstitial; otherwise this
        // screen loads its own interstitial through initAds. Both branches do nothing once ads
        // were removed.
        if(AppPrefs
                .getInstance()
                .getBoolean(AppPrefs.PREF_ADS_ENABLED, false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            if (!AppPrefs
                    .getInstance()
                    .getBoolean(AppPrefs.PREF_ADS_REMOVED, false)) {
                AppUtils.showInterstitial(DifferentPronunChosenActivity.this);
            }
        } else {
            if (!AppPrefs
                    .getInstance()
                    .getBoolean(AppPrefs.PREF_ADS_REMOVED, false)) {
                initAds();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like Back and then swaps in the popenter/popexit
            // transition; the event still falls through to super.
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
     * Precondition: the starting intent must carry extras with the int "vowel4", since getExtras()
     * is used directly. An empty result shows the updatacontent message and leaves. Otherwise the
     * views are bound by initViews before startQuiz, which writes into them.
     */
    public void loadQuestions() {
        int vowel = getIntent().getExtras().getInt("vowel4");
        PronunciationDatabase database = new PronunciationDatabase(this);
        questions = new ArrayList<>();
        questions = database.getChoiceWords(vowel);
        if (questions.isEmpty()) {
            Toast.makeText(this, getString(R.string.updatacontent), Toast.LENGTH_LONG).show();
            onBackPressed();
        } else {
            initViews();
            startQuiz();
        }
    }

    /**
     * Returns the question at questionIndex. Once the index has run past the list, it restarts at
     * 0 and clears correctCount, so the list must hold at least one entry.
     */
    public ChoiceEntry getCurrentQuestion() {
        ChoiceEntry question = null;
        if (questionIndex < questions.size()) {
            question = questions.get(questionIndex);
        } else {
            questionIndex = 0;
            question = questions.get(questionIndex);
            correctCount = 0;
        }

        return question;
    }

    public void showNextQuestion() {
        // A new list and a cleared selectedOption keep nothing from the previous question.
        shuffledOptions = new ArrayList<>();
        selectedOption = 0;
        currentQuestion = getCurrentQuestion();
        // the type tells which of the four words has the different sound
        switch (currentQuestion.getType()) {
            // Each case swaps word1 with the answer's slot. Example: type 3 makes word3 the answer
            // and moves word1 into wordThree, keeping word2 and word4 where they are. Type 1 swaps
            // nothing.
            case 1:
                correctWord = currentQuestion.getWord1();
                wordTwo = currentQuestion.getWord2();
                wordThree = currentQuestion.getWord3();
                wordFour = currentQuestion.getWord4();
                break;
            case 2:
                correctWord = currentQuestion.getWord2();
                wordTwo = currentQuestion.getWord1();
                wordThree = currentQuestion.getWord3();
                wordFour = currentQuestion.getWord4();
                break;
            case 3:
                correctWord = currentQuestion.getWord3();
                wordTwo = currentQuestion.getWord2();
                wordThree = currentQuestion.getWord1();
                wordFour = currentQuestion.getWord4();
                break;
            case 4:
                correctWord = currentQuestion.getWord4();
                wordTwo = currentQuestion.getWord2();
                wordThree = currentQuestion.getWord3();
                wordFour = currentQuestion.getWord1();
                break;
            default:
                break;
        }
        //format word as html highlight
        correctWord = highlightText(correctWord);
        wordTwo = highlightText(wordTwo);
        wordThree = highlightText(wordThree);
        wordFour = highlightText(wordFour);

        // The answer is added first, but the shuffle below decides where it appears; correctness
        // is later found by comparing text, not by position.
        shuffledOptions.add(correctWord);
        shuffledOptions.add(wordTwo);
        shuffledOptions.add(wordThree);
        shuffledOptions.add(wordFour);
        correctPronunciation = currentQuestion.getPronunciation();
        transcription = currentQuestion.getTranscription();
        Collections.shuffle(shuffledOptions);

        optionOneView.setText(Html.fromHtml(shuffledOptions.get(0)));
        optionOneView.setBackgroundResource(R.drawable.selector_background);
        optionTwoView.setText(Html.fromHtml(shuffledOptions.get(1)));
        optionTwoView.setBackgroundResource(R.drawable.selector_background);
        optionThreeView.setText(Html.fromHtml(shuffledOptions.get(2)));
        optionThreeView.setBackgroundResource(R.drawable.selector_background);
        optionFourView.setText(Html.fromHtml(shuffledOptions.get(3)));
        optionFourView.setBackgroundResource(R.drawable.selector_background);
        // Shows the position before the increment at the end. For example, the third of ten
        // questions reads 3/10 while questionIndex is still 2.
        questionNumberView.setText((questionIndex + 1) + "/" + totalQuestions);
        //hide the answer views until the question is answered
        checkAnswerView.setVisibility(View.INVISIBLE);
        correctWordLayout.setVisibility(View.INVISIBLE);
        wrongWordLayout.setVisibility(View.INVISIBLE);

        // From here on, questionIndex equals the number of questions shown. highlightAnswers
        // compares it with totalQuestions to pick the button label.
        questionIndex++;
    }

    /**
     * Called from checkAnswerView. If its label is the next string, the options and the reveal
     * view are re-enabled and the next question is built. Any other label, meaning the results
     * label set on the last question, opens FinishLesson with the score and closes this screen.
     */
    public void handleCheckAnswer() {
        if (checkAnswerView.getText().equals(getString(R.string.next))) {
            checkAnswerView.setEnabled(true);
            optionOneView.setEnabled(true);
            optionTwoView.setEnabled(true);
            optionThreeView.setEnabled(true);
            optionFourView.setEnabled(true);
            resultView.setEnabled(true);
            resultView.setVisibility(View.VISIBLE);
            showNextQuestion();
        } else {
            Intent intent = new Intent(DifferentPronunChosenActivity.this, FinishLesson.class);
            // Example: 7 correct out of 9 gives 7/9*100 = 77.8, which rounds to 78. The casts to
            // double keep integer division from truncating the ratio to 0.
            int percentage = (int) Math.round(((double) correctCount / (double) totalQuestions) * 100.0);

            intent.putExtra("percentage", percentage);
            intent.putExtra("result", correctCount + "/" + totalQuestions);
            startActivity(intent);
            finish();
        }


    }

    /**
     * Fills the reveal panel: the answer word with its own pronunciation, and the three other
     * words with the shared transcription, each wrapped in slashes. It then makes both layouts
     * visible.
     */
    public void showAnswer() {
        try {
            // From API N the flagged fromHtml overload is used; older levels, and any exception,
            // fall back to the single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                correctNameView.setText(Html.fromHtml(correctWord, Html.FROM_HTML_MODE_LEGACY));
                correctPronunView.setText("/" + correctPronunciation + "/");
                nameWord1View.setText(Html.fromHtml(wordTwo, 0));
                nameWord2View.setText(Html.fromHtml(wordThree, 0));
                nameWord3View.setText(Html.fromHtml(wordFour, 0));
            } else {
                correctNameView.setText(Html.fromHtml(correctWord));
                correctPronunView.setText("/" + correctPronunciation + "/");
                nameWord1View.setText(Html.fromHtml(wordTwo));
                nameWord2View.setText(Html.fromHtml(wordThree));
                nameWord3View.setText(Html.fromHtml(wordFour));
            }
        }catch (Exception e){
            correctNameView.setText(Html.fromHtml(correctWord));
            correctPronunView.setText("/" + correctPronunciation + "/");
            nameWord1View.setText(Html.fromHtml(wordTwo));
            nameWord2View.setText(Html.fromHtml(wordThree));
            nameWord3View.setText(Html.fromHtml(wordFour));
        }


        pronunWord1View.setText("/" + transcription + "/");
        pronunWord2View.setText("/" + transcription + "/");
        pronunWord3View.setText("/" + transcription + "/");

        correctWordLayout.setVisibility(View.VISIBLE);
        wrongWordLayout.setVisibility(View.VISIBLE);


    }

    /**
     * Removes the two red-font markup strings that highlightText inserted. The result can then be
     * compared with an option view's text, which Html.fromHtml has already rendered without tags.
     */
    private String stripHighlight(String s) {
        s = s.replace(getString(R.string.open_red_font), "");
        s = s.replace(getString(R.string.close_red_font), "");
        return s;
    }

    /**
     * Applied to every word before display; the two replacements here are exactly what
     * stripHighlight removes.
     */
    private String highlightText(String s) {
        //replace the <u> tags with the red font markup
        s = s.replace("<u>", getString(R.string.open_red_font));
        s = s.replace("</u>", getString(R.string.close_red_font));

        return s;
    }
    /**
     * Every option whose text equals the answer gets a one-second flash and the correct
     * background. The wrong background goes only to the tapped option, so with selectedOption 0
     * nothing is marked wrong. The method then locks the options and the reveal view and turns
     * checkAnswerView into either Next or, on the last question, the results button.
     */
    public void highlightAnswers() {

        if (optionOneView.getText().toString().equals(stripHighlight(correctWord))) {
            AnimatorHelper.builderFor(AnimationType.Flash).duration(1000L).playOn(optionOneView);
            optionOneView.setBackgroundResource(R.drawable.selector_background_correct);
        } else {
            if (selectedOption == 1) {
                optionOneView.setBackgroundResource(R.drawable.selector_background_wrong);
            }
        }
        if (optionTwoView.getText().toString().equals(stripHighlight(correctWord))) {
            AnimatorHelper.builderFor(AnimationType.Flash).duration(1000L).playOn(optionTwoView);
            optionTwoView.setBackgroundResource(R.drawable.selector_background_correct);
        } else {
            if (selectedOption == 2) {
                optionTwoView.setBackgroundResource(R.drawable.selector_background_wrong);
            }
        }
        if (optionThreeView.getText().toString().equals(stripHighlight(correctWord))) {
            AnimatorHelper.builderFor(AnimationType.Flash).duration(1000L).playOn(optionThreeView);
            optionThreeView.setBackgroundResource(R.drawable.selector_background_correct);
        } else {
            if (selectedOption == 3) {
                optionThreeView.setBackgroundResource(R.drawable.selector_background_wrong);
            }
        }
        if (optionFourView.getText().toString().equals(stripHighlight(correctWord))) {
            AnimatorHelper.builderFor(AnimationType.Flash).duration(1000L).playOn(optionFourView);
            optionFourView.setBackgroundResource(R.drawable.selector_background_correct);
        } else {
            if (selectedOption == 4) {
                optionFourView.setBackgroundResource(R.drawable.selector_background_wrong);
            }
        }

        optionOneView.setEnabled(false);
        optionTwoView.setEnabled(false);
        optionThreeView.setEnabled(false);
        optionFourView.setEnabled(false);
        resultView.setEnabled(false);
        resultView.setVisibility(View.INVISIBLE);
        checkAnswerView.setVisibility(View.VISIBLE);
        // Example with 10 questions: after the tenth showNextQuestion, questionIndex is 10, so the
        // label becomes ketqua and handleCheckAnswer will open FinishLesson.
        if (questionIndex != totalQuestions) {
            checkAnswerView.setText(getString(R.string.next));
        } else {
            checkAnswerView.setText(getString(R.string.ketqua));
        }


        showAnswer();

    }

    /**
     * Handles a tap on any of the four options. It clears earlier backgrounds, records which
     * option was tapped, plays a sound, and counts a point when that option's text matches the
     * answer, then reveals. highlightAnswers disables the options, so only the first tap on a
     * question scores.
     */
    View.OnClickListener optionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                optionOneView.setBackgroundResource(R.drawable.selector_background);
                optionTwoView.setBackgroundResource(R.drawable.selector_background);
                optionThreeView.setBackgroundResource(R.drawable.selector_background);
                optionFourView.setBackgroundResource(R.drawable.selector_background);

                switch (v.getId()) {
                    case R.id.txtFirstWord:
                        selectedOption = 1;
                        if (optionOneView.getText().toString().equals(stripHighlight(correctWord))) {
                            playFeedback("right");
                            correctCount++;
                        } else {
                            playFeedback("wrong");

                        }
                        break;
                    case R.id.txtSecondWord:
                        selectedOption = 2;
                        if (optionTwoView.getText().toString().equals(stripHighlight(correctWord))) {
                            playFeedback("right");
                            correctCount++;
                        } else {

                            playFeedback("wrong");
                        }
                        break;
                    case R.id.txtThirdWord:
                        selectedOption = 3;
                        if (optionThreeView.getText().toString().equals(stripHighlight(correctWord))) {
                            playFeedback("right");
                            correctCount++;
                        } else {

                            playFeedback("wrong");
                        }
                        break;
                    case R.id.txtForthWord:
                        selectedOption = 4;
                        if (optionFourView.getText().toString().equals(stripHighlight(correctWord))) {
                            playFeedback("right");
                            correctCount++;
                        } else {
                            playFeedback("wrong");
                        }
                        break;
                    default:
                        break;
                }

                highlightAnswers();
                checkAnswerView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shuffles the question order once and sets totalQuestions before showNextQuestion, which
     * prints it in the counter. The listeners are attached after the first question is in place.
     */
    public void startQuiz() {
        Collections.shuffle(questions);
        totalQuestions = questions.size();
        showNextQuestion();
        resultView.setOnClickListener(showAnswerListener);
        checkAnswerView.setOnClickListener(checkAnswerListener);
        optionOneView.setOnClickListener(optionClickListener);
        optionTwoView.setOnClickListener(optionClickListener);
        optionThreeView.setOnClickListener(optionClickListener);
        optionFourView.setOnClickListener(optionClickListener);

    }

    /**
     * Reveals the answer without scoring: selectedOption is set to 0, so no option is marked
     * wrong, and correctCount is left untouched. Only Resources.NotFoundException is caught here.
     */
    View.OnClickListener showAnswerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                selectedOption = 0;
                highlightAnswers();
                showAnswer();
                optionOneView.setEnabled(false);
                optionTwoView.setEnabled(false);
                optionThreeView.setEnabled(false);
                optionFourView.setEnabled(false);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Delegates to handleCheckAnswer; only a missing resource is caught.
     */
    View.OnClickListener checkAnswerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                handleCheckAnswer();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds the toolbar and quiz views. It switches the toolbar to its custom layout with the
     * different-sound title and the question counter, loads the bold asset font for the answer's
     * pronunciation, and looks up every view the quiz methods write to. It must run before
     * startQuiz.
     */
    public void initViews() {


        Typeface myFont = Typeface.createFromAsset(getAssets(), "fonts/customfont_bold.ttf");
        RelativeLayout info = (RelativeLayout)
                toolbar.findViewById(R.id.layout_toolbar);
        info.setVisibility(View.VISIBLE);
        TextView tvPractice = (TextView) toolbar.findViewById(R.id.txtPractise);
        tvPractice.setVisibility(View.GONE);
        titleView = (TextView) toolbar.findViewById(R.id.txtTitle);
        titleView.setText(getString(R.string.selectDifferentSound));
        optionOneView = (TextView) this.findViewById(R.id.txtFirstWord);
        optionTwoView = (TextView) this.findViewById(R.id.txtSecondWord);
        optionThreeView = (TextView) this.findViewById(R.id.txtThirdWord);
        optionFourView = (TextView) this.findViewById(R.id.txtForthWord);
        correctNameView = (TextView) this.findViewById(R.id.txtCorrectWordName);
        correctPronunView = (TextView) this.findViewById(R.id.txtCorrectWordPronun);
        correctPronunView.setTypeface(myFont);
        nameWord1View = (TextView) this.findViewById(R.id.txtNameWord1);
        nameWord2View = (TextView) this.findViewById(R.id.txtNameWord2);
        nameWord3View = (TextView) this.findViewById(R.id.txtNameWord3);
        pronunWord1View = (TextView) this.findViewById(R.id.txtPronunWord1);

        pronunWord2View = (TextView) this.findViewById(R.id.txtPronunWord2);
        pronunWord3View = (TextView) this.findViewById(R.id.txtPronunWord3);
        resultView = (TextView) this.findViewById(R.id.txtResutl);
        checkAnswerView = (TextView) this.findViewById(R.id.txtCheckAnswer);
        questionNumberView=(TextView) toolbar.findViewById(R.id.txtNumberOfQuestion);
        questionNumberView.setVisibility(View.VISIBLE);
        correctWordLayout = (LinearLayout) this.findViewById(R.id.layout_correct_word);
        wrongWordLayout = (LinearLayout) this.findViewById(R.id.layout_wrong_word);
        shuffledOptions = new ArrayList<>();
    }
}

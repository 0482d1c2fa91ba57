package com.study.english.pronunciation.practice;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.animation.AnimationType;
import com.study.english.pronunciation.animation.AnimatorHelper;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.common.HKApplication;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.image.ChoiceEntry;
import com.study.english.pronunciation.main.DifferentPronunChosenActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Fragment phần phân biệt âm khác
 */
public class DifferentSoundFragment extends Fragment {
    /**
     * Các đáp án
     */
    private ArrayList<String> options;

    /**
     * Đáp án đúng
     */
    private String targetWord;

    /**
     * Từ trùng âm
     */
    private String distractorOne;

    /**
     * Từ trùng âm
     */
    private String distractorTwo;

    /**
     * Từ trùng âm
     */
    private String distractorThree;

    /**
     * Cặp từ rẽ nhánh dùng để lấy từ ngẫu nhiên
     */
    private ChoiceEntry question;

    /**
     * Loại của nguyên âm
     */
    public int vowelId;

    /**
     * Tiêu đề của bài tập
     */
    private TextView titleText;

    /**
     * Từ thứ nhất
     */
    private TextView firstWordView;

    /**
     * Từ thứ hai
     */
    private TextView secondWordView;

    /**
     * Từ thứ ba
     */
    private TextView thirdWordView;

    /**
     * Từ thứ tư
     */
    private TextView forthWordView;

    /**
     * Button chuyển sang trang tìm âm khác
     */
    private TextView startButton;

    private Display display;

    private Point screenSize;

    private RelativeLayout card;

    /**
     * Vị trí của đáp án được chọn
     */
    private int selectedChoice = 0;

    /**
     * Số dùng để gọi code main
     */
    private int requestCode = 123;

    /**
     * Thứ tự của fragment trong từ điển
     */
    public int index;

    View.OnClickListener startTrainingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), DifferentPronunChosenActivity.class);
            intent.putExtra("vowel4", vowelId);
            AppPrefs.getInstance().put(AppPrefs.KEY_PART_INDEX, index - 1);
            getActivity().startActivityForResult(intent, requestCode);
        }
    };

    /**
     * Hứng sự kiện khi click vào một từ trong bốn từ
     */
    View.OnClickListener choiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                firstWordView.setBackgroundResource(R.drawable.selector_background);
                secondWordView.setBackgroundResource(R.drawable.selector_background);
                thirdWordView.setBackgroundResource(R.drawable.selector_background);
                forthWordView.setBackgroundResource(R.drawable.selector_background);

                switch (v.getId()) {
                    case R.id.txtFirstWord:
                        selectedChoice = 1;
                        // The shown text comes from Html.fromHtml, so it no longer has tags. The
                        // target is compared with the highlight markup removed, which only works
                        // if fromHtml leaves the same plain text.
                        if (firstWordView.getText().toString().equals(stripHighlight(targetWord))) {
                            playResultSound("right");
                        } else {
                            playResultSound("wrong");
                        }
                        break;
                    case R.id.txtSecondWord:
                        selectedChoice = 2;
                        if (secondWordView.getText().toString().equals(stripHighlight(targetWord))) {
                            playResultSound("right");
                        } else {
                            playResultSound("wrong");
                        }
                        break;
                    case R.id.txtThirdWord:
                        selectedChoice = 3;
                        if (thirdWordView.getText().toString().equals(stripHighlight(targetWord))) {
                            playResultSound("right");
                        } else {
                            playResultSound("wrong");
                        }
                        break;
                    case R.id.txtForthWord:
                        selectedChoice = 4;
                        if (forthWordView.getText().toString().equals(stripHighlight(targetWord))) {
                            playResultSound("right");
                        } else {
                            playResultSound("wrong");
                        }
                        break;
                    default:
                        break;
                }

                //view result
                showResult();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Remove thẻ html
     * @param word là từ kèm màu
     * @return từ đã bỏ thẻ
     */
    private String stripHighlight(String word) {
        return word.replace(getString(R.string.open_red_font), "").replace(getString(R.string.close_red_font), "");
    }

    /**
     * Thêm thẻ màu
     * @param word
     * @return
     */
    private String markHighlight(String word) {
        // Changes <u> underline tags from the database into the red font markup before the word
        // goes through Html.fromHtml. The strings come from the application, as the worker thread
        // may still call this after the fragment is detached.
        return word.replace("<u>", HKApplication.getInstance().getString(R.string.open_red_font))
                .replace("</u>", HKApplication.getInstance().getString(R.string.close_red_font));
    }

    /**
     * Hỗ trợ chạy luồng phụ lấy danh sách từ random. The activity is taken before the thread
     * starts, since getActivity() returns null once the fragment is detached.
     */
    private void loadQuestion() {
        options = new ArrayList<>();
        final FragmentActivity activity = getActivity();

        new Thread(new Runnable() {
            @Override
            public void run() {
                PronunciationDatabase database = new PronunciationDatabase(activity);
                ArrayList<ChoiceEntry> choices = database.getChoiceWords(vowelId);

                // Shuffled so that element 0 is a random question. An empty result list would
                // throw on get(0).
                Collections.shuffle(choices);

                question = choices.get(0);

                //get random question
                switch (question.getType()) {
                    case 1:
                        targetWord = question.getWord1();
                        distractorOne = question.getWord2();
                        distractorTwo = question.getWord3();
                        distractorThree = question.getWord4();
                        break;
                    case 2:
                        targetWord = question.getWord2();
                        distractorOne = question.getWord1();
                        distractorTwo = question.getWord3();
                        distractorThree = question.getWord4();
                        break;
                    case 3:
                        targetWord = question.getWord3();
                        distractorOne = question.getWord2();
                        distractorTwo = question.getWord1();
                        distractorThree = question.getWord4();
                        break;
                    case 4:
                        targetWord = question.getWord4();
                        distractorOne = question.getWord2();
                        distractorTwo = question.getWord3();
                        distractorThree = question.getWord1();
                        break;
                }

                targetWord = markHighlight(targetWord);
                distractorOne = markHighlight(distractorOne);
                distractorTwo = markHighlight(distractorTwo);
                distractorThree = markHighlight(distractorThree);

                options.add(targetWord);
                options.add(distractorOne);
                options.add(distractorTwo);
                options.add(distractorThree);

                // Shuffled so the target can sit in any of the four views. The views are filled in
                // options order.
                Collections.shuffle(options);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleText.setText(index + ". " + activity.getString(R.string.selectDifferentSound));

                        firstWordView.setText(Html.fromHtml(options.get(0)));
                        firstWordView.setBackgroundResource(R.drawable.selector_background);
                        secondWordView.setText(Html.fromHtml(options.get(1)));
                        secondWordView.setBackgroundResource(R.drawable.selector_background);
                        thirdWordView.setText(Html.fromHtml(options.get(2)));
                        thirdWordView.setBackgroundResource(R.drawable.selector_background);
                        forthWordView.setText(Html.fromHtml(options.get(3)));
                        forthWordView.setBackgroundResource(R.drawable.selector_background);
                    }
                });
            }
        }).start();

        // Listeners are set at once, before the worker thread finishes. A click before the texts
        // load compares against a targetWord that may still be null.
        firstWordView.setOnClickListener(choiceClickListener);
        secondWordView.setOnClickListener(choiceClickListener);
        thirdWordView.setOnClickListener(choiceClickListener);
        forthWordView.setOnClickListener(choiceClickListener);
    }

    /**
     * Play âm thanh khi chọn đúng hoặc sai
     */
    private void playResultSound(String result) {
        try {
            AppUtils.playSound(result, this.getContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_part3_view, container, false);

        display = getActivity().getWindowManager().getDefaultDisplay();
        screenSize = new Point();

        // On SDK below 13 screenSize stays 0,0, so the margins below are 0.
        if (Build.VERSION.SDK_INT >= 13) {
            display.getSize(screenSize);
        }

        card = (RelativeLayout) root.findViewById(R.id.card);

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = layoutParams.rightMargin = (screenSize.x * 6) / 100;
        card.setLayoutParams(layoutParams);

        titleText = (TextView) root.findViewById(R.id.txtTitle);
        firstWordView = (TextView) root.findViewById(R.id.txtFirstWord);
        secondWordView = (TextView) root.findViewById(R.id.txtSecondWord);
        thirdWordView = (TextView) root.findViewById(R.id.txtThirdWord);
        forthWordView = (TextView) root.findViewById(R.id.txtForthWord);
        startButton = (TextView) root.findViewById(R.id.txtStartTraining);
        startButton.setOnClickListener(startTrainingListener);

        loadQuestion();

        return root;
    }

    /**
     * Hiển thị đáp án đúng, tùy theo người dùng chọn mà highlight đáp án người dùng
     */
    public void showResult() {
        // Each view is checked against the target on its own. The correct view always flashes, and
        // a wrong view is marked only if it was the one clicked, using selectedChoice 1 to 4.
        if (firstWordView.getText().toString().equals(stripHighlight(targetWord))) {
            AnimatorHelper.builderFor(AnimationType.Flash)
                    .duration(1000)
                    .playOn(firstWordView);
            firstWordView.setBackgroundResource(R.drawable.selector_background_correct);
        } else if (selectedChoice == 1) {
            firstWordView.setBackgroundResource(R.drawable.selector_background_wrong);
        }
        if (secondWordView.getText().toString().equals(stripHighlight(targetWord))) {
            AnimatorHelper.builderFor(AnimationType.Flash)
                    .duration(1000)
                    .playOn(secondWordView);
            secondWordView.setBackgroundResource(R.drawable.selector_background_correct);
        } else if (selectedChoice == 2) {
            secondWordView.setBackgroundResource(R.drawable.selector_background_wrong);
        }
        if (thirdWordView.getText().toString().equals(stripHighlight(targetWord))) {
            AnimatorHelper.builderFor(AnimationType.Flash)
                    .duration(1000)
                    .playOn(thirdWordView);
            thirdWordView.setBackgroundResource(R.drawable.selector_background_correct);
        } else if (selectedChoice == 3) {
            thirdWordView.setBackgroundResource(R.drawable.selector_background_wrong);
        }
        if (forthWordView.getText().toString().equals(stripHighlight(targetWord))) {
            AnimatorHelper.builderFor(AnimationType.Flash)
                    .duration(1000)
                    .playOn(forthWordView);
            forthWordView.setBackgroundResource(R.drawable.selector_background_correct);
        } else if (selectedChoice == 4) {
            forthWordView.setBackgroundResource(R.drawable.selector_background_wrong);
        }

        //disable choice
        firstWordView.setEnabled(false);
        secondWordView.setEnabled(false);
        thirdWordView.setEnabled(false);
        forthWordView.setEnabled(false);
    }
}

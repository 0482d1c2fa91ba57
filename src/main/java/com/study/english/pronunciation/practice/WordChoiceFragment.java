package com.study.english.pronunciation.practice;

import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.animation.AnimationType;
import com.study.english.pronunciation.animation.AnimatorHelper;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.ChooseWordContainsSound;
import com.study.english.pronunciation.main.WordSoundAdapter;
import com.study.english.pronunciation.model.WordItem;
import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Fragment tìm đáp án là từ chứa âm
 */
public class WordChoiceFragment extends Fragment {
    /**
     * Kho từ chính
     */
    private ArrayList<Object> wordPool;

    /**
     * Kho từ trùng lặp
     */
    private ArrayList<Object> distractorPool;

    /**
     * Các từ được hiển thị
     */
    private ArrayList<WordItem> displayedWords;

    /**
     * Từ chứa đáp án sau khi random vị trí từ chính và từ trùng lặp
     */
    private ArrayList<WordItem> answerWords;

    /**
     * Từ người dùng chọn
     */
    private ArrayList<WordItem> selectedWords;

    /**
     * Vị trí của text vừa chọn
     */
    private ArrayList<View> selectedViews;

    /**
     * Grid hiển thị các từ
     */
    private GridView wordGrid;

    private WordSoundAdapter wordAdapter;

    private RelativeLayout card;

    /**
     * Button chuyển sang trang tìm từ thỏa mãn âm
     */
    private TextView startButton;

    /**
     * Biến lặp kho từ chính
     */
    private int wordPoolIndex = 0;

    /**
     * Đánh dấu người dùng đã chọn đáp án
     */
    private int answerCount = 0;

    /**
     * Biến lặp kho từ trùng lặp
     */
    private int distractorIndex = 0;

    /**
     * Tiêu đề bài tập
     */
    public String title;

    /**
     * Loại của nguyên âm
     */
    public int vowelId;

    /**
     * Thứ tự của nguyên âm trong từ điển
     */
    public int index;

    /**
     * Text hiển thị yêu cầu của bài tập
     */
    private TextView titleText;

    /**
     * Gọi code truyền đi ở start Intent
     */
    private int requestCode = 123;

    /**
     * Hứng sự kiện click vào button chuyển trang
     */
    View.OnClickListener startClickListener = new View.OnClickListener() {
        // Marks the part index as one less than the shown number, so index is taken as 1-based
        // here and stored 0-based.
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), ChooseWordContainsSound.class);
            intent.putExtra("vowel5", vowelId);
            intent.putExtra("title", title);
            AppPrefs.getInstance().put(AppPrefs.KEY_PART_INDEX, index - 1);
            // Started from the activity, not the fragment, so the result for requestCode reaches
            // the activity's onActivityResult.
            getActivity().startActivityForResult(intent, requestCode);
        }
    };

    private Display display;

    private Point screenSize;

    /**
     * Hứng sự kiện click vào các từ hiển thị
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                WordItem wordItem = (WordItem) parent.getItemAtPosition(position);

                if (!wordItem.isSelected()) {
                    wordItem.setSelected(true);
                    selectedWords.add(wordItem);
                    selectedViews.add(view);
                } else {
                    wordItem.setSelected(false);
                    // Removes every entry with the same id from both lists by the same position,
                    // which keeps selectedWords and selectedViews aligned pair by pair.
                    for (int i = 0; i < selectedWords.size(); i++) {
                        if (selectedWords.get(i).getId() == wordItem.getId()) {
                            selectedWords.remove(i);
                            selectedViews.remove(i);
                        }
                    }
                }

                updateItemBackground(view, wordItem);
                // Any click, select or deselect, sets answerCount to 1, so showResult after a
                // click never takes its toast branch.
                answerCount = 1;
                // The result shows as soon as the number of picked words equals the number of
                // answers (2 or 3). Selection is not limited, so picking that many wrong words
                // also ends the round.
                if (selectedWords.size() == answerWords.size()) {
                    showResult();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Gói tài nguyên đã mở
     */
    ZipResourceFile storageHandle;

    /**
     * Luồng phụ để play audio
     */

    /**
     * Add sự kiện decode xong cho mp3
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // onPrepared runs on the thread that owns the player, and playback starts there.
            playAudio();
        }
    };

    /**
     * Bắt lỗi khi đọc âm thanh
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning false leaves the error unhandled, so MediaPlayer goes on to call its
            // completion listener if one is set.
            return false;
        }
    };

    /**
     * Đối tượng dùng để play audio
     */
    private MediaPlayer mediaPlayer;

    /**
     * Play audio khi có thể
     */
    private void playAudio() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /**
     * Kiểm tra đáp án của người dùng, nếu số từ chọn khác số đáp án thì sai luôn
     */
    private void checkAnswers() {
        int correctAnswers = 0;

        // Every picked word is compared with every answer by text with the highlight tags removed.
        // The score equals the answer count only when the sizes match and each pick matches one
        // answer, if texts are distinct.
        if (selectedWords.size() == answerWords.size()) {
            for (int j = 0; j < selectedWords.size(); j++) {
                for (int l = 0; l < answerWords.size(); l++) {
                    if (stripHighlight(selectedWords.get(j).getText()).equals(stripHighlight(answerWords.get(l).getText()))) {
                        correctAnswers++;
                    }
                }
            }
        }

        if (correctAnswers == answerWords.size()) {
            playResultSound("right");
        } else {
            playResultSound("wrong");
        }
    }

    /**
     * Load từ ra màn hình
     */
    private void loadWords() {
        selectedWords = new ArrayList<>();
        distractorPool = new ArrayList<>();
        selectedViews = new ArrayList<>();

        // The database is read off the UI thread. The adapter is set later through runOnUiThread,
        // so the grid stays empty until then.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PronunciationDatabase database = new PronunciationDatabase(getActivity());
                wordPool = database.getTempWords(vowelId);

                int similarId = database.getSimilarId(vowelId);

                // A similarId of 0 means there is no similar sound. distractorPool then stays the
                // empty list made above, and both pools stay unshuffled.
                if (similarId != 0) {
                    distractorPool = database.getTempWords(similarId);
                    Collections.shuffle(wordPool);
                    Collections.shuffle(distractorPool);
                }

                // pickWords runs on this worker thread and replaces displayedWords, selectedWords
                // and answerWords before the UI thread reads them.
                pickWords();

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleText.setText(index + ". " + getActivity().getString(R.string.chontuchuaam) + " /" + title + "/");
                        wordAdapter = new WordSoundAdapter(displayedWords, getActivity());
                        wordGrid.setAdapter(wordAdapter);
                        wordAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * Remove thẻ html
     * @param word là từ kèm màu
     * @return từ đã bỏ thẻ
     */
    private String stripHighlight(String word) {
        // Removes only the two exact markup strings from the resources, so the comparison is
        // between bare word texts.
        return word.replace(getString(R.string.open_red_font), "").replace(getString(R.string.close_red_font), "");
    }

    /**
     * Tạo view từ fragment xml
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_part4_view, container, false);

        display = getActivity().getWindowManager().getDefaultDisplay();
        screenSize = new Point();

        // Display.getSize exists only from API 13.
        if (Build.VERSION.SDK_INT >= 13) {
            display.getSize(screenSize);
        }

        card = (RelativeLayout) root.findViewById(R.id.card);

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Card margins are 6% of the screen width on each side, so a 1080 px wide screen gives 64
        // px per side. On SDK below 13 the size is never read, screenSize stays 0,0 and the
        // margins come out as 0.
        layoutParams.leftMargin = layoutParams.rightMargin = (screenSize.x * 6) / 100;
        card.setLayoutParams(layoutParams);

        wordGrid = (GridView) root.findViewById(R.id.gvDataWord);
        startButton = (TextView) root.findViewById(R.id.txtStartTraining);
        titleText = (TextView) root.findViewById(R.id.txtTitle);

        wordGrid.setOnItemClickListener(itemClickListener);
        startButton.setOnClickListener(startClickListener);

        //prepare audio player
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnErrorListener(errorListener);

        //prepare async assets pack
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadStorage();
            }
        }).start();

        //prepare word database async
        loadWords();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Phân đường dẫn để lấy mp3
     */
    void loadStorage() {
        try {
            storageHandle = APKExpansionSupport.getAPKExpansionZipFile(getActivity(), AppPrefs.ASSET_PACK_NAME, 0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Random các từ random vào kho từ
     */
    public void pickWords() {
        displayedWords = new ArrayList<>();
        selectedWords = new ArrayList<>();
        answerWords = new ArrayList<>();

        // Picks either 2 or 3 correct words at random. The rest of the 6 cells are filled from the
        // distractor pool, so a round has 4 or 3 distractors.
        if (randomBoolean()) {
            for (int i = 0; i < 2; i++) {
                // The index wraps to 0 at the end of the pool and keeps its place across rounds.
                // An empty wordPool would throw here.
                if (wordPoolIndex == wordPool.size()) {
                    wordPoolIndex = 0;
                }

                WordItem word = (WordItem) wordPool.get(wordPoolIndex);
                word.setCorrect(true);
                displayedWords.add(word);
                answerWords.add(word);

                wordPoolIndex++;
            }
        } else {
            for (int i = 0; i < 3; i++) {
                if (wordPoolIndex == wordPool.size()) {
                    wordPoolIndex = 0;
                }

                WordItem word = (WordItem) wordPool.get(wordPoolIndex);
                word.setCorrect(true);
                displayedWords.add(word);
                answerWords.add(word);

                wordPoolIndex++;
            }
        }

        // Fills up to 6 words. If distractorPool is empty, as when similarId was 0, no distractor
        // is added.
        for (int i = displayedWords.size(); i < 6 && !distractorPool.isEmpty(); i++) {
            if (distractorIndex == distractorPool.size()) {
                distractorIndex = 0;
            }

            WordItem word = (WordItem) distractorPool.get(distractorIndex);
            // The same WordItem objects are reused across rounds, so the correct flag is reset
            // each time a word is placed.
            word.setCorrect(false);
            displayedWords.add(word);

            distractorIndex++;
        }

        // Shuffled after the answers are recorded, so answerWords keeps pick order and only the
        // display order is random.
        Collections.shuffle(displayedWords);
    }

    /**
     * Random true false
     * @return
     */
    public boolean randomBoolean() {
        Random rand = new Random();
        return rand.nextBoolean();
    }

    /**
     * Highlight các từ đúng
     */
    public void highlightCorrect() {
        for (int i = 0; i < answerWords.size(); i++) {

            WordItem itemAnswer = answerWords.get(i);

            for (int j = 0; j < displayedWords.size(); j++) {
                // The grid child at j is assumed to be the row for displayedWords at j. That holds
                // only while all 6 items are visible and the grid is not scrolled.
                View view = wordGrid.getChildAt(j);

                //check printed correct answer with current answer
                TextView wordText = (TextView) view.findViewById(R.id.txtNameWordEx);
                String currentWord = displayedWords.get(j).getText();
                currentWord = stripHighlight(currentWord);

                if (stripHighlight(itemAnswer.getText()).equals(currentWord)) {
                    //correct answer
                    try {
                        // This sleep runs on the calling thread, the UI thread from a click, and
                        // adds 100 ms for each matching word.
                        Thread.sleep(100);

                        AnimatorHelper.builderFor(AnimationType.Flash)
                                .duration(1000)
                                .playOn(wordText);
                        wordText.setBackgroundResource(R.drawable.selector_background_correct);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //disable choice
        wordGrid.setEnabled(false);
    }

    /**
     * Đổi màu selector của một từ
     * @param view
     * @param item
     */
    public void updateItemBackground(View view, WordItem item) {
        TextView wordText = (TextView) view.findViewById(R.id.txtNameWordEx);
        if (item.isSelected()) {
            wordText.setBackgroundResource(R.drawable.selector_background_answer);
        } else {
            wordText.setBackgroundResource(R.drawable.selector_background);
        }
    }

    /**
     * Hiện kết quả sau khi người dùng đã chọn xong, sau đó highlight
     */
    public void showResult() {
        // Picked views are first painted as wrong. highlightCorrect then paints the correct ones,
        // so only wrong picks keep the wrong background.
        if (answerCount > 0) {
            for (int i = 0; i < selectedViews.size(); i++) {
                View view = selectedViews.get(i);

                TextView word = (TextView) view.findViewById(R.id.txtNameWordEx);
                word.setBackgroundResource(R.drawable.selector_background_wrong);
            }

            checkAnswers();

            //correct answers
            highlightCorrect();
        } else {
            Toast.makeText(getActivity().getBaseContext(), getString(R.string.chuagodapan), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Play âm thanh khi chọn đúng hoặc sai
     */
    private void playResultSound(String result) {
        try {
            // Any error from playing the result sound is printed and dropped, so the result still
            // shows.
            AppUtils.playSound(result, this.getContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

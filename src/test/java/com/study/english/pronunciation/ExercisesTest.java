/*
 * Starts each exercise screen directly, with an int extra naming the sound, over the unpacked
 * bundled database. It checks how each screen grades answers and what score it passes to
 * FinishLesson. Expected answers come from the same PronunciationDatabase word list the screens
 * read, so the tests follow whatever word is on screen instead of assuming an order. Where
 * playback matters, a generated expansion zip is placed first, and the recording showing up in the
 * cache directory proves a tap reached it.
 */
package com.study.english.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.study.english.pronunciation.common.HKApplication;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.ChooseWordContainsSound;
import com.study.english.pronunciation.main.DifferentPronunChosenActivity;
import com.study.english.pronunciation.main.FinishLesson;
import com.study.english.pronunciation.main.ListeningActivity;
import com.study.english.pronunciation.main.ReadingActivity;
import com.study.english.pronunciation.main.SpeakPractiseActivity;
import com.study.english.pronunciation.main.WritingActivity;
import com.study.english.pronunciation.model.WordItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {

    /**
     * Runs before every test, because the database copy must exist before any screen or helper
     * queries it.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.unpackData();
        // Every media source reports a 100 ms duration with no preparation delay, so the screens'
        // MediaPlayer calls complete under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /**
     * The extra's key tells the screen which sound's words to load, for example "vowel2" with 2
     * for ReadingActivity.
     */
    private static <T extends Activity> T open(Class<T> screen, String extra, int sound) {
        return AppRun.start(screen, new Intent(HKApplication.getContext(), screen).putExtra(extra, sound));
    }

    /**
     * Scans the word list of the sound for an entry whose word or phonetic text equals the shown
     * text. When nothing matches, it fails with that text, so an unexpected on-screen value
     * appears in the failure message.
     */
    private static WordItem word(int sound, String wordOrSpelling) {
        for (Object item : new PronunciationDatabase(HKApplication.getContext()).getTempWords(sound)) {
            WordItem word = (WordItem) item;
            if (word.getWord().equals(wordOrSpelling) || word.getPhonetic().equals(wordOrSpelling)) {
                return word;
            }
        }
        throw new AssertionError(wordOrSpelling);
    }

    /**
     * Index 2 of getCompoundDrawables is the right-hand drawable that a check sets, and the shadow
     * reports the resource it was built from, error2 or correct2.
     */
    private static int errorIcon(TextView input) {
        return shadowOf(input.getCompoundDrawables()[2]).getCreatedFromResId();
    }

    @Test
    public void readingChecksTheTypedWordsAndEndsWithTheScore() {
        ReadingActivity reading = open(ReadingActivity.class, "vowel2", 2);
        final TextView hint = (TextView) reading.findViewById(R.id.txtWorkCheck);
        TextView input = (TextView) reading.findViewById(R.id.txtInputWord);
        // Words load in the background, so the test waits until the first word is shown before
        // checking anything.
        AppRun.waitUntil(() -> hint.length() > 0);

        // An empty answer is graded as wrong.
        reading.findViewById(R.id.btnCheck).performClick();
        assertEquals(R.drawable.error2, errorIcon(input));
        input.setText("wrong");
        reading.findViewById(R.id.btnCheck).performClick();
        assertEquals(R.drawable.error2, errorIcon(input));
        // Going Next, Previous and Next again ends on the second word, leaving the first one
        // counted wrong.
        reading.findViewById(R.id.btnNext).performClick();
        // Stepping back to a word never answered takes nothing off the score.
        reading.findViewById(R.id.btnPrevious).performClick();
        reading.findViewById(R.id.btnNext).performClick();

        Intent finish = null;
        // i is the word number, 2 to 6. A right answer moves on by itself, which is why the test
        // waits for the hint to change instead of tapping Next.
        for (int i = 2; i <= 6; i++) {
            final String shown = hint.getText().toString();
            input.setText(word(2, shown).getWord());
            reading.findViewById(R.id.btnCheck).performClick();
            if (i == 2) {
                // A second tap on a right answer neither counts it again nor skips a word.
                reading.findViewById(R.id.btnCheck).performClick();
            }
            assertEquals(R.drawable.correct2, errorIcon(input));
            // After the sixth word there is no next word to wait for, because the screen starts
            // FinishLesson instead.
            if (i < 6) {
                AppRun.waitUntil(() -> !hint.getText().toString().equals(shown));
            }
        }
        finish = AppRun.nextIntent(reading);
        assertEquals(FinishLesson.class.getName(), finish.getComponent().getClassName());
        // Five of the six words were right, and 5 * 100 / 6 = 83.33 arrives as 83.
        assertEquals(83, finish.getIntExtra("percentage", -1));
        assertEquals("5/6", finish.getStringExtra("result"));
    }

    @Test
    public void readingStopsAfterFifteenWordsForUsersWhoHaveNotPaid() {
        ReadingActivity reading = open(ReadingActivity.class, "vowel2", 1);
        final TextView count = (TextView) reading.findViewById(R.id.txtCount);
        // The counter starts at 1/16 once the words have loaded.
        AppRun.waitUntil(() -> count.getText().toString().equals("1/16"));
        for (int i = 0; i < 15; i++) {
            reading.findViewById(R.id.btnNext).performClick();
        }
        // Only fourteen of the fifteen taps move on, so the counter stops at 15/16. The last tap
        // is refused and the pro-version dialog opens in its place.
        assertEquals("15/16", count.getText().toString());
        assertEquals(reading.getString(R.string.isUseProVersion),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // The dialog is laid out only after the main looper runs, and a width above zero shows
        // that both buttons were actually laid out.
        AppRun.idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.cancel).getWidth() > 0);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).getWidth() > 0);
    }

    @Test
    public void writingTakesThePhoneticSpellingFromTheKeys() {
        WritingActivity writing = open(WritingActivity.class, "vowel3", 2);
        final TextView shown = (TextView) writing.findViewById(R.id.txtWorkCheck);
        AppRun.waitUntil(() -> shown.length() > 0);
        String spelling = word(2, shown.getText().toString()).getPhonetic();
        // Each of these phonetic symbols must appear somewhere in the content view as a key label.
        for (String key : new String[] {"s", "ɪ", "t", "ʃ", "f", "m", "l", "k", "w", "n", "v"}) {
            assertNotNull(key, AppRun.findByText(writing.findViewById(android.R.id.content), key));
        }
        TextView input = (TextView) writing.findViewById(R.id.txtInputWord);
        // The spelling's characters are tapped as keys with the slashes left out, and the input
        // must then match, so each key appends its symbol in tap order.
        for (char c : spelling.replace("/", "").toCharArray()) {
            AppRun.findByText(writing.findViewById(android.R.id.content), String.valueOf(c)).performClick();
        }
        assertEquals(spelling.replace("/", ""), input.getText().toString());
        writing.findViewById(R.id.btnCheck).performClick();
        assertEquals(R.drawable.correct2, errorIcon(input));
    }

    @Test
    public void listeningPlaysTheWordAndChecksTheTypedSpelling() throws Exception {
        // Only these six words get recordings in the zip.
        AppRun.placeExpansionFile("sit", "ship", "fish", "milk", "win", "live");
        ListeningActivity listening = open(ListeningActivity.class, "vowel1", 2);
        final TextView shown = (TextView) listening.findViewById(R.id.txtWorkCheck);
        AppRun.waitUntil(() -> shown.length() > 0);
        // The word stays hidden while the learner listens and is revealed only after a right
        // answer.
        assertEquals(View.INVISIBLE, shown.getVisibility());
        listening.findViewById(R.id.imgSound).performClick();
        // The US recording appears in the cache directory under its zip path, with each slash
        // turned into an underscore.
        final File played = new File(listening.getCacheDir(),
                AppRun.audioEntry(shown.getText().toString(), false).replace('/', '_'));
        AppRun.waitUntil(played::exists);

        TextView input = (TextView) listening.findViewById(R.id.txtInputWord);
        input.setText("xx");
        listening.findViewById(R.id.btnCheck).performClick();
        assertEquals(R.drawable.error2, errorIcon(input));
        // Listening is graded on the phonetic spelling without slashes, not on the written word.
        input.setText(word(2, shown.getText().toString()).getPhonetic().replace("/", ""));
        listening.findViewById(R.id.btnCheck).performClick();
        assertEquals(R.drawable.correct2, errorIcon(input));
        assertEquals(View.VISIBLE, shown.getVisibility());
    }

    /**
     * Stands in for speech recognition. It taps the speak button, takes the intent the screen
     * started for a result, and returns one recognised string as a successful result.
     */
    private static void say(SpeakPractiseActivity speak, String text) {
        speak.findViewById(R.id.txtSpeak).performClick();
        Intent recognizer = shadowOf(speak).getNextStartedActivityForResult().intent;
        shadowOf(speak).receiveResult(recognizer, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(text))));
    }

    @Test
    public void speakingScoresTheRecognizedTextAndStoresTheStars() {
        SpeakPractiseActivity speak = open(SpeakPractiseActivity.class, "vowel6", 2);
        TextView shownView = (TextView) speak.findViewById(R.id.txtWord);
        String shown = shownView.getText().toString();
        // Saying the shown word in lower case still earns three stars, and the stars are read back
        // from the database.
        say(speak, shown.toLowerCase());
        assertEquals(3, word(2, shown).getStars());
        assertEquals(word(2, shown).getPhonetic(), ((TextView) speak.findViewById(R.id.txtWordPronun)).getText().toString());
        assertEquals(R.drawable.yellstar, shadowOf(speak.findViewById(R.id.starthree).getBackground()).getCreatedFromResId());

        // A phrase or sentence read exactly, as the learner reads it, earns three stars too.
        while (speak.findViewById(R.id.txtWordPronun).getVisibility() == View.VISIBLE) {
            speak.findViewById(R.id.imgNext).performClick();
        }
        // Strips tags and the characters . ? , from the shown text. For example, "<b>Sit</b> down,
        // please." becomes "Sit down please", which is what the recogniser returns here.
        say(speak, shownView.getText().toString().replaceAll("<[^>]*>|[.?,]", ""));
        assertEquals(R.drawable.yellstar, shadowOf(speak.findViewById(R.id.starthree).getBackground()).getCreatedFromResId());
    }

    @Test
    public void differentSoundRoundsEndWithTheScore() {
        DifferentPronunChosenActivity quiz = open(DifferentPronunChosenActivity.class, "vowel4", 1);
        int[] options = {R.id.txtFirstWord, R.id.txtSecondWord, R.id.txtThirdWord, R.id.txtForthWord};
        for (int round = 0; round < 2; round++) {
            TextView chosen = null;
            for (int id : options) {
                String text = ((TextView) quiz.findViewById(id)).getText().toString();
                // Round 0 picks a sit or ship option and round 1 picks any other option. The test
                // expects exactly one of these two picks to be right.
                boolean odd = text.equals("sit") || text.equals("ship");
                if (odd == (round == 0)) {
                    chosen = (TextView) quiz.findViewById(id);
                    break;
                }
            }
            chosen.performClick();
            assertTrue(quiz.findViewById(R.id.layout_correct_word).isShown());
            String answer = ((TextView) quiz.findViewById(R.id.txtCorrectWordPronun)).getText().toString();
            assertTrue(answer, answer.equals("/sɪt/") || answer.equals("/ʃɪp/"));
            // The sound these words are compared with stays /iː/ in both rounds.
            assertEquals("/iː/", ((TextView) quiz.findViewById(R.id.txtPronunWord1)).getText().toString());
            quiz.findViewById(R.id.txtCheckAnswer).performClick();
        }
        Intent finish = AppRun.nextIntent(quiz);
        // One right answer in two rounds gives 50 percent and "1/2".
        assertEquals(50, finish.getIntExtra("percentage", -1));
        assertEquals("1/2", finish.getStringExtra("result"));
    }

    @Test
    public void chooseWordsRoundsAreGradedAndListed() throws Exception {
        ArrayList<String> words = new ArrayList<>();
        for (Object item : new PronunciationDatabase(HKApplication.getContext()).getTempWords(2)) {
            words.add(((WordItem) item).getWord());
        }
        // Every word of sound 2 gets a recording, because any of them may be listed and played.
        AppRun.placeExpansionFile(words.toArray(new String[0]));
        Intent intent = new Intent(HKApplication.getContext(), ChooseWordContainsSound.class)
                .putExtra("vowel5", 2).putExtra("title", "ɪ");
        // The title extra carries the sound symbol beside the sound number under "vowel5".
        ChooseWordContainsSound quiz = AppRun.start(ChooseWordContainsSound.class, intent);
        // This set holds the words of sound 2, and each round every grid item found in it is
        // picked.
        Set<String> targets = new HashSet<>();
        for (Object item : new PronunciationDatabase(quiz).getTempWords(2)) {
            targets.add(((WordItem) item).getWord());
        }
        TextView check = (TextView) quiz.findViewById(R.id.txtCheckAnswer);
        check.performClick();
        // Checking before picking anything only shows the not-yet-answered toast and grades
        // nothing.
        assertEquals(quiz.getString(R.string.chuagodapan), ShadowToast.getTextOfLatestToast());

        // Every round is answered right; words come back in later rounds unpicked.
        for (int round = 1; round <= 15; round++) {
            GridView grid = (GridView) quiz.findViewById(R.id.gvDataWord);
            // Grid children exist only after the looper runs a layout pass, so the test idles
            // before clicking them.
            AppRun.idle();
            for (int i = 0; i < grid.getCount(); i++) {
                if (targets.contains(((WordItem) grid.getItemAtPosition(i)).getWord())) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                }
            }
            // The first tap grades the round and turns the button into Next, and the second tap
            // moves on, so each round takes two taps.
            check.performClick();
            if (round == 1) {
                ListView results = (ListView) quiz.findViewById(R.id.lvCorrectWord);
                // After round 1, six words are listed, with the first marked correct and the last
                // not.
                assertEquals(6, results.getAdapter().getCount());
                assertEquals(quiz.getString(R.string.next), check.getText().toString());
                assertTrue(((WordItem) results.getAdapter().getItem(0)).isCorrect());
                assertTrue(!((WordItem) results.getAdapter().getItem(5)).isCorrect());
                // A listed word's US button plays its US recording.
                results.getAdapter().getView(0, null, results).findViewById(R.id.lnPlayUS).performClick();
                final File played = new File(quiz.getCacheDir(), AppRun.audioEntry(
                        ((WordItem) results.getAdapter().getItem(0)).getWord(), false).replace('/', '_'));
                AppRun.waitUntil(played::exists);
            }
            check.performClick();
        }
        // Fifteen rounds all answered right give 15/15.
        assertEquals("15/15", AppRun.nextIntent(quiz).getStringExtra("result"));
    }

    @Test
    public void finishLessonShowsTheScoreAndItsComment() {
        Intent intent = new Intent(HKApplication.getContext(), FinishLesson.class)
                .putExtra("percentage", 78).putExtra("result", "7/9");
        FinishLesson finish = AppRun.start(FinishLesson.class, intent);
        assertEquals("78 %", ((TextView) finish.findViewById(R.id.txtPercentage)).getText().toString());
        assertEquals("7/9", ((TextView) finish.findViewById(R.id.txtResult)).getText().toString());
        // 78 percent falls in the good-comment band.
        assertEquals(finish.getString(R.string.goodComment), ((TextView) finish.findViewById(R.id.txtComment)).getText().toString());
        // putExtra changes the same intent, so this screen gets 20 percent with the same 7/9
        // result and shows the very-bad comment.
        FinishLesson low = AppRun.start(FinishLesson.class, intent.putExtra("percentage", 20));
        assertEquals(finish.getString(R.string.veryBad), ((TextView) low.findViewById(R.id.txtComment)).getText().toString());
    }
}

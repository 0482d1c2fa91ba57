package com.study.english.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.download.SampleDownloaderActivity;
import com.study.english.pronunciation.main.ChooseWordContainsSound;
import com.study.english.pronunciation.main.DifferentPronunChosenActivity;
import com.study.english.pronunciation.main.ListeningActivity;
import com.study.english.pronunciation.main.MainActivity;
import com.study.english.pronunciation.main.ProActivity;
import com.study.english.pronunciation.main.ReadingActivity;
import com.study.english.pronunciation.main.SpeakPractiseActivity;
import com.study.english.pronunciation.main.WritingActivity;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.model.PhoneticEntry;
import com.study.english.pronunciation.model.WordItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PracticePagerTest {

    @Before
    public void setUp() throws Exception {
        AppRun.unpackData();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Opens the practice pager for the sound at this row of the main list. */
    private static ProActivity openSound(int row) {
        MainActivity main = AppRun.start(MainActivity.class);
        ((ListView) main.findViewById(R.id.lvSounds)).performItemClick(null, row, row);
        return AppRun.next(main, ProActivity.class);
    }

    private static View page(ProActivity pro, int index) {
        ViewPager pager = (ViewPager) pro.findViewById(R.id.kk_pager);
        pager.setCurrentItem(index);
        AppRun.idle();
        Fragment fragment = ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        return fragment.getView();
    }

    private static WordItem wordWithSpelling(Activity activity, int sound, String spelling) {
        for (Object item : new PronunciationDatabase(activity).getTempWords(sound)) {
            if (((WordItem) item).getPhonetic().equals(spelling)) {
                return (WordItem) item;
            }
        }
        throw new AssertionError(spelling);
    }

    @Test
    public void aSoundShowsItsPagesAndOptionalPagesOnlyWhereTheDataHasThem() {
        assertEquals(6, ((ViewPager) openSound(0).findViewById(R.id.kk_pager)).getAdapter().getCount());
        assertEquals(4, ((ViewPager) openSound(4).findViewById(R.id.kk_pager)).getAdapter().getCount());

        ProActivity pro = openSound(0);
        shadowOf(pro).callOnActivityResult(0, 2016, new Intent().putExtra(AppPrefs.KEY_VOWEL_ID, 5));
        assertEquals(4, ((ViewPager) pro.findViewById(R.id.kk_pager)).getAdapter().getCount());
        PhoneticEntry sound = new PronunciationDatabase(pro).getPhoneticById(5);
        assertEquals(sound.getLabel(), ((TextView) pro.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("/" + sound.getSpelling().trim() + "/", ((TextView) pro.findViewById(R.id.txtPro)).getText().toString());
    }

    @Test
    public void tappingTheSoundSharesItsSymbolAndSpelling() {
        ProActivity pro = openSound(0);
        pro.findViewById(R.id.txtPro).performClick();
        Intent shared = AppRun.nextIntent(pro).getParcelableExtra(Intent.EXTRA_INTENT);
        PhoneticEntry sound = new PronunciationDatabase(pro).getPhoneticBySb(
                AppPrefs.getInstance().getString(AppPrefs.KEY_WORD).trim());
        assertEquals(sound.getPhonetic() + sound.getSpelling(), shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theReadingPageSaysWhetherTheTypedWordIsRight() {
        ProActivity pro = openSound(0);
        View page = page(pro, 0);
        final TextView question = (TextView) page.findViewById(R.id.txtWord);
        AppRun.waitUntil(() -> question.length() > 0);
        WordItem word = wordWithSpelling(pro, 1, question.getText().toString());
        EditText answer = (EditText) page.findViewById(R.id.txtInputWord);

        answer.setText("xyz");
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(R.drawable.error2, shadowOf(answer.getCompoundDrawables()[2]).getCreatedFromResId());
        assertTrue(answer.isEnabled());

        answer.setText(word.getWord().toLowerCase());
        answer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(R.drawable.correct2, shadowOf(answer.getCompoundDrawables()[2]).getCreatedFromResId());
        assertFalse(answer.isEnabled());
    }

    @Test
    public void thePronunciationPagePlaysTheWordAndScoresTheVoice() throws Exception {
        ArrayList<String> words = new ArrayList<>();
        for (Object item : new PronunciationDatabase(com.study.english.pronunciation.common.HKApplication.getContext()).getTempWords(1)) {
            words.add(((WordItem) item).getWord());
        }
        AppRun.placeExpansionFile(words.toArray(new String[0]));
        ProActivity pro = openSound(0);
        View page = page(pro, 1);
        final TextView wordLabel = (TextView) page.findViewById(R.id.lblWord);
        AppRun.waitUntil(() -> wordLabel.length() > 0);
        String shown = wordLabel.getText().toString();

        page.findViewById(R.id.speaker).performClick();
        final File played = new File(pro.getCacheDir(), AppRun.audioEntry(shown, true).replace('/', '_'));
        AppRun.waitUntil(played::exists);

        page.findViewById(R.id.txtSpeak).performClick();
        Intent recognizer = shadowOf(pro).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(shown.toLowerCase(), "sea")));
        shadowOf(pro).receiveResult(recognizer, Activity.RESULT_OK, heard);
        for (Object item : new PronunciationDatabase(pro).getTempWords(1)) {
            if (((WordItem) item).getWord().equals(shown)) {
                assertEquals(3, ((WordItem) item).getStars());
            }
        }
        assertEquals(R.drawable.yellstar, shadowOf(page.findViewById(R.id.starthree).getBackground()).getCreatedFromResId());
    }

    @Test
    public void eachPagesStartOpensItsExerciseWithTheExtraItReads() {
        ProActivity pro = openSound(0);
        Object[][] pages = {{ReadingActivity.class, "vowel2"}, {SpeakPractiseActivity.class, "vowel6"},
                {DifferentPronunChosenActivity.class, "vowel4"}, {ChooseWordContainsSound.class, "vowel5"},
                {WritingActivity.class, "vowel3"}, {ListeningActivity.class, "vowel1"}};
        for (int i = 0; i < pages.length; i++) {
            page(pro, i).findViewById(R.id.txtStartTraining).performClick();
            Intent intent = AppRun.nextIntent(pro);
            assertEquals(((Class<?>) pages[i][0]).getName(), intent.getComponent().getClassName());
            assertEquals(1, intent.getIntExtra((String) pages[i][1], 0));
        }
    }

    @Test
    public void withoutTheExpansionFileTheDownloadScreenOpensAndSaysItFailed() {
        ProActivity pro = openSound(0);
        View page = page(pro, 1);
        final TextView wordLabel = (TextView) page.findViewById(R.id.lblWord);
        AppRun.waitUntil(() -> wordLabel.length() > 0);
        page.findViewById(R.id.speaker).performClick();
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        SampleDownloaderActivity downloader = AppRun.next(pro, SampleDownloaderActivity.class);
        assertEquals(downloader.getString(R.string.download_failed),
                ((TextView) downloader.findViewById(R.id.txtStatus)).getText().toString());
    }
}

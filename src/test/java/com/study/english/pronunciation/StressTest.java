package com.study.english.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.main.FinishLesson;
import com.study.english.pronunciation.model.ExampleRule;
import com.study.english.pronunciation.stress.DefineSyllablesAdapter;
import com.study.english.pronunciation.stress.PutStressAdapter;
import com.study.english.pronunciation.stressPractise.DefineNumOfSyllables;
import com.study.english.pronunciation.stressPractise.PutStressOnWord;
import com.study.english.pronunciation.stressPractise.StressActivity;
import com.study.english.pronunciation.stressPractise.StressFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class StressTest {
    private AppServer server;
    private File folder;
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppRun.unpackData();
        folder = AppRun.tempFolder();
        server = AppRun.startServer(folder);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens a quiz with its button in the stress screen's practice menu. */
    private static <T extends android.app.Activity> T fromMenu(int label, Class<T> quiz) {
        StressActivity stress = AppRun.start(StressActivity.class);
        stress.findViewById(R.id.fabPractise).findViewWithTag(stress.getString(label)).performClick();
        return AppRun.next(stress, quiz);
    }

    @Test
    public void theRulesScreenShowsARulePerPageWithItsExamples() {
        StressActivity stress = AppRun.start(StressActivity.class);
        RecyclerView header = (RecyclerView) stress.findViewById(R.id.recyclerviewHeader);
        assertEquals(9, header.getAdapter().getItemCount());
        ViewPager pager = (ViewPager) stress.findViewById(R.id.viewpager_main);
        assertEquals(9, pager.getAdapter().getCount());
        ExpandableListView rules = (ExpandableListView) stress.findViewById(R.id.expand_listview);
        assertEquals("Nouns and adjectives", rules.getExpandableListAdapter().getGroup(0));
        assertEquals(7, rules.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("table", ((ExampleRule) rules.getExpandableListAdapter().getChild(0, 0)).getWord());

        stress.findViewById(R.id.imgMenu).performClick();
        String info = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogTongQuat)).getText().toString();
        assertTrue(info, info.startsWith("In English one syllable"));

        header.scrollToPosition(7);
        AppRun.idle();
        header.findViewHolderForAdapterPosition(7).itemView.performClick();
        AppRun.idle();
        assertEquals(7, pager.getCurrentItem());
        ExampleRule sentence = null;
        for (Fragment page : stress.getSupportFragmentManager().getFragments()) {
            ExpandableListView list = (ExpandableListView) page.getView().findViewById(R.id.expand_listview);
            if (list.getExpandableListAdapter().getGroup(0).equals("Content words")) {
                sentence = (ExampleRule) list.getExpandableListAdapter().getChild(0, 0);
            }
        }
        assertTrue(sentence.isSentence());
        assertEquals("The table is by the window.", sentence.getWord());
    }

    @Test
    public void aRuleExamplePlaysItsAudioFetchedFromTheServer() throws Exception {
        StressActivity stress = AppRun.start(StressActivity.class);
        ExpandableListView rules = (ExpandableListView) stress.findViewById(R.id.expand_listview);
        ExampleRule table = (ExampleRule) rules.getExpandableListAdapter().getChild(0, 0);
        String file = StressFragment.toFileKey("table") + table.getId() + ".mp3";
        new File(folder, "wstress").mkdirs();
        Files.write(new File(folder, "wstress/" + file).toPath(), "table audio".getBytes("UTF-8"));

        View row = rules.getExpandableListAdapter().getChildView(0, 0, false, null, rules);
        AppRun.waitUntil(() -> AppUtils.fileExists(file));
        row.findViewById(R.id.imgPlayAudio).performClick();
        assertTrue(table.isPlaying());
        assertTrue(played.contains(DataSource.toDataSource(AppUtils.getLocalPath(file))));
    }

    @Test
    public void countingSyllablesScoresEachRowAndEndsAfterFifteenPages() {
        DefineNumOfSyllables quiz = fromMenu(R.string.defineNumOfSyllable, DefineNumOfSyllables.class);
        ListView rows = (ListView) quiz.findViewById(R.id.lvQuestion);
        DefineSyllablesAdapter adapter = (DefineSyllablesAdapter) rows.getAdapter();
        View row = choose(adapter, rows, 0, true);
        assertTrue(adapter.getItemAt(0).isAnswered());
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgCorrectAnswer).getVisibility());

        View wrongRow = choose(adapter, rows, 1, false);
        assertTrue(!adapter.getItemAt(1).isAnswered());
        assertEquals(View.VISIBLE, wrongRow.findViewById(R.id.txtSyllable).getVisibility());
        for (int page = 0; page < 15; page++) {
            quiz.findViewById(R.id.btnNext).performClick();
        }
        Intent finish = AppRun.nextIntent(quiz);
        assertEquals(FinishLesson.class.getName(), finish.getComponent().getClassName());
        assertEquals("1/45", finish.getStringExtra("result"));
    }

    /** Taps the first choice in a row that is (right) or is not the word's syllable count. */
    private static View choose(DefineSyllablesAdapter adapter, ListView rows, int position, boolean right) {
        String count = String.valueOf(adapter.getItemAt(position).getSyllables().split(" ").length);
        View row = adapter.getView(position, null, rows);
        RadioGroup choices = (RadioGroup) row.findViewById(R.id.ragGrp);
        for (int i = 0; i < 4; i++) {
            RadioButton choice = (RadioButton) choices.getChildAt(i);
            if (choice.getText().toString().equals(count) == right) {
                choice.performClick();
                break;
            }
        }
        return row;
    }

    @Test
    public void puttingTheStressOnTheStressedSyllableIsRight() {
        PutStressOnWord quiz = fromMenu(R.string.putStressOnWord, PutStressOnWord.class);
        ListView rows = (ListView) quiz.findViewById(R.id.lvQuestion);
        PutStressAdapter adapter = (PutStressAdapter) rows.getAdapter();
        ExampleRule first = adapter.getItemAt(0);
        View row = adapter.getView(0, null, rows);
        int[] boxes = {R.id.lnOneSyllables, R.id.lnTwoSyllables, R.id.lnThreeSyllables, R.id.lnFourSyllables};
        row.findViewById(boxes[first.getStressPosition() - 1]).performClick();
        assertTrue(first.isAnswered());
        // A refresh, as after a clip plays, keeps the answered row locked.
        assertTrue(!adapter.getView(0, row, rows).findViewById(R.id.lnOneSyllables).isEnabled());
        ExampleRule second = adapter.getItemAt(1);
        View wrongRow = adapter.getView(1, null, rows);
        wrongRow.findViewById(boxes[second.getStressPosition() % 2]).performClick();
        assertTrue(!second.isAnswered());
        assertEquals(View.VISIBLE, wrongRow.findViewById(R.id.txtPronun).getVisibility());
        View reused = adapter.getView(2, wrongRow, rows);
        assertEquals(View.GONE, reused.findViewById(R.id.txtPronun).getVisibility());
        assertEquals(View.GONE, reused.findViewById(new int[] {R.id.imageCheck1, R.id.imageCheck2}[second.getStressPosition() % 2]).getVisibility());
        assertTrue(reused.findViewById(R.id.lnOneSyllables).isEnabled());
        for (int page = 0; page < 15; page++) {
            quiz.findViewById(R.id.btnNext).performClick();
        }
        assertEquals("1/45", AppRun.nextIntent(quiz).getStringExtra("result"));
    }
}

/*
 * Drives the recording screen for item 1 under Robolectric: each test switches its pager to the
 * words, phrases or sentences tab, acts on a row, and checks what ends up on disk, in the database
 * or in a dialog. setUp unpacks app data, starts a stub server over a temporary folder, fakes
 * media durations, grants the audio and storage permissions and declares a microphone, all before
 * the activity is created. tab finds a page's list by its expected row count, and recordAndPlay
 * taps Record, confirms the dialog, then plays the take until its button reads Play again.
 * tearDown stops the server.
 */
package com.study.english.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.common.HKApplication;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.RecordingActivity;
import com.study.english.pronunciation.model.Phrase;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    private RecordingActivity recording;
    private AppServer server;
    private File folder;

    @Before
    public void setUp() throws Exception {
        AppRun.unpackData();
        folder = AppRun.tempFolder();
        server = AppRun.startServer(folder);
        // MediaInfo(100, 0) gives every data source a 100 ms duration and no preparation delay, so
        // playback can reach its end within a short wait.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Granted on the application and paired with the microphone feature before the activity is
        // built in the next step, so the screen starts with both already in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE, true);
        // The "ID" extra of 1 picks the item whose lists the tab helper expects: 16 words, 3
        // phrases and 3 sentences.
        recording = AppRun.start(RecordingActivity.class,
                new Intent(HKApplication.getContext(), RecordingActivity.class).putExtra("ID", 1));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The list of a tab: 0 words, 1 phrases, 2 sentences. */
    private ListView tab(int page) {
        ((ViewPager) recording.findViewById(R.id.viewpager_main)).setCurrentItem(page);
        // Idling lets the pager create and lay out the fragments for the selected page before they
        // are searched.
        AppRun.idle();
        ListView found = null;
        for (android.support.v4.app.Fragment f : recording.getSupportFragmentManager().getFragments()) {
            View list = f.getView() == null ? null : f.getView().findViewById(R.id.lvData);
            // Pages are told apart by row count; phrases and sentences both have 3 rows, so page 1
            // must also be a RecordPhraseFragment. The last match wins, and null comes back if
            // nothing matches.
            if (list != null && ((ListView) list).getAdapter().getCount() == new int[] {16, 3, 3}[page]
                    && (page != 1 || f instanceof com.study.english.pronunciation.pager.RecordPhraseFragment)) {
                found = (ListView) list;
            }
        }
        return found;
    }

    /**
     * A fresh view is built from the adapter with no recycled view, so each call shows the item's
     * current state, for example after a recording.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theThreeTabsListTheSoundsWordsPhrasesAndSentences() throws Exception {
        // The file is placed at ph/2.mp3 in the folder handed to the stub server; binding row 1 of
        // the phrases tab is expected to store it locally as 2ph.mp3, which waitUntil polls for.
        new File(folder, "ph").mkdirs();
        java.nio.file.Files.write(new File(folder, "ph/2.mp3").toPath(), "phrase audio".getBytes("UTF-8"));
        assertEquals("1. see", ((TextView) row(tab(0), 0).findViewById(R.id.txtWord)).getText().toString());
        assertEquals("1. see you", ((TextView) row(tab(1), 0).findViewById(R.id.txtWord)).getText().toString());
        assertEquals("1. We meet at three.", ((TextView) row(tab(2), 0).findViewById(R.id.txtWord)).getText().toString());
        row(tab(1), 1);
        AppRun.waitUntil(() -> AppUtils.fileExists("2ph.mp3"));
    }

    /** Records the second row of a tab after so many taps on Record, then plays it to its end. */
    private void recordAndPlay(ListView list, int taps, String file) {
        for (int i = 0; i < taps; i++) {
            row(list, 1).findViewById(R.id.btnRecording).performClick();
        }
        // The OK button must be shown in the latest dialog before it is tapped, and that tap ends
        // the take.
        AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnOKRecord).isShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOKRecord).performClick();

        // The take must hold at least 44 bytes in the record directory, under the name built from
        // the row's sentence number or id.
        assertTrue(new File(AppUtils.getRecordDir(), file).length() >= 44);
        Button play = (Button) row(list, 1).findViewById(R.id.btnPlayRecording);
        assertEquals(View.VISIBLE, play.getVisibility());
        // The label switches to Pause at once; waiting until it reads Play again shows that the
        // 100 ms playback completed and the row was reset.
        play.performClick();
        assertEquals(recording.getString(R.string.pause_str), play.getText().toString());
        AppRun.waitUntil(() -> ((Button) row(list, 1).findViewById(R.id.btnPlayRecording)).getText().toString()
                .equals(recording.getString(R.string.play_str)));
    }

    @Test
    public void aRecordedSentenceOrPhraseIsKeptAndItsRowPlaysItToTheEnd() {
        // A sentence records on the first tap; a phrase first asks for the microphone.
        ListView sentences = tab(2);
        recordAndPlay(sentences, 1, "sen" + ((Phrase) sentences.getAdapter().getItem(1)).getSentenceNo() + ".3gp");
        ListView phrases = tab(1);
        recordAndPlay(phrases, 2, "ph" + ((Phrase) phrases.getAdapter().getItem(1)).getId() + ".3gp");
    }

    @Test
    public void aTestedPhraseIsScoredAndItsStarsStored() {
        ListView phrases = tab(1);
        Phrase phrase = (Phrase) phrases.getAdapter().getItem(1);
        row(phrases, 1).findViewById(R.id.lnTestVoice).performClick();
        // Test Voice starts speech recognition for a result, and the shadow lets the test answer
        // that request directly.
        Intent recognizer = shadowOf(recording).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        // A single result of "a cup of tea" is expected to store 3 stars for phrase row 1, while
        // sentence row 1 keeps 0, so the score lands only on the tested item.
        shadowOf(recording).receiveResult(recognizer, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("a cup of tea"))));
        for (Object item : new PronunciationDatabase(recording).getPhrases(1)) {
            if (((Phrase) item).getId() == phrase.getId()) {
                assertEquals(3, ((Phrase) item).getStars());
            }
        }
        assertEquals(0, ((Phrase) new PronunciationDatabase(recording).getSentences(1).get(1)).getStars());
    }

    @Test
    public void lockedRowsOpenTheUpgradeDialogForUsersWhoHaveNotPaid() {
        ListView words = tab(0);
        // Row 10 of the words is locked for a user who has not paid: the tap must show the
        // isUseProVersion message and start no activity, so the recognizer is not launched either.
        row(words, 10).findViewById(R.id.lnTestVoice).performClick();
        assertEquals(recording.getString(R.string.isUseProVersion),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        assertEquals(null, shadowOf(recording).getNextStartedActivity());
    }
}

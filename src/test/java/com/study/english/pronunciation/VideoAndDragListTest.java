/*
 * Robolectric tests that drive three screens through AppRun and check what they show or store. The
 * fullscreen video lesson shows its Intro extra, raises the video-unavailable toast, and on share
 * starts a chooser whose inner intent carries a YouTube watch address built from the VideoID
 * extra. The clip screen points its VideoView at a fixed clip path. On the drag list, typing a
 * sound id loads that sound's words, and synthetic touch events drag one row. The test then reads
 * the order back from PronunciationDatabase, so it checks the stored order and not only the
 * screen.
 */
package com.study.english.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.study.english.pronunciation.common.HKApplication;
import com.study.english.pronunciation.content.FullscreenVideoActivity;
import com.study.english.pronunciation.content.VideoActivity;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.listviewsample.ListViewSampleActivity;
import com.study.english.pronunciation.model.WordItem;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoAndDragListTest {

    @Test
    public void theVideoLessonShowsItsIntroAndSharesTheVideoAddress() {
        FullscreenVideoActivity video = AppRun.start(FullscreenVideoActivity.class,
                new Intent(HKApplication.getContext(), FullscreenVideoActivity.class)
                        .putExtra("Intro", "Long and short vowels").putExtra("VideoID", "abc123"));
        assertEquals("Long and short vowels", ((TextView) video.findViewById(R.id.txtIntroduce)).getText().toString());
        // The most recent toast must be the video_unavailable string, so starting the lesson alone
        // raises it.
        assertEquals(video.getString(R.string.video_unavailable), ShadowToast.getTextOfLatestToast());

        video.findViewById(R.id.lnShare).performClick();
        // The share click starts a chooser, and the share intent itself travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The VideoID extra "abc123" is appended to the watch address, which gives this exact URL.
        assertEquals("http://www.youtube.com/watch?v=abc123", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theVideoClipScreenSetsItsClip() {
        VideoActivity clip = AppRun.start(VideoActivity.class);
        assertEquals("http4/con_voiced_4.mp4",
                shadowOf((VideoView) clip.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void theDragListLoadsTheTypedSoundsWordsAndStoresTheDraggedOrder() throws Exception {
        AppRun.unpackData();
        ListViewSampleActivity sample = AppRun.start(ListViewSampleActivity.class);
        ((EditText) sample.findViewById(R.id.edtID)).setText("3");
        sample.findViewById(R.id.btnOK).performClick();
        // Lets the work posted by the OK click finish before the rows and the database are read.
        AppRun.idle();
        List<String> before = words(sample, 3);
        // Sound 3 holds six words, and the header shows its symbol /p/.
        assertEquals(6, before.size());
        assertEquals("/p/", ((TextView) sample.findViewById(R.id.txtPhonetic)).getText().toString());
        DragListView list = (DragListView) sample.findViewById(R.id.drag_list_view);
        RecyclerView rows = list.getRecyclerView();
        // Each row reads "index. word", so row 0 shows "0. " and then the first stored word.
        assertEquals("0. " + before.get(0), ((TextView) rows.getChildAt(0).findViewById(R.id.text)).getText().toString());

        // Drags the first row by its handle down onto the third.
        View handle = rows.getChildAt(0).findViewById(R.id.image);
        float x = handle.getWidth() / 2f;
        float y = handle.getTop() + handle.getHeight() / 2f;
        // Three quarters of the way down the third row lies past its middle, so the drop lands at
        // position 2. For example, a row at top 200 with height 100 gives a target of 275.
        float target = rows.getChildAt(2).getTop() + rows.getChildAt(2).getHeight() * 3 / 4f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Ten moves of a tenth of the distance each give a gradual drag; at step 5, y is halfway
        // to the target.
        for (int step = 1; step <= 10; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + (target - y) * step / 10);
        }
        touch(list, MotionEvent.ACTION_UP, x, target);
        // Moving item 0 to index 2 shifts items 1 and 2 up by one and leaves item 3 where it was;
        // the asserts below check exactly this.
        AppRun.waitUntil(() -> words(sample, 3).get(2).equals(before.get(0)));
        assertEquals(before.get(1), words(sample, 3).get(0));
        assertEquals(before.get(2), words(sample, 3).get(1));
        assertEquals(before.get(3), words(sample, 3).get(3));
    }

    /**
     * Each event gets down and event times of now and meta state 0. It is sent straight to the
     * list, returned to the pool, and then the looper is idled so the list's handlers run before
     * the next event.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        AppRun.idle();
    }

    /** The sound's words in the order the database keeps. */
    private static List<String> words(ListViewSampleActivity sample, int sound) {
        List<String> words = new ArrayList<>();
        // A new database object per call re-reads the order after each change.
        for (Object word : new PronunciationDatabase(sample).getTempWords(sound)) {
            words.add(((WordItem) word).getWord());
        }
        return words;
    }
}

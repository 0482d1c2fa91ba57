/*
 * Checks PronunciationDatabase against the bundled data that BaseDao copies in before each test.
 * The tests cover sound lookups, word, phrase, sentence and choice content, progress counters and
 * star rates that must read back, and the user row saved through UserDao. That row's purchase flag
 * follows the database's setPurchased. Unknown ids give null, -1, an empty list or false.
 */
package com.study.english.pronunciation.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.common.HKApplication;
import com.study.english.pronunciation.database2.BaseDao;
import com.study.english.pronunciation.model.Phrase;
import com.study.english.pronunciation.model.WordItem;
import com.study.english.pronunciation.p.UserInfo;
import com.study.english.pronunciation.user.UserDao;

import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PronunciationDatabaseTest {
    private PronunciationDatabase db;

    @Before
    public void unpackBundledData() throws Exception {
        // Runs before the database object is made, so its queries find the copied data.
        new BaseDao().copyDatabaseIfMissing();
        db = new PronunciationDatabase(HKApplication.getContext());
    }

    @Test
    public void soundContentComesBackReadable() {
        assertEquals("/iː/", db.getPhoneticBySb("iː").getPhonetic());
        assertEquals("Long vowel /iː/", db.getPhoneticById(1).getLabel());
        assertEquals(2, db.getSimilarId(1));

        ArrayList<Object> words = db.getTempWords(1);
        WordItem first = (WordItem) words.get(0);
        // Sound 1 has 16 words. The first, "See", is split into prefix "s" and highlighted letters
        // "ee".
        assertEquals(16, words.size());
        assertEquals("See", first.getWord());
        assertEquals("/siː/", first.getPhonetic());
        assertEquals("to notice with the eyes", first.getMeaning());
        assertEquals("s", first.getPrefix());
        assertEquals("ee", first.getHighlight());

        Phrase phrase = (Phrase) db.getPhrases(1).get(0);
        assertEquals("see you", phrase.getText());
        assertEquals("We meet at three.", ((Phrase) db.getSentences(1).get(0)).getText());
        assertEquals(2, db.countChoiceWords(1));
        // word3 carries underline markup around the letters being tested.
        assertEquals("s<u>i</u>t", db.getChoiceWords(1).get(0).getWord3());
    }

    @Test
    public void progressIsStoredAndReadBack() {
        // Arguments are (count, sound id): count 3 stored for sound 2 reads back as 3.
        db.setReadCount(3, 2);
        db.setWriteCount(4, 2);
        db.setListenCount(5, 2);
        db.setSpeakCount(6, 2);
        assertEquals(3, db.getReadCount(2));
        assertEquals(4, db.getWriteCount(2));
        assertEquals(5, db.getListenCount(2));
        assertEquals(6, db.getSpeakCount(2));

        WordItem word = (WordItem) db.getTempWords(2).get(1);
        // Stars come first, then the word id; true means the rate was stored, and re-reading the
        // list shows 3 stars on that word.
        assertTrue(db.setTempRate(3, word.getId()));
        assertEquals(3, ((WordItem) db.getTempWords(2).get(1)).getStars());
        // The later read expects 2 stars on sound 2's first phrase, so here the 2 is the stars
        // value.
        assertTrue(db.setPhraseRate(2, 4));
        assertEquals(2, ((Phrase) db.getPhrases(2).get(0)).getStars());
    }

    @Test
    public void userRowIsSavedReadAndCleared() {
        UserDao users = new UserDao(HKApplication.getContext());
        assertFalse(users.isUserLoggedIn());
        UserInfo user = AppUtils.newUserInfo(HKApplication.getContext());
        user.setUserID("42");
        user.setUserName("learner");
        user.setFullName("A Learner");
        assertTrue(users.saveUser(user));
        assertTrue(users.isUserLoggedIn());
        assertEquals("A Learner", users.getUser(HKApplication.getContext()).getFullName());

        assertFalse(db.isPurchased());
        db.setPurchased(true);
        assertTrue(db.isPurchased());
        // The flag set through the database shows up as ISBUY on the saved user row.
        assertTrue(users.getUser(HKApplication.getContext()).ISBUY());

        users.clearUser();
        assertFalse(users.isUserLoggedIn());
    }

    @Test
    public void unknownIdsFindNothing() {
        assertNull(db.getPhoneticById(99));
        assertEquals(-1, db.getSimilarId(99));
        assertTrue(db.getTempWords(99).isEmpty());
        // An unknown sound id makes the update report false.
        assertFalse(db.setReadCount(1, 99));
    }
}

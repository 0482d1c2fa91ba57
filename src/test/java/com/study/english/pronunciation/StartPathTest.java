/*
 * Follows the first screens a learner meets, with app data unpacked before each test. The tests
 * tap a sound in MainActivity and check the sound and vowel id it stores, walk every row of the
 * language picker and read the first temporary word's meaning, tap drawer rows and compare the
 * intents they start, and check logout and a failed sign-in through UserDao and the activities
 * started.
 */
package com.study.english.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.common.HKApplication;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.MainActivity;
import com.study.english.pronunciation.main.ProActivity;
import com.study.english.pronunciation.main.SettingActivitiy;
import com.study.english.pronunciation.model.WordItem;
import com.study.english.pronunciation.p.UserInfo;
import com.study.english.pronunciation.select_lenguage.SelectLanguageActivity;
import com.study.english.pronunciation.show_more_app.AppEnglishActivity;
import com.study.english.pronunciation.stressPractise.StressActivity;
import com.study.english.pronunciation.user.LoginActivity;
import com.study.english.pronunciation.user.UserDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Before
    public void setUp() throws Exception {
        AppRun.unpackData();
    }

    /**
     * The click gets a row view built by the adapter for that position, as the ListView itself
     * would pass, and the row number is used as the id too.
     */
    private static void clickDrawerRow(MainActivity main, int row) {
        ListView rows = (ListView) main.findViewById(R.id.lv);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
    }

    @Test
    public void aTappedSoundIsStoredForThePracticePager() {
        MainActivity main = AppRun.start(MainActivity.class);
        ListView sounds = (ListView) main.findViewById(R.id.lvSounds);
        // Row 1 must open ProActivity after storing its sound "ɪ" and vowel id 2.
        sounds.performItemClick(null, 1, 1);
        Intent next = AppRun.nextIntent(main);
        assertEquals(ProActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ɪ", AppPrefs.getInstance().getString(AppPrefs.KEY_WORD));
        assertEquals(2, AppPrefs.getInstance().getInt(AppPrefs.KEY_VOWEL_ID));
    }

    @Test
    public void everyLanguageOfferedShowsReadableMeanings() {
        ListView languages = (ListView) AppRun.start(SelectLanguageActivity.class).findViewById(R.id.lvLanguage);
        // Twelve languages are offered, the last being "Other".
        assertEquals("Other", languages.getItemAtPosition(11).toString());
        assertEquals(12, languages.getCount());
        for (int row = 0; row < languages.getCount(); row++) {
            // After each pick, the first temporary word of group 1 must still carry the meaning
            // "to notice with the eyes"; the language name is the failure message, so a failing
            // row is named.
            languages.performItemClick(null, row, row);
            WordItem see = (WordItem) new PronunciationDatabase(HKApplication.getContext()).getTempWords(1).get(0);
            assertEquals(languages.getItemAtPosition(row).toString(), "to notice with the eyes", see.getMeaning());
        }
    }

    @Test
    public void drawerRowsOpenTheirScreensAndIntents() {
        MainActivity main = AppRun.start(MainActivity.class);
        // A learner who has never opened the drawer finds it open.
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerVisible(main.findViewById(R.id.navigation_drawer)));
        // Rows 1 to 6 each start one intent: the stress screen, more apps, this package's store
        // page, a chooser wrapping ACTION_SEND, an ACTION_SENDTO, and settings.
        clickDrawerRow(main, 1);
        assertEquals(StressActivity.class.getName(), AppRun.nextIntent(main).getComponent().getClassName());
        clickDrawerRow(main, 2);
        assertEquals(AppEnglishActivity.class.getName(), AppRun.nextIntent(main).getComponent().getClassName());
        clickDrawerRow(main, 3);
        assertEquals("market://details?id=com.study.english.pronunciation", AppRun.nextIntent(main).getDataString());
        clickDrawerRow(main, 4);
        Intent share = AppRun.nextIntent(main);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        clickDrawerRow(main, 5);
        assertEquals(Intent.ACTION_SENDTO, AppRun.nextIntent(main).getAction());
        clickDrawerRow(main, 6);
        assertEquals(SettingActivitiy.class.getName(), AppRun.nextIntent(main).getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        // A saved user plus the logged-in flag are set before MainActivity starts, and it must
        // then show the user's full name.
        UserDao users = new UserDao(HKApplication.getContext());
        UserInfo user = AppUtils.newUserInfo(HKApplication.getContext());
        user.setUserID("u1");
        user.setUserName("learner");
        user.setFullName("A Learner");
        users.saveUser(user);
        AppPrefs.getInstance().put(AppPrefs.KEY_LOGGED_IN, true);

        MainActivity main = AppRun.start(MainActivity.class);
        assertEquals("A Learner", ((TextView) main.findViewById(R.id.txtNameUser)).getText().toString());
        main.findViewById(R.id.imgLogOut).performClick();
        // Confirming in the logout dialog must open LoginActivity, finish main and leave UserDao
        // with no logged-in user.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOK).performClick();
        assertEquals(LoginActivity.class.getName(), AppRun.nextIntent(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(users.isUserLoggedIn());
    }

    @Test
    public void signInFailsAndLeavesTheUserOnTheLoginScreen() {
        LoginActivity login = AppRun.start(LoginActivity.class);
        // The Facebook button must start nothing; the Google button starts a sign-in intent, and a
        // cancelled result must leave the learner on the login screen, logged out.
        login.findViewById(R.id.facebook_login_button).performClick();
        AppRun.idle();
        assertNull(shadowOf(login).getNextStartedActivity());

        login.findViewById(R.id.gg_login_button).performClick();
        Intent signIn = AppRun.nextIntent(login);
        shadowOf(login).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        AppRun.idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(new UserDao(login).isUserLoggedIn());
    }
}

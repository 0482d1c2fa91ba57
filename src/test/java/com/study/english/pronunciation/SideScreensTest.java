/*
 * Exercises the screens around the main flow: two settings classes, the daily reminder, the
 * privacy page, removing ads, the more-apps list and translation. setUp unpacks app data and
 * starts a stub server over a temporary folder, which one test fills with a feed; tearDown stops
 * the server. Settings are written in one screen and read back in fresh instances of both settings
 * classes, so both must see the same stored values. The reminder test needs a set order: pick a
 * time in settings, set up and destroy MainActivity to schedule the alarm, fire it, then start
 * SplashScreen to clear it. Purchases are checked twice, once without and once with the
 * PaidBilling shadow.
 */
package com.study.english.pronunciation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.study.english.pronunciation.billing.PaidBilling;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.HKApplication;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.MainActivity;
import com.study.english.pronunciation.main.Privacy_Policy;
import com.study.english.pronunciation.main.SettingActivitiy;
import com.study.english.pronunciation.main.SplashScreen;
import com.study.english.pronunciation.main.TranslateActivity;
import com.study.english.pronunciation.remove_ads.RemoveAdsActivity;
import com.study.english.pronunciation.select_lenguage.SelectLanguageActivity;
import com.study.english.pronunciation.setting.SettingActivity;
import com.study.english.pronunciation.show_more_app.AppEnglishActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class SideScreensTest {
    private AppServer server;
    private File folder;

    @Before
    public void setUp() throws Exception {
        AppRun.unpackData();
        folder = AppRun.tempFolder();
        server = AppRun.startServer(folder);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsAreStoredAndShownAgainInBothSettingsScreens() {
        SettingActivitiy settings = AppRun.start(SettingActivitiy.class);
        ((CompoundButton) settings.findViewById(R.id.swtService)).setChecked(true);
        // The 9 PM option is chosen along with the switch; a later instance must show both as
        // checked.
        settings.findViewById(R.id.rdo9PM).performClick();
        settings.findViewById(R.id.lnChooseLanguage).performClick();
        // The intent settings sent is captured, the language screen is started from it, and
        // settings is set as its caller so a result has somewhere to go.
        Intent pick = AppRun.nextIntent(settings);
        SelectLanguageActivity language = AppRun.start(SelectLanguageActivity.class, pick);
        shadowOf(language).setCallingActivity(settings.getComponentName());
        ((ListView) language.findViewById(R.id.lvLanguage)).performItemClick(null, 4, 4);
        assertTrue(language.isFinishing());
        assertEquals(null, shadowOf(language).getNextStartedActivity());
        // The result carries no data, so the Spanish label in settings has to come from what the
        // pick stored, not from the result.
        shadowOf(settings).receiveResult(pick, android.app.Activity.RESULT_OK, null);
        assertEquals("Spanish", ((TextView) settings.findViewById(R.id.txtLanguage)).getText().toString());
        settings.finish();

        // A fresh instance must show the switch, the 9 PM option and the language again, and the
        // other settings class must see the same switch and time.
        SettingActivitiy again = AppRun.start(SettingActivitiy.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.swtService)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.rdo9PM)).isChecked());
        assertEquals("Spanish", ((TextView) again.findViewById(R.id.txtLanguage)).getText().toString());
        SettingActivity other = AppRun.start(SettingActivity.class);
        assertTrue(((CompoundButton) other.findViewById(R.id.swtService)).isChecked());
        assertTrue(((RadioButton) other.findViewById(R.id.rdo9PM)).isChecked());
    }

    @Test
    public void theDailyReminderIsSetWhenTheAppIsLeftAndClearedWhenItStarts() throws Exception {
        SettingActivitiy settings = AppRun.start(SettingActivitiy.class);
        ((CompoundButton) settings.findViewById(R.id.swtService)).setChecked(true);
        // The "other" option with a picked time of 06:45, confirmed through the positive button,
        // is what the alarm checks below expect.
        settings.findViewById(R.id.rdoOtherOption).performClick();
        settings.findViewById(R.id.btnSetHour).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(6, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settings.finish();

        AlarmManager alarms = (AlarmManager) settings.getSystemService(Context.ALARM_SERVICE);
        // Setting up and destroying MainActivity is what is expected to schedule the reminder;
        // exactly one alarm may exist afterwards.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        long now = System.currentTimeMillis();
        // The trigger must be the next 06:45 within one day from now; the minute allowed before
        // now covers a trigger worked out during the current minute.
        assertTrue(alarm.getTriggerAtMs() > now - 60000 && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Sending the alarm's PendingIntent and idling is expected to post a notification whose
        // text is reminder_text.
        alarm.operation.send();
        AppRun.idle();
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(settings.getString(R.string.reminder_text),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

        // Starting the splash screen must clear the alarm, and once the switch is off, leaving
        // MainActivity again must schedule none.
        AppRun.start(SplashScreen.class);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        ((CompoundButton) AppRun.start(SettingActivitiy.class).findViewById(R.id.swtService)).setChecked(false);
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void privacyPageIsShownAndAllowReturns() {
        // The extra "Type Permission" is set to 1; the page must load the bundled privacy.html,
        // and tapping txtPermission finishes it.
        Intent intent = new Intent(HKApplication.getContext(), Privacy_Policy.class).putExtra("Type Permission", 1);
        Privacy_Policy privacy = AppRun.start(Privacy_Policy.class, intent);
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        privacy.findViewById(R.id.txtPermission).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void removeAdsStaysUnpaidWhenThePurchaseDoesNotComplete() {
        // Without the billing shadow the purchase does not complete, so neither the premium
        // preference nor the database's purchase flag may be set.
        RemoveAdsActivity removeAds = AppRun.start(RemoveAdsActivity.class);
        removeAds.findViewById(R.id.btnRemoveAds).performClick();
        assertFalse(AppPrefs.getInstance().getBoolean(AppPrefs.IS_PREMIUM, false));
        assertFalse(new PronunciationDatabase(removeAds).isPurchased());
    }

    @Test
    @Config(shadows = PaidBilling.class, instrumentedPackages = "com.study.english.pronunciation.billing")
    public void aCompletedPurchaseStoresPremiumWhereEveryGateReadsIt() {
        RemoveAdsActivity removeAds = AppRun.start(RemoveAdsActivity.class);
        removeAds.findViewById(R.id.btnRemoveAds).performClick();
        assertEquals(removeAds.getString(R.string.congratulations),
                ((TextView) removeAds.findViewById(R.id.txtHeader)).getText().toString());
        // All seven keys must be true after the purchase; each key is passed as the assertion
        // message, so a failure names the key that was missed.
        for (String gate : new String[] {AppPrefs.KEY_PREMIUM, AppPrefs.KEY_PRO, AppPrefs.PREF_ADS_REMOVED,
                AppPrefs.KEY_REMOVE_ADS, AppPrefs.PREF_REMOVE_ADS, AppPrefs.removeAdsKey, AppPrefs.PURCHASED_KEY}) {
            assertTrue(gate, AppPrefs.getInstance().getBoolean(gate, false));
        }
        assertTrue(new PronunciationDatabase(removeAds).isPurchased());
    }

    @Test
    public void moreAppsListsTheFeedAndKeepsItOffline() throws Exception {
        // The feed lists two apps, one of them this app's own package; the list is expected to
        // show only the other, so its count settles at 1.
        Files.write(new File(folder, "moreapps.json").toPath(), ("{\"ListApp\":["
                + "{\"title\":\"Grammar\",\"des\":\"English grammar\",\"icon\":\"\",\"pkage\":\"com.study.english.grammar\"},"
                + "{\"title\":\"Self\",\"des\":\"this app\",\"icon\":\"\",\"pkage\":\"com.study.english.pronunciation\"}]}").getBytes("UTF-8"));
        final AppEnglishActivity moreApps = AppRun.start(AppEnglishActivity.class);
        final ListView list = (ListView) moreApps.findViewById(R.id.lvappEnglish);
        AppRun.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("Grammar", ((com.study.english.pronunciation.p.MoreAppEntity) list.getAdapter().getItem(0)).getTitle());

        ConnectivityManager connectivity = (ConnectivityManager) HKApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a new instance must still show Grammar, so the feed fetched a
        // moment ago has to be kept for offline use.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppEnglishActivity offline = AppRun.start(AppEnglishActivity.class);
        List<String> texts = AppRun.texts(offline);
        assertTrue(texts.toString(), texts.contains("Grammar"));
    }

    @Test
    public void translateShowsTheServersAnswerAndAnEmptyInputGetsTheErrorMessage() {
        // German is the target; the stub server is expected to answer "[en-de] hello" for the word
        // hello.
        AppPrefs.getInstance().put(AppPrefs.KEY_TARGET_LANGUAGE, "German");
        TranslateActivity translate = AppRun.start(TranslateActivity.class);
        final TextView result = (TextView) translate.findViewById(R.id.txtTargetWord);
        ((EditText) translate.findViewById(R.id.edtOriginalWord)).setText("hello");
        translate.findViewById(R.id.btnTranslate).performClick();
        AppRun.waitUntil(() -> result.length() > 0);
        assertEquals("[en-de] hello", result.getText().toString());

        ((EditText) translate.findViewById(R.id.edtOriginalWord)).setText("");
        // The result is cleared first so that waitUntil sees new text, and an empty input must
        // produce the errorInput message.
        result.setText("");
        translate.findViewById(R.id.btnTranslate).performClick();
        AppRun.waitUntil(() -> result.length() > 0);
        assertEquals(translate.getString(R.string.errorInput), result.getText().toString());
    }
}

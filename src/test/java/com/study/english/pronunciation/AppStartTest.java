/*
 * Walks a first launch end to end against a local stub server. SplashScreen should lead to
 * LoginActivity, skipping login should lead to SelectLanguageActivity, and choosing a language
 * should lead to MainActivity, whose list must hold two known sound names. AppRun.next fails as
 * soon as a step opens a different screen, and each screen's visible texts are printed on the way.
 */
package com.study.english.pronunciation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.study.english.pronunciation.main.MainActivity;
import com.study.english.pronunciation.main.SplashScreen;
import com.study.english.pronunciation.select_lenguage.SelectLanguageActivity;
import com.study.english.pronunciation.user.LoginActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;

/** Starts the app from SplashScreen and prints what each screen shows on the way to the sounds. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstRunGoesFromSplashThroughLoginAndLanguageToTheSounds() throws Exception {
        // The server address goes into the app's preferences before the splash starts, so requests
        // made during start-up reach the stub.
        AppServer server = AppRun.startServer(AppRun.tempFolder());
        SplashScreen splash = AppRun.start(SplashScreen.class);
        show(splash);
        LoginActivity login = AppRun.next(splash, LoginActivity.class);
        show(login);
        login.findViewById(R.id.txtNotNow).performClick();
        SelectLanguageActivity language = AppRun.next(login, SelectLanguageActivity.class);
        show(language);
        ListView languages = (ListView) language.findViewById(R.id.lvLanguage);
        // This clicks position 9 with id 9, and the sound names asserted below depend on which
        // language sits at that position.
        languages.performItemClick(null, 9, 9);
        MainActivity main = AppRun.next(language, MainActivity.class);
        List<String> sounds = show(main);
        assertTrue(sounds.toString(), sounds.contains("Long vowel /iː/"));
        assertTrue(sounds.toString(), sounds.contains("Voiced consonant /b/"));
        server.stop();
    }

    private static List<String> show(Activity screen) {
        List<String> texts = AppRun.texts(screen);
        System.out.println(screen.getClass().getSimpleName() + ": " + texts);
        return texts;
    }
}

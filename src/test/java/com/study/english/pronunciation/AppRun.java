package com.study.english.pronunciation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.HKApplication;
import com.study.english.pronunciation.database2.BaseDao;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.AppServer;

/** Drives the app under Robolectric as the host would: starts screens, waits, reads what they show. */
public final class AppRun {
    private AppRun() {
    }

    /** The app's server stand-in on this machine, with the app's server setting pointing at it. */
    public static AppServer startServer(File folder) throws Exception {
        AppServer server = AppServer.start(folder);
        AppPrefs.getInstance().put(AppPrefs.SERVER_URL_KEY, server.url());
        return server;
    }

    public static File tempFolder() throws Exception {
        return Files.createTempDirectory("server").toFile();
    }

    /** The bundled data, unpacked as the app does on its first start. */
    public static void unpackData() throws Exception {
        new BaseDao().copyDatabaseIfMissing();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(HKApplication.getContext(), screen));
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that activity asked for, checking that it is the expected one. */
    public static <T extends Activity> T next(Activity activity, Class<T> screen) {
        Intent intent = nextIntent(activity);
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("expected " + screen.getName() + " but got " + intent);
        }
        return start(screen, intent);
    }

    /** The next intent the activity started, waiting for background work to ask for it. */
    public static Intent nextIntent(final Activity activity) {
        final Intent[] found = new Intent[1];
        waitUntil(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                found[0] = shadowOf(activity).getNextStartedActivity();
                return found[0] != null;
            }
        });
        return found[0];
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's queue until the condition holds; background threads go on meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

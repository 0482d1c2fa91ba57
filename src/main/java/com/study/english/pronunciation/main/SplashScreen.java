package com.study.english.pronunciation.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.database2.BaseDao;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.model.WordItem;
import com.study.english.pronunciation.p.UserInfo;
import com.study.english.pronunciation.serviceandroid.ShowNotificationReceiver;
import com.study.english.pronunciation.user.LoginActivity;
import com.study.english.pronunciation.user.UserDao;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Launch screen. It records the app version, runs a background database sync when the stored
 * database version differs from DATABASE_VERSION, then routes to MainActivity or LoginActivity.
 */
public class SplashScreen extends BaseAdActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// preferences must be assigned before startAppFlow, which reads it. If anything
			// throws, startAppFlow is tried again from the catch block.
			preferences = AppPrefs.getInstance();
			cancelNotificationAlarm();
			startAppFlow();
		} catch (Exception e) {
			e.printStackTrace();
			startAppFlow();
		}
	}

	/**
	 * Returns false when the database is unavailable or any step throws, so a failed read never
	 * counts as purchased.
	 */
	private boolean hasPurchased() {
		boolean purchased = false;
		try{
			PronunciationDatabase db = new PronunciationDatabase(this);
			BaseDao dao = new BaseDao();
			if (dao.databaseExists()) {
				if (dao.hasOpTable()) {
					purchased = db.isOptionOn();
				} else {
					purchased = AppPrefs.getInstance().getBoolean(
							AppPrefs.PURCHASED_KEY, false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return purchased;
	}
	
	/**
	 * Captures the user, the purchase flag and the rate entries before preparing or upgrading the
	 * database, then writes them back afterwards so they survive the rebuild. Each stage has its
	 * own try block, so a failed stage does not stop the next, and the result is false only when
	 * preparing the database failed.
	 */
	private Boolean syncDataInBackground() {
		Boolean result = true;
		BaseDao dao = new BaseDao();
		PronunciationDatabase db = new PronunciationDatabase(this);
		UserInfo userInfo = null;
		ArrayList<WordItem> rates = new ArrayList<WordItem>();
		UserDao userDao = null;
		try {
			userDao = new UserDao(this);
			boolean purchased = hasPurchased();
			userInfo = userDao.getUser(this);
			userInfo.setISBUY(purchased);
			rates = db.getRateEntries();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			dao.deleteDatabaseFiles();
			dao.copyDatabaseIfMissing();
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}
		try {
			// The version is stored only when preparation succeeded, so a failed sync runs again
			// on the next launch.
			if (result) {
				preferences.put(AppPrefs.DATABASE_VERSION_KEY,
						AppPrefs.DATABASE_VERSION);
			}
			// userInfo stays null if reading it threw, and then the save is skipped.
			if (userInfo != null) {
				userDao.saveUser(userInfo);
			}
			db.updateRates(rates);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	private void openNextScreen() {
		boolean isUserLoggedin = new UserDao(this).isUserLoggedIn();
		if (isUserLoggedin) {
			Intent i = new Intent(getApplication(), MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		} else {
			Intent i = new Intent(getApplication(), LoginActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}
	}

	private void startAppFlow() {
		// If the database is up to date,
		// go to the next screen after a short delay.
		// Else syncronize the databases and
		// then go to the next screen (after preloading).
		if (AppPrefs.APP_VERSION > preferences
				.getInt(AppPrefs.APP_VERSION_KEY)) {
			preferences.put(AppPrefs.APP_VERSION_KEY, AppPrefs.APP_VERSION);
		}
		// When versions match, purchase state is reconciled and the next screen opens after
		// splashDelayMillis (500 ms). Otherwise the sync runs off the main thread and the next
		// screen opens only when it completes.
		if (preferences.getInt(AppPrefs.DATABASE_VERSION_KEY) == AppPrefs.DATABASE_VERSION) {
			restorePurchaseState();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					openNextScreen();
				}
			}, splashDelayMillis);
		} else {
			new PreloadTask().execute(true);
		}
	}

	class PreloadTask extends AsyncTask<Boolean, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Boolean... params) {
			return doPreload(params);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			onPreloadFinished(result);
		}

		protected Boolean doPreload(Boolean... params) {
			return syncDataInBackground();
		}

		protected void onPreloadFinished(Boolean result) {
			restorePurchaseState();
			openNextScreen();
		}
	}

	AppPrefs preferences;

	protected int splashDelayMillis = 500;

	@Override
	public int getLayoutResId() {
		return R.layout.splash;
	}
	@Override
	public String getFacebookAdUnitId() {
		return null;
	}

	@Override
	public String getAdMobUnitId() {
		return null;
	}
	/**
	 * Keeps the database flag and the PURCHASED_KEY pref in step. A true value on either side is
	 * copied to the other, and a false value never overwrites a true one.
	 */
	private void restorePurchaseState() {
		PronunciationDatabase db = new PronunciationDatabase(this);
		if (!db.isPurchased()) {
			boolean wasPurchased = AppPrefs.getInstance().getBoolean(
					AppPrefs.PURCHASED_KEY, false);
			if (wasPurchased) {
				db.setPurchased(wasPurchased);
			}
		} else {
			AppPrefs.getInstance().put(AppPrefs.PURCHASED_KEY, true);
		}
	}
	private void cancelNotificationAlarm() {
		Intent intent = new Intent(this, ShowNotificationReceiver.class);
		// Matches the request code 0 and intent used when the alarm is scheduled; cancel only
		// removes an alarm whose PendingIntent is equal to this one.
		PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		alarmManager.cancel(pIntent);
	}

	@Override
	public boolean shouldShowAds()
	{
		return false;
	}
}

package com.study.english.pronunciation.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.content.LessonItem;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.model.PhoneticEntry;
import com.study.english.pronunciation.serviceandroid.ShowNotificationReceiver;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The home screen: the drawer, and the list of sounds of the bundled data. A tap on a sound stores
 * it as the one to practise and opens the practice pager.
 */
public class MainActivity extends BaseAdActivity implements NavigationDrawerFragment.ItemSelectListener {
	private final ArrayList<PhoneticEntry> sounds = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getBooleanExtra("EXIT", false)) {
			finish();
			return;
		}
		Toolbar toolbar = (Toolbar) findViewById(R.id.bar);
		setSupportActionBar(toolbar);
		NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		drawerFragment.setUp(R.id.navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar, this);

		PronunciationDatabase database = new PronunciationDatabase(this);
		ArrayList<String> labels = new ArrayList<>();
		PhoneticEntry sound;
		while ((sound = database.getPhoneticById(sounds.size() + 1)) != null) {
			sounds.add(sound);
			labels.add(sound.getLabel());
		}
		ListView soundList = (ListView) findViewById(R.id.lvSounds);
		soundList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
		soundList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				openSound(sounds.get(position));
			}
		});
	}

	private void openSound(PhoneticEntry sound) {
		AppPrefs.getInstance().put(AppPrefs.KEY_WORD, sound.getSpelling());
		AppPrefs.getInstance().put(AppPrefs.KEY_TITLE, sound.getLabel());
		AppPrefs.getInstance().put(AppPrefs.KEY_VOWEL_ID, sound.getId());
		startActivity(new Intent(this, ProActivity.class));
	}

	/**
	 * Leaving the app sets the daily reminder when it is on, at the next stored time (20:00 by
	 * default), with the PendingIntent that SplashScreen cancels on start.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (AppPrefs.getInstance().getBoolean(AppPrefs.SERVICE_ENABLED_KEY, false)) {
			Calendar time = Calendar.getInstance();
			time.set(Calendar.HOUR_OF_DAY, AppPrefs.getInstance().getInt(AppPrefs.HOUR_KEY, 20));
			time.set(Calendar.MINUTE, AppPrefs.getInstance().getInt(AppPrefs.MINUTE_KEY, 0));
			time.set(Calendar.SECOND, 0);
			time.set(Calendar.MILLISECOND, 0);
			if (!time.after(Calendar.getInstance())) {
				time.add(Calendar.DATE, 1);
			}
			PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, ShowNotificationReceiver.class), 0);
			((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC_WAKEUP,
					time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pIntent);
		}
	}

	/** Row 0 of the drawer is this list of sounds, which is already shown. */
	@Override
	public void onContentSelected(LessonItem lesson) {
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_main;
	}
}

/*
 * Lets the user turn the reminder service on or off, pick a reminder time and open the language
 * picker, saving each choice to AppPrefs as soon as it is made. initViews loads the stored state
 * into the widgets and attaches the listeners; the listeners then write to AppPrefs. The reminder
 * mode is 1 for 20:00, 2 for 21:00 and 3 for a custom time. The custom hour and minute are held in
 * hourValue and minuteValue, which the picker dialog, the labels and the stored keys share.
 */
package com.study.english.pronunciation.main;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.select_lenguage.SelectLanguageActivity;
import com.study.english.pronunciation.setting.Switch;

import java.util.Calendar;

public class SettingActivitiy extends BaseAdActivity {
	private ImageView moreLanguageImage;

	private TextView languageText;

	private LinearLayout languageLayout;

	private Toolbar toolbar;

	private Switch serviceSwitch;
	private Button setHourButton;
	private TextView hourText;
	private TextView minutesText;
	private RadioGroup timeRadioGroup;
	private RadioButton radio8PM;
	private RadioButton radio9PM;
	private RadioButton otherOptionRadio;
	private LinearLayout timeLayout;

	/**
	 * Filled by loadServiceState from NOTIFICATION_ENABLED_KEY, which is a different key from the
	 * one the service switch writes.
	 */
	private boolean serviceEnabled;
	private int reminderMode;

	/**
	 * Holds the custom time shown in the labels and used to open the picker; initTimeValues sets
	 * it, and a picked time overwrites it.
	 */
	private int hourValue;

	private int minuteValue;

	/**
	 * Applies the new switch state to the time options and then stores it; the try block keeps a
	 * failure from reaching the caller.
	 */
	private Switch.OnCheckListener serviceSwitchListener = new Switch.OnCheckListener() {
		@Override
		public void onCheckChanged(Switch s, boolean state) {
			try {
				setTimeOptionsEnabled(state);
				AppPrefs.getInstance().put(AppPrefs.SERVICE_ENABLED_KEY, state);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private View.OnClickListener setHourClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				showTimePicker();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Each option writes the hour, minute and mode together, so the three keys stay consistent.
	 * Choosing 8 PM stores 20, 0 and 1.
	 */
	private RadioGroup.OnCheckedChangeListener timeOptionListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
				case R.id.rdo8PM:
					timeLayout.setVisibility(View.GONE);
					AppPrefs.getInstance().put(AppPrefs.HOUR_KEY, 20);
					AppPrefs.getInstance().put(AppPrefs.MINUTE_KEY, 0);
					AppPrefs.getInstance().put(AppPrefs.REMINDER_MODE_KEY, 1);
					break;
				case R.id.rdo9PM:
					timeLayout.setVisibility(View.GONE);
					AppPrefs.getInstance().put(AppPrefs.HOUR_KEY, 21);
					AppPrefs.getInstance().put(AppPrefs.MINUTE_KEY, 0);
					AppPrefs.getInstance().put(AppPrefs.REMINDER_MODE_KEY, 2);
					break;
				// Hour and minute are reloaded from prefs first, so after 8 PM was chosen the
				// custom labels show 20:00 rather than the current time.
				case R.id.rdoOtherOption:
					initTimeValues();
					timeLayout.setVisibility(View.VISIBLE);
					AppPrefs.getInstance().put(AppPrefs.HOUR_KEY, hourValue);
					AppPrefs.getInstance().put(AppPrefs.MINUTE_KEY, minuteValue);
					AppPrefs.getInstance().put(AppPrefs.REMINDER_MODE_KEY, 3);
					break;
			}
		}
	};
	/**
	 * Only hour and minute are stored here; the mode key keeps whatever the radio listener last
	 * wrote.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			SettingActivitiy.this.hourValue = hourOfDay;
			SettingActivitiy.this.minuteValue = minute;
			hourText.setText(formatTwoDigits(SettingActivitiy.this.hourValue));
			AppPrefs.getInstance().put(AppPrefs.HOUR_KEY, hourValue);
			AppPrefs.getInstance().put(AppPrefs.MINUTE_KEY, minuteValue);
			minutesText.setText(formatTwoDigits(minuteValue));
		}
	};

	/**
	 * The current clock time is the fallback only when no hour or minute has been stored yet.
	 */
	private void initTimeValues() {
		Calendar calendar = Calendar.getInstance();
		hourValue = AppPrefs.getInstance().getInt(AppPrefs.HOUR_KEY, calendar.get(Calendar.HOUR_OF_DAY));
		minuteValue = AppPrefs.getInstance().getInt(AppPrefs.MINUTE_KEY, calendar.get(Calendar.MINUTE));
		hourText.setText(formatTwoDigits(hourValue));
		minutesText.setText(formatTwoDigits(minuteValue));
	}

	private void showTimePicker() {
		// The final true opens the dialog in 24-hour mode, matching the 0–23 HOUR_OF_DAY values
		// stored elsewhere.
		new TimePickerDialog(this, timeSetListener, hourValue, minuteValue, true).show();
	}

	private void initViews() {
		languageText = (TextView) findViewById(R.id.txtLanguage);
		moreLanguageImage = (ImageView) findViewById(R.id.imgMoreLanguage);
		languageLayout = (LinearLayout)findViewById(R.id.lnChooseLanguage);
		languageLayout.setOnClickListener(languageClickListener);
		String language = AppPrefs.getInstance().getString(AppPrefs.LANGUAGE_KEY, "English");
		languageText.setText(language);
		// The mode defaults to 1 (20:00) when nothing is stored.
		reminderMode = AppPrefs.getInstance().getInt(AppPrefs.REMINDER_MODE_KEY, 1);

		serviceSwitch = (Switch) findViewById(R.id.swtService);
		serviceSwitch.setChecked(AppPrefs.getInstance().getBoolean(AppPrefs.SERVICE_ENABLED_KEY, false));

		setHourButton = (Button)findViewById(R.id.btnSetHour);
		hourText = (TextView)findViewById(R.id.txtHour);
		minutesText = (TextView)findViewById(R.id.txtMinutes);

		setHourButton.setOnClickListener(setHourClickListener);

		timeRadioGroup = (RadioGroup) findViewById(R.id.rdoGrTime);
		// The group listener is attached before the radio buttons are checked below, so restoring
		// the saved mode also runs timeOptionListener and writes to prefs again. For example, mode
		// 1 rewrites hour 20 and minute 0.
		timeRadioGroup.setOnCheckedChangeListener(timeOptionListener);

		radio8PM = (RadioButton) findViewById(R.id.rdo8PM);
		radio9PM = (RadioButton) findViewById(R.id.rdo9PM);
		otherOptionRadio = (RadioButton) findViewById(R.id.rdoOtherOption);
		timeLayout = (LinearLayout) findViewById(R.id.lnSetTime);

		// The switch listener is attached only after its initial state is set. The call at the end
		// of this method applies that state to the time options instead.
		serviceSwitch.setOncheckListener(serviceSwitchListener);

		// Any stored mode other than 1 or 2 is shown as the custom option.
		if (reminderMode == 1) {	// 20:00
			radio8PM.setChecked(true);
		} else if (reminderMode == 2) {	// 21:00
			radio9PM.setChecked(true);
		} else {
			otherOptionRadio.setChecked(true);
			timeLayout.setVisibility(View.VISIBLE);
		}

		if (AppPrefs.getInstance().getBoolean(AppPrefs.SERVICE_ENABLED_KEY, false)) {
			setTimeOptionsEnabled(true);
		} else {
			setTimeOptionsEnabled(false);
		}
	}

	private static String formatTwoDigits(int value) {
		// Pads single digits for the hour and minute labels, so 7 becomes "07" and 15 stays "15".
		return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
	}

	View.OnClickListener languageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				// The flag is cleared before the language screen opens, so that screen starts with
				// it unset.
				AppPrefs.getInstance().put(AppPrefs.LANGUAGE_CHANGED_KEY, false);
				Intent launchNextActivity;
				launchNextActivity = new Intent(SettingActivitiy.this, SelectLanguageActivity.class);
				startActivityForResult(launchNextActivity, 20);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String language = AppPrefs.getInstance().getString(AppPrefs.LANGUAGE_KEY);
		if (language != null) {
			if (language.equals("Other")) {
				languageText.setText("English");
			} else {
				languageText.setText(language);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The toolbar is set up before initViews, and loadServiceState only fills a field, so the
		// order of these three calls does not affect the views.
		super.onCreate(savedInstanceState);
		initToolbar();
		loadServiceState();
		initViews();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The item is still passed to the superclass after going back.
				onBackPressed();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	void loadServiceState() {
		boolean serviceState = AppPrefs.getInstance().getBoolean(
				AppPrefs.NOTIFICATION_ENABLED_KEY, true);
		if (serviceState) {
			serviceEnabled = true;
		} else {
			serviceEnabled = false;
		}
	}

	void initToolbar() {
		toolbar = (Toolbar) findViewById(R.id.bar);
		setSupportActionBar(toolbar);
		RelativeLayout layout = (RelativeLayout) toolbar.findViewById(R.id.layout_toolbar);
		layout.setVisibility(View.VISIBLE);
		TextView textView = (TextView) toolbar.findViewById(R.id.txtTitle);
		textView.setText(getString(R.string.action_settings));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public String getFacebookAdUnitId() {
		return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMDM1NDI2MDM5NjQ2MQ==";
	}

	@Override
	public String getAdMobUnitId() {
		return AppPrefs.ADMOB_UNIT_ID;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_setting;
	}

	/**
	 * When disabled, the radio buttons keep their checked state but are grayed out and cannot be
	 * clicked, and the custom time row is always hidden. When enabled, the row is shown only if
	 * the custom option is checked.
	 */
	void setTimeOptionsEnabled(boolean enabled) {
		if (enabled) {
			radio8PM.setTextColor(Color.parseColor("#3b3b3b"));
			radio9PM.setTextColor(Color.parseColor("#3b3b3b"));
			otherOptionRadio.setTextColor(Color.parseColor("#3b3b3b"));
			if (otherOptionRadio.isChecked()) {
				timeLayout.setVisibility(View.VISIBLE);
			} else {
				timeLayout.setVisibility(View.GONE);
			}
		} else {
			radio8PM.setTextColor(Color.parseColor("#cccccc"));
			radio9PM.setTextColor(Color.parseColor("#cccccc"));
			otherOptionRadio.setTextColor(Color.parseColor("#cccccc"));
			timeLayout.setVisibility(View.GONE);
		}

		radio8PM.setClickable(enabled);
		radio9PM.setClickable(enabled);
		otherOptionRadio.setClickable(enabled);

	}
}

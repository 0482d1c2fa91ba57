/*
 * Lets the user turn a reminder service on or off and choose its time, storing each choice in
 * AppPrefs as it is made. onCreate sets up the toolbar, then initViews restores the saved switch
 * state and time option and attaches listeners. The radio group writes hour, minute and option
 * code: 1 for 20:00, 2 for 21:00, 3 for a custom time. The custom time comes from a 24-hour
 * picker. setTimeEnabled greys out and locks the time choices whenever the service is off.
 */
package com.study.english.pronunciation.setting;

import android.app.TimePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.main.BaseAdActivity;

import java.util.Calendar;

public class SettingActivity extends BaseAdActivity {

	Toolbar toolbar;

	boolean useDefaultTime;
	private RadioGroup timeGroup;
	private Switch serviceSwitch;
	private int selectedOption;
	private RadioButton button8PM;
	private RadioButton button9PM;
	private RadioButton otherOptionButton;
	private LinearLayout timeLayout;
	private int hour;
	private int minute;
	private Button setHourButton;
	private TextView hourText;
	private TextView minutesText;
	/**
	 * Any exception from updating the views or storing the flag is only printed, so a failure
	 * leaves the switch changed but possibly unsaved.
	 */
	private Switch.OnCheckListener serviceListener = new Switch.OnCheckListener() {
		@Override
		public void onCheckChanged(Switch v, boolean isChecked) {
			try {
				setTimeEnabled(isChecked);
				AppPrefs.getInstance().put(AppPrefs.KEY_SERVICE_ENABLED, isChecked);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	private RadioGroup.OnCheckedChangeListener timeCheckListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rdo8PM:
				timeLayout.setVisibility(View.GONE);
				AppPrefs.getInstance().put(AppPrefs.KEY_HOUR, 20);
				AppPrefs.getInstance().put(AppPrefs.KEY_MINUTE, 0);
				AppPrefs.getInstance().put(AppPrefs.KEY_TIME_OPTION, 1);
				break;
			case R.id.rdo9PM:
				timeLayout.setVisibility(View.GONE);
				AppPrefs.getInstance().put(AppPrefs.KEY_HOUR, 21);
				AppPrefs.getInstance().put(AppPrefs.KEY_MINUTE, 0);
				AppPrefs.getInstance().put(AppPrefs.KEY_TIME_OPTION, 2);
				break;
			// With the custom option, the stored hour and minute are read back and then rewritten.
			// If 8 PM was chosen earlier, the custom time therefore opens at 20:00. On a first run
			// it opens at the current clock time.
			case R.id.rdoOtherOption:
				loadTimeSettings();
				timeLayout.setVisibility(View.VISIBLE);
				AppPrefs.getInstance().put(AppPrefs.KEY_HOUR, hour);
				AppPrefs.getInstance().put(AppPrefs.KEY_MINUTE, minute);
				AppPrefs.getInstance().put(AppPrefs.KEY_TIME_OPTION, 3);
				break;
			}
		}
	};

	private View.OnClickListener hourClickListener = new View.OnClickListener() {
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
	 * Only hour and minute are stored here, not KEY_TIME_OPTION. The option code is written when
	 * the custom radio button is checked.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
			hour = hourOfDay;
			minute = minuteOfHour;

			hourText.setText(formatTime(hour));
			AppPrefs.getInstance().put(AppPrefs.KEY_HOUR, hour);
			AppPrefs.getInstance().put(AppPrefs.KEY_MINUTE, minute);
			minutesText.setText(formatTime(minute));
		}
	};

	private void showTimePicker() {
		// The last argument selects 24-hour mode, so hourOfDay runs 0 to 23. The picker opens at
		// the current hour and minute fields, which stay 0 until loadTimeSettings or onTimeSet
		// fills them.
		TimePickerDialog timePickerDialog = new TimePickerDialog(this, timeSetListener, hour, minute, true);
		timePickerDialog.show();
	}

	private void loadTimeSettings() {
		Calendar calendar = Calendar.getInstance();
		hour = AppPrefs.getInstance().getInt(AppPrefs.KEY_HOUR, calendar.get(Calendar.HOUR_OF_DAY));
		minute = AppPrefs.getInstance().getInt(AppPrefs.KEY_MINUTE, calendar.get(Calendar.MINUTE));
		hourText.setText(formatTime(hour));
		minutesText.setText(formatTime(minute));
	}

	private void initViews() {
		// If nothing is saved, the option defaults to 1 (8 PM).
		selectedOption = AppPrefs.getInstance().getInt(AppPrefs.KEY_TIME_OPTION, 1);
		serviceSwitch = (Switch)findViewById(R.id.swtService);
		serviceSwitch.setChecked(AppPrefs.getInstance().getBoolean(AppPrefs.KEY_SERVICE_ENABLED, false));
		setHourButton = (Button)findViewById(R.id.btnSetHour);
		hourText = (TextView)findViewById(R.id.txtHour);
		minutesText = (TextView)findViewById(R.id.txtMinutes);
		setHourButton.setOnClickListener(hourClickListener);
		timeGroup = (RadioGroup)findViewById(R.id.rdoGrTime);
		timeGroup.setOnCheckedChangeListener(timeCheckListener);
		button8PM = (RadioButton) findViewById(R.id.rdo8PM);
		button9PM = (RadioButton)findViewById(R.id.rdo9PM);
		otherOptionButton = (RadioButton)findViewById(R.id.rdoOtherOption);
		timeLayout = (LinearLayout)findViewById(R.id.lnSetTime);
		serviceSwitch.setOncheckListener(serviceListener);
		if (selectedOption == 1) {
			button8PM.setChecked(true);
		} else if (selectedOption == 2) {
			button9PM.setChecked(true);
		} else {
			otherOptionButton.setChecked(true);
			timeLayout.setVisibility(View.VISIBLE);
		}
		if (AppPrefs.getInstance().getBoolean(AppPrefs.KEY_SERVICE_ENABLED, false)) {
			setTimeEnabled(true);
		} else {
			setTimeEnabled(false);
		}
	}

	/**
	 * Pads single digits to two characters, e.g. 7 becomes "07" while 12 stays "12".
	 */
	private static String formatTime (int value){
		return value>=10?String.valueOf(value):"0"+String.valueOf(value);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar();
		loadDefaultTimeFlag();
		initViews();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the up arrow enabled in setupToolbar. It acts like the back key but
		// still passes the item to super.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	void setupToolbar() {
		toolbar = (Toolbar) findViewById(R.id.bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.action_settings));
	}

	void loadDefaultTimeFlag() {
		if (AppPrefs.getInstance().getBoolean(AppPrefs.KEY_USE_DEFAULT_TIME, true)) {
			useDefaultTime = true;
		} else {
			useDefaultTime = false;
		}

	}

	@Override
	public String getFacebookAdUnitId() {
		return null;
	}

	@Override
	public String getAdMobUnitId() {
		return null;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_setting;
	}

	/**
	 * When enabling, the custom time row shows only if the custom option is checked. Disabling
	 * hides it and makes all three options unclickable, so the stored time cannot change while the
	 * service is off.
	 */
	void setTimeEnabled(boolean isEnable) {
		if (isEnable){
			button8PM.setTextColor(Color.parseColor("#3b3b3b"));
			button9PM.setTextColor(Color.parseColor("#3b3b3b"));
			otherOptionButton.setTextColor(Color.parseColor("#3b3b3b"));
			if (otherOptionButton.isChecked()) {
				timeLayout.setVisibility(View.VISIBLE);
			} else {
				timeLayout.setVisibility(View.GONE);
			}
		} else {
			button8PM.setTextColor(Color.parseColor("#cccccc"));
			button9PM.setTextColor(Color.parseColor("#cccccc"));
			otherOptionButton.setTextColor(Color.parseColor("#cccccc"));
			timeLayout.setVisibility(View.GONE);
		}
		button8PM.setClickable(isEnable);
		button9PM.setClickable(isEnable);
		otherOptionButton.setClickable(isEnable);
	}
}

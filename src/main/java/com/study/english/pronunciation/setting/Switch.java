/*
 * Wraps SwitchCompat so that on each change of the checked state, the listener receives this
 * Switch rather than a plain CompoundButton.
 */
package com.study.english.pronunciation.setting;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/** An on/off switch that tells its listener when the user turns it. */
public class Switch extends SwitchCompat {

	public interface OnCheckListener {
		void onCheckChanged(Switch view, boolean isChecked);
	}

	public Switch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier checked-change listener. The inner callback calls the listener without
	 * a null check, so pass a non-null one.
	 */
	public void setOncheckListener(final OnCheckListener listener) {
		setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				listener.onCheckChanged(Switch.this, isChecked);
			}
		});
	}
}

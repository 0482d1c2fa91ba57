package com.study.english.pronunciation.common;

import android.app.AlertDialog;
import android.content.Context;

/** A message with a title and an OK button. */
public class MessageDialog extends AlertDialog {

    public MessageDialog(Context context) {
        super(context);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}

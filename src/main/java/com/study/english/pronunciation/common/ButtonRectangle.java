/*
 * A plain Button subclass that adds no behaviour and can only be built with an AttributeSet.
 */
package com.study.english.pronunciation.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The app's flat rectangular button. */
public class ButtonRectangle extends Button {

    public ButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

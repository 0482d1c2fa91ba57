/*
 * A TextView that sets its typeface from the bold font file in the app's assets.
 */
package com.study.english.pronunciation.control;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView in the app's bold font. */
public class HKTextviewBold extends TextView {

    public HKTextviewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each instance creates its own Typeface from the asset file.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/customfont_bold.ttf"));
    }
}

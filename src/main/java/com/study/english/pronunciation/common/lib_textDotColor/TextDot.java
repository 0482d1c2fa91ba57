/*
 * Draws one word with up to two stress dots in a band above it. onMeasure sizes the view from the
 * word and the dot size, and onDraw places each dot over the middle of its part. The setters
 * change the shared fields and then ask for a new layout or a redraw.
 */
package com.study.english.pronunciation.common.lib_textDotColor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A word with a coloured dot over each stressed part: the primary stress and, where there is one,
 * the secondary. A part is the characters start (inclusive) to end (exclusive); -1 means none.
 */
public class TextDot extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String word = "";
    private int dotSize = 10;
    /**
     * Each stress array holds start, end and colour, in that order. drawDot reads them by index.
     */
    private final int[] primary = {-1, -1, Color.RED};
    private final int[] secondary = {-1, -1, Color.BLUE};

    public TextDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        // This is the 20 sp default. Until setSizeDot is called, dotSize stays at 10 raw pixels,
        // not dp.
        setTextSize(20);
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        // With scaledDensity 2, 20 sp becomes 40 px.
        textPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    /** Dot diameter in dp. */
    public void setSizeDot(int size) {
        // With density 3, a size of 10 becomes 30 px.
        dotSize = (int) (size * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    public void setPrimaryStress(String word, int start, int end, int color) {
        // Only this setter stores the word. The word argument of setSecondaryStress is ignored, so
        // the secondary part is measured against the word set here.
        this.word = word;
        primary[0] = start;
        primary[1] = end;
        primary[2] = color;
        // The width depends on the word, so the view must be measured again.
        requestLayout();
        invalidate();
    }

    public void setSecondaryStress(String word, int start, int end, int color) {
        secondary[0] = start;
        secondary[1] = end;
        secondary[2] = color;
        // The stresses do not change the size, so a redraw is enough.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int width = (int) textPaint.measureText(word) + getPaddingLeft() + getPaddingRight();
        // Two dot diameters are reserved above the text.
        int height = (int) (metrics.descent - metrics.ascent) + dotSize * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ascent is negative, so subtracting it moves the baseline down past the dot band.
        float baseline = getPaddingTop() + dotSize * 2 - textPaint.getFontMetrics().ascent;
        canvas.drawText(word, getPaddingLeft(), baseline, textPaint);
        drawDot(canvas, primary);
        drawDot(canvas, secondary);
    }

    private void drawDot(Canvas canvas, int[] stress) {
        // A start of -1 means this stress is not shown.
        if (stress[0] < 0) {
            return;
        }
        // For "hello" with a part from 1 to 3, left is the width of "h" and right is the width of
        // "hel", and the dot is centred between them.
        float left = getPaddingLeft() + textPaint.measureText(word, 0, stress[0]);
        float right = getPaddingLeft() + textPaint.measureText(word, 0, stress[1]);
        dotPaint.setColor(stress[2]);
        canvas.drawCircle((left + right) / 2, getPaddingTop() + dotSize / 2f, dotSize / 2f, dotPaint);
    }
}

package com.study.english.pronunciation.content;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * A pager of cards: the page in front is shown at full size and the neighbours that peek in at
 * its sides a little smaller.
 */
public class DVViewPager extends ViewPager {
    private final Map<Integer, Object> pages = new HashMap<>();

    public DVViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplay(Display display) {
    }

    public void setObjectForPosition(Object object, int position) {
        pages.put(position, object);
    }

    public void updateCurrentPage(int index) {
        for (Map.Entry<Integer, Object> page : pages.entrySet()) {
            View view = ((Fragment) page.getValue()).getView();
            if (view != null) {
                float scale = page.getKey() == index ? 1f : 0.9f;
                view.setScaleY(scale);
            }
        }
    }
}

/*
 * Serves a fixed list of fragments to the custom pager, reporting each instantiated page object
 * back to it by position. Pages are matched to views through each fragment's own root view.
 */
package com.study.english.pronunciation.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.study.english.pronunciation.content.DVViewPager;

import java.util.ArrayList;

class WordPagerAdapter extends FragmentStatePagerAdapter {
    private DVViewPager pager;
    private ArrayList<Fragment> fragments;

    public WordPagerAdapter(FragmentManager fm, DVViewPager pager, ArrayList<Fragment> fragments) {
        super(fm);
        this.pager = pager;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an existing or a new fragment; the pager is told which object
        // now sits at this position.
        final Object item = super.instantiateItem(container, position);

        this.pager.setObjectForPosition(item, position);

        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page owns a view only if it is that fragment's root view; a null object never matches.
        return object != null && ((Fragment) object).getView() == view;
    }

	
    /*
     * Returning POSITION_NONE makes the pager recreate its pages whenever the data changes.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}

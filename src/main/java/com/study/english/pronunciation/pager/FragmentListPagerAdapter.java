/*
 * Pager adapter where page n shows the nth fragment of the caller's list and the page count is the
 * list size.
 */
package com.study.english.pronunciation.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Stored as given, not copied.
	 */
	private List<Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	
	public int getCount() {
		return fragments.size();
	}
	
}

/*
 * Wraps a list of MoreAppEntity items that starts empty; the getter returns that same list for
 * callers to fill, and the setter swaps in another list by reference.
 */
package com.study.english.pronunciation.p;

import java.util.ArrayList;

public class MoreAppParser {
	
	ArrayList<MoreAppEntity> ListApp					= new ArrayList<MoreAppEntity>();
	public MoreAppParser() {
		super();
	}
	
	public ArrayList<MoreAppEntity> getListApp() {
		return ListApp;
	}

	public void setListApp(ArrayList<MoreAppEntity> listApp) {
		ListApp = listApp;
	}
	

}

package com.study.english.pronunciation.model;

/** What a recording row asks its host to do with an item. */
public class PlayerActions {
	public enum ItemAction {
		LayoutRecord, Play
	}
}

/*
 * Immutable lesson entry: the constructor stores its second argument in index, which
 * getDescription returns, its third in count, and its fourth in description, which getIndex
 * returns.
 */
package com.study.english.pronunciation.content;

public class LessonItem {
	private String name;
	private int index;
	private int count;
	private String description;

	public LessonItem(String name, int description, int index, String role) {
		this.name = name;
		this.index = description;
		this.count = index;
		this.description = role;
	}

	public int getDescription() {
		return index;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public String getIndex() {
		return description;
	}
}

/*
 * Holds one stress rule: setName and setContent fill the values read back by getTitle and
 * getDescription, with id kept alongside.
 */
package com.study.english.pronunciation.model;

/** A stress rule: its title and description. */
public class RuleEntry {
	private int id;
	private String name;
	private String content;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return name;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDescription() {
		return content;
	}
}

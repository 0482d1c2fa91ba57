/*
 * Holds one sound row. Only id, label, phonetic and spelling have getters here; symbolType, code,
 * category, key, image and similar are only stored through their setters.
 */
package com.study.english.pronunciation.model;

/** A sound (pho row): its label, symbol, phonetic text and the id of a similar sound. */
public class PhoneticEntry {
	private int id;
	private String label;
	private String symbolType;
	private String phonetic;
	private int code;
	private String category;
	private String key;
	/**
	 * The setter assigns the array passed in without copying it, so later changes by the caller
	 * show here.
	 */
	private byte[] image;
	private String spelling;
	/**
	 * Stored as the plain int id of a related sound, not as a reference to another PhoneticEntry.
	 */
	private int similar;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setSymbolType(String symbolType) {
		this.symbolType = symbolType;
	}

	public void setPhonetic(String phonetic) {
		this.phonetic = phonetic;
	}

	public String getPhonetic() {
		return phonetic;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setImage(byte[] image) {
		this.image = image;
	}

	public void setSpelling(String spelling) {
		this.spelling = spelling;
	}

	public String getSpelling() {
		return spelling;
	}

	public void setSimilar(int similar) {
		this.similar = similar;
	}
}

/*
 * Holds one practice item. Getter names differ from the fields: getText and getWord both return
 * word, getPronunciation returns spelling, getAudioFlag returns audioId and getMeaning returns
 * translation.
 */
package com.study.english.pronunciation.model;

/** A word, phrase (type 2) or sentence (type 3) to speak, with its spelling, meaning and stars. */
public class Word {
	private int id;
	private String word;
	private String spelling;
	private int type;
	private int rate;
	private int audioId;
	private String translation;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getWord() {
		return word;
	}

	public String getText() {
		return word;
	}

	public void setSpelling(String spelling) {
		this.spelling = spelling;
	}

	public String getPronunciation() {
		return spelling;
	}

	/**
	 * The class comment gives 2 for a phrase and 3 for a sentence, with other values for a word.
	 * Nothing here checks the value.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	/**
	 * setStars and setRate write the same rate field, so the last call wins and getStars reads it.
	 */
	public void setStars(int rate) {
		this.rate = rate;
	}

	public int getStars() {
		return rate;
	}

	public void setAudioId(int audioId) {
		this.audioId = audioId;
	}

	public int getAudioFlag() {
		return audioId;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public String getMeaning() {
		return translation;
	}
}

/*
 * Holds one word of a sound plus its row state in a list. Many getters return the same field under
 * different names: getWord, getText, getAnswer and getSpeechText return word; getHint,
 * getQuestion, getPhonetic, getSentence, getDetail and getSubText return spelling; getMeaning
 * returns soundText; getRate and getStars return rate.
 */
package com.study.english.pronunciation.model;

/** A word of a sound (android_tem): the word split as prefix, highlighted part and suffix, its spelling, meaning and stars. */
public class WordItem {
	private int id;
	/**
	 * Stored by setPid, with no getter here.
	 */
	private int pid;
	private String word;
	private String spelling;
	private String soundText;
	/**
	 * w1, w2 and w3 are the three pieces the word is shown in, read back as prefix, highlight and
	 * suffix. Nothing here checks that they join to form word.
	 */
	private String w1;
	private String w2;
	private String w3;
	private int rate;
	/**
	 * The flags below are per-row list state. played has a setter but no getter here.
	 */
	private boolean correct;
	private boolean selected;
	private boolean playing;
	private boolean played;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setPid(int pid) {
		this.pid = pid;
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

	public String getAnswer() {
		return word;
	}

	public String getSpeechText() {
		return word;
	}

	public void setSpelling(String spelling) {
		this.spelling = spelling;
	}

	public String getHint() {
		return spelling;
	}

	public String getQuestion() {
		return spelling;
	}

	public String getPhonetic() {
		return spelling;
	}

	public String getSentence() {
		return spelling;
	}

	public String getDetail() {
		return spelling;
	}

	public String getSubText() {
		return spelling;
	}

	public void setSoundText(String soundText) {
		this.soundText = soundText;
	}

	public String getMeaning() {
		return soundText;
	}

	public void setW1(String w1) {
		this.w1 = w1;
	}

	public String getPrefix() {
		return w1;
	}

	public void setW2(String w2) {
		this.w2 = w2;
	}

	public String getHighlight() {
		return w2;
	}

	public void setW3(String w3) {
		this.w3 = w3;
	}

	public String getSuffix() {
		return w3;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getRate() {
		return rate;
	}

	public int getStars() {
		return rate;
	}

	public void setCorrect(boolean correct) {
		this.correct = correct;
	}

	/**
	 * setTarget and setCorrect write the same correct flag, so isCorrect reflects whichever ran
	 * last.
	 */
	public void setTarget(boolean correct) {
		this.correct = correct;
	}

	public boolean isCorrect() {
		return correct;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlayed(boolean played) {
		this.played = played;
	}
}

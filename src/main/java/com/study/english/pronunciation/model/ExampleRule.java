/*
 * Holds one stress example as read from the data, plus per-row state for a list: playing,
 * answered, syllableCount and choices. Stress ranges come from intList1 and intList2, where
 * element 0 is the start and element 1 the end, and a null list yields -1 for both. Several
 * getters read the same field: getId, getAudioId and getSuffix all return id, and getSecondaryWord
 * returns word.
 */
package com.study.english.pronunciation.model;

import android.graphics.Color;

import java.util.ArrayList;

/** A stress example: a word or sentence with its pronunciation, syllables, meaning and stress positions. */
public class ExampleRule {
	private int id;
	private int idType;
	private String word;
	private String pronun;
	private String splited;
	private String type;
	/**
	 * A single stored position, separate from the ranges in intList1 and intList2, and returned by
	 * getStressPosition as it was set.
	 */
	private int stressPosition;
	private boolean sentenceFlag;
	private String exMean;
	private int wordCount;
	private ArrayList<String> stringList1;
	private ArrayList<String> stringList2;
	private ArrayList<String> stringList3;
	private ArrayList<Integer> intList1;
	private ArrayList<Integer> intList2;
	private ArrayList<Integer> intList3;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setIdType(int idType) {
		this.idType = idType;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public String getWord() {
		return word;
	}

	public void setPronun(String pronun) {
		this.pronun = pronun;
	}

	public String getPronunciation() {
		return pronun;
	}

	public void setSplited(String splited) {
		this.splited = splited;
	}

	public String getSyllables() {
		return splited;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setStressPosition(int stressPosition) {
		this.stressPosition = stressPosition;
	}

	public int getStressPosition() {
		return stressPosition;
	}

	public void setSentenceFlag(boolean sentenceFlag) {
		this.sentenceFlag = sentenceFlag;
	}

	public boolean isSentence() {
		return sentenceFlag;
	}

	public void setExMean(String exMean) {
		this.exMean = exMean;
	}

	public String getMeaning() {
		return exMean;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	public void setStringList1(ArrayList<String> stringList1) {
		this.stringList1 = stringList1;
	}

	public void setStringList2(ArrayList<String> stringList2) {
		this.stringList2 = stringList2;
	}

	public void setStringList3(ArrayList<String> stringList3) {
		this.stringList3 = stringList3;
	}

	public void setIntList1(ArrayList<Integer> intList1) {
		this.intList1 = intList1;
	}

	public void setIntList2(ArrayList<Integer> intList2) {
		this.intList2 = intList2;
	}

	public void setIntList3(ArrayList<Integer> intList3) {
		this.intList3 = intList3;
	}

	/**
	 * The fields below are per-row progress rather than data: whether the example's audio is
	 * playing, whether it has been answered, its syllable count and the chosen choices.
	 */
	private boolean playing;
	private boolean answered;
	private int syllableCount;
	private ArrayList<Integer> choices;

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setAnswered(boolean answered) {
		this.answered = answered;
	}

	public boolean isAnswered() {
		return answered;
	}

	public void setSyllableCount(int syllableCount) {
		this.syllableCount = syllableCount;
	}

	public int getSyllableCount() {
		return syllableCount;
	}

	/**
	 * The list is stored as the reference passed in, so later changes to that list show through
	 * getChoices.
	 */
	public void setChoices(ArrayList<Integer> choices) {
		this.choices = choices;
	}

	public ArrayList<Integer> getChoices() {
		return choices;
	}

	/** The audio of a word or sentence is named after its id. */
	public int getAudioId() {
		return id;
	}

	/**
	 * Returns id, the same value as getAudioId and getId.
	 */
	public int getSuffix() {
		return id;
	}

	/** The primary stress: characters start to end of the word, from the first position group. */
	public int getStressStart() {
		// Reads index 0 of intList1, and getStressEnd reads index 1. For example, [2, 5] gives
		// start 2 and end 5. A null list gives -1, but a list with fewer than two elements throws
		// IndexOutOfBoundsException.
		return intList1 == null ? -1 : intList1.get(0);
	}

	public int getStressEnd() {
		return intList1 == null ? -1 : intList1.get(1);
	}

	/**
	 * Primary stress is always drawn in red and secondary stress in blue, whatever the data.
	 */
	public int getStressColor() {
		return Color.RED;
	}

	/** The secondary stress, from the second position group, if the word has one. */
	public String getSecondaryWord() {
		return word;
	}

	/**
	 * Follows the same rule as the primary range but over intList2: null means no secondary stress
	 * and gives -1 for both ends.
	 */
	public int getSecondaryStart() {
		return intList2 == null ? -1 : intList2.get(0);
	}

	public int getSecondaryEnd() {
		return intList2 == null ? -1 : intList2.get(1);
	}

	public int getSecondaryColor() {
		return Color.BLUE;
	}
}

/*
 * Holds one odd-one-out question as four words, the number of the odd word and two voice texts.
 * Setters and getters are named differently: setW1 to setW4 pair with getWord1 to getWord4,
 * setAnswerCount with getType, setVoiceCount with getPronunciation, and setVoiceRate with
 * getTranscription.
 */
package com.study.english.pronunciation.image;

/** An odd-one-out question: four words, the number (1-4) of the one that sounds different, and its voice texts. */
public class ChoiceEntry {
	private String w1;
	private String w2;
	private String w3;
	private String w4;
	private int answerCount;
	private String voiceCount;
	private String voiceRate;

	public void setW1(String w1) {
		this.w1 = w1;
	}

	public String getWord1() {
		return w1;
	}

	public void setW2(String w2) {
		this.w2 = w2;
	}

	public String getWord2() {
		return w2;
	}

	public void setW3(String w3) {
		this.w3 = w3;
	}

	public String getWord3() {
		return w3;
	}

	public void setW4(String w4) {
		this.w4 = w4;
	}

	public String getWord4() {
		return w4;
	}

	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	/**
	 * Returns answerCount, whatever setAnswerCount stored. Nothing here checks that it lies in
	 * 1-4.
	 */
	public int getType() {
		return answerCount;
	}

	public void setVoiceCount(String voiceCount) {
		this.voiceCount = voiceCount;
	}

	public String getPronunciation() {
		return voiceCount;
	}

	public void setVoiceRate(String voiceRate) {
		this.voiceRate = voiceRate;
	}

	public String getTranscription() {
		return voiceRate;
	}
}

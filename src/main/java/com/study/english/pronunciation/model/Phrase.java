/*
 * Holds one phrase row plus its row state in a list. getId and getSentenceNo both return id.
 * getAudioVisibility returns the audioId set by setAudioId, and getStars returns rate.
 */
package com.study.english.pronunciation.model;

/** A phrase or sentence of a sound, with its meaning, sample audio flag and stars. */
public class Phrase {
	private int id;
	private String text;
	private int audioId;
	private String meaning;
	private int rate;

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getSentenceNo() {
		return id;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setAudioId(int audioId) {
		this.audioId = audioId;
	}

	public int getAudioVisibility() {
		return audioId;
	}

	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}

	public String getMeaning() {
		return meaning;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getStars() {
		return rate;
	}

	/**
	 * These are per-row view state. playing has a setter and a getter, while selected and
	 * recordState are only set and downloading is only read. Nothing checks the range of
	 * recordState.
	 */
	private boolean playing;
	private boolean selected;
	private boolean downloading;
	private int recordState;

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isDownloading() {
		return downloading;
	}

	public void setRecordState(int recordState) {
		this.recordState = recordState;
	}
}

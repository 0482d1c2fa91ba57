package com.study.english.pronunciation.model;

/** Plays the sample audio of a list item. */
public interface OnSpeechListener {
	void play(int id, boolean flag, int position);

	void onAnswer(int id, boolean flag, int groupPosition, int childPosition);
}

package com.study.english.pronunciation.model;

/** The host of a recording list: records or plays an item, tests the voice, stops playing. */
public interface RecordingController {
	void perform(PlayerActions.ItemAction action, int position);

	/** kind: 1 word, 2 phrase, 3 sentence. */
	void speak(String text, int kind);

	void stop();
}

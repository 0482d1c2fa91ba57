package com.study.english.pronunciation.model;

/** Opens the exercise of a tapped practice card. */
public interface ClickHandler {
	void openExercise(CardData item);
}

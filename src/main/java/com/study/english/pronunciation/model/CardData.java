package com.study.english.pronunciation.model;

/** The exercises a practice card can open. */
public enum CardData {
	Reading, Writing, Listening, SpeakPractise, ChooseDifferentSound, ChooseWordContainsSound
}

package com.study.english.pronunciation.control;

/** Plays a prepared sample. */
public interface PlayerController {
    void play();
}

package com.study.english.pronunciation.control;

import android.media.MediaPlayer;

/** Plays a prepared sample. */
public class PlayerController {
    private final MediaPlayer player;

    public PlayerController(MediaPlayer player) {
        this.player = player;
    }

    public void play() {
        player.start();
    }
}

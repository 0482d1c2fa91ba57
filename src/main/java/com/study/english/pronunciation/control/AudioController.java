/*
 * Uses the system AudioManager either to show the media volume slider or to play a key click.
 */
package com.study.english.pronunciation.control;

import android.content.Context;
import android.media.AudioManager;

/** The device's sound: shows its volume control or plays a click. */
public class AudioController {
    private final AudioManager audioManager;

    public AudioController(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void show() {
        // ADJUST_SAME leaves the volume unchanged, and FLAG_SHOW_UI only brings up the slider.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
    }

    public void play() {
        // Plays the system key-click sound effect.
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
    }
}

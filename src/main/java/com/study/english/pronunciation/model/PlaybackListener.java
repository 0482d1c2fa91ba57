package com.study.english.pronunciation.model;

/** A recording list's host, which plays and records its items. */
public interface PlaybackListener extends RecordingController {
}

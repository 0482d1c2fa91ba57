/*
 * Plays one video in a VideoView with a MediaController. onCreate sets the URI, anchors the
 * controls to the view and registers preparedListener, which starts playback as soon as the media
 * is prepared. Back navigation uses the same pop animation as the YouTube screen.
 */
package com.study.english.pronunciation.content;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

import com.study.english.pronunciation.R;

public class VideoActivity extends Activity {
	VideoView videoView;
	private MediaController mediaController = null;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.popenter, R.anim.popexit);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.video);
		mediaController = new MediaController(VideoActivity.this);
		videoView = (VideoView) findViewById(R.id.videoView);
		videoView.setVideoURI(Uri.parse("http4/con_voiced_4.mp4"));
		// The controller is anchored to the video view so its controls appear over it.
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		videoView.requestFocus();
		videoView.setOnPreparedListener(preparedListener);
	}

	/**
	 * Playback starts only once the media is prepared, since VideoView cannot play it before then.
	 */
	MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer mp) {
			Log.w("Finish", "Xong");
			mp.start();
		}
	};

}

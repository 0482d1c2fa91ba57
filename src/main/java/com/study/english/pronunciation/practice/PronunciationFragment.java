/*
 * Shows one practice card for a vowel group. The card holds a randomly chosen word with its star
 * rating, a speaker button that plays the word's audio, a speak button that launches speech
 * recognition, and a button that opens a training screen. onCreateView wires the views, creates
 * the single MediaPlayer, opens the expansion zip on one background thread and picks the word on
 * another. Type 1 words play an mp3 from the expansion zip, or prompt a download if its files are
 * missing, while types 2 and 3 play a clip from local storage or a remote base path. Each playback
 * path ends in prepareAsync, so the prepared listener starts the sound and the completion listener
 * restores the speaker icon.
 */
package com.study.english.pronunciation.practice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.vending.expansion.downloader.Helpers;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.download.SampleDownloaderActivity;
import com.study.english.pronunciation.main.SpeakPractiseActivity;
import com.study.english.pronunciation.model.Word;
import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class PronunciationFragment extends Fragment {

	/**
	 * Assigned on a background thread by loadRandomWord and null until then; a tap on the speaker
	 * before that makes playCurrentWord throw a NullPointerException, which its catch prints.
	 */
	private Word currentWord;
	private TextView titleView;
	private ImageView speakerIcon;
	private ProgressBar progressBar;
	private TextView wordLabel;
	private TextView speakText;
	private ImageView starOne, starTwo, starThree;
	private TextView startTrainingButton;

	/**
	 * Both are read when the view is created, so the host must set them before onCreateView runs.
	 */
	public int vowelId;
	public int questionNumber;
	/**
	 * Passed to the activity's startActivityForResult, so the result reaches the host activity's
	 * onActivityResult, not this fragment.
	 */
	private int requestCode = 123;

	/**
	 * Stays null until loadExpansionFile succeeds; playWordAudio uses this to choose between
	 * playing from the zip and prompting for a download.
	 */
	ZipResourceFile assetStore;
	private MediaPlayer mp;

	/**
	 * Kept in a field so the OK button's listener, built before the dialog exists, can cancel it
	 * after opening the downloader.
	 */
	AlertDialog downloadDialog;

	private Display display;
	/**
	 * Remains (0,0) below HONEYCOMB_MR2 because getSize is only called on newer releases, which
	 * gives the card zero side margins there.
	 */
	private Point size;
	private RelativeLayout cardLayout;

	View.OnClickListener startTrainingListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(getActivity(), SpeakPractiseActivity.class);
			// The training screen receives the vowel group under the key "vowel6".
			i.putExtra("vowel6", vowelId);
			getActivity().startActivityForResult(i, requestCode);
		}
	};

	private View.OnClickListener speakerClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				playCurrentWord();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
	};
	private View.OnClickListener speakTextClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startVoiceInput(wordLabel.getText().toString());
		}
	};

	/**
	 * Like requestCode, the recognizer result is delivered to the host activity under this code.
	 */
	private final int speechRequestCode = 100;

	public PronunciationFragment() {
	}

	/**
	 * Called from the prepared listener once prepareAsync finishes; the isPlaying check avoids
	 * restarting a clip that is already playing.
	 */
	private void startPlayback() {
		if (mp != null) {
			if (!mp.isPlaying())
				mp.start();
		}
	}

	/**
	 * Queries the database off the UI thread and takes the first word after shuffling. The list
	 * must be non-empty, because get(0) is not guarded.
	 */
	private void loadRandomWord() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PronunciationDatabase db = new PronunciationDatabase(
						getActivity());
				ArrayList<Word> words = db.getSortedWords(vowelId);
				Collections.shuffle(words);
				// Assigned before the activity check, so currentWord changes even when the views
				// are no longer updated.
				currentWord = words.get(0);
				// getActivity() returns null once the fragment is detached, so the views are not
				// updated if the screen was left before the query finished.
				final Activity activity = getActivity();
				if (activity == null)
					return;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						titleView.setText(questionNumber + ". "
								+ activity.getString(R.string.testVoice));
						wordLabel.setText(currentWord.getText());
						updateStars(currentWord);
					}
				});
			}
		}).start();
	}

	/**
	 * Also called directly by playUrl and playDescriptor when setup throws, so the progress bar
	 * never stays up after a failed start.
	 */
	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			try {
				speakerIcon.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			startPlayback();
		}
	};
	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {

			// Returning false makes MediaPlayer go on to call the completion listener, which
			// restores the speaker icon after a playback error.
			return false;
		}
	};

	private void openDownloader() {
		Intent i = new Intent(getActivity(), SampleDownloaderActivity.class);
		startActivity(i);
	}

	/**
	 * Shows a non-cancelable download dialog when the expansion files are missing. Otherwise it
	 * opens the asset pack off the UI thread and then retries playback on the UI thread. If the
	 * pack still fails to open, nothing is played.
	 */
	private void promptDownloadOrPlay(final String word) {
		// Any exception, including one while building the dialog, is caught and printed, and
		// nothing plays.
		try {
			if (!areExpansionFilesPresent()) {
				AlertDialog.Builder alert = new AlertDialog.Builder(
						getActivity());
				alert.setCancelable(false);
				LayoutInflater inflater = getActivity().getLayoutInflater();
				View view = inflater.inflate(R.layout.dialog_download_layout,
						null);
				TextView txtOk = (TextView) view.findViewById(R.id.txtOK);
				alert.setView(view);
				txtOk.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							openDownloader();
							downloadDialog.cancel();

						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});

				downloadDialog = alert.create();
				downloadDialog.show();

			} else {
				new Thread(new Runnable() {

					@Override
					public void run() {
						loadExpansionFile();
						// Without this return, playWordAudio would find assetStore still null and
						// call back into this method, starting another thread on every pass.
						if (assetStore == null)
							return;
						getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								playWordAudio(word);
							}
						});
					}
				}).start();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void playUrl(String url) {
		// reset returns the player to the idle state, the only state in which setDataSource is
		// accepted, even if a previous clip was playing.
		mp.reset();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {

			mp.setDataSource(url);
			mp.setLooping(false);
			mp.prepareAsync();
		} catch (IllegalArgumentException e) {
			// handle illegal argument exception
			e.printStackTrace();
			// Each setup failure below ends the same way, restoring the speaker icon in place of
			// the progress bar.
			completionListener.onCompletion(mp);
		} catch (SecurityException e) {
			// handle security exception
			e.printStackTrace();
			completionListener.onCompletion(mp);
		} catch (IllegalStateException e) {
			// handle illegal state
			e.printStackTrace();
			completionListener.onCompletion(mp);
		} catch (IOException e) {
			// handle io exception
			e.printStackTrace();
			Log.w("loadDataStream", e.toString());
			completionListener.onCompletion(mp);
		}
	}

	/**
	 * Asks for free-form US English recognition with the word as the on-screen prompt. If no
	 * recognizer activity is installed, ActivityNotFoundException shows a short toast in its
	 * place.
	 */
	private void launchSpeechRecognizer(String prompt) {
		Intent speechintent = new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		speechintent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		speechintent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");

		speechintent.putExtra(RecognizerIntent.EXTRA_PROMPT, prompt);

		try {
			getActivity().startActivityForResult(speechintent, speechRequestCode);
		} catch (ActivityNotFoundException a) {
			Toast.makeText(getActivity(),
					getString(R.string.speech_not_supported), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_part2_view, container, false);

		display = getActivity().getWindowManager().getDefaultDisplay();
		size = new Point();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
			display.getSize(size);

		cardLayout = (RelativeLayout) rootView.findViewById(R.id.card);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Side margin is 6% of screen width with integer division, for example 1080 * 6 / 100 = 64
		// px on each side.
		int margin = size.x * 6 / 100;

		layoutParams.rightMargin = margin;
		layoutParams.leftMargin = margin;
		cardLayout.setLayoutParams(layoutParams);

		titleView = (TextView) rootView.findViewById(R.id.txtTitle);

		speakerIcon = (ImageView) rootView.findViewById(R.id.speaker);
		progressBar = (ProgressBar) rootView.findViewById(R.id.prBar);
		wordLabel = (TextView) rootView.findViewById(R.id.lblWord);
		speakText = (TextView) rootView.findViewById(R.id.txtSpeak);

		starOne = (ImageView) rootView.findViewById(R.id.starone);
		starTwo = (ImageView) rootView.findViewById(R.id.startwo);
		starThree = (ImageView) rootView.findViewById(R.id.starthree);

		speakerIcon.setOnClickListener(speakerClickListener);
		speakText.setOnClickListener(speakTextClickListener);

		startTrainingButton = (TextView) rootView
				.findViewById(R.id.txtStartTraining);
		startTrainingButton.setOnClickListener(startTrainingListener);

		// One player per view, with listeners attached once; every clip reuses it after a reset.
		mp = new MediaPlayer();
		mp.setOnCompletionListener(completionListener);
		mp.setOnPreparedListener(preparedListener);
		mp.setOnErrorListener(errorListener);

		// Opens the zip early so type 1 words can play at once; a tap before this finishes finds
		// assetStore null and goes through promptDownloadOrPlay.
		new Thread(new Runnable() {

			@Override
			public void run() {
				loadExpansionFile();
			}
		}).start();

		loadRandomWord();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mp != null) {
			mp.release();
			// Setting mp to null makes playAudioClip's null check skip playback after the view is
			// gone.
			mp = null;
		}
	}

	void loadExpansionFile() {
		try {
			// The pack name is passed as the main version and 0 as the patch version; on
			// IOException assetStore keeps its previous value.
			assetStore = APKExpansionSupport.getAPKExpansionZipFile(getActivity(),
					AppPrefs.assetPackName, 0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false at the first listed file that is missing or has the wrong size, and returns
	 * true when the list is empty.
	 */
	boolean areExpansionFilesPresent() {
		for (AppUtils.ExpansionFile xf : AppUtils.expansionFiles) {
			String fileName = Helpers.getExpansionAPKFileName(getActivity(),
					xf.fileType, xf.fileVersion);
			if (!Helpers.doesFileExist(getActivity(), fileName,
					xf.fileSize, false)) {
				return false;
			}
		}

		return true;
	}

	public void playCurrentWord() {
		try {
			// Types other than 1, 2 and 3 play nothing. Types 2 and 3 swap the speaker icon for
			// the progress bar first, and the completion listener swaps them back.
			if (currentWord.getType() == 1) {
				playWordAudio(currentWord.getText());
			} else if (currentWord.getType() == 2) {
				progressBar.setVisibility(View.VISIBLE);
				speakerIcon.setVisibility(View.GONE);
				playAudioClip(currentWord.getId(), true);
			} else if (currentWord.getType() == 3) {
				progressBar.setVisibility(View.VISIBLE);
				speakerIcon.setVisibility(View.GONE);
				playAudioClip(currentWord.getId(), false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	void playWordAudio(final String word) {
		// When the sound option is false the "ku" file is played, and when it is true the "su"
		// file is played.
		boolean soundOption = AppPrefs.getInstance().getBoolean(
				AppPrefs.soundOptionKey, false);

		// Asset names are derived from the word; "ku" and "su" select the two sound variants
		String value = "uks" + word.toLowerCase(Locale.ENGLISH) + "usx";
		// The transform is fixed: wrap the lowercased word, encode it, reverse it, lowercase it,
		// then strip '+', '=', '9' and '0'. Any change here must match the entry names inside the
		// zip.
		value = AppUtils.encode(value);
		value = new StringBuilder(value).reverse().toString()
				.toLowerCase(Locale.ENGLISH);
		value = value.replace("+", "");
		value = value.replace("=", "");
		value = value.replace("9", "");
		value = value.replace("0", "");
		final String fileNameNewGood = value.concat("ku").concat(".mp3").trim();
		final String fileNameNewBad = value.concat("su").concat(".mp3").trim();

		if (assetStore != null) {

			try {
				AssetFileDescriptor afd = null;
				if (!soundOption) {
					// Entries are looked up under the folder "main.<pack name>.<package name>/"
					// inside the zip.
					afd = assetStore.getAssetFileDescriptor("main."
							+ AppPrefs.assetPackName + "."
							+ getActivity().getPackageName() + "/"
							+ fileNameNewGood);
				} else {
					afd = assetStore.getAssetFileDescriptor("main."
							+ AppPrefs.assetPackName + "."
							+ getActivity().getPackageName() + "/"
							+ fileNameNewBad);
				}

				// A null descriptor means the entry was not found, and nothing plays. The
				// descriptor is closed as soon as playDescriptor returns.
				if (afd != null) {
					playDescriptor(afd);
					afd.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		else {
			promptDownloadOrPlay(word);
		}
	}

	public Word getCurrentWord() {
		// Null until loadRandomWord has finished its query.
		return currentWord;
	}

	/**
	 * A clip named with the "ph" or "sen" suffix is used if it exists locally. Otherwise it is
	 * streamed from the base path under a ph/ or sen/ folder, for example 42 gives "ph/42.mp3".
	 * With no network a message is shown, the speaker icon comes back, and url stays null so
	 * nothing plays.
	 */
	public void playAudioClip(int id, boolean phonetic) {
		// For example, id 42 looks for "42ph.mp3" locally when phonetic and "42sen.mp3" otherwise.
		final String fileName = phonetic ? String.valueOf(id).concat(
				"ph.mp3") : String.valueOf(id).concat("sen.mp3");

		String url = null;

		// After onDestroyView mp is null, so url stays null and nothing is played.
		if (mp != null) {
			mp.reset();
			if (AppUtils.fileExists(fileName)) {
				url = AppUtils.getLocalPath(fileName);
			} else if (AppUtils.isNetworkAvailable()) {
				url = AppUtils.getBasePath();
				if (phonetic) {
					url = url.concat("ph")
							.concat(File.separator)
							.concat(String.valueOf(id).concat(".mp3"));
				} else {
					url = url.concat("sen")
							.concat(File.separator)
							.concat(String.valueOf(id).concat(".mp3"));
				}
			} else {
				AppUtils.showMessage(getActivity(),
						getString(R.string.no_network_conect));
				speakerIcon.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
			}

		}

		if (url != null) {
			Log.w("URL===", url);
			playUrl(url);
		}
	}

	public void playDescriptor(AssetFileDescriptor descriptor) {
		mp.reset();
		mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {

			// Passing the offset and length makes the player read only this entry's bytes out of
			// the zip file.
			mp.setDataSource(descriptor.getFileDescriptor(),
					descriptor.getStartOffset(), descriptor.getLength());
			mp.setLooping(false);
			mp.prepareAsync();
		} catch (IllegalArgumentException e) {
			// handle illegal argument exception
			e.printStackTrace();
			completionListener.onCompletion(mp);
		} catch (SecurityException e) {
			// handle security exception
			e.printStackTrace();
			completionListener.onCompletion(mp);
		} catch (IllegalStateException e) {
			// handle illegal state
			e.printStackTrace();
			completionListener.onCompletion(mp);
		} catch (IOException e) {
			// handle io exception
			e.printStackTrace();
			Log.w("loadDataStream", e.toString());
			completionListener.onCompletion(mp);
		}
	}

	/**
	 * Counts of 0, 1 and 2 light that many stars; any other value, including negatives or counts
	 * above 3, lights all three.
	 */
	public void updateStars(Word word) {
		if (word.getStars() == 0) {
			starOne.setBackgroundResource(R.drawable.star);
			starTwo.setBackgroundResource(R.drawable.star);
			starThree.setBackgroundResource(R.drawable.star);
		} else if (word.getStars() == 1) {
			starOne.setBackgroundResource(R.drawable.yellstar);
			starTwo.setBackgroundResource(R.drawable.star);
			starThree.setBackgroundResource(R.drawable.star);
		} else if (word.getStars() == 2) {
			starOne.setBackgroundResource(R.drawable.yellstar);
			starTwo.setBackgroundResource(R.drawable.yellstar);
			starThree.setBackgroundResource(R.drawable.star);
		} else {
			starOne.setBackgroundResource(R.drawable.yellstar);
			starTwo.setBackgroundResource(R.drawable.yellstar);
			starThree.setBackgroundResource(R.drawable.yellstar);
		}
	}

	/**
	 * Public entry point that starts recognition with the given text as the prompt; the speak
	 * button passes the displayed word.
	 */
	public void startVoiceInput(String text) {
		launchSpeechRecognizer(text);
	}
}

/*
 * Runs a spelling drill for one lesson. Words loaded from PronunciationDatabase are shown one at a
 * time by their hint; the user types the word, and Check compares it ignoring case, marks it,
 * plays its sound and moves on. currentIndex (1-based) drives the counter, the word shown and the
 * saved read position, which onPreviousClicked, onNextClicked and onDataLoaded write or read
 * through setReadCount and getReadCount. Sounds come from an APK expansion zip opened on a
 * background thread in initContent, are found by a file name built in playAudio, and play through
 * one shared MediaPlayer. Going past the last word opens FinishLesson with the score; non-pro
 * users cannot step past word 15 and get interstitial ads.
 */
package com.study.english.pronunciation.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.study.english.pronunciation.R;
import com.study.english.pronunciation.base.AsyncLoadActivity;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.control.AudioController;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.model.WordItem;
import com.study.english.pronunciation.remove_ads.RemoveAdsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class ReadingActivity extends AsyncLoadActivity {
	/**
	 * Kept in a field so the click listeners built in showProDialog can cancel the dialog after it
	 * is created.
	 */
	AlertDialog dialog;
	TextView countView;
	TextView meaningView;
	TextView resultView;
	ZipResourceFile assetLoader;
	WordItem currentWord;
	ArrayList<Object> words;
	/**
	 * 1-based position of the shown word; words.get(currentIndex - 1) is the word itself, and the
	 * value is saved per lesson with setReadCount.
	 */
	int currentIndex = 1;
	ImageButton previousButton;
	ImageView soundImage;
	ImageButton nextButton;
	Button answerButton;
	Button checkButton;
	TextView inputView;
	TextView hintView;
	/**
	 * 1-based positions answered correctly; being a set, checking the same word twice still counts
	 * once, so its size is the score.
	 */
	HashSet<Integer> correctIndexes = new HashSet<Integer>();
	/**
	 * Set from the loaded list size in fetchData; stays 0 if no list came back.
	 */
	int totalCount = 0;
	MediaPlayer mediaPlayer;
	InterstitialAd interstitialAd;
	AdRequest.Builder adRequest;
	int lessonId;
	PronunciationDatabase lessonManager;

	/**
	 * Non-cancelable dialog: its continue label opens the remove-ads screen through clearCache and
	 * then closes the dialog, while the other label only closes it.
	 */
	private void showProDialog() {
		try {
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setCancelable(false);
			View view1 = getLayoutInflater().inflate(R.layout.dialog_download_layout, null);

			TextView textView = view1.findViewById(R.id.message);
			textView.setText(getString(R.string.isUseProVersion));

			TextView textContinued = view1.findViewById(R.id.txtOK);
			textContinued.setText(getString(R.string.continued));

			TextView textClose = view1.findViewById(R.id.cancel);
			textClose.setVisibility(View.VISIBLE);
			textClose.setText(getString(R.string.cancelbuy));

			builder1.setView(view1);

			textContinued.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						clearCache(ReadingActivity.this);
						((dialog)).cancel();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});

			textClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});

			// The dialog field is assigned only here, after both listeners were set, which works
			// because the listeners read it only when clicked.
			dialog = builder1.create();
			dialog.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds an AudioController for the clicked view's context and shows it, printing any failure.
	 */
	private OnClickListener shareClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				new AudioController(v.getContext()).show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Requests an ad only when the network is available. The listener shows the ad as soon as it
	 * loads; if loading fails and the user is not pro, AppUtils.showInterstitial is used instead.
	 */
	private void loadAds() {
		try {
			if (AppUtils.isNetworkAvailable()) {
				interstitialAd = new InterstitialAd(this);
				String adKey = AppPrefs.INTERSTITIAL_KEY;
				// The first four characters of the stored key are dropped and the rest goes
				// through AppUtils.decodeId to give the ad unit id.
				adKey = adKey.substring(4);
				adKey = AppUtils.decodeId(adKey);
				interstitialAd.setAdUnitId(adKey);
				adRequest = new AdRequest.Builder();
				// In test mode the listed device ids are registered as test devices on the
				// request.
				if (AppPrefs.TEST_MODE) {
					adRequest.addTestDevice("9D5819DCBC7E3F734BD7E5F8230F2CBF");
					adRequest.addTestDevice("8BE8551098A0F8F580C1577A02ED110B");
					adRequest.addTestDevice("62F06E0796577761067A742607905586");
					adRequest.addTestDevice("FB1569929B8B8CBB5B646AD14C5558CD");
					adRequest.addTestDevice("103E88D0D717CF286CBAE9C446AC47AF");
				}
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
					}
					@Override
					public void onAdLoaded() {
						try {
							if (interstitialAd.isLoaded()) {
								interstitialAd.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						if (!AppPrefs.getInstance().getBoolean(AppPrefs.KEY_PRO, false))
							AppUtils.showInterstitial(ReadingActivity.this);
					}
				});
				interstitialAd.loadAd(adRequest.build());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		@Override
		public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
			// Returning false reports the error as unhandled, so MediaPlayer then calls the
			// completion listener, which does nothing here.
			return false;
		}
	};

	private OnPreparedListener preparedListener = new OnPreparedListener() {
		// Called once prepareAsync in playDescriptor finishes, so the sound starts only when the
		// player is ready.
		public void onPrepared(MediaPlayer mediaplayer) {
			startPlayback();
		}
	};

	private OnCompletionListener completionListener = new OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaplayer) {
		}
	};

	private void startPlayback() {
		// The null check covers calls after onDestroy released the player; the isPlaying check
		// avoids restarting a sound that is already running.
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	private OnClickListener soundClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				playCurrentSound();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	private void onPreviousClicked(View view) {
		if (!nextButton.isEnabled())
			nextButton.setEnabled(true);
		// Clears the right/wrong mark, the typed text and the revealed answer so the word returned
		// to starts fresh.
		inputView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		// Only a word returned to that was counted gives its point back.
		correctIndexes.remove(currentIndex - 1);
		inputView.setText("");
		resultView.setText("");
		meaningView.setText("");

		answerButton.setVisibility(View.VISIBLE);
		resultView.setVisibility(View.GONE);
		meaningView.setVisibility(View.GONE);
		// Example: at word 3 the view goes to word 2, words.get(1), and 2 is saved as the read
		// position; reaching word 1 disables Previous.
		if (currentIndex > 1 && words != null && words.size() > 0) {
			currentIndex -= 1;
			countView.setText(currentIndex + "/" + totalCount);
			currentWord = (WordItem) words.get(currentIndex-1);
			hintView.setText(currentWord.getHint());
			lessonManager.setReadCount(currentIndex,lessonId);
			if (currentIndex==1)
				previousButton.setEnabled(false);
		} else {
			// Already at the first word or no words loaded: the index is pinned to 1.
			previousButton.setEnabled(false);
			currentIndex = 1;
		}
	}

	private void onNextClicked(View view) {
		if (!previousButton.isEnabled())
			previousButton.setEnabled(true);
		inputView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		inputView.setText("");
		resultView.setText("");
		meaningView.setText("");
		answerButton.setVisibility(View.VISIBLE);
		resultView.setVisibility(View.GONE);
		meaningView.setVisibility(View.GONE);
		// Example of the guard: with 20 words and no pro, Next at word 15 opens the pro dialog and
		// the index stays 15; with pro it goes to 16.
		if (currentIndex < totalCount && words != null && words.size() > 0) {

			// Without the pro version only the first 15 words are available
			if (currentIndex >= 15 && !AppPrefs.getInstance().getBoolean(AppPrefs.KEY_PRO, false)) {
				showProDialog();
			} else {
				currentIndex += 1;
				countView.setText(currentIndex + "/" + totalCount);
				currentWord = (WordItem) words.get(currentIndex-1);
				hintView.setText(currentWord.getHint());
				lessonManager.setReadCount(currentIndex,lessonId);

			}
		} else {
			// This branch is hit when already at or past the last word, or when there are no
			// words; it finishes the lesson. With totalCount 0 the percentage
			// division is 0.0/0.0, which yields NaN and rounds to 0.
			currentIndex = totalCount;
			// Example: 7 correct of 10 gives round(0.7 * 100) = 70 and the result text "7/10".
			Intent intent = new Intent(this,FinishLesson.class);
			int correctCount = correctIndexes.size();
			int percent = (int)Math.round(((double)correctCount/(double)totalCount)*100);
			intent.putExtra("percentage",percent);
			String result=correctCount + "/" + totalCount;
			intent.putExtra("result",result);
			startActivity(intent);
			this.finish();
			// The saved read position goes back to 1 so the lesson restarts from its first word
			// next time.
			currentIndex=1;
			lessonManager.setReadCount(currentIndex,lessonId);
		}
	}

	/**
	 * Reveals the word and its meaning without scoring it, then plays the word's sound.
	 */
	@SuppressLint("DefaultLocale")
	private void onAnswerClicked(View view) {
		resultView.setText(currentWord.getWord());
		String mean=currentWord.getMeaning();
		if (mean!=null && mean.length()>0) {
			// Capitalises only the first letter, so "to run" becomes "To run"; toUpperCase uses
			// the default locale.
			mean=mean.substring(0, 1).toUpperCase() + mean.substring(1);
			meaningView.setText(mean);
		} else
			meaningView.setText("");

		answerButton.setVisibility(View.GONE);
		resultView.setVisibility(View.VISIBLE);
		meaningView.setVisibility(View.VISIBLE);
		playCurrentSound();
	}

	/**
	 * Routes the four buttons by view id; any exception in a handler is printed and the screen
	 * stays open.
	 */
	private OnClickListener buttonClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
					case R.id.btnNext:
						onNextClicked(v);
						break;
					case R.id.btnAnswer:
						onAnswerClicked(v);
						break;
					case R.id.btnPrevious:
						onPreviousClicked(v);
						break;
					case R.id.btnCheck:
						onCheckClicked(v);
						break;
					default:
						break;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	@SuppressLint("DefaultLocale")
	private void onCheckClicked(final View view) {
		Drawable imgError;
		// The emptiness test uses the untrimmed length, so spaces-only input reaches the
		// comparison as an empty string and is marked wrong unless the word itself is blank.
		if (inputView.length() > 0) {
			String inputWord = inputView.getText().toString().trim();
			// Both sides are trimmed and compared ignoring case, so " Cat" matches "cat".
			if (currentWord.getWord().trim().equalsIgnoreCase(inputWord)) {
				correctIndexes.add(currentIndex);
				imgError = getResources().getDrawable(R.drawable.correct2);
				playCurrentSound();
				resultView.setText(inputWord);

				String mean=currentWord.getMeaning();
				if (mean!=null && mean.trim().length()>0) {
					mean=mean.substring(0, 1).toUpperCase() + mean.substring(1);
					meaningView.setText(mean);
				}   else
					meaningView.setText("");

				hintView.setVisibility(View.VISIBLE);
				answerButton.setVisibility(View.GONE);
				resultView.setVisibility(View.VISIBLE);
				meaningView.setVisibility(View.VISIBLE);
				// Move on to the next word after a short pause, unless another step has left this
				// word already
				final int checkedIndex = currentIndex;
				// The pause runs on its own thread so the UI stays responsive; onNextClicked is
				// posted back to the UI thread because it touches views. Example: checked at word
				// 4, if Previous or Next changes currentIndex during the 1500 ms, the delayed step
				// sees a different index and does nothing.
				new Thread(new Runnable() {
					public void run() {
						try {
							Thread.sleep(1500);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (currentIndex == checkedIndex)
										onNextClicked(view);
								}
							});
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else {
				imgError = getResources().getDrawable(R.drawable.error2);
			}
			inputView.setCompoundDrawablesWithIntrinsicBounds(null, null, imgError, null);
		} else {
			// Empty input is marked wrong without changing the score.
			imgError = getResources().getDrawable(R.drawable.error2);
			inputView.setCompoundDrawablesWithIntrinsicBounds(null, null, imgError, null);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the pop animation to the transition that closes this screen.
		overridePendingTransition(R.anim.popenter, R.anim.popexit);
	}

	@Override
	public void onDestroy() {
		// Releases the shared player and nulls it so the null check in startPlayback skips it
		// afterwards.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void initContent() {
		inputView = (TextView) findViewById(R.id.txtInputWord);
		hintView = (TextView) findViewById(R.id.txtWorkCheck);
		countView = (TextView) findViewById(R.id.txtCount);
		resultView = (TextView) findViewById(R.id.txtResult);
		meaningView = (TextView) findViewById(R.id.txtMeaning);
		soundImage = (ImageView) findViewById(R.id.imgSound);
		soundImage.setOnClickListener(soundClickListener);
		answerButton = (Button) findViewById(R.id.btnAnswer);
		answerButton.setOnClickListener(buttonClickListener);
		nextButton = (ImageButton) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(buttonClickListener);
		previousButton = (ImageButton) findViewById(R.id.btnPrevious);
		previousButton.setOnClickListener(buttonClickListener);
		checkButton = (Button) findViewById(R.id.btnCheck);
		checkButton.setOnClickListener(buttonClickListener);
		// One MediaPlayer is reused for every sound; playDescriptor resets it before each new
		// source.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setOnPreparedListener(preparedListener);
		mediaPlayer.setOnErrorListener(errorListener);
		// Opening the expansion zip runs off the UI thread; until it finishes, assetLoader is null
		// and playAudio plays nothing.
		new Thread(new Runnable() {
			@Override
			public void run() {
				loadAssets();
			}
		}).start();
		// When the fallback-ads preference is set and the API level is at least 15, non-pro users
		// get AppUtils.showInterstitial directly; otherwise non-pro users go through loadAds.
		if (AppPrefs.getInstance().getBoolean(AppPrefs.KEY_FALLBACK_ADS, false) && Build.VERSION.SDK_INT >= 15) {
			if (!AppPrefs.getInstance().getBoolean(AppPrefs.KEY_PRO, false)) {
				AppUtils.showInterstitial((Context) this);
			}
		} else if (!AppPrefs.getInstance().getBoolean(AppPrefs.KEY_PRO,	false)) {
			loadAds();
		}
	}

	void loadAssets() {
		try {
			// Opens the main expansion file for AppPrefs.EXPANSION_VERSION with patch version 0;
			// on IOException assetLoader stays null.
			assetLoader = APKExpansionSupport.getAPKExpansionZipFile(this, AppPrefs.EXPANSION_VERSION, 0);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs currentWord, which onDataLoaded sets only when at least one word was loaded.
	 */
	void playCurrentSound() {
		playAudio(currentWord.getWord().toLowerCase());
	}

	@Override
	public String getFacebookAdUnitId() {
		return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMDM1NDI2MDM5NjQ2MQ==";
	}

	@Override
	public String getAdMobUnitId() {
		return AppPrefs.ADMOB_UNIT_ID;
	}

	// Opens the remove-ads screen
	public void clearCache(Context context) {
		try {
			Intent i = new Intent(context, RemoveAdsActivity.class);
			i.putExtra("ISRemoveADS", false);
			context.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getLayoutResId() {
		return R.layout.reading;
	}

	// Audio file names are derived from the encoded, reversed word plus a UK or US suffix
	void playAudio(String word) {
		// The lowercased word is wrapped as "uks" + word + "usx" before AppUtils.encode.
		word = "uks" + word.toLowerCase(Locale.ENGLISH) + "usx";
		String clearWord = AppUtils.encode(word);
		// The encoded text is reversed and lowercased, then '+', '=', '9' and '0' are removed; for
		// example, an encoded "Ab9=" would become "=9bA", then "=9ba", then "ba".
		String reversedtring = new StringBuilder(clearWord).reverse().toString().toLowerCase(Locale.ENGLISH);
		String fileNameWithoutExtension = reversedtring.replace("+", "");
		fileNameWithoutExtension = fileNameWithoutExtension.replace("=", "");
		fileNameWithoutExtension = fileNameWithoutExtension.replace("9", "");
		fileNameWithoutExtension = fileNameWithoutExtension.replace("0", "");
		// The US and UK files share that stem and differ only by a "su" or "ku" suffix before
		// ".mp3", such as "basu.mp3" and "baku.mp3".
		String fileNameUK = fileNameWithoutExtension.concat("ku").concat(".mp3").trim();
		String fileNameUSA = fileNameWithoutExtension.concat("su").concat(".mp3").trim();
		try {
			if (assetLoader != null) {
				AssetFileDescriptor afd = null;
				// The "uk" preference picks the UK recording, and the US one is used when it is
				// unset; entries sit under "main.<version>.<package name>/".
				if (AppPrefs.getInstance().getBoolean("uk", false))
					afd = assetLoader.getAssetFileDescriptor("main." + AppPrefs.EXPANSION_VERSION	+ "." + getPackageName() + "/" + fileNameUK);
				else
					afd = assetLoader.getAssetFileDescriptor("main." + AppPrefs.EXPANSION_VERSION	+ "." + getPackageName() + "/" + fileNameUSA);
				if (afd != null) {
					playDescriptor(afd);
					// The descriptor is closed right after it is handed to the player.
					afd.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public Object fetchData(String p) {
		// The lesson id comes from the "vowel2" intent extra.
		lessonId  =getIntent().getExtras().getInt("vowel2");
		ArrayList<Object> wordItems;
		// A local database instance is used here; the lessonManager field is set later in
		// onDataLoaded.
		PronunciationDatabase lessonManager = new PronunciationDatabase(this);
		wordItems = lessonManager.getTempWords(lessonId);
		// A null list leaves totalCount at 0, which makes Next go straight to the finish branch.
		if (wordItems!=null) totalCount=wordItems.size();
		return wordItems;
	}

	public void playDescriptor(AssetFileDescriptor assetDescriptor) {
		// reset returns the player to its idle state so a new data source can be set even if a
		// sound was already loaded or playing.
		mediaPlayer.reset();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		try {
			mediaPlayer.setDataSource(
					assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(),
					assetDescriptor.getLength());
			mediaPlayer.setLooping(false);
			// Preparation is asynchronous; preparedListener starts playback when it completes.
			mediaPlayer.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			Log.w("loadDataStream", e.toString());
		}
	}

	@Override
	public void onDataLoaded(Object p) {
		// A null result leaves words unset, so navigation and scoring see an empty lesson.
		if (p!=null)
			words = (ArrayList<Object>) p;
		lessonManager= new PronunciationDatabase(this);
		// Resumes from the saved read position, with a stored 0 treated as 1. Example: a saved 4
		// shows words.get(3) and "4/totalCount".
		currentIndex =lessonManager.getReadCount(lessonId);
		if (currentIndex==0) currentIndex=1;
		if (currentIndex==1) previousButton.setEnabled(false);
		if (words != null && words.size() > 0) {
			currentWord = (WordItem) words.get(currentIndex-1);
			hintView.setText(currentWord.getHint());
		}
		countView.setText(currentIndex + "/" + totalCount);
		soundImage.setVisibility(View.GONE);
		hintView.setVisibility(View.VISIBLE);
	}
}

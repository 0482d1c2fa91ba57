/*
 * Hosts a swipeable set of pronunciation practice pages for one vowel sound, reading the word,
 * title and vowel id from AppPrefs and building the fragment list before the pager adapter is
 * created. The pages hand card taps back through openExercise, which saves the current page index
 * so that onCreate can restore it when the activity is recreated. onActivityResult handles three
 * kinds of results: a changed vowel that rebuilds the pages, the return from the privacy screen
 * that requests the microphone again, and speech recognizer results that are scored into a 0 to 3
 * star rating.
 */
package com.study.english.pronunciation.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.content.DVViewPager;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.model.CardData;
import com.study.english.pronunciation.model.ClickHandler;
import com.study.english.pronunciation.model.PhoneticEntry;
import com.study.english.pronunciation.model.Word;
import com.study.english.pronunciation.practice.DifferentSoundFragment;
import com.study.english.pronunciation.practice.PronunciationFragment;
import com.study.english.pronunciation.practice.WordChoiceFragment;
import com.study.english.pronunciation.practice.WordInputFragment;

import java.util.ArrayList;

public class ProActivity extends BaseAdActivity implements ViewPager.OnPageChangeListener, ClickHandler {

	private int vowelId;
	private String word, title;
	private DVViewPager viewPager;
	private LinearLayout mainFrame;
	private PronunciationDatabase progressStore;
	private Display display;
	private Point screenSize;
	private TextView titleView, phoneticView;
	private Toolbar toolbar;
	private int toolbarColor;
	private ArrayList<Fragment> fragments;
	private WordPagerAdapter pagerAdapter;
	private PronunciationFragment practiseFragment;
	/**
	 * Looks up the phonetic entry for the trimmed header word and shares text built from its
	 * phonetic and spelling fields.
	 */
	View.OnClickListener phoneticClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			PhoneticEntry entry = progressStore.getPhoneticBySb(word.trim());

			AppUtils.shareText(entry.getPhonetic() + entry.getSpelling(),
					arg0.getContext());
		}
	};

	/**
	 * Decides whether buildFragments adds the WordChoiceFragment page; a similar id of 0 means
	 * there is none for this vowel.
	 */
	private boolean hasWordContainsSound() {
		return progressStore.getSimilarId(vowelId) != 0;
	}

	/**
	 * Decides whether buildFragments adds the DifferentSoundFragment page; a count of 0 drops that
	 * page.
	 */
	private boolean hasDifferentSound() {

		return progressStore.countChoiceWords(vowelId) != 0;
	}

	private void hideKeyboard() {

		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

	}

	/**
	 * fragments must already be built, since the adapter takes the list here. The negative page
	 * margin lets neighbouring pages overlap by 18% of the screen width; on a 1080 px wide screen
	 * it is -(1080*18/100) = -194 px. Below API 13 screenSize stays 0,0, so the margin is 0.
	 */
	private void initPager() {

		mainFrame = (LinearLayout) findViewById(R.id.lnMainFrame);

		display = getWindowManager().getDefaultDisplay();
		screenSize = new Point();
		if (Build.VERSION.SDK_INT >= 13) {
			display.getSize(screenSize);
		}

		viewPager = (DVViewPager) findViewById(R.id.kk_pager);
		pagerAdapter = new WordPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
		viewPager.setDisplay(display);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setPageMargin(-(screenSize.x * 18 / 100));

	}

	/**
	 * Must run first in onCreate, because the toolbar header, the fragments and the database
	 * queries all read these fields.
	 */
	private void loadSettings() {

		word = AppPrefs.getInstance().getString(AppPrefs.KEY_WORD);
		title = AppPrefs.getInstance().getString(AppPrefs.KEY_TITLE);
		vowelId = AppPrefs.getInstance().getInt(AppPrefs.KEY_VOWEL_ID);
		progressStore = new PronunciationDatabase(this);
		
	}

	/**
	 * Only API 23 and up asks at runtime, with request code 112, which onRequestPermissionsResult
	 * matches. Older versions grant the permission at install, so the flag is stored as true at
	 * once.
	 */
	private void requestRecordPermission() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this,
							new String[] { Manifest.permission.RECORD_AUDIO },
							112);
				}
			} else {
				AppPrefs.getInstance().put(AppPrefs.KEY_RECORD_AUDIO, true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Request code for every exercise started from openExercise.
	 */
	int requestCode=123;

	/**
	 * Returns true only when s is exactly one of "0" to "9"; a null s throws.
	 */
	private boolean isSingleDigit(String s) {

		boolean result = false;

		for (int i = 0; i < 10; i++) {
			if (s.equals(String.valueOf(i))) {
				result = true;
			}
		}

		return result;
	}

	@Override
	protected void onActivityResult(int requestCode1, int resultCode1, Intent data) {

		// Result code 2016 carries a new vowel id, so its title and word are looked up, the header
		// and every page are rebuilt and a new adapter replaces the old one, since the old adapter
		// holds the old fragment list.
		if (data != null && resultCode1 == 2016) {
			vowelId = data.getExtras().getInt(AppPrefs.KEY_VOWEL_ID);
			PhoneticEntry sound = progressStore.getPhoneticById(vowelId);
			word = sound.getSpelling();
			title = sound.getLabel();

			updateHeader();
			buildFragments();
			pagerAdapter = new WordPagerAdapter(getSupportFragmentManager(), viewPager, fragments);
			viewPager.setAdapter(pagerAdapter);
		}
		// Request code 50 is the privacy screen opened after a denied permission; on return the
		// permission is asked for again.
		if (requestCode1 == 50) {
			requestRecordPermission();
		}

		// Request code 100 carries speech recognizer guesses, which are compared with the word
		// shown in the practice page.
		if (data != null && requestCode1 == 100 && resultCode1 == RESULT_OK && data != null) {
			ArrayList<String> thingsYouSaid;
			String str = "";
			thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			Word currentWord = practiseFragment.getCurrentWord();

			String wordText = currentWord.getText();
			int foundPosition = -1;

			// A first guess of one character, such as a digit, is dropped, so all later positions
			// shift down by one.
			if (this.isSingleDigit(thingsYouSaid.get(0)) || thingsYouSaid.get(0).length() == 1) {
				thingsYouSaid.remove(0);
			}

			// foundPosition is the first matching guess, the one the recognizer ranked highest. For
			// the word "bit" and guesses [beat, bit, bit], it is 1.
			for (int i = 0; i < thingsYouSaid.size(); i++) {
				if (foundPosition == -1 && thingsYouSaid.get(i).trim().equalsIgnoreCase(wordText.trim())) {
					foundPosition = i;
				}
				str += thingsYouSaid.get(i) + ",";
			}

			Log.w("STRING RESULT ", str);

			PronunciationDatabase progressStore = new PronunciationDatabase(this);
			int id = currentWord.getId();
			// Position 0 scores 3 stars, positions 1 or 2 score 2, any later match scores 1, and
			// no match scores 0 and shows a toast. The rate is stored through setTempRate and also
			// set on the in-memory word before the stars are redrawn.
			switch (foundPosition) {
				case -1:
					progressStore.setTempRate(0, id);
					currentWord.setRate(0);
					Toast.makeText(this, getString(R.string.wordincorrect), Toast.LENGTH_SHORT).show();
					break;
				case 0:
					progressStore.setTempRate(3, id);
					currentWord.setRate(3);
					break;
				case 1:
				case 2:
					progressStore.setTempRate(2, id);
					currentWord.setRate(2);
					break;
				default:
					progressStore.setTempRate(1, id);
					currentWord.setRate(1);
					break;
			}

			practiseFragment.updateStars(currentWord);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.loadSettings();

		this.initToolbar();

		this.buildFragments();
		this.initPager();

		// Picks the random background colour. It runs after initToolbar, so the toolbar and title
		// have already read toolbarColor at that point.
		this.pickToolbarColor();

		// Restores the page that openExercise saved. The home button resets it to 0.
		int lastIndex = AppPrefs.getInstance().getInt(AppPrefs.KEY_TAB_INDEX, 0);
		viewPager.setCurrentItem(lastIndex);

		this.requestRecordPermission();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		// Resets the saved index, so the next time this screen opens it starts on the first page.
		case android.R.id.home:
			this.onBackPressed();
			AppPrefs.getInstance().put(AppPrefs.KEY_TAB_INDEX, 0);
			overridePendingTransition(R.anim.popenter, R.anim.popexit);
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	/**
	 * Hides the soft keyboard during any swipe, so a keyboard opened by the input page does not
	 * stay over the other pages.
	 */
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

		this.hideKeyboard();

	}

	@Override
	public void onPageSelected(int index) {
		viewPager.updateCurrentPage(index);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode1, String permissions[], int[] grantResults) {
		try {
			if (requestCode1 == 112) {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					AppPrefs.getInstance().put(AppPrefs.KEY_RECORD_AUDIO, true);
				} else {
					Intent privacyIntent = new Intent(ProActivity.this, Privacy_Policy.class);
					privacyIntent.putExtra("Type Permission", 1);
					startActivityForResult(privacyIntent, 50);
				}
			} else {
				requestRecordPermission();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);

		viewPager.onWindowFocusChanged(hasFocus);

		Log.d("onwindow", "changed");
	}

	/**
	 * The first two pages are always numbered 1 and 2. The optional pages take the next numbers,
	 * and the two card pages follow. With both optional pages, writing is "5." and listening is
	 * "6."; with neither, they are "3." and "4.". practiseFragment is kept so that speech results
	 * can reach the word it currently shows.
	 */
	public void buildFragments() {

		fragments = new ArrayList<>();
		WordInputFragment inputFragment = new WordInputFragment();
		inputFragment.questionNumber = 1;
		inputFragment.vowelId = vowelId;
		fragments.add(inputFragment);

		practiseFragment = new PronunciationFragment();
		practiseFragment.questionNumber = 2;
		practiseFragment.vowelId = vowelId;
		fragments.add(practiseFragment);

		int index = 3;

		if (this.hasDifferentSound()) {
			DifferentSoundFragment differentSoundFragment = new DifferentSoundFragment();
			differentSoundFragment.index = index++;
			differentSoundFragment.vowelId = vowelId;
			fragments.add(differentSoundFragment);
		}

		if (this.hasWordContainsSound()) {
			WordChoiceFragment wordChoiceFragment = new WordChoiceFragment();
			wordChoiceFragment.index = index++;
			wordChoiceFragment.vowelId = vowelId;
			wordChoiceFragment.title = word;
			fragments.add(wordChoiceFragment);
		}

		WordCardFragment writingCard = WordCardFragment.newInstance(index++ + ". " + getString(R.string.WritingPractise), this, CardData.Writing,
				R.drawable.choose_word, getString(R.string.introWriting));
		fragments.add(writingCard);

		WordCardFragment listeningCard = WordCardFragment.newInstance(index + ". " + getString(R.string.listeningPractise), this,
				CardData.Listening, R.drawable.pronunciation, getString(R.string.introlistening));
		fragments.add(listeningCard);

	}

	/**
	 * titleView and phoneticView are set in initToolbar, so this must not run before it.
	 */
	public void updateHeader() {

		titleView.setText(title);
		phoneticView.setText("/" + word.trim() + "/");

	}

	/**
	 * Uses toolbarColor as it is when this runs. onCreate sets the colour afterwards, in
	 * pickToolbarColor.
	 */
	public void initToolbar() {

		toolbar = (Toolbar) findViewById(R.id.bar);

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setBackgroundColor(toolbarColor);

		RelativeLayout ll = (RelativeLayout) toolbar.findViewById(R.id.layout_toolbar);
		ll.setVisibility(RelativeLayout.VISIBLE);
		ll.setBackgroundColor(toolbarColor);

		TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.txtPractise);
		toolbarTitle.setVisibility(TextView.INVISIBLE);

		titleView = (TextView) this.findViewById(R.id.txtTitle);
		titleView.setGravity(Gravity.CENTER);
		titleView.setBackgroundColor(toolbarColor);
		phoneticView = (TextView) this.findViewById(R.id.txtPro);
		phoneticView.setOnClickListener(phoneticClickListener);
		this.updateHeader();
	}

	/**
	 * Each channel is 64 plus a random whole number from 0 to 127, so it falls in 64 to 191. This
	 * avoids very dark or very light colours. The colour is applied to the main frame and the ad
	 * container.
	 */
	public void pickToolbarColor() {

		int r = 64 + (int) Math.floor(Math.random() * 128);
		int g = 64 + (int) Math.floor(Math.random() * 128);
		int b = 64 + (int) Math.floor(Math.random() * 128);

		toolbarColor = Color.rgb(r, g, b);
		mainFrame.setBackgroundColor(toolbarColor);

		// adContainer is inherited from BaseAdActivity
		if (adContainer != null) {
			adContainer.setBackgroundColor(toolbarColor);
		}

	}

	@Override
	public String getFacebookAdUnitId() {
		return "=AFGODI1NzUzMjQ3NTIzMjMwXzkzMDM1NDI2MDM5NjQ2MQ==";
	}

	@Override
	public String getAdMobUnitId() {
		return AppPrefs.AD_MOB_UNIT_ID;

	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_practise_pager;
	}

	/**
	 * Each exercise gets the vowel id under its own extra key. The choose-word exercise also gets
	 * the header word. The current page is saved before launching, so it can be restored later.
	 */
	@Override
	public void openExercise(CardData exercise) {
		Intent intent = null;

		switch (exercise) {
		case Reading:
			intent = new Intent(this, ReadingActivity.class);
			intent.putExtra("vowel2", vowelId);
			break;

		case Writing:
			intent = new Intent(this, WritingActivity.class);
			intent.putExtra("vowel3", vowelId);
			break;

		case Listening:
			intent = new Intent(this, ListeningActivity.class);
			intent.putExtra("vowel1", vowelId);
			break;
		case SpeakPractise:
			intent = new Intent(this, SpeakPractiseActivity.class);
			intent.putExtra("vowel6", vowelId);
			break;
		case ChooseDifferentSound:
			intent = new Intent(this, DifferentPronunChosenActivity.class);
			intent.putExtra("vowel4", vowelId);
			break;
		case ChooseWordContainsSound:
			intent = new Intent(this, ChooseWordContainsSound.class);
			intent.putExtra("vowel5", vowelId);
			intent.putExtra("title", word);
			break;
		default:
			break;
		}

		AppPrefs.getInstance().put(AppPrefs.KEY_TAB_INDEX, viewPager.getCurrentItem());
		this.startActivityForResult(intent, this.requestCode);
	}
}

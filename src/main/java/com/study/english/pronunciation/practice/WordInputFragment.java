/*
 * Shows a reading card for a vowel group: a random question from the database, an input field for
 * the answer, and a button that opens the reading screen. loadWords picks the question on a
 * background thread and fills the title and question on the UI thread. Pressing Done runs
 * checkAnswer, which compares the trimmed input with the answer ignoring case, puts a tick or
 * error icon inside the field, and plays a matching sound on a new thread. A correct answer
 * disables the field, while a wrong or empty one leaves it editable.
 */
package com.study.english.pronunciation.practice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.control.HKTextviewBold;
import com.study.english.pronunciation.database.PronunciationDatabase;
import com.study.english.pronunciation.main.ReadingActivity;
import com.study.english.pronunciation.model.WordItem;

import java.util.ArrayList;
import java.util.Collections;

public class WordInputFragment extends Fragment {

	private EditText inputField;
	private TextView startButton;
	private WordItem currentItem;
	/**
	 * Replaced by the database result each time loadWords runs; its elements are cast to WordItem.
	 */
	private ArrayList<Object> wordList;
	private TextView titleView;
	private HKTextviewBold wordView;
	/**
	 * Read by loadWords and by the start button, so the host must set both before onCreateView.
	 */
	public int vowelId;
	public int questionNumber;

	private Display display;
	private Point size;
	private RelativeLayout cardLayout;

	public WordInputFragment() {
	}

	TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			// Only the Done action checks the answer. Returning false leaves the action
			// unconsumed, so the field's default handling still runs.
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				checkAnswer();
			}
			return false;
		}
	};

	/**
	 * Loads and shuffles the questions off the UI thread, then takes the first one. If the list is
	 * null or empty, currentItem stays null and no question text is shown.
	 */
	private void loadWords() {
		new Thread(new Runnable() {

			public void run() {
				if (wordList != null) {
					wordList = new ArrayList<Object>();
				}
				PronunciationDatabase db = new PronunciationDatabase(
						getActivity());
				wordList = db.getTempWords(vowelId);

				// On a null or empty list currentItem keeps its previous value, which is null on
				// first load.
				if (wordList != null && wordList.size() > 0) {
					Collections.shuffle(wordList);
					// Every element must be a WordItem, or this cast throws on the background
					// thread.
					currentItem = (WordItem) wordList.get(0);
				}

				// getActivity() is null once the fragment is detached, so the UI update is skipped
				// in that case.
				final Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						titleView.setText(questionNumber
								+ ". "
								+ activity.getString(R.string.Reading));
						if (currentItem != null) {
							wordView.setText(currentItem.getQuestion()
									);
						}
					}
				});
			}
		}).start();
	}

	private void checkAnswer() {
		Drawable image;
		// Input is ignored until a question has been loaded.
		if (currentItem == null) {
			return;
		}
		if (inputField.length() > 0) {
			String val = inputField.getText().toString().trim();
			// Both sides are trimmed and case is ignored, so an answer of " Cat " matches typed
			// input "cat".
			if (currentItem.getAnswer().trim().equalsIgnoreCase(val)) {
				// Disabling the field stops the learner from changing a correct answer.
				inputField.setEnabled(false);
				image = getResources().getDrawable(R.drawable.correct2);

				new Thread(new Runnable() {

					public void run() {
						saveResult("right");

					}
				}).start();
			} else {
				image = getResources().getDrawable(R.drawable.error2);

				new Thread(new Runnable() {

					public void run() {
						saveResult("wrong");

					}
				}).start();
			}
			inputField.setCompoundDrawablesWithIntrinsicBounds(null, null,
					image, null);
		} else {
			// Empty input counts as wrong without being compared.
			image = getResources().getDrawable(R.drawable.error2);
			inputField.setCompoundDrawablesWithIntrinsicBounds(null, null,
					image, null);

			new Thread(new Runnable() {

				public void run() {
					saveResult("wrong");

				}
			}).start();
		}
	}

	/**
	 * Only plays the sound named by "right" or "wrong"; any exception from playback is printed.
	 */
	private void saveResult(String result) {
		try {
			AppUtils.playSound(result, getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	View.OnClickListener startButtonListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent(getActivity(), ReadingActivity.class);
			// The reading screen receives the vowel group under the key "vowel2" and is started
			// without a request code, so no result comes back.
			i.putExtra("vowel2", vowelId);
			getActivity().startActivity(i);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_part1_view, container, false);

		display = getActivity().getWindowManager().getDefaultDisplay();
		size = new Point();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
			display.getSize(size);

		cardLayout = (RelativeLayout) rootView.findViewById(R.id.card);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		// Same 6% rule as the practice card, for example 720 * 6 / 100 = 43 px on each side.
		int margin = size.x * 6 / 100;

		layoutParams.rightMargin = margin;
		layoutParams.leftMargin = margin;
		cardLayout.setLayoutParams(layoutParams);

		titleView = (TextView) rootView.findViewById(R.id.txtTitle);
		wordView = (HKTextviewBold) rootView.findViewById(R.id.txtWord);
		inputField = (EditText) rootView.findViewById(R.id.txtInputWord);
		inputField.setOnEditorActionListener(editorActionListener);
		startButton = (TextView) rootView.findViewById(R.id.txtStartTraining);
		startButton.setOnClickListener(startButtonListener);

		loadWords();
		return rootView;
	}
}

package com.study.english.pronunciation.stress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.util.ByteEncoder;
import com.study.english.pronunciation.model.ExampleRule;
import com.study.english.pronunciation.model.OnSpeechListener;
import com.study.english.pronunciation.audio.AudioDownloader;

import java.io.File;
import java.util.ArrayList;

/**
 * List adapter for a syllable-count quiz: each row shows a word split into up to six syllable
 * boxes, and tapping a box is taken as the chosen syllable count.
 */
public class PutStressAdapter extends BaseAdapter{

	private ArrayList<ExampleRule> items;
	private LayoutInflater inflater;
	private Context context;
	private OnSpeechListener callback;
	private AudioDownloader audioDownloader;

	public PutStressAdapter(ArrayList<ExampleRule> items, Context context, OnSpeechListener callback){
		this.items = items;
		this.context = context;
		this.callback = callback;	
		audioDownloader = new AudioDownloader(context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Created once per inflated row and shared as the tag of the row and all six boxes, so a click
	 * handler can reach every view of its row.
	 */
	public class PutStressHolder{
		public ExampleRule item;
		public TextView wordText;
		public TextView pronunText;
		public TextView oneText, twoText, threeText, fourText, fiveText, sixText;
		public LinearLayout oneLayout, twoLayout, threeLayout, fourLayout, fiveLayout, sixLayout;
		public ImageView oneCheck, twoCheck, threeCheck, fourCheck, fiveCheck, sixCheck;
		public int syllableCount;
		public String[] parts;
	}

	View.OnClickListener syllableClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			try {
				// The tag is the row holder set in getView; markAnswer receives the tapped box's
				// check image and its 1-based number.
				PutStressHolder holder = ((PutStressHolder) v.getTag());
				switch (v.getId()) {
				case R.id.lnOneSyllables:
					markAnswer(holder.oneCheck, holder, holder.syllableCount, 1);
					break;
				case R.id.lnTwoSyllables:
					markAnswer(holder.twoCheck, holder, holder.syllableCount, 2);
					break;
				case R.id.lnThreeSyllables:
					markAnswer(holder.threeCheck, holder, holder.syllableCount, 3);
					break;
				case R.id.lnFourSyllables:
					markAnswer(holder.fourCheck, holder, holder.syllableCount, 4);
					break;
				case R.id.lnFiveSyllables:
					markAnswer(holder.fiveCheck, holder, holder.syllableCount, 5);
					break;
				case R.id.lnSixSyllables:
					markAnswer(holder.sixCheck, holder, holder.syllableCount, 6);
					break;
				}
				
				// Runs after any tap, so the right box is marked and all boxes are disabled
				// whether the answer was right or wrong.
				highlightCorrect(holder);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	View.OnClickListener playClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag has the form "audioId#position", for example "42#3", which gives id 42 and
			// position 3.
			String[] props = v.getTag().toString().split("#");
			int id = Integer.valueOf(props[0]);
			int position = Integer.valueOf(props[1]);
			callback.onAnswer(id, false, -1, position);
		}
	};


	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return getItemAt(pos);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View v, ViewGroup arg2) {
		PutStressHolder holder;
		ExampleRule item = getItemAt(position);
		if(v == null){
			holder = new PutStressHolder();
			v = inflater.inflate(R.layout.item_putstress_layout, null);
			// The item is stored here and again on every bind below, so markAnswer's setAnswered
			// calls go to the word currently shown.
			holder.item = item;
			
			holder.oneLayout = (LinearLayout) v.findViewById(R.id.lnOneSyllables);
			holder.twoLayout = (LinearLayout) v.findViewById(R.id.lnTwoSyllables);
			// Only the first box starts visible; boxes two to six are hidden again on every bind
			// and shown per word further down.
			holder.twoLayout.setVisibility(View.GONE);
			holder.threeLayout = (LinearLayout) v.findViewById(R.id.lnThreeSyllables);
			holder.threeLayout.setVisibility(View.GONE);
			holder.fourLayout = (LinearLayout) v.findViewById(R.id.lnFourSyllables);
			holder.fourLayout.setVisibility(View.GONE);
			holder.fiveLayout = (LinearLayout) v.findViewById(R.id.lnFiveSyllables);
			holder.fiveLayout.setVisibility(View.GONE);
			holder.sixLayout = (LinearLayout) v.findViewById(R.id.lnSixSyllables);
			holder.sixLayout.setVisibility(View.GONE);
			
			// Every box shares one listener and has the holder as its tag, and the box ID picks
			// the count.
			holder.oneLayout.setOnClickListener(syllableClickListener);
			holder.oneLayout.setTag(holder);
			holder.twoLayout.setOnClickListener(syllableClickListener);
			holder.twoLayout.setTag(holder);
			holder.threeLayout.setOnClickListener(syllableClickListener);
			holder.threeLayout.setTag(holder);
			holder.fourLayout.setOnClickListener(syllableClickListener);
			holder.fourLayout.setTag(holder);
			holder.fiveLayout.setOnClickListener(syllableClickListener);
			holder.fiveLayout.setTag(holder);
			holder.sixLayout.setOnClickListener(syllableClickListener);
			holder.sixLayout.setTag(holder);
			
			holder.oneText = (TextView) v.findViewById(R.id.txtOne);
			holder.oneCheck = (ImageView) v.findViewById(R.id.imageCheck1);
			holder.twoText = (TextView) v.findViewById(R.id.txtTwo);
			holder.twoCheck = (ImageView) v.findViewById(R.id.imageCheck2);
			holder.threeText = (TextView) v.findViewById(R.id.txtThree);
			holder.threeCheck = (ImageView) v.findViewById(R.id.imageCheck3);
			holder.fourText = (TextView) v.findViewById(R.id.txtFour);
			holder.fourCheck = (ImageView) v.findViewById(R.id.imageCheck4);
			holder.fiveText = (TextView) v.findViewById(R.id.txtFive);
			holder.fiveCheck = (ImageView) v.findViewById(R.id.imageCheck5);
			holder.sixText = (TextView) v.findViewById(R.id.txtSix);
			holder.sixCheck = (ImageView) v.findViewById(R.id.imageCheck6);
			v.setTag(holder);
		}else{
			holder = (PutStressHolder)v.getTag();
		}
		
		// A row reused for another word is re-enabled, because highlightCorrect disabled it, and
		// cleared of the last word's marks and pronunciation.
		if (holder.item != item) {
			holder.oneLayout.setEnabled(true);
			holder.twoLayout.setEnabled(true);
			holder.threeLayout.setEnabled(true);
			holder.fourLayout.setEnabled(true);
			holder.fiveLayout.setEnabled(true);
			holder.sixLayout.setEnabled(true);
			holder.oneCheck.setVisibility(View.GONE);
			holder.twoCheck.setVisibility(View.GONE);
			holder.threeCheck.setVisibility(View.GONE);
			holder.fourCheck.setVisibility(View.GONE);
			holder.fiveCheck.setVisibility(View.GONE);
			holder.sixCheck.setVisibility(View.GONE);
			holder.pronunText.setVisibility(View.GONE);
		}
		holder.twoLayout.setVisibility(View.GONE);
		holder.threeLayout.setVisibility(View.GONE);
		holder.fourLayout.setVisibility(View.GONE);
		holder.fiveLayout.setVisibility(View.GONE);
		holder.sixLayout.setVisibility(View.GONE);
		
		holder.wordText = (TextView) v.findViewById(R.id.txtWord);
		holder.pronunText = (TextView) v.findViewById(R.id.txtPronun);
		ImageView playImage = (ImageView) v.findViewById(R.id.imgPlayAudio);
		
		// Set on every bind so the click handler compares the chosen box with the word currently
		// shown.
		holder.item = item;
		holder.syllableCount = item.getStressPosition();
		ProgressBar progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
		
		playImage.setTag(item.getAudioId()+"#"+position);
		playImage.setOnClickListener(playClickListener);
		
		try {
			// The audio file name is the encoded word key followed by the audio id, for example
			// key + "17" + ".mp3".
			String fileName = toFileKey(item.getWord())+item.getAudioId()+".mp3";
			if (!AppUtils.fileExists(fileName)) {
				// When offline the url stays null and download is still called with it.
				String url = null;
				if (AppUtils.isNetworkAvailable()) {
					url = AppUtils.getBasePath().concat("wstress")
							.concat(File.separator).concat(fileName);
				}
				audioDownloader.download(url, fileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(item.isPlaying()){
			progressBar.setVisibility(View.VISIBLE);
			playImage.setVisibility(View.GONE);
		}else{
			progressBar.setVisibility(View.GONE);
			playImage.setVisibility(View.VISIBLE);
		}

		holder.wordText.setText(item.getWord());
		holder.pronunText.setText(item.getPronunciation());
		
		// Syllables are separated by single spaces; for example "pho to graph" gives three parts
		// and shows boxes one to three. A count above six shows only the first box.
		holder.parts = item.getSyllables().split(" ");
		holder.oneText.setText(holder.parts[0]);
		if(holder.parts.length == 2){
			showTwoSyllable(holder);
		}else if(holder.parts.length == 3){
			showTwoSyllable(holder);
			showThreeSyllable(holder);
		}else if(holder.parts.length == 4){
			showTwoSyllable(holder);
			showThreeSyllable(holder);
			showFourSyllable(holder);
		}else if(holder.parts.length == 5){
			showTwoSyllable(holder);
			showThreeSyllable(holder);
			showFourSyllable(holder);
			showFiveSyllable(holder);
		}else if(holder.parts.length == 6){
			showTwoSyllable(holder);
			showThreeSyllable(holder);
			showFourSyllable(holder);
			showFiveSyllable(holder);
			showSixSyllable(holder);
		}

		return v;
	}
	
	public ExampleRule getItemAt(int position){
		return items.get(position);
	}
	
	private void showSixSyllable(PutStressHolder holder){
		holder.sixLayout.setVisibility(View.VISIBLE);
		holder.sixText.setText(holder.parts[5]);
	}
	
	private void showFiveSyllable(PutStressHolder holder){
		holder.fiveLayout.setVisibility(View.VISIBLE);
		holder.fiveText.setText(holder.parts[4]);
	}
	
	private void showFourSyllable(PutStressHolder holder){
		holder.fourLayout.setVisibility(View.VISIBLE);
		holder.fourText.setText(holder.parts[3]);
	}
	
	private void showThreeSyllable(PutStressHolder holder){
		holder.threeLayout.setVisibility(View.VISIBLE);
		holder.threeText.setText(holder.parts[2]);
	}
	
	private void showTwoSyllable(PutStressHolder holder){
		holder.twoLayout.setVisibility(View.VISIBLE);
		holder.twoText.setText(holder.parts[1]);
	}
	
	private void playSound(String word){
		try {
			AppUtils.playSound(word, context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Audio file prefix: the encoded word reversed, cut short and made file-name safe
	public static String toFileKey(String word){
		String encoded = ByteEncoder.encode(word.getBytes());
		String reversed = new StringBuilder(encoded).reverse().toString();
		// Any encoding longer than 10 characters is cut to 9, for example 12 becomes 9, while one
		// of exactly 10 is kept whole.
		return (reversed.length() > 10 ? reversed.substring(0, 9) : reversed)
				.replace('+', 'a')
				.replace('-', 'b');	
	}
	
	/**
	 * The tapped check image shows correct or wrong, and a wrong pick also shows the pronunciation
	 * text.
	 */
	private void markAnswer(ImageView correctImage, PutStressHolder holder,
			int syllableCount, int chosenSyllableCount) {
		try {
			correctImage.setVisibility(View.VISIBLE);
			boolean isCorrect = syllableCount == chosenSyllableCount;
			if (isCorrect) {
				try {
					holder.item.setAnswered(true);
					correctImage.setBackgroundResource(R.drawable.correct);
					playSound("right");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					holder.item.setAnswered(false);
					correctImage.setBackgroundResource(R.drawable.wrong);
					holder.pronunText.setVisibility(View.VISIBLE);
					playSound("wrong");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Locks the row after one answer and marks the box matching the real count; a count outside 1
	 * to 6 marks none.
	 */
	private void highlightCorrect(PutStressHolder holder){
		holder.oneLayout.setEnabled(false);
		holder.twoLayout.setEnabled(false);
		holder.threeLayout.setEnabled(false);
		holder.fourLayout.setEnabled(false);
		holder.fiveLayout.setEnabled(false);
		holder.sixLayout.setEnabled(false);
		
		if (holder.syllableCount == 1) {
			holder.oneCheck.setBackgroundResource(R.drawable.correct);
		} else if (holder.syllableCount == 2) {
			holder.twoCheck.setBackgroundResource(R.drawable.correct);
		} else if (holder.syllableCount == 3) {
			holder.threeCheck.setBackgroundResource(R.drawable.correct);
		} else if (holder.syllableCount == 4) {
			holder.fourCheck.setBackgroundResource(R.drawable.correct);
		} else if (holder.syllableCount == 5) {
			holder.fiveCheck.setBackgroundResource(R.drawable.correct);
		} else if (holder.syllableCount == 6) {
			holder.sixCheck.setBackgroundResource(R.drawable.correct);
		}
	}
}

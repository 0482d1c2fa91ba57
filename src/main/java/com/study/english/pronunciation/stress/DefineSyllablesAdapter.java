/*
 * Binds a list of ExampleRule words to quiz rows where the learner picks a word's syllable count
 * from four radio choices. getView reuses one DefineHolder per row and fetches the word's mp3 when
 * it is missing. It then fills the choices and records which index holds the correct count. When a
 * choice is checked, the check listener runs checkAnswer, which compares the picked number with
 * the item's syllable count and hands off to showResult. showResult marks the row, plays a
 * feedback sound and, on a wrong pick, checks the correct button as well. Play taps go out through
 * OnSpeechListener.onAnswer with the audio id and position parsed from the button's tag.
 */
package com.study.english.pronunciation.stress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.util.ByteEncoder;
import com.study.english.pronunciation.model.ExampleRule;
import com.study.english.pronunciation.model.OnSpeechListener;
import com.study.english.pronunciation.audio.AudioDownloader;

import java.io.File;
import java.util.ArrayList;

public class DefineSyllablesAdapter extends BaseAdapter{

	private ArrayList<ExampleRule> items;
	private LayoutInflater inflater;
	private Context context;
	private OnSpeechListener callback;
	private AudioDownloader audioDownloader;
	private boolean locked = false;
	/**
	 * Holds the choice list of the item bound last; every getView call reassigns it and reads it
	 * only there.
	 */
	private ArrayList<Integer> choices;
	
	/**
	 * Per-row view cache, stored both as the row's tag and as the radio group's tag. item and
	 * position are refreshed on every bind, and chosenIndex is the index in choices whose value
	 * equals the item's syllable count.
	 */
	public class DefineHolder{
		public ExampleRule item;
		public int position;
		public RadioGroup choiceGroup;
		public int chosenIndex;
		public TextView wordText;
		public TextView syllableText;
		public ImageView correctImage;
		public ImageView wrongImage1;
		public ImageView wrongImage2;
		public ImageView wrongImage3;
		public ImageView wrongImage4;
		public ImageView playImage;
		public ProgressBar progressBar;
	}

	public DefineSyllablesAdapter(ArrayList<ExampleRule> items, Context context, OnSpeechListener callback){
		this.items = items;
		this.context = context;
		this.callback = callback;	
		audioDownloader = new AudioDownloader(context);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getItemAt(arg0);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(final int position, View v, ViewGroup arg2) {
		DefineHolder holder;
		ExampleRule item = getItemAt(position);
		if(v == null){
			holder = new DefineHolder();
			v = inflater.inflate(R.layout.item_define_syllables, null);
			holder.choiceGroup = (RadioGroup) v.findViewById(R.id.ragGrp);
			// The group's tag lets checkListener reach this holder from the RadioGroup alone.
			holder.choiceGroup.setTag(holder);
			holder.wordText = (TextView) v.findViewById(R.id.txtWord);
			holder.syllableText = (TextView) v.findViewById(R.id.txtSyllable);
			// The syllable split starts hidden and is shown by showResult only after a wrong
			// answer.
			holder.syllableText.setVisibility(View.GONE);
			holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
			holder.playImage = (ImageView) v.findViewById(R.id.imgPlayAudio);
			holder.playImage.setOnClickListener(playClickListener);
			holder.correctImage = (ImageView) v.findViewById(R.id.imgCorrectAnswer);
			holder.correctImage.setVisibility(View.INVISIBLE);
			holder.wrongImage1 = (ImageView) v.findViewById(R.id.imgWrong1);
			holder.wrongImage1.setVisibility(View.INVISIBLE);
			holder.wrongImage2 = (ImageView) v.findViewById(R.id.imgWrong2);
			holder.wrongImage2.setVisibility(View.INVISIBLE);
			holder.wrongImage3 = (ImageView) v.findViewById(R.id.imgWrong3);
			holder.wrongImage3.setVisibility(View.INVISIBLE);
			holder.wrongImage4 = (ImageView) v.findViewById(R.id.imgWrong4);
			holder.wrongImage4.setVisibility(View.INVISIBLE);
			v.setTag(holder);
		}else{
			holder = (DefineHolder)v.getTag();
		}
		// The "audioId#position" tag, the position and the item are set on every bind,
		// so a recycled row plays and scores the item it now shows; a row that shows another
		// item than before is cleared of the last answer further down.
		boolean otherItem = holder.item != item;
		holder.playImage.setTag(item.getAudioId()+"#"+position);
		holder.position = position;
		holder.item = item;
		
		try {
			// The name is toFileKey of the word followed by the audio id, so audio id 57 gives a
			// name ending in 57.mp3; a missing file is requested from the wstress folder under the
			// base path.
			String fileName = toFileKey(item.getWord())+item.getAudioId()+".mp3";
			if (!AppUtils.fileExists(fileName)) {
				// Without a network the URL stays null and download is still called with it; any
				// exception here is only logged, so the row still binds.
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
		// While the item's audio is playing, the spinner takes the place of the play button.
		if(item.isPlaying()){
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.playImage.setVisibility(View.GONE);
		}else{
			holder.progressBar.setVisibility(View.GONE);
			holder.playImage.setVisibility(View.VISIBLE);
		}
		
		// Rows are numbered from one, so position 0 shows as "1." followed by the word.
		holder.wordText.setText((position+1)+"."+item.getWord());
		holder.syllableText.setText(item.getSyllables());
		int correctChoice = item.getSyllableCount();
		choices = item.getChoices();
		
		// Scans every choice, and if the correct count appears more than once the last index wins;
		// for example, choices [1, 2, 3, 4] with a count of 3 give chosenIndex 2.
		for(int i = 0; i < choices.size(); i++){
			if(choices.get(i).intValue() == correctChoice){
				holder.chosenIndex = i;
			}
		}
		
		// The listener from an earlier bind may still be attached here; the callback this fires
		// carries id -1, which matches no case in checkListener, so nothing is scored.
		holder.choiceGroup.clearCheck();
		if(otherItem){
			for(int i = 0; i < holder.choiceGroup.getChildCount(); i++){
				holder.choiceGroup.getChildAt(i).setEnabled(true);
			}
			holder.correctImage.setVisibility(View.INVISIBLE);
			holder.wrongImage1.setVisibility(View.INVISIBLE);
			holder.wrongImage2.setVisibility(View.INVISIBLE);
			holder.wrongImage3.setVisibility(View.INVISIBLE);
			holder.wrongImage4.setVisibility(View.INVISIBLE);
			holder.syllableText.setVisibility(View.GONE);
		}
		((RadioButton)holder.choiceGroup.getChildAt(0)).setText(""+String.valueOf(choices.get(0)));
		((RadioButton)holder.choiceGroup.getChildAt(1)).setText(""+String.valueOf(choices.get(1)));
		((RadioButton)holder.choiceGroup.getChildAt(2)).setText(""+String.valueOf(choices.get(2)));
		((RadioButton)holder.choiceGroup.getChildAt(3)).setText(""+String.valueOf(choices.get(3)));
		
		// One listener instance serves every row and tells the rows apart through the group's tag.
		holder.choiceGroup.setOnCheckedChangeListener(checkListener);
		return v;
	}
	
	public ExampleRule getItemAt(int position){
		return items.get(position);
	}
	
	public void setLocked(boolean locked){
		this.locked = locked;
	}
	
	/**
	 * Maps the checked button id to its index 0 to 3 and passes along the index of the correct
	 * choice; any other id does nothing.
	 */
	RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int id) {
			try {
				DefineHolder holder = (DefineHolder) radioGroup.getTag();
					switch (id) {
					case R.id.rdo1:
						checkAnswer(holder, 0, holder.chosenIndex);
						break;
					case R.id.rdo2:
						checkAnswer(holder, 1, holder.chosenIndex);
						break;
					case R.id.rdo3:
						checkAnswer(holder, 2, holder.chosenIndex);
						break;
					case R.id.rdo4:
						checkAnswer(holder, 3, holder.chosenIndex);
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	View.OnClickListener playClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The tag has the form audioId#position, so "57#3" gives id 57 and position 3, which
			// are forwarded as onAnswer(57, false, -1, 3).
			String[] props = v.getTag().toString().split("#");
			int id = Integer.valueOf(props[0]);
			int position = Integer.valueOf(props[1]);
			callback.onAnswer(id, false, -1, position);
		}
	};
	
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
		return (reversed.length() > 10 ? reversed.substring(0, 9) : reversed)
				.replace('+', 'a')
				.replace('-', 'b');	
	}
	
	/**
	 * userChosenAnswer is the index of the picked button and key the index of the correct one. The
	 * picked button's text is parsed back to an int and compared with the syllable count of the
	 * item at holder.position. Afterwards every button is disabled, so a row takes one answer
	 * until a bind for another item enables them again.
	 */
	private void checkAnswer(DefineHolder holder, int userChosenAnswer, int key){
		try {
			switch(userChosenAnswer){
			case 0:
				int value1 = Integer.valueOf(((RadioButton)holder.choiceGroup.getChildAt(0)).getText().toString());
				if(items.get(holder.position).getSyllableCount() == value1){
					showResult(holder, true, key, -1);
				}else{
					showResult(holder, false, key ,0);
				}
				break;
			case 1:
				int value2 = Integer.valueOf(((RadioButton)holder.choiceGroup.getChildAt(1)).getText().toString());
				if(items.get(holder.position).getSyllableCount() == value2){
					showResult(holder, true, key, -1);
				}else{
					showResult(holder, false, key, 1);
				}
				break;
			case 2:
				int value3 = Integer.valueOf(((RadioButton)holder.choiceGroup.getChildAt(2)).getText().toString());
				if(items.get(holder.position).getSyllableCount() == value3){
					showResult(holder, true, key, -1);
				}else{
					showResult(holder, false, key, 2);
				}
				break;
			case 3:
				int value4 = Integer.valueOf(((RadioButton)holder.choiceGroup.getChildAt(3)).getText().toString());
				if(items.get(holder.position).getSyllableCount() == value4){
					showResult(holder, true, key, -1);
				}else{
					showResult(holder, false, key, 3);
				}
				break;
			}
			
			for(int i = 0; i < holder.choiceGroup.getChildCount(); i++){
				holder.choiceGroup.getChildAt(i).setEnabled(false);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Cleared by showResult while it checks the correct button itself, so the nested correct
	 * result that this triggers stays silent.
	 */
	private boolean feedbackEnabled = true;
	
	/**
	 * On a wrong pick, checking the key button fires checkListener again synchronously, which runs
	 * checkAnswer and showResult(true) for that button before this call continues. The steps after
	 * that then overwrite it with the wrong drawable and answered false, and play only the wrong
	 * sound. They also show the cross for wrongAnswer, 0 to 3. A correct pick passes -1, which
	 * shows no cross.
	 */
	private void showResult(DefineHolder holder, boolean correctAnswer, int key, int wrongAnswer){
		if(correctAnswer){
			try {
				holder.correctImage.setBackgroundResource(R.drawable.correct);
				holder.item.setAnswered(true);
				if(feedbackEnabled) playSound("right");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			try {
				if(key == 0){
					feedbackEnabled = false;
					holder.choiceGroup.check(R.id.rdo1);
				}
				
				else if(key == 1){
					feedbackEnabled = false;
					holder.choiceGroup.check(R.id.rdo2);
				}
				
				else if(key == 2){
					feedbackEnabled = false;
					holder.choiceGroup.check(R.id.rdo3);
				}
				
				else if(key == 3){
					feedbackEnabled = false;
					holder.choiceGroup.check(R.id.rdo4);
				}
				holder.correctImage.setBackgroundResource(R.drawable.wrong);
				holder.syllableText.setVisibility(View.VISIBLE);
				holder.item.setAnswered(false);
				playSound("wrong");
				// Restored so that the next correct pick in any row plays its sound again.
				feedbackEnabled = true;
				
				if(wrongAnswer == 0){
					holder.wrongImage1.setVisibility(View.VISIBLE);
				}else if(wrongAnswer == 1){
					holder.wrongImage2.setVisibility(View.VISIBLE);
				}else if(wrongAnswer == 2){
					holder.wrongImage3.setVisibility(View.VISIBLE);
				}else if(wrongAnswer == 3){
					holder.wrongImage4.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		// The result mark is shown in both cases; its drawable was chosen above.
		holder.correctImage.setVisibility(View.VISIBLE);
	}

}

/*
 * Feeds a list view with example rows, one per WordItem, each showing the word with its highlight
 * in red, a sentence, a meaning, a correct or wrong icon and two play buttons. getView tags both
 * buttons with the row's word and attaches one shared click listener, which hands taps to the
 * PlayAudioListener given to the constructor with a flag for US or UK audio. The items list is
 * kept by reference, so changes to it appear on the next redraw.
 */
package com.study.english.pronunciation.main;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;
import com.study.english.pronunciation.model.WordItem;

import java.util.ArrayList;

public class ExampleAdapter extends BaseAdapter {

	/**
	 * Point at the buttons of whichever row was bound last; getView overwrites both on every call,
	 * while the click listener works from the tapped view instead.
	 */
	private LinearLayout playUkLayout;
	private LinearLayout playUsLayout;

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// Throws when the view carries no tag; the catch below swallows it and no audio
				// plays.
				v.getTag().toString();
				// The tapped button picks the accent: the US button plays US audio and the UK
				// button plays UK audio.
				boolean isUsAudio = v.getId() == R.id.lnPlayUS;
				if (isUsAudio) {
					if (listener != null) {
						listener.onPlayAudio(v, true);
					}
				} else {
					if (listener != null) {
						listener.onPlayAudio(v, false);
					}
				}

			}catch (Exception e){
               e.printStackTrace();
			}
		}
	};
	private ArrayList<WordItem> items;
	private LayoutInflater inflater;
	private AppUtils.PlayAudioListener listener;
	private Context context;

	public ExampleAdapter(ArrayList<WordItem> example, Context context, AppUtils.PlayAudioListener listener) {
		this.items = example;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listener = listener;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getExample(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WordItem word = getExample(position);

		// A recycled row has its texts, icon, tags and listeners all set again below, so nothing
		// from its previous item survives.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.exampleitem,
					parent, false);
		}

		TextView txtBasic = (TextView) convertView.findViewById(R.id.txtWord);
		TextView txtSb =  (TextView) convertView.findViewById(R.id.txtSb);
		TextView txtMeaning =  (TextView) convertView.findViewById(R.id.txtMeaning);
		ImageView imgCorrect =  (ImageView) convertView.findViewById(R.id.imgCorrectAnswer);
		imgCorrect.setVisibility(View.VISIBLE);
		playUsLayout = (LinearLayout) convertView.findViewById(R.id.lnPlayUS);
		playUkLayout = (LinearLayout) convertView.findViewById(R.id.lnPlayUK);
		playUsLayout.setTag(word.getWord());
		playUkLayout.setTag(word.getWord());

		playUsLayout.setOnClickListener(clickListener);
		playUkLayout.setOnClickListener(clickListener);

		if (word.isCorrect()) {
			imgCorrect.setBackgroundResource(R.drawable.correct);
		} else {
			imgCorrect.setBackgroundResource(R.drawable.wrong);
		}

		// Example: prefix "pro", highlight " nun ", suffix "ciation" gives pro<font
		// color="red">nun</font>ciation; only the highlight is trimmed.
		String text = word.getPrefix() + "<font color=\"red\">"
				+ word.getHighlight().trim() + "</font>" + word.getSuffix();

		try {
			// Uses the flagged fromHtml from API 24 onward and the older one-argument form below
			// that.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				txtBasic.setText(Html.fromHtml(text,
						Html.FROM_HTML_MODE_LEGACY));
			} else {
				txtBasic.setText(Html.fromHtml(text));
			}
		} catch(Exception e) {
			// If HTML parsing throws, the row falls back to a numbered plain word, e.g. position 2
			// shows "3. word".
			txtBasic.setText((position + 1) + ". " + word.getWord());
		}

		txtSb.setText(word.getSentence());
		txtMeaning.setText(word.getMeaning());

		return convertView;
	}

	public WordItem getExample(int position) {
		return items.get(position);
	}

}

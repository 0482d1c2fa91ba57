/*
 * Backs a list of words, each row showing the word with its highlighted part in red, built as HTML
 * from prefix, trimmed highlight and suffix. Binding a row also marks its WordItem as not played.
 */
package com.study.english.pronunciation.main;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.model.WordItem;

import java.util.ArrayList;

public class WordSoundAdapter extends BaseAdapter {

	private ArrayList<WordItem> items;
	private LayoutInflater inflater;
	private Context context;

	public WordSoundAdapter(ArrayList<WordItem> items, Context context) {
		this.items = items;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		WordItem word = (WordItem) getItem(position);

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_choose_word_contains_sound,
					parent, false);
		}

		TextView txtBasic = (TextView) convertView.findViewById(R.id.txtNameWordEx);
		String text = word.getPrefix() + "<font color=\"red\">"
				+ word.getHighlight().trim() + "</font>" + word.getSuffix();

		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				txtBasic.setText(Html.fromHtml(text,
						Html.FROM_HTML_MODE_LEGACY));
			} else {
				txtBasic.setText(Html.fromHtml(text));
			}
		} catch(Exception e) {
			// If HTML parsing throws, the row shows a numbered plain word instead, e.g. position 0
			// gives "1. word".
			txtBasic.setText((position + 1) + ". " + word.getWord());
		}

		// Runs on every bind, so a row that scrolls out and back into view has its played flag
		// cleared again.
		word.setPlayed(false);

		return convertView;
	}

}

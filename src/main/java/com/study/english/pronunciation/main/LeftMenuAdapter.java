/*
 * Supplies the rows of the left menu: createItems turns each entry of a string array resource into
 * a LessonItem with an icon and title picked by its position, and bindItemView fills a new or
 * recycled row from one item. The custom font is loaded from assets once in the constructor and
 * set on the symbol text of every row. The view fields are shared and overwritten on each bind, so
 * they only describe the last row bound.
 */
package com.study.english.pronunciation.main;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.study.english.pronunciation.R;
import com.study.english.pronunciation.base.BaseItemAdapter;
import com.study.english.pronunciation.content.LessonItem;

import java.util.ArrayList;

public class LeftMenuAdapter extends BaseItemAdapter {

	public LeftMenuAdapter(Context context) {
		super(context);
		typeface = Typeface.createFromAsset(context.getAssets(), "fonts/customfont.ttf");
		
	}

	TextView titleText,numberText,groupTitleText,symbolText;
	LinearLayout iconLayout;
	RelativeLayout rootLayout;
	Typeface typeface;
	View divider;

	@Override
	public View bindItemView(Object item, View view, int questionNo) {
		if (view == null) {
			view = inflater.inflate(R.layout.left_listview_item, null);
		}
		titleText = (TextView) view.findViewById(R.id.txtTitle);
		iconLayout = (LinearLayout) view.findViewById(R.id.imgIcon);
		groupTitleText = (TextView) view.findViewById(R.id.txtGroupTitle);
		rootLayout = (RelativeLayout) view.findViewById(R.id.lnView);
		symbolText = (TextView) view.findViewById(R.id.txtSymbol);
		numberText = (TextView) view.findViewById(R.id.txtNumber);
		symbolText.setTypeface(typeface);
		divider = (View) view.findViewById(R.id.view_item);
		
		LessonItem lessonItem = (LessonItem)item;
		titleText.setText(lessonItem.getName());
		// getDescription() returns the row's index (see LessonItem), stored as the view tag.
		view.setTag(Integer.valueOf(lessonItem.getDescription()));
		// The item's getCount value is used as a drawable resource id for the icon background.
		iconLayout.setBackgroundResource(lessonItem.getCount());

		// Only rows 0 and 1 hide the divider; every other row shows it again.
		switch (questionNo) {
			case 0:
				divider.setVisibility(View.GONE);
				break;

			case 1:
				divider.setVisibility(View.GONE);
				break;

			default:
				divider.setVisibility(View.VISIBLE);
				break;
		}
		symbolText.setText(lessonItem.getIndex());
		view.setBackgroundResource(R.drawable.left_item);
		
		return view;
	}

	@Override
	public ArrayList<Object> createItems() {
		ArrayList<Object> items = new ArrayList<Object>();
		String[] lessons = getContext().getResources().getStringArray(
				R.array.lesson_filer);
		for (int i = 0; i < lessons.length; i++) {
			// The array order sets the menu order: entry i is paired with i, getIconRes(i) and
			// getLessonTitle(i).
			items.add(new LessonItem(lessons[i], i, getIconRes(i), getLessonTitle(i)));
		}
		return items;
	}

	/**
	 * Positions 0 to 6 map to fixed icons; any later position falls back to circle1, so array
	 * entries past the seventh all get that default.
	 */
	private int getIconRes(int position) {
		switch (position) {
			case 0:
				return R.drawable.home_ic;

			case 1:
				return R.drawable.ic_stressmenu;


			case 2:
				return R.drawable.more_app_ic;

			case 3:
				return R.drawable.rate_app;

			case 4:
				return R.drawable.facebook_ic;

			case 5:
				return R.drawable.send;


			case 6:
				return R.drawable.mn_left_setting;
			default:
				break;
		}
		return  R.drawable.circle1;
	}


	/**
	 * Only position 0 gets a title, from a string resource; every other position, listed or not,
	 * gets an empty string.
	 */
	private String getLessonTitle(int position) {
		switch (position) {
			case 0:
				return  getContext().getString(R.string.learnPronunciation);
			case 1:
				return "";

			case 2:
				return "";

			case 3:
				return "";

			case 4:
				return "";

			case 5:
				return "";
		}
		return "";
	}
}

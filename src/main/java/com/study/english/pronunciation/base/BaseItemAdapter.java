/*
 * List adapter that keeps its rows as plain objects in an ArrayList and hands each one, with the
 * recycled view and its position, to the subclass's bindItemView. The list comes from createItems
 * at construction and can be replaced later with setItems.
 */
package com.study.english.pronunciation.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class BaseItemAdapter extends BaseAdapter {
	Context context;

	ArrayList<Object> items;
	protected LayoutInflater inflater;

	public BaseItemAdapter(Context context) {
		this.context = context;
		this.inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// A subclass whose getItems returns non-null skips createItems here, leaving the items
		// field null until setItems is called.
		if (getItems() == null) {
			this.items = createItems();
		}
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view shows nothing instead of failing.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Unlike getCount, this needs a non-null list and a position below its size.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// An exception while binding returns the incoming convertView as is when there is one;
		// with no convertView to fall back on, the exception is rethrown with its cause.
		try {
			convertView = bindItemView(items.get(position), convertView,
					position);
		} catch (Exception ex) {
			if (convertView == null) {
				throw new IllegalStateException(
						"Could not bind item view at position " + position, ex);
			}
		}
		return convertView;
	}

	abstract public View bindItemView(Object item, View view, int position);

	public Context getContext() {
		return context;
	}

	public ArrayList<Object> getItems() {
		return items;
	}

	public ArrayList<Object> createItems() {
		return new ArrayList<Object>();
	}

	public void setItems(ArrayList<Object> items) {
		this.items = items;
	}
}

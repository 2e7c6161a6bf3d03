package com.calridex.qurankareem.ds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.adapters.TranslationsAdapter;

/**
 * A section title between the rows of a list. It cannot be picked, and its id is 0, which the
 * lists treat as no choice.
 */
public class Header implements Item {
	private final String name;

	public Header(String name) {
		this.name = name;
	}

	@Override
	public int getViewType() {
		return TranslationsAdapter.RowType.HEADER_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		TextView view;
		// The adapters keep row types apart, so a recycled view is always a header row.
		if (convertView == null) {
			view = (TextView) inflater.inflate(R.layout.list_header, null);
			// A clickable row takes its own touches, so the list never reports a click on it.
			view.setClickable(true);
		} else {
			view = (TextView) convertView;
		}
		view.setText(name);
		return view;
	}

	@Override
	public int getId() {
		return 0;
	}
}

/*
 * One checkable row in the translation or reciter lists, holding a label, a secondary line and an
 * id. getView inflates a row or reuses the given one through a ViewHolder tag. It ticks the
 * CheckedTextView when the id matches one of the global selections in Util: the reciter pair when
 * isReciter is set, otherwise the two selected translations. getViewType reports LIST_ITEM's
 * ordinal, so TranslationsAdapter recycles these rows apart from headers.
 */
package com.calridex.qurankareem.ds;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.adapters.TranslationsAdapter;
import com.calridex.qurankareem.util.Util;

public class ListItem implements Item {
	private final String name;
	private final String translator;
	private final int id;
	/**
	 * Only the four-argument constructor sets this; the three-argument one leaves it false, which
	 * makes the row a translation row.
	 */
	private boolean isReciter = false;

	public ListItem(String name, String translator, int id) {
		this.name = name;
		this.translator = translator;
		this.id = id;
	}

	public ListItem(String name, String translator, int id, boolean isReciter) {
		this.name = name;
		this.translator = translator;
		this.id = id;
		this.isReciter = isReciter;
	}

	@Override
	public int getViewType() {
		return TranslationsAdapter.RowType.LIST_ITEM.ordinal();
	}

	@Override
	public View getView(LayoutInflater inflater, View convertView) {
		View view;
		ViewHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.my_list_item, null);
			holder = new ViewHolder();
			holder.txtName = view.findViewById(R.id.list_content1);
			holder.txtTranslator = view.findViewById(R.id.list_content2);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// The checked state is set both ways on every bind, because a recycled view may still
		// carry a tick from the row it showed before.
		if (isReciter) {
			// A match with either selection ticks the row, so two rows can be checked at once.
			if (Util.SELECTED_RECITER == id || Util.SELECTED_RECITER_TRANSLATION == id) {
				holder.txtName.setChecked(true);
			} else {
				holder.txtName.setChecked(false);
			}
		} else {
			if (Util.SELECTED_TRANSLATION == id || Util.SELECTED_TRANSLATION2 == id) {
				holder.txtName.setChecked(true);
			} else {
				holder.txtName.setChecked(false);
			}
		}

		holder.txtName.setText(name);
		holder.txtTranslator.setText(translator);
		return view;
	}

	@Override
	public int getId() {
		return id;
	}

	/**
	 * Caches the two child lookups so that binding a recycled row skips findViewById.
	 */
	private static class ViewHolder {
		private CheckedTextView txtName;
		private TextView txtTranslator;
	}
}

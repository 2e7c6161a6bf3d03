package com.calridex.qurankareem.ds;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A row of the translation and reciter lists. The view type is a TranslationsAdapter.RowType
 * ordinal.
 */
public interface Item {
	int getViewType();

	View getView(LayoutInflater inflater, View convertView);

	int getId();
}

package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calridex.qurankareem.R;

/**
 * Lists the 30 juz, where position i is juz number i + 1. Labels are read from the resources on
 * every bind, so a language change shows after notifyDataSetChanged. HizbAdapter shows its rows the
 * same way.
 */
public class ChaptersAdapter extends BaseAdapter {

	private static final int JUZ_COUNT = 30;

	private LayoutInflater inflater = null;
	protected Context context;

	public ChaptersAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return JUZ_COUNT;
	}

	@Override
	public Object getItem(int position) {
		return context.getResources().getString(R.string.juzz) + " " + (position + 1);
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		((TextView) view).setText((String) getItem(i));
		return view;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}
}

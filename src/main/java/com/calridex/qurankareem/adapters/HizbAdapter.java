package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calridex.qurankareem.R;

/**
 * Lists the 60 hizb in quarters: four rows per hizb, so row 4 * (n - 1) starts hizb n and the three
 * rows after it are its quarters. Every eighth row starts a juz. Labels are read from the resources
 * on every bind, so a language change shows after notifyDataSetChanged.
 */
public class HizbAdapter extends BaseAdapter {

	private static final int HIZB_COUNT = 60;
	private static final String[] QUARTERS = {"", " \u00bc", " \u00bd", " \u00be"};

	private LayoutInflater inflater = null;
	private Context context;

	public HizbAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return HIZB_COUNT * QUARTERS.length;
	}

	@Override
	public Object getItem(int position) {
		// For example, row 6 is hizb 2 with the half mark.
		return context.getResources().getString(R.string.hizb) + " " + (position / QUARTERS.length + 1)
				+ QUARTERS[position % QUARTERS.length];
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

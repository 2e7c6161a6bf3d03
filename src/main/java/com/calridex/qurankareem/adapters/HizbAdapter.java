package com.calridex.qurankareem.adapters;

import android.content.Context;

import com.calridex.qurankareem.R;

/**
 * Lists the 60 hizb in quarters: four rows per hizb, so row 4 * (n - 1) starts hizb n and the three
 * rows after it are its quarters. Every eighth row starts a juz. Labels are read from the resources
 * on every bind, so a language change shows after notifyDataSetChanged.
 */
public class HizbAdapter extends ChaptersAdapter {

	private static final int HIZB_COUNT = 60;
	private static final String[] QUARTERS = {"", " ¼", " ½", " ¾"};

	public HizbAdapter(Context context) {
		super(context);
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
}

/*
 * Builds a fixed, sectioned list of translation choices: a Header row for each language group,
 * followed by ListItem rows that carry a translation id constant from Util. Each Item renders
 * itself and reports its own view type, so getItemViewType and getView only delegate.
 * getViewTypeCount matches the RowType enum whose ordinals the items return. getItemId returns the
 * item's own id, and getItemPosition maps such an id back to a list position.
 */
package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Header;
import com.calridex.qurankareem.ds.Item;
import com.calridex.qurankareem.ds.ListItem;
import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;

public class TranslationsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<Item> items;

	public TranslationsAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		items = new ArrayList<Item>();
		// Insertion order fixes the positions: the notes entry sits at position 1, which is also
		// getItemPosition's fallback.
		items.add(new Header(context.getString(R.string.general)));
		items.add(new ListItem(context.getString(R.string.notes), context.getString(R.string.your_notes), Util.TRANS_NOTES));
		items.add(new Header(context.getString(R.string.kurdish)));
		items.add(new ListItem(context.getString(R.string.asan), "", Util.TRANS_KURDISH_ASAN));
		items.add(new ListItem(context.getString(R.string.puxta), "", Util.TRANS_KURDISH_PUXTA));
		items.add(new ListItem(context.getString(R.string.raman), "", Util.TRANS_KURDISH_RAMAN));
		items.add(new Header(context.getString(R.string.arabic)));
		String jalalain = context.getString(R.string.jalalain);
		String maysar = context.getString(R.string.maysar);

		// Older platforms cannot shape Arabic text themselves
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			// Only these two labels are reshaped; every other label is used as read from
			// resources.
			jalalain = ArabicUtilities.reshapeSentenceNoSpace(jalalain);
			maysar = ArabicUtilities.reshapeSentenceNoSpace(maysar);
		}
		
		items.add(new ListItem(jalalain, context.getString(R.string.jalaluddin), Util.TRANS_TAFSIR_ALJALAIN));
		items.add(new ListItem(maysar, context.getString(R.string.abdul_aziz), Util.TRANS_TAFSIR_AL_MAYSIR));
		items.add(new Header(context.getString(R.string.persian)));
		items.add(new ListItem(context.getString(R.string.makarem), context.getString(R.string.naser), Util.TRANS_MAKAREM));
		items.add(new Header(context.getString(R.string.turkish)));
		items.add(new ListItem(context.getString(R.string.ates), context.getString(R.string.ates), Util.TRANS_ATES));
		items.add(new Header(context.getString(R.string.english)));
		items.add(new ListItem(context.getString(R.string.sahih_inter), context.getString(R.string.sahih_inter), Util.TRANS_SAHIH_INTER));
		items.add(new ListItem(context.getString(R.string.transliteration), context.getString(R.string.english_transliteration), Util.TRANS_TRANSLITERATION));
	}

	@Override
	public int getViewTypeCount() {
		// Returns 2. ListView keeps a separate recycle pool per view type, so a header's view is
		// never handed to a ListItem's getView, or the reverse.
		return RowType.values().length;
	}

	public enum RowType {
		LIST_ITEM, HEADER_ITEM
	}

	@Override
	public int getItemViewType(int position) {
		return getItem(position).getViewType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItem(position).getView(mInflater, convertView);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Item getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).getId();
	}

	/**
	 * Returns the first position whose item id equals id. With the constructor's order,
	 * Util.TRANS_ATES maps to 12 (after headers at 0, 2, 6, 9 and 11). An empty list or an
	 * unmatched id returns 1, the notes entry.
	 */
	public int getItemPosition(int id) {
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) {
				if (id == items.get(i).getId()) {
					return i;
				}
			}
		}
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		// Safe to claim because the list never changes after construction, so each position keeps
		// the same id.
		return true;
	}
}

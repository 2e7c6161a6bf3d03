/*
 * Feeds a ListView with one row per surah, built from five parallel resource arrays that refresh
 * loads and that are all indexed by list position. getView reuses rows through a ViewHolder kept
 * in the view's tag. On every bind it tags the playback and bookmark widgets with the 1-based
 * surah number, so the click handler (the context, cast to HolyQuran) can tell which row was
 * tapped. It also shows a bookmark count read from a table keyed by surah number. Every array must
 * be at least as long as the surah names, because getCount uses data.length and the others are
 * read at the same index.
 */
package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calridex.qurankareem.HolyQuran;
import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;
import java.util.Hashtable;

public class SurahAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private String[] data;
	private String[] dataArabic;
	private String[] loc;
	private String[] meanings;
	private int[] verseCount;
	private Context context;

	public SurahAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		refresh();
	}

	/**
	 * Reloads every array from resources and tells the list to redraw its visible rows. The
	 * constructor calls it, so the arrays are never null once the adapter exists.
	 */
	public void refresh() {
		data = context.getResources().getStringArray(R.array.surahs);
		dataArabic = context.getResources().getStringArray(R.array.surahs_arabic);
		verseCount = context.getResources().getIntArray(R.array.verse_count);
		loc = context.getResources().getStringArray(R.array.surah_location);
		meanings = context.getResources().getStringArray(R.array.surah_meaning);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	private static class ViewHolder {
		private TextView txtSurahName, txtLoc, txtTotalVerses, txtSurahNumber;
		private TextView txtSurahNameArabic;
		private TextView txtBookmark;
		private ImageView btnPlayback;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.surahs_list_item, null);

			holder = new ViewHolder();
			holder.txtLoc = view.findViewById(R.id.txtLocation);
			holder.txtTotalVerses = view.findViewById(R.id.txtTotalVerses);
			holder.txtSurahName = view.findViewById(R.id.txtSurahName);
			holder.txtSurahNameArabic = view.findViewById(R.id.txtSurahNameArabic);
			holder.txtSurahNumber = view.findViewById(R.id.txtSurahNumber);
			holder.btnPlayback = view.findViewById(R.id.btnPlayback);
			holder.txtBookmark = view.findViewById(R.id.txtBookmark);
			// Listeners are attached only when a row is first inflated and then travel with the
			// recycled view. The context must be a HolyQuran, or this cast throws
			// ClassCastException.
			holder.txtBookmark.setOnClickListener((HolyQuran) context);
			holder.btnPlayback.setOnClickListener((HolyQuran) context);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The typeface comes from the cache in ArabicUtilities, so repeated binds do not reload
		// the font asset.
		holder.txtSurahNameArabic.setTypeface(ArabicUtilities.getFace(context));
		// Tags are reset on every bind, not only at inflation, because a recycled row can land at
		// a different position. Position 0 is tagged 1, so the third row carries 3.
		holder.btnPlayback.setTag(i + 1);
		holder.txtBookmark.setTag(i + 1);
		holder.txtSurahNumber.setText((i + 1) + "-");
		// Font 1 needs the Arabic glyphs reshaped before display
		if (PreferenceUtil.getSelectedFont() == 1) {

			holder.txtSurahNameArabic.setText(ArabicUtilities.reshapeSentenceNoSpace(dataArabic[i]));
			
		} else {
			holder.txtSurahNameArabic.setText(dataArabic[i]);
		}
		holder.txtSurahName.setText(data[i]);
		holder.txtLoc.setText(loc[i]);
		// Shows the meaning and the verse count together, e.g. a meaning with 7 verses becomes
		// "meaning : 7".
		holder.txtTotalVerses.setText(meanings[i] + " : " + verseCount[i]);

		int surahNo = i + 1;
		// The bookmark table is fetched on every bind. A null or empty table, a missing key or an
		// empty list each clear the badge text and hide it. This keeps a recycled row from showing
		// another surah's count. INVISIBLE keeps the badge's space so the row layout does not
		// shift.
		Hashtable<Integer, ArrayList<Bookmark>> bookmarks = Util.getBookmarksNoLog();
		if (bookmarks == null || bookmarks.size() <= 0) {
			holder.txtBookmark.setText("");
			holder.txtBookmark.setVisibility(View.INVISIBLE);
		} else {
			if (bookmarks.containsKey(surahNo)) {
				ArrayList<Bookmark> list = bookmarks.get(surahNo);
				if (list != null && list.size() > 0) {
					holder.txtBookmark.setVisibility(View.VISIBLE);
					holder.txtBookmark.setText(list.size() + "");
				} else {
					holder.txtBookmark.setVisibility(View.INVISIBLE);
					holder.txtBookmark.setText("");
				}
			} else {
				holder.txtBookmark.setText("");
				holder.txtBookmark.setVisibility(View.INVISIBLE);
			}
		}
		return view;
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position.
		return i;
	}
}

/*
 * Feeds a list of verses in which each row shows a verse's Arabic text from data, optionally
 * followed by up to two translations, a bookmark icon and a highlight colour. The constructor
 * calls reload, so the three arrays from TranslationUtil are filled before getCount or getView
 * runs. getView reuses rows through ViewHolder and sets every row's visibility, gravity and text
 * from the static Util selection fields on each call. getView, getArabic and getTranslation1/2
 * take zero-based positions, but getTranslation takes a one-based verse number.
 */
package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;

public class AayaAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * Index handed to the TranslationUtil getters to pick which arrays to load; the position
	 * parameters of the other methods shadow it and are row indexes.
	 */
	private int position;
	private String[] data;
	private String[] translation;
	private String[] translation2;
	/**
	 * Only stored and returned by setSelected and getSelected; getView never reads it.
	 */
	private int selected = -1;
	/**
	 * Zero-based row drawn in the highlight colour; -1 matches no row.
	 */
	private int highlighted = -1;
	private ArrayList<Bookmark> bookmarks = null;
	private TranslationUtil translationUtil = null;

	private static class ViewHolder {
		private TextView txtVerse;
		private TextView txtName1;
		private TextView txtName2;
		private TextView txtTranslation;
		private TextView txtTranslation2;
		private ImageView imgBookmark;
	}

	public AayaAdapter(Context context, int position,
					   ArrayList<Bookmark> bookmarks) {

		this.position = position;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.bookmarks = bookmarks;

		this.translationUtil = new TranslationUtil();
		reload();
	}

	/**
	 * Replaces all three arrays for the stored position and then clears the shared
	 * Util.RELOAD_DATA flag; rows change only once the list redraws.
	 */
	public void reload() {

		translation = this.translationUtil.getTranslation(this.position);
		translation2 = this.translationUtil.getTranslation2(this.position);
		data = this.translationUtil.getData(this.position);
		Util.RELOAD_DATA = false;
	}

	/**
	 * For verse 3 it reads data[2], appends translation[2] when not null, then "[<surah name>:3]"
	 * and the translation name. The first translation wins, and the second is used only when the
	 * first is null or empty. With neither, only the Arabic comes back, with no reference line.
	 * SELECTED_SURAH - 1 shows that Util.SELECTED_SURAH is one-based.
	 */
	public String getTranslation(int position) {

		String text = data[position - 1];
		
		if(this.translation != null && this.translation.length > 0) {
			
			if(translation[position - 1] != null) text += ("\n" + translation[position - 1]);
			text += ("\n[" + Util.getSurahName(Util.SELECTED_SURAH - 1) + ":" + position + "]");
			text += ("\n[" + Util.getSelectedTranslationName() + "]");
		}
		else if(this.translation2 != null && this.translation2.length > 0) {
			
			if(translation2[position - 1] != null) text += ("\n" + translation2[position - 1]);
			text += ("\n[" + Util.getSurahName(Util.SELECTED_SURAH - 1) + ":" + position + "]");
			text += ("\n[" + Util.getSelectedTranslation2Name() + "]");
		}

		return text;
	}

	/**
	 * Zero-based, unlike getTranslation.
	 */
	public String getArabic(int position) {
		return data[position];
	}

	/**
	 * Gives "" when no first translation is loaded, but may still return null when that verse's
	 * slot is null.
	 */
	public String getTranslation1(int position) {
		if(this.translation != null && this.translation.length > 0) {
			return translation[position];
		}
		return "";
	}
	
	public String getTranslation2(int position) {
		if(this.translation2 != null && this.translation2.length > 0) {
			return translation2[position];
		}
		return "";
	}

	@Override
	public int getCount() {
		// The row count follows the Arabic array. getView indexes any non-empty translation array
		// with the same position, so such an array needs at least this many entries.
		return this.data.length;
	}

	@Override 
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {

			// Font face and sizes are applied only here, so a reused row keeps the sizes read when
			// it was first inflated.
			convertView = this.inflater.inflate(R.layout.aaya_list_item, null);
			holder = new ViewHolder();
			holder.txtVerse = convertView.findViewById(R.id.txtArabic);
			holder.txtTranslation = convertView.findViewById(R.id.txtTranslation);
            holder.txtTranslation2 = convertView.findViewById(R.id.txtTranslation2);
			holder.txtName1 = convertView.findViewById(R.id.txtTranslationName);
			holder.txtName2 = convertView.findViewById(R.id.txtTranslation2Name);
            holder.imgBookmark = convertView.findViewById(R.id.imgBookmark);

            holder.txtVerse.setTypeface(ArabicUtilities.getFace(context));
			holder.txtVerse.setTextSize(PreferenceUtil.getScriptFontSize());
			holder.txtTranslation.setTextSize(PreferenceUtil.getTranslationFontSize());
            holder.txtTranslation2.setTextSize(PreferenceUtil.getTranslationFontSize());

			// The holder rides on the view's tag so a reused convertView skips the findViewById
			// lookups.
			convertView.setTag(holder);
		}
		else {

			holder = (ViewHolder) convertView.getTag();
		}

        // Util.isBookmark is given the one-based verse number, so row 0 is checked as verse 1.
        if(Util.isBookmark(position + 1, this.bookmarks)) {

            holder.imgBookmark.setVisibility(View.VISIBLE);
        }
        else {

            holder.imgBookmark.setVisibility(View.GONE);
        }

		String arabic = data[position];

		// With font setting 1 the text is reshaped and parsed as HTML, and the one-based number
		// sits inside <small> between two ornate bracket characters. Any other setting appends
		// Util.getArabicNumber's form of the number as plain text.
		if(PreferenceUtil.getSelectedFont() == 1) {

			arabic = ArabicUtilities.reshapeSentence(arabic);
			holder.txtVerse.setText(Html.fromHtml(arabic + "<small> " + "\ufd3f" + (position + 1) + "\ufd3e" + "</small>"));
		}
		else {

			holder.txtVerse.setText(arabic  + Util.getArabicNumber(position + 1));
		}

		// change translated text according to user selection
		if(this.translation != null && this.translation.length > 0) {
			
			// A null slot hides both the name and the text. Every branch sets visibility
			// explicitly because a reused row still carries the previous row's state.
			if(this.translation[position] != null) {
				
				holder.txtName1.setVisibility(View.VISIBLE);
				holder.txtTranslation.setVisibility(View.VISIBLE);

                // right-to-left translations are aligned to the right
                if(Util.SELECTED_TRANSLATION == Util.TRANS_KURDISH_ASAN || Util.SELECTED_TRANSLATION == Util.TRANS_KURDISH_PUXTA ||
						Util.SELECTED_TRANSLATION == Util.TRANS_KURDISH_RAMAN || Util.SELECTED_TRANSLATION == Util.TRANS_TAFSIR_AL_MAYSIR ||
						Util.SELECTED_TRANSLATION == Util.TRANS_MAKAREM || Util.SELECTED_TRANSLATION == Util.TRANS_TAFSIR_ALJALAIN) {

                	holder.txtName1.setGravity(Gravity.RIGHT);
                	holder.txtTranslation.setGravity(Gravity.RIGHT);
                }
                else {

                	holder.txtName1.setGravity(Gravity.LEFT);
                	holder.txtTranslation.setGravity(Gravity.LEFT);
                }
				
				holder.txtName1.setText(Util.getTranslationName(Util.SELECTED_TRANSLATION));

				// Only these two selections are parsed with Html.fromHtml; all other translations
				// are set as plain text.
				if(Util.SELECTED_TRANSLATION == Util.TRANS_TAFSIR_ALJALAIN || Util.SELECTED_TRANSLATION == Util.TRANS_TAFSIR_AL_MAYSIR) {

					holder.txtTranslation.setText(Html.fromHtml(translation[position]));
				}
				else {

					holder.txtTranslation.setText(translation[position]);
				}
			}
			else {
				
				holder.txtName1.setVisibility(View.GONE);
				holder.txtTranslation.setVisibility(View.GONE);
			}
		}
		else {
			
			holder.txtName1.setVisibility(View.GONE);
			holder.txtTranslation.setVisibility(View.GONE);
		}

        // Mirrors the first-translation block, but reads SELECTED_TRANSLATION2 for direction, name
        // and HTML handling.
        if(translation2 != null && translation2.length > 0) {

            if(translation2[position] != null) {

                holder.txtName2.setVisibility(View.VISIBLE);
                holder.txtTranslation2.setVisibility(View.VISIBLE);

                if(Util.SELECTED_TRANSLATION2 == Util.TRANS_KURDISH_ASAN || Util.SELECTED_TRANSLATION2 == Util.TRANS_KURDISH_PUXTA ||
					Util.SELECTED_TRANSLATION2 == Util.TRANS_KURDISH_RAMAN || Util.SELECTED_TRANSLATION2 == Util.TRANS_TAFSIR_AL_MAYSIR ||
                        Util.SELECTED_TRANSLATION2 == Util.TRANS_MAKAREM || Util.SELECTED_TRANSLATION2 == Util.TRANS_TAFSIR_ALJALAIN) {

                    holder.txtName2.setGravity(Gravity.RIGHT);
                    holder.txtTranslation2.setGravity(Gravity.RIGHT);
                }
                else {

                    holder.txtName2.setGravity(Gravity.LEFT);
                    holder.txtTranslation2.setGravity(Gravity.LEFT);
                }

                holder.txtName2.setText(Util.getTranslationName(Util.SELECTED_TRANSLATION2));

                if(Util.SELECTED_TRANSLATION2 == Util.TRANS_TAFSIR_ALJALAIN || Util.SELECTED_TRANSLATION2 == Util.TRANS_TAFSIR_AL_MAYSIR) {

                    holder.txtTranslation2.setText(Html.fromHtml(translation2[position]));
                }
                else {

                    holder.txtTranslation2.setText(translation2[position]);
                }
            }
            else {

                holder.txtName2.setVisibility(View.GONE);
                holder.txtTranslation2.setVisibility(View.GONE);
            }
        }
        else {

            holder.txtTranslation2.setVisibility(View.GONE);
            holder.txtName2.setVisibility(View.GONE);
        }

        // translation names are only shown when both translations are present
        if(translation == null || translation2 == null || translation.length == 0 || translation2.length == 0) {

            // Runs after both blocks, so it overrides the VISIBLE set above and hides both names
            // whenever either array is missing or empty; the translation text stays as set.
            holder.txtName1.setVisibility(View.GONE);
            holder.txtName2.setVisibility(View.GONE);
        }

        // Compared with the zero-based row; both colours come from Util.getContext's resources,
        // not from the adapter's own context.
        if(position == highlighted) {

            holder.txtVerse.setTextColor(Util.getContext().getResources().getColor(R.color.backtext2));
        }
        else {

            holder.txtVerse.setTextColor(Util.getContext().getResources().getColor(R.color.backtext));
        }

		return convertView;
	}

    public int getSelected() {

        return this.selected;
    }

    public void setSelected(final int position) {

        this.selected = position;
    }

    public void setHighlighted(final int position) {

        this.highlighted = position;
    }

    public int getHighlighted() {

        return this.highlighted;
    }

    /**
     * Swaps the list Util.isBookmark checks; icons change on the next getView of each row.
     */
    public void setBookmarks(ArrayList<Bookmark> bookmarks) {

        this.bookmarks = bookmarks;
    }
}

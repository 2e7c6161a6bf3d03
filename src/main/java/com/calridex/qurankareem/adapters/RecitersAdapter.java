/*
 * Builds a fixed list from two parallel resource arrays: a "Reciters" header, then one ListItem
 * per id, labelled with the string at the same index. Each row draws itself through Item.getView
 * and reports its own view type, while the type count comes from TranslationsAdapter.RowType.
 * getItemPosition maps an id back to a row index.
 */
package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Header;
import com.calridex.qurankareem.ds.Item;
import com.calridex.qurankareem.ds.ListItem;

import java.util.ArrayList;

public class RecitersAdapter extends BaseAdapter {

    private String[] data;
    private int[] ids;
    private LayoutInflater mInflater;
    private ArrayList<Item> items;

    public RecitersAdapter(final Context context) {

        data = context.getResources().getStringArray(R.array.reciters);
        ids = context.getResources().getIntArray(R.array.reciters_ids);
        mInflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        items.add(new Header("Reciters"));

        // The loop runs over ids, so the reciters array needs at least as many entries as
        // reciters_ids.
        for (int index = 0; index < ids.length; index++) {

            items.add(new ListItem(data[index], "", ids[index], true));
        }
    }

    @Override
    public int getViewTypeCount() {

        // Android requires every getItemViewType value to be below this count, so each row's type
        // must fit in RowType.
        return TranslationsAdapter.RowType.values().length;
    }

    @Override
    public int getItemViewType(final int position) {

        return getItem(position).getViewType();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        return getItem(position).getView(mInflater, convertView);
    }

    @Override
    public int getCount() {

        return this.items.size();
    }

    @Override
    public Item getItem(final int position) {

        return this.items.get(position);
    }

    @Override
    public long getItemId(final int position) {

        return this.items.get(position).getId();
    }

    /**
     * Scans every item, the header included, and returns the first row whose id matches. An
     * unknown id gives 1, which is the first reciter row, since the header sits at 0.
     */
    public int getItemPosition(final int id) {

        int pos = 1;

        if (this.items != null && this.items.size() > 0) {

            for (int index = 0; index < this.items.size(); index++) {

                if (id == this.items.get(index).getId()) {

                    return index;
                }
            }
        }

        return pos;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

}

/*
 * Backs an expandable list in which group i is surahs[i] and its children are verses[i], with both
 * arrays held by reference, so deleteChild rewrites the caller's verses row. Every view is
 * inflated anew, ignoring convertView. Only the delete icon gets a click listener, the Context
 * cast to View.OnClickListener, and its tag "groupPosition-childPosition" lets the listener call
 * deleteChild. Group headers drop the numeric prefix and add a record count, and empty groups are
 * hidden. dispose nulls both arrays, after which every count is 0.
 */
package com.calridex.qurankareem.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calridex.qurankareem.R;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Same model as the bookmark list: strings start with a numeric id before the first "-", and
 * deleted entries leave their group.
 */
public class DownloadsExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private String[] surahs;
    private String[][] verses;

    public DownloadsExpandableListAdapter(Context context, String[] surahs, String[][] verses) {

        this.context = context;
        setData(surahs, verses);
    }

    /**
     * Replaces both references without notifying the list.
     */
    public void setData(String[] surahs, String[][] verses) {

        this.surahs = surahs;
        this.verses = verses;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        String[] temp;

        if(this.verses != null && this.verses.length > 0) {

            // childPosition is not range-checked, so it must lie inside the group.
            temp = (String[]) getChildren(groupPosition);

            if (temp != null)
                return temp[childPosition];
        }

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        String item = (String) getChild(groupPosition, childPosition);

        if (item != null) {

            // Text without a leading number before the first dash makes parseLong throw; a null
            // child gives -1.
            String[] text = item.split("-");
            return Long.parseLong(text[0].trim());
        }

        return -1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(Util.getContext()).inflate(R.layout.downloads_expandable_child_list_item, null);
        TextView textView = view.findViewById(R.id.txtVerse);
        ImageView imageView = view.findViewById(R.id.imgDelete);

        if(getChild(groupPosition, childPosition) != null) {

            textView.setText(getChild(groupPosition, childPosition).toString());
            // Only the delete icon carries a tag here; the text gets neither a tag nor a listener.
            imageView.setTag(groupPosition + "-" + childPosition);
        }
        else {

            view.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

        // Throws ClassCastException unless the Context implements View.OnClickListener.
        imageView.setOnClickListener((View.OnClickListener) DownloadsExpandableListAdapter.this.context);

        return view;
    }

    @Override
    public Object getGroup(int groupPosition) {

        // An empty string counts as no group, giving a null label and id -1.
        if(this.surahs != null && this.surahs[groupPosition] != null && this.surahs[groupPosition].length() > 0) {

            return surahs[groupPosition];
        }

        return null;
    }

    @Override
    public int getGroupCount() {

        int count = 0;

        if(this.surahs != null && this.surahs.length > 0) {

            // Counts only non-null entries, though positions index the arrays directly.
            for(int index = 0; index < this.surahs.length; index++) {

                if(this.surahs[index] != null) {

                    count++;
                }
            }

            return count;
        }

        return count;
    }

    @Override
    public long getGroupId(int groupPosition) {

        String item = (String) getGroup(groupPosition);

        if(item != null) {

            String[] text = item.split("-");
            return Long.parseLong(text[0].trim());
        }

        return -1;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(Util.getContext()).inflate(R.layout.expandable_parent_list_item, null);
        TextView textView = view.findViewById(R.id.txtSurahName);

        if(getGroup(groupPosition) != null) {

            String  value = getGroup(groupPosition).toString();
            // For "7 - Name" with 3 children, the text after the first dash is " Name", which is
            // trimmed to "Name ( 3 records )"; with 1 child it reads "( 1 record )". With no dash,
            // indexOf gives -1, so the whole string stays.
            value = value.substring(value.indexOf("-") + 1);
            value = value.trim() + " ( " + getChildrenCount(groupPosition) + (getChildrenCount(groupPosition) > 1 ? " records )" : " record )");
            textView.setText(value);
        }

        // A group with no children is hidden, which removes groups that deleteChild has emptied.
        if(getChildrenCount(groupPosition) == 0) {

            view.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }


    @Override
    public int getChildrenCount(int groupPosition) {

        // groupPosition must also be a valid index into verses.
        if(this.verses != null && this.verses[groupPosition] != null && this.verses[groupPosition].length > 0) {

            return this.verses[groupPosition].length;
        }

        return 0;
    }

    public Object getChildren(int groupPosition) {

        if(this.verses != null && this.verses[groupPosition] != null && this.verses[groupPosition].length > 0) {

            return this.verses[groupPosition];
        }

        return null;
    }


    /**
     * Sums array lengths.
     */
    public int getTotalCount() {

        int count = 0;

        if(this.surahs != null) {

            // Every surahs slot is visited, null ones adding 0 unless verses still has children
            // there.
            for(int index = 0; index < this.surahs.length; index++) {

                count += getChildrenCount(index);
            }
        }

        return count;
    }

    /**
     * Takes the child out of its group; a group left without children is hidden.
     */
    public void deleteChild(int groupPosition, int childPosition) {

        // Removing index 1 from ["1 - a","2 - b","3 - c"] stores ["1 - a","3 - c"] back into
        // verses[groupPosition].
        if(this.surahs != null && this.surahs[groupPosition] != null && this.verses[groupPosition][childPosition] != null) {

            ArrayList<String> children = new ArrayList<String>(Arrays.asList(verses[groupPosition]));
            children.remove(childPosition);
            verses[groupPosition] = children.toArray(new String[children.size()]);
        }
    }

    /**
     * After this every count is 0 and lookups return null or -1.
     */
    public void dispose() {

        this.surahs = null;
        this.verses = null;
    }
}

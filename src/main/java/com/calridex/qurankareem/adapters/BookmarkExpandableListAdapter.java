/*
 * Backs an expandable bookmark list from two parallel arrays, with surahs[i] as group i and
 * verses[i] as its children. setData keeps both arrays by reference, so deleteChild's rewrite of a
 * verses row lands in the caller's array. Every row and header is inflated anew, ignoring
 * convertView, and the verse text and delete icon send clicks to the Context, which must implement
 * View.OnClickListener. The text is tagged "groupId-childId" and the delete icon
 * "groupPosition-childPosition", so a listener can map a tap back to deleteChild. After dispose
 * both arrays are null, and every count returns 0.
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
 * Groups hold surah strings and children hold verse strings, each starting with a number before
 * the first "-" that becomes its id: "5 - text" gives 5. Deleted entries leave their group, and a
 * null entry's row is hidden.
 */
public class BookmarkExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private String[] surahs;
    /**
     * Row i lines up with surahs[i]; a row may be null or empty, which counts as no children.
     */
    private String[][] verses;

    public BookmarkExpandableListAdapter(Context context, String[] surahs, String[][] verses) {

        this.context = context;
        setData(surahs, verses);
    }

    /**
     * Only swaps the references; it does not notify the list, so nothing redraws until the list is
     * refreshed.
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

        // Returns null when there are no verses, the group has none, or the slot holds null.
        if(this.verses != null && this.verses.length > 0) {

            // childPosition must lie inside the group, since temp is indexed without a bounds
            // check.
            temp = (String[]) getChildren(groupPosition);

            if (temp != null)
                return temp[childPosition];
        }

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // A child whose text has no number before the first dash makes parseLong throw
        // NumberFormatException; a null child gives -1.
        String item = (String) getChild(groupPosition, childPosition);

        if (item != null) {

            String[] text = item.split("-");
            return Long.parseLong(text[0].trim());
        }

        return -1;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // A fresh view on each call means hiding a null row here can't carry over to a later row.
        View view = LayoutInflater.from(Util.getContext()).inflate(R.layout.expandable_child_list_item, null);
        TextView textView = view.findViewById(R.id.txtVerse);
        ImageView imageView = view.findViewById(R.id.imgDelete);

        if(getChild(groupPosition, childPosition) != null) {

            textView.setText(getChild(groupPosition, childPosition).toString());
            // For group "2 - ..." and child "255 - ..." the text tag is "2-255", while the delete
            // icon's tag holds positions, such as "1-0".
            textView.setTag(getGroupId(groupPosition) + "-" + getChildId(groupPosition, childPosition));
            imageView.setTag(groupPosition + "-" + childPosition);
        }
        else {

            view.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }

        // The cast throws ClassCastException unless the Context implements View.OnClickListener;
        // listeners are attached even to hidden rows.
        textView.setOnClickListener((View.OnClickListener) BookmarkExpandableListAdapter.this.context);
        imageView.setOnClickListener((View.OnClickListener) BookmarkExpandableListAdapter.this.context);

        return view;
    }

    @Override
    public Object getGroup(int groupPosition) {

        // An empty string is treated like null, so its group shows no label and its id is -1.
        if(this.surahs != null && this.surahs[groupPosition] != null && this.surahs[groupPosition].length() > 0) {

            return surahs[groupPosition];
        }

        return null;
    }

    @Override
    public int getGroupCount() {

        int count = 0;

        // Only non-null entries are counted, yet every other method indexes surahs and verses by
        // raw position.
        if(this.surahs != null && this.surahs.length > 0) {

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

            String temp = getGroup(groupPosition).toString();
            int aayatCount = getChildrenCount(groupPosition);

            // The header reads as the group string, then the child count and a fixed label in
            // parentheses.
            textView.setText(temp + " ( " + aayatCount + " \u0626\u0627\u06cc\u06d5\u062a )");
        }

        // An empty group is hidden, which is how groups emptied by deleteChild leave the screen.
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

        // groupPosition must also be a valid index into verses, or the check itself throws.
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
     * Sums array lengths over every group.
     */
    public int getTotalCount() {

        int count = 0;

        if(this.surahs != null) {

            for(int index = 0; index < this.surahs.length; index++) {

                // Loops over every surahs slot, null ones included, each adding its group's child
                // count or 0.
                count += getChildrenCount(index);
            }
        }

        return count;
    }

    /**
     * Takes the child out of its group, so getChildrenCount drops by one and later children move
     * up a position; a group left without children is hidden.
     */
    public void deleteChild(int groupPosition, int childPosition) {

        // remove(int) drops by index, and a new, shorter array replaces verses[groupPosition]. For
        // example ["1 - a","2 - b","3 - c"] with childPosition 1 becomes ["1 - a","3 - c"].
        if(this.surahs != null && this.surahs[groupPosition] != null && this.verses[groupPosition][childPosition] != null) {

            ArrayList<String> children = new ArrayList<String>(Arrays.asList(verses[groupPosition]));
            children.remove(childPosition);
            verses[groupPosition] = children.toArray(new String[children.size()]);
        }
    }

    /**
     * Drops both references; any later getGroup, getChild or count call returns null, -1 or 0.
     */
    public void dispose() {

        this.surahs = null;
        this.verses = null;
    }
}

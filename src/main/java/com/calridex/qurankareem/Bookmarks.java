/*
 * Shows saved bookmarks as an expandable list. Each group is a surah labelled "number - name", and
 * each child is a verse labelled "verse - text", with the text taken from the tafsir translation.
 * onCreate builds the parallel surahs and verses arrays from Util.getBookmarks(), sorts both by
 * number and gives them to BookmarkExpandableListAdapter. Tapping a verse opens Detail at that
 * verse. Tapping the delete icon stores the row's positions and opens a confirmation dialog, whose
 * positive button removes the bookmark from storage and then from the adapter. The options menu
 * expands all groups, collapses them or removes all bookmarks.
 */
package com.calridex.qurankareem;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calridex.qurankareem.adapters.BookmarkExpandableListAdapter;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class shows a list of bookmarks and their respective surahs.
 */
public class Bookmarks extends BaseActivity implements View.OnClickListener
{
    /**
     * Group labels "surahNo - name"; verses[i] holds the child labels of surahs[i], so both arrays
     * must stay in the same order.
     */
    private String[] surahs;
    private String[][] verses;
    /**
     * Id used by showDialog and onCreateDialog for the delete confirmation.
     */
    private final int DIALOG_YES_NO_MESSAGE = 2;
    private View topPanel;
    private TextView txtBookmarks;
    private ExpandableListView listView = null;
    private BookmarkExpandableListAdapter adapter;
    /**
     * These four are set in onClick when the delete icon is tapped and read later by the dialog's
     * positive button, which has no access to the clicked view.
     */
    private int groupPosition;
    private int childPosition;
    private int selectedSurah;
    private int selectedVerse;

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmarks);
        Util.getInstance(getApplicationContext());

        // get the list view.
        listView = findViewById(R.id.list);
        topPanel = findViewById(R.id.topPanel);
        txtBookmarks = findViewById(R.id.txtBookmarks);
        String[] surahNames = getResources().getStringArray(R.array.surahs);

        // Bookmarks map a surah number to its bookmarks. Surah numbers start at 1, so a surah's
        // name is surahNames[number - 1].
        Hashtable<Integer, ArrayList<Bookmark>> allBookmarks = Util.getBookmarks();
        if(allBookmarks != null && allBookmarks.size() > 0)
        {
            // get bookmarks objects.
            TranslationUtil translation = new TranslationUtil();
            // Both arrays are sized by the number of surahs that have bookmarks, not by the number
            // of surahs overall.
            surahs = new String[allBookmarks.size()];
            verses = new String[allBookmarks.size()][];
            Integer surahNo;
            // Hashtable keys come back in no set order, so the labels are filled first and sorted
            // afterwards.
            Enumeration<Integer> keys = allBookmarks.keys();
            int index = 0;
            while(keys.hasMoreElements())
            {
                surahNo = keys.nextElement();
                surahs[index] = surahNo +" - "+ surahNames[surahNo - 1];
                index++;
            }

            // order the surahs in asc
            if(surahs != null && surahs.length > 1)
            {
                // Sorts by the number before the first dash rather than as text; a string sort
                // would put "10 - ..." before "2 - ...".
                Arrays.sort(surahs, new Comparator<String>() {
                    public int compare(String a, String b)
                    {
                        int one = Integer.parseInt(a.split("-")[0].trim());
                        int other = Integer.parseInt(b.split("-")[0].trim());
                        if(one > other)
                        {
                            return 1;
                        }
                        else if(one < other)
                        {
                            return -1;
                        }
                        return 0;
                    }
                });
            }

            // build the verses of each surah.
            for(int i = 0; i < surahs.length; i++)
            {
                // The surah number is read back from the sorted label, so verses[i] lines up with
                // surahs[i] after sorting.
                surahNo = Integer.parseInt(surahs[i].split("-")[0].trim());
                ArrayList<Bookmark> bookmarks = allBookmarks.get(surahNo);
                String[] childVerses = new String[bookmarks.size()];
                verses[i] = childVerses;
                for(int j = 0; j < bookmarks.size(); j++)
                {
                    Bookmark bookmark = bookmarks.get(j);
                    if(bookmark != null)
                    {
                        // The translation is looked up with a 0-based surah index and is fetched
                        // once per bookmark of that surah.
                        String[] verseTexts = translation.getTranslation(surahNo - 1, Util.TRANS_TAFSIR_ALJALAIN);
                        if(verseTexts != null)
                        {
                            // Clamps the stored verse number into 1..verseTexts.length before
                            // indexing, e.g. verse 12 in a 7-verse surah becomes 7 and verse 0
                            // becomes 1; the clamped value is written back to the Bookmark object.
                            if(verseTexts.length < bookmark.getVerseNo())
                            {
                                bookmark.setVerseNo(verseTexts.length);
                            }
                            else if(bookmark.getVerseNo() - 1 < 0)
                            {
                                bookmark.setVerseNo(1);
                            }
                            // The child label is "verseNo - text", and the comparator below parses
                            // the number before the first dash.
                            childVerses[j] = bookmark.getVerseNo() +" - "+ verseTexts[bookmark.getVerseNo() - 1];
                        }
                    }
                }

                // order the verses.
                if(childVerses != null && childVerses.length > 1)
                {
                    Arrays.sort(childVerses, new Comparator<String>() {
                        public int compare(String a, String b)
                        {
                            // Null entries, from a null bookmark or a missing translation, go last.
                            if(a == null || b == null)
                            {
                                // If a is null it sorts after b (1); if only b is null, a comes
                                // first (-1); two nulls are equal (0).
                                return a == null ? (b == null ? 0 : 1) : -1;
                            }
                            int one = Integer.parseInt(a.split("-")[0].trim());
                            int other = Integer.parseInt(b.split("-")[0].trim());
                            if(one > other)
                            {
                                return 1;
                            }
                            else if(one < other)
                            {
                                return -1;
                            }
                            return 0;
                        }
                    });
                }
            }
        }
        // With no bookmarks the adapter is never created, which is why expandAll, collapseAll and
        // remove-all test it for null.
        if(surahs != null && surahs.length > 0)
        {
            adapter = new BookmarkExpandableListAdapter(this, surahs, verses);
            listView.setAdapter(adapter);
        }
    }

    /**
     * This method handles all the onclicks.
     */
    public void onClick(View v)
    {
        if(v.getId() == R.id.txtVerse)
        {
            // The verse row's tag holds "surah - verse", and both numbers are parsed from it.
            String tag = (String) v.getTag();
            String[] vals = tag.split("-");
            int surah = Integer.parseInt(vals[0].trim());
            int verse = Integer.parseInt(vals[1].trim());
            // The surah travels through the shared Util.SELECTED_SURAH field and the verse travels
            // as the "index" extra.
            Util.SELECTED_SURAH = surah;
            Intent intent = new Intent(this, Detail.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing Detail lower in the back stack instead
            // of stacking a new one, and this list is then finished.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("index", verse);
            startActivity(intent);
            finish();
        }
        else if(v.getId() == R.id.imgDelete)
        {
            String tag = (String) v.getTag();
            // The delete icon's tag holds "groupPosition - childPosition"; a tag without a dash is
            // ignored.
            if(tag != null && tag.indexOf("-") != -1)
            {
                String[] vals = tag.split("-");
                groupPosition = Integer.parseInt(vals[0].trim());
                childPosition = Integer.parseInt(vals[1].trim());
                // The adapter's group and child ids are kept as the surah and verse numbers that
                // the dialog later hands to Util.
                selectedSurah = (int) adapter.getGroupId(groupPosition);
                selectedVerse = (int) adapter.getChildId(groupPosition, childPosition);
                showDialog(DIALOG_YES_NO_MESSAGE);
            }
        }
    }

    /* (non-Javadoc)
	 * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
	 */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_expandable, menu);
        return true;
    }

    /**
     * This method handles the selected menu item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch(item.getItemId())
        {
            case R.id.expandAll:
                expandAll();
                break;
            case R.id.collapseAll:
                collapseAll();
                break;
            case R.id.removeAll:
                try
                {
                    // If removal throws, surahs and verses keep their old values and the finally
                    // block shows them again; on success the adapter is given nulls.
                    Util.removeAllBookmarks();
                    surahs = null;
                    verses = null;
                }
                catch(Exception e)
                {
                    // the list is refreshed with the current data below.
                }
                finally
                {
                    if(adapter != null)
                    {
                        adapter.setData(surahs, verses);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * This method expands all the items.
     */
    private void expandAll()
    {
        if(adapter != null)
        {
            int size = adapter.getGroupCount();
            for(int i = 0; i < size; i++)
            {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * This method collapses all the items.
     */
    private void collapseAll()
    {
        if(adapter != null)
        {
            int size = adapter.getGroupCount();
            for(int i = 0; i < size; i++)
            {
                listView.collapseGroup(i);
            }
        }
    }

    /**
     * This method creates a dialog asking the user to confirm removing the selected bookmark.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch(id)
        {
            case DIALOG_YES_NO_MESSAGE:
                return new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setTitle(R.string.app_name).setMessage("\u062f\u06d5\u062a\u06d5\u0648\u06ce\u06cc\u062a \u0626\u06d5\u0645 \u062f\u0644\u062e\u0648\u0627\u0632\u06d5 \u0644\u0627\u0628\u06d5\u0631\u0649\u061f").setPositiveButton("\u0628\u06d5\u0644\u06ce", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // Zero means no valid selection, so nothing is removed, but the dialog is
                        // still closed.
                        if(selectedVerse != 0 && selectedSurah != 0)
                        {
                            // get the bookmark for the selected surah.
                            ArrayList<Bookmark> bookmarks = Util.getBookmarks(selectedSurah);
                            // The surah's list is read, the verse is removed from it and the whole
                            // list is saved before the adapter row is deleted.
                            Util.removeBookmark(selectedVerse, bookmarks);
                            Util.saveBookmarks(selectedSurah, bookmarks);
                            if(adapter != null)
                            {
                                adapter.deleteChild(groupPosition, childPosition);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // removeDialog, not dismiss, drops the cached dialog, so the next
                        // showDialog builds a fresh one through onCreateDialog.
                        removeDialog(DIALOG_YES_NO_MESSAGE);
                    }
                }).setNegativeButton("\u0646\u06d5\u062e\u06cc\u0631", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        removeDialog(DIALOG_YES_NO_MESSAGE);
                    }
                }).create();
        }
        // Any other id has no dialog.
        return null;
    }
}

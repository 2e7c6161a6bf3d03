/*
 * Robolectric tests for the list screens reached from the home menu: Bookmarks, Search with
 * SearchResult, Downloads, Supplications with SupplicationDetail, and About with Share. Each test
 * opens a screen through a menu click or an intent, then reads the rows of its
 * ExpandableListAdapter. Child rows read "verse - text", with the translation name in parentheses
 * on search rows. Lists that fill in on a background task are read through list(), which polls
 * while idling the main looper. The screens read Util's static selected surah and translations and
 * its bookmark files, so tests set these before opening a screen.
 */
package com.calridex.qurankareem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    private HolyQuran start() {
        return Robolectric.buildActivity(HolyQuran.class).setup().get();
    }

    /** Picks a menu item on the screen and builds the screen it starts. */
    private <T extends Activity> T open(Activity from, int menuId, Class<T> screen) {
        // clickMenuItem runs the activity's options-menu handler as a tap would; next() then
        // checks and builds the screen it started.
        shadowOf(from).clickMenuItem(menuId);
        return next(from, screen);
    }

    /**
     * Checks that the last started intent targets the expected class and builds that activity from
     * it, so its extras reach the new screen; if nothing was started the intent is null and the
     * test fails here.
     */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits, bounded, for the screen's background task to set the list's adapter. */
    private ExpandableListAdapter list(Activity activity) throws InterruptedException {
        ExpandableListView list = activity.findViewById(R.id.list);
        // Polls up to 300 times at 50 ms, about fifteen seconds; if the adapter is still unset,
        // null is returned and the caller's next use fails.
        for (int i = 0; i < 300 && list.getExpandableListAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return list.getExpandableListAdapter();
    }

    private View child(Activity activity, int group, int child, int viewId) {
        ExpandableListView list = activity.findViewById(R.id.list);
        // Builds a fresh child row with no view to reuse instead of finding a drawn one, so it
        // works on collapsed groups; clicks on its views still reach the handlers the adapter
        // attached.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list).findViewById(viewId);
    }

    /** Clicks a verse row and returns the Detail it opens. */
    private Intent openVerse(Activity activity, int group, int child) {
        child(activity, group, child, R.id.txtVerse).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    private void deleteAndConfirm(Activity activity, int group, int child) {
        child(activity, group, child, R.id.imgDelete).performClick();
        // The positive button confirms the delete; idling afterwards runs anything the
        // confirmation posted to the main thread.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static ArrayList<Bookmark> marks(int... verses) {
        ArrayList<Bookmark> list = new ArrayList<>();
        for (int verse : verses) list.add(new Bookmark(verse, ""));
        return list;
    }

    @Test
    public void bookmarksGroupAndSortOpenDeleteRemoveAllExpandAndCollapse() {
        Util.getInstance(RuntimeEnvironment.getApplication());
        new File(Util.getBookmarksPath()).mkdirs();
        // Clearing first leaves exactly the two files written below, whatever earlier tests saved.
        Util.removeAllBookmarks();
        // Verses are written out of order (5 before 2, 255 before 7), and surah 10 before surah 2,
        // to show the screen sorts them.
        Util.saveBookmarks(10, marks(5, 2));
        Util.saveBookmarks(2, marks(255, 7));

        HolyQuran home = start();
        Bookmarks bookmarks = open(home, R.id.bookmarks, Bookmarks.class);
        ExpandableListView view = bookmarks.findViewById(R.id.list);
        ExpandableListAdapter list = view.getExpandableListAdapter();
        assertEquals(2, list.getGroupCount());
        // Groups sort by surah number and children by verse. A group reads "surah - name", and a
        // child with an empty note reads "verse - surah:verse", such as "7 - 2:7".
        assertEquals("2 - Al-Baqarah", list.getGroup(0));
        assertEquals("10 - Yunus", list.getGroup(1));
        assertEquals("7 - 2:7", list.getChild(0, 0));
        assertEquals("255 - 2:255", list.getChild(0, 1));
        assertEquals("2 - 10:2", list.getChild(1, 0));

        shadowOf(bookmarks).clickMenuItem(R.id.expandAll);
        assertTrue(view.isGroupExpanded(0) && view.isGroupExpanded(1));
        shadowOf(bookmarks).clickMenuItem(R.id.collapseAll);
        assertFalse(view.isGroupExpanded(0) || view.isGroupExpanded(1));

        // Deleting group 0, child 0 removes verse 7 from the adapter in place and from surah 2's
        // saved list, leaving 255.
        deleteAndConfirm(bookmarks, 0, 0);
        assertEquals(1, list.getChildrenCount(0));
        assertEquals("255 - 2:255", list.getChild(0, 0));
        assertEquals(1, Util.getBookmarks(2).size());
        assertEquals(255, Util.getBookmarks(2).get(0).getVerseNo());

        // Group 1, child 1 is verse 5 of surah 10, so the surah becomes 10 and the index extra 5.
        // The screen finishes after opening the verse.
        Intent detail = openVerse(bookmarks, 1, 1);
        assertEquals(10, Util.SELECTED_SURAH);
        assertEquals(5, detail.getIntExtra("index", -1));
        assertTrue(bookmarks.isFinishing());

        // Saving null for surah 10 keeps it out of the reopened list, which then has only surah
        // 2's group.
        Util.saveBookmarks(10, null);
        Bookmarks again = open(home, R.id.bookmarks, Bookmarks.class);
        list = ((ExpandableListView) again.findViewById(R.id.list)).getExpandableListAdapter();
        assertEquals(1, list.getGroupCount());
        assertEquals("255 - 2:255", list.getChild(0, 0));
        // Remove All empties the adapter in place and deletes each surah's .bkm file under the
        // bookmarks path.
        shadowOf(again).clickMenuItem(R.id.removeAll);
        assertEquals(0, list.getGroupCount());
        assertFalse(new File(Util.getBookmarksPath() + "2.bkm").exists());
        assertFalse(new File(Util.getBookmarksPath() + "10.bkm").exists());
    }

    @Test
    public void searchOfTheWholeQuranListsMatchesOfBothTranslationsPerSurah() throws Exception {
        HolyQuran home = start();
        new File(Util.getBookmarksPath()).mkdirs();
        Util.removeAllBookmarks();
        // The note text contains "114:", so it can match the keyword only through the notes, which
        // are searched because TRANS_NOTES is set as the second translation below.
        Util.saveBookmarks(114, new ArrayList<>(Arrays.asList(new Bookmark(2, "A note on 114:2"))));
        Util.SELECTED_SURAH = 1;
        Util.SELECTED_TRANSLATION = 10;
        Util.SELECTED_TRANSLATION2 = Util.TRANS_NOTES;
        Search search = open(home, R.id.search, Search.class);
        EditText keyword = search.findViewById(R.id.editSearch);

        // A keyword of spaces counts as empty: a toast, the screen stays open and nothing is
        // started.
        keyword.setText("  ");
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals(search.getString(R.string.enter_search_keyword), ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        assertNull(shadowOf(search).getNextStartedActivity());

        keyword.setText("114:");
        ((CheckBox) search.findViewById(R.id.chkWholeWord)).setChecked(false);
        search.findViewById(R.id.btnSearch).performClick();
        assertTrue(search.isFinishing());
        SearchResult result = next(search, SearchResult.class);
        ExpandableListAdapter list = list(result);
        // Each of the 114 surahs gets a group, even with no matches. Group 113 is surah 114, with
        // 7 rows: 6 from translation 10, then the note last as child 6, matching the "( 7 records
        // )" summary.
        assertEquals(114, list.getGroupCount());
        assertEquals(0, list.getChildrenCount(0));
        assertEquals(7, list.getChildrenCount(113));
        assertEquals("1 - 114:1 (" + Util.getTranslationName(10) + ")", list.getChild(113, 0));
        assertEquals("2 - A note on 114:2 (" + Util.getTranslationName(Util.TRANS_NOTES) + ")", list.getChild(113, 6));
        assertTrue(((TextView) result.findViewById(R.id.txtBookmarks)).getText().toString().contains("( 7 records )"));

        Intent detail = openVerse(result, 113, 6);
        assertEquals(114, Util.SELECTED_SURAH);
        assertEquals(2, detail.getIntExtra("index", -1));
        Util.removeAllBookmarks();
    }

    @Test
    public void searchFromDetailLooksOnlyInTheCurrentSurahForAWholeWordOrAPartOfOne() throws Exception {
        Util.getInstance(RuntimeEnvironment.getApplication());
        // A current-surah search reads these statics, so it looks only in surah 112 with
        // translations 2 and 9.
        Util.SELECTED_SURAH = 112;
        Util.SELECTED_TRANSLATION = 2;
        Util.SELECTED_TRANSLATION2 = 9;
        // "all" without whole-word matching finds part of a word, giving two rows. With whole-word
        // matching it finds none, and "ALLAH" finds two either way, so case is ignored.
        ExpandableListAdapter part = searchInSurah("all", false);
        assertEquals(1, part.getGroupCount());
        assertEquals("112 - Al-Ikhlas", part.getGroup(0));
        // getTranslation takes a zero-based surah, so 111 is surah 112; element 0 is its first
        // verse.
        assertEquals("1 - " + new TranslationUtil().getTranslation(111, 2)[0] + " (" + Util.getTranslationName(2) + ")", part.getChild(0, 0));
        assertEquals(2, part.getChildrenCount(0));
        assertEquals(0, searchInSurah("all", true).getChildrenCount(0));
        assertEquals(2, searchInSurah("ALLAH", true).getChildrenCount(0));
        assertEquals(2, searchInSurah("ALLAH", false).getChildrenCount(0));
    }

    private ExpandableListAdapter searchInSurah(String keyword, boolean wholeWord) throws InterruptedException {
        Search search = Robolectric.buildActivity(Search.class,
                new Intent(RuntimeEnvironment.getApplication(), Search.class).putExtra("isCurrentSurah", true)).setup().get();
        ((EditText) search.findViewById(R.id.editSearch)).setText(keyword);
        ((CheckBox) search.findViewById(R.id.chkWholeWord)).setChecked(wholeWord);
        search.findViewById(R.id.btnSearch).performClick();
        return list(next(search, SearchResult.class));
    }

    @Test
    public void downloadsListTheRecitedSurahsOfTheReciterAndDeleteOne() throws Exception {
        Util.getInstance(RuntimeEnvironment.getApplication());
        // Every surah folder of reciter 2 is emptied and the flag cleared, so the start below
        // unpacks again and Downloads lists what was unpacked: surahs 1, 112, 113 and 114.
        File reciter = new File(Util.getReciterPath(2));
        for (File surah : reciter.listFiles()) {
            for (File file : surah.listFiles()) file.delete();
        }
        PreferenceUtil.setDataExtracted(false);
        start();
        for (int i = 0; i < 100 && !PreferenceUtil.getDataExtracted(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        Downloads downloads = Robolectric.buildActivity(Downloads.class,
                new Intent(RuntimeEnvironment.getApplication(), Downloads.class)).setup().get();
        ExpandableListAdapter list = list(downloads);
        assertEquals(1, list.getGroupCount());
        // The group id is the reciter number and child ids are surah numbers. Their order is not
        // asserted, so they are gathered in a set, and the row of surah 112 is found by its id.
        assertEquals(2, list.getGroupId(0));
        HashSet<Long> surahs = new HashSet<>();
        int ikhlas = -1;
        for (int i = 0; i < list.getChildrenCount(0); i++) {
            surahs.add(list.getChildId(0, i));
            if (list.getChildId(0, i) == 112) ikhlas = i;
        }
        assertEquals(new HashSet<>(Arrays.asList(1L, 112L, 113L, 114L)), surahs);

        deleteAndConfirm(downloads, 0, ikhlas);
        // The delete finishes after the confirmation returns, so the child count is polled until
        // it drops from 4, at most 100 times at 25 ms.
        for (int i = 0; i < 100 && list.getChildrenCount(0) == 4; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, list.getChildrenCount(0));
        surahs.clear();
        for (int i = 0; i < 3; i++) surahs.add(list.getChildId(0, i));
        assertEquals(new HashSet<>(Arrays.asList(1L, 113L, 114L)), surahs);
        // Surah 112's folder stays but is empty, while the other surahs' files are left in place.
        assertEquals(0, new File(reciter, "112").listFiles().length);
        assertTrue(new File(reciter, "113/1.mp3").exists());
    }

    @Test
    public void supplicationsListSortedCategoriesWhoseVersesShowInTheChosenTranslations() throws Exception {
        HolyQuran home = start();
        Supplications supplications = open(home, R.id.supplications, Supplications.class);
        ListView categories = supplications.findViewById(android.R.id.list);
        assertEquals(10, categories.getAdapter().getCount());
        String previous = "";
        int knowledge = -1;
        for (int i = 0; i < 10; i++) {
            View row = categories.getAdapter().getView(i, null, categories);
            String name = ((TextView) row.findViewById(R.id.txtName)).getText().toString();
            // Names must rise strictly by String.compareTo, which also rules out duplicates; the
            // empty start value sorts before any non-empty name.
            assertTrue(previous.compareTo(name) < 0);
            previous = name;
            // The row whose name equals this literal must show a count of 2, and its position is
            // kept for the clicks below.
            if (name.equals("\u0632\u0627\u0646\u064a\u0646")) {
                knowledge = i;
                assertEquals("2", ((TextView) row.findViewById(R.id.txtCount)).getText().toString());
            }
        }

        Util.SELECTED_TRANSLATION = 2;
        Util.SELECTED_TRANSLATION2 = 10;
        categories.performItemClick(null, knowledge, knowledge);
        SupplicationDetail detail = next(supplications, SupplicationDetail.class);
        ExpandableListAdapter list = list(detail);
        // Each verse gives one row per translation that yields text: translation 2's text first,
        // then translation 10's "surah:verse" form.
        assertEquals("20 - Taha", list.getGroup(0));
        assertEquals("26 - Ash-Shu'ara", list.getGroup(1));
        assertTrue(((String) list.getChild(0, 0)).startsWith("114 - So high [above all] is Allah"));
        assertEquals("114 - 20:114", list.getChild(0, 1));
        // In the second group (surah 26), child 1 is the translation 10 row of verse 83, so the
        // index extra is 83.
        Intent verse = openVerse(detail, 1, 1);
        assertEquals(26, Util.SELECTED_SURAH);
        assertEquals(83, verse.getIntExtra("index", -1));

        // With no translation that gives verses, Saheeh International is shown.
        Util.SELECTED_TRANSLATION = 1;
        // With translations 1 and 9, each verse has a single row.
        Util.SELECTED_TRANSLATION2 = 9;
        categories.performItemClick(null, knowledge, knowledge);
        list = list(next(supplications, SupplicationDetail.class));
        assertEquals(1, list.getChildrenCount(0));
        assertTrue(((String) list.getChild(0, 0)).startsWith("114 - So high [above all] is Allah"));
    }

    @Test
    public void aboutShowsNameAndVersionAndShareSendsTextThroughAChooser() {
        HolyQuran home = start();
        About about = open(home, R.id.about, About.class);
        // The first view of the About layout is the title TextView, reached through the content
        // frame's first child.
        ViewGroup content = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Holy Quran", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txtVersion)).getText().toString());

        // Share is run from the home screen's menu and sends a text/plain ACTION_SEND wrapped in a
        // chooser, so the inner intent is read from EXTRA_INTENT.
        shadowOf(home).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out Holy Quran at "));
    }
}

/*
 * Robolectric tests that drive Detail through intents, menu items, dialog items and the results of
 * the screens it starts, then check the list, adapter, files, preferences and Util statics. The
 * playback tests create empty verse files, register each one with ShadowMediaPlayer as a clip of
 * VERSE_MS, and move the main looper's clock forward so that each completion starts the next
 * verse. setUp resets shared state first, because Util's statics and the preferences outlive a
 * test. The helpers at the end open the screen, reach rows and dialogs, and hand a finished
 * activity's result back to Detail.
 */
package com.calridex.qurankareem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.calridex.qurankareem.adapters.AayaAdapter;
import com.calridex.qurankareem.adapters.RecitersAdapter;
import com.calridex.qurankareem.adapters.TranslationsAdapter;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The reading screen as HolyQuran and its other screens drive it. Util's statics, the preferences
 * and the storage root outlive a test, so setUp puts back what these tests read.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** AddNote's verse extra. */
    private static final String VERSE = "\u0626\u0627\u06cc\u06d5\u062a\u0649";
    /**
     * Length given to each fake verse clip; moving the clock forward by it completes exactly one
     * verse.
     */
    private static final int VERSE_MS = 1000;

    @Before
    public void setUp() {
        // As on a phone; Robolectric's window is otherwise not in touch mode once attached.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Util is initialised with the application before the preference calls below.
        Util.getInstance(RuntimeEnvironment.getApplication());
        // The preference values and the matching Util statics below are set together, since Detail
        // reads the statics and HolyQuran may load them from the preferences.
        PreferenceUtil.setDataExtracted(true);
        PreferenceUtil.setResumeApp(false);
        PreferenceUtil.saveSelectedLanguage(1);
        PreferenceUtil.saveSelectedReciter(2);
        PreferenceUtil.saveSelectedTranslation(2);
        // -1 leaves the second translation off.
        PreferenceUtil.saveSelectedTranslation2(-1);
        PreferenceUtil.saveScriptFontSize(30);
        PreferenceUtil.saveSelectedFont(1);
        Util.SELECTED_SURAH = 1;
        Util.SELECTED_RECITER = 2;
        Util.SELECTED_TRANSLATION = 2;
        Util.SELECTED_TRANSLATION2 = -1;
        // By verse and once each, so playback moves on after every verse unless a test changes
        // this.
        Util.REPEAT_BY = Util.REPEAT_BY_AYA;
        Util.REPEAT_COUNT = 1;
        Util.REPEATED = 0;
        // Cleared so onResume does not reload unless a test asks for it.
        Util.RELOAD_DATA = false;
        // Drops listeners left by earlier tests, so a phone-state broadcast reaches only this
        // test's screen.
        Util.PHONE_STATE_LISTENERS.clear();
        // Each test starts with no bookmarks and no bookmark files.
        Util.removeAllBookmarks();
        // Robolectric gives each test a new storage root; HolyQuran's first Util.getBookmarks made the folder.
        new File(Util.getBookmarksPath()).mkdirs();
    }

    // --- Opening ----------------------------------------------------------------------------

    @Test
    public void indexExtraScrollsHighlightsAndSavesTheVerse() {
        // Set before opening, since this intent has no "surah" extra.
        Util.SELECTED_SURAH = 2;
        // Verse 142 is row 141.
        Detail detail = open(new Intent().putExtra("index", 142));
        // showVerse's setSelection puts the verse's row at the top.
        assertEquals(141, list(detail).getFirstVisiblePosition());
        assertEquals(141, adapter(detail).getHighlighted());
        // Verse and surah are saved for reopening.
        assertEquals(142, PreferenceUtil.getSelectedVerse());
        assertEquals(2, PreferenceUtil.getSelectedSurah());
        assertEquals(Util.getSurahName(1), detail.getTitle().toString());
    }

    @Test
    public void bookmarkBadgeOpensTheLowestBookmarkedVerse() {
        // Saved out of order, so the lowest verse, 3, wins and not the first entry.
        Util.saveBookmarks(2, new ArrayList<Bookmark>(Arrays.asList(new Bookmark(5, ""), new Bookmark(3, ""))));
        HolyQuran main = Robolectric.buildActivity(HolyQuran.class).setup().get();
        // The badge starts Detail; its intent is replayed into a new activity as the system would.
        surahRow(main, 2).findViewById(R.id.txtBookmark).performClick();
        Detail detail = Robolectric.buildActivity(Detail.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(2, Util.SELECTED_SURAH);
        // Verse 3 is row 2.
        assertEquals(2, adapter(detail).getHighlighted());
    }

    @Test
    public void reloadDataRedrawsRowsWithTheNewSize() {
        // visible attaches the window so the rows get laid out.
        ActivityController<Detail> controller = Robolectric.buildActivity(Detail.class, new Intent()).setup().visible();
        ShadowLooper.idleMainLooper();
        // A new size followed by a pause and resume is what returning from the font settings looks
        // like.
        PreferenceUtil.saveScriptFontSize(40);
        Util.RELOAD_DATA = true;
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        TextView arabic = list(controller.get()).getChildAt(0).findViewById(R.id.txtArabic);
        float density = controller.get().getResources().getDisplayMetrics().scaledDensity;
        // Text size in pixels is the size in sp times scaledDensity.
        assertEquals(40 * density, arabic.getTextSize(), 0.01);
        // The reload path clears the flag, so later resumes do not reload again.
        assertFalse(Util.RELOAD_DATA);
    }

    @Test
    public void fontTwoEndsAVerseWithItsNumberDigitsInOrder() {
        // With font 2, a verse ends with its number; for verse 12 the two digits must come in
        // reading order.
        PreferenceUtil.saveSelectedFont(2);
        Util.SELECTED_SURAH = 2;
        Detail detail = open(new Intent());
        String verse12 = ((TextView) row(detail, 12).findViewById(R.id.txtArabic)).getText().toString();
        assertTrue(verse12.endsWith("\u0661\u0662"));
    }

    // --- Verse actions ----------------------------------------------------------------------

    @Test
    public void bookmarkAndUnbookmarkAVerse() {
        Detail detail = open(new Intent());
        // Bookmarks are stored in one file per surah, named by its number.
        File file = new File(Util.getBookmarksPath() + "1.bkm");
        // Action 0 toggles the bookmark.
        verseAction(detail, 3, 0);
        assertTrue(file.exists());
        assertTrue(Util.isBookmark(3, Util.getBookmarks(1)));
        assertEquals(View.VISIBLE, row(detail, 3).findViewById(R.id.imgBookmark).getVisibility());
        verseAction(detail, 3, 0);
        // Removing the only bookmark leaves no file behind.
        assertFalse(file.exists());
        assertEquals(View.GONE, row(detail, 3).findViewById(R.id.imgBookmark).getVisibility());
    }

    @Test
    public void noteFromAddNoteShowsUnderTheNotesTranslation() {
        // Notes becomes the first translation, so a note shows in the main translation line.
        Util.SELECTED_TRANSLATION = Util.TRANS_NOTES;
        Detail detail = open(new Intent());
        // Action 1 on verse 2 opens AddNote.
        verseAction(detail, 2, 1);
        Intent request = shadowOf(detail).getNextStartedActivity();
        assertEquals(2, request.getIntExtra(VERSE, -1));
        AddNote addNote = Robolectric.buildActivity(AddNote.class, request).setup().get();
        // Longer than the 4096 bytes that the bookmark file is read by, in two-byte letters.
        String note = "A note" + new String(new char[3000]).replace('\0', '\u0628');
        ((EditText) addNote.findViewById(R.id.editNote)).setText(note);
        // Saving finishes AddNote with its result.
        addNote.findViewById(R.id.btnSave).performClick();
        // Runs Detail's CODE_NOTE branch, which stores the note as a bookmark.
        returnResult(detail, request, addNote);
        // The whole note survives storage, even past the size the file is read by.
        assertEquals(note, Util.getBookmarks(1).get(0).getNotes());
        assertEquals(note, ((TextView) row(detail, 2).findViewById(R.id.txtTranslation)).getText().toString());
        // Verse 3 has no note: its share leaves the Notes line out.
        verseAction(detail, 3, 2);
        // Intent.createChooser wraps the share intent in EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the Arabic, then the surah and verse in brackets, then the translation
        // name; an empty Notes line adds nothing.
        assertEquals(adapter(detail).getArabic(2) + "\n[" + Util.getSurahName(0) + ":3]\n[" + Util.getSelectedTranslationName() + "]",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyOfAVerseWithoutANoteLeavesTheNotesOut() {
        // Notes as second translation, with a note only on verse 2.
        Util.SELECTED_TRANSLATION2 = Util.TRANS_NOTES;
        Util.saveBookmarks(1, new ArrayList<Bookmark>(Arrays.asList(new Bookmark(2, "A note"))));
        Detail detail = open(new Intent());
        // Action 3 copies verse 3, which has no note.
        verseAction(detail, 3, 3);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The second translation is null for verse 3, so the clip is just the Arabic and the first
        // translation.
        assertEquals(adapter(detail).getArabic(2) + "\n" + adapter(detail).getTranslation1(2),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // --- Menu -------------------------------------------------------------------------------

    @Test
    public void jumpShowsTheVerseOfAnotherSurah() {
        Detail detail = open(new Intent());
        // The menu starts Jump for a result.
        shadowOf(detail).clickMenuItem(R.id.jump);
        Intent request = shadowOf(detail).getNextStartedActivity();
        Jump jump = Robolectric.buildActivity(Jump.class, request).setup().get();
        ((Spinner) jump.findViewById(R.id.spnSurahs)).setSelection(1);
        ((EditText) jump.findViewById(R.id.editVerses)).setText("255");
        // Spinner position 1 is surah 2, and verse 255 was typed.
        jump.findViewById(R.id.btnJump).performClick();
        returnResult(detail, request, jump);
        // Jump changes the surah; Detail's result branch reloads the list for it.
        assertEquals(2, Util.SELECTED_SURAH);
        assertEquals(Util.getVerseCount(2), adapter(detail).getCount());
        // Verse 255 is row 254.
        assertEquals(254, adapter(detail).getHighlighted());
        assertEquals(Util.getSurahName(1), detail.getTitle().toString());
    }

    @Test
    public void jumpWithoutAVerseStaysOpen() {
        // With no verse typed, pressing jump must not finish the screen.
        Jump jump = Robolectric.buildActivity(Jump.class).setup().get();
        jump.findViewById(R.id.btnJump).performClick();
        assertFalse(jump.isFinishing());
    }

    @Test
    public void pickedTranslationsAreSavedAndShown() {
        Detail detail = open(new Intent());
        shadowOf(detail).clickMenuItem(R.id.translations);
        Intent request = shadowOf(detail).getNextStartedActivity();
        Translations translations = Robolectric.buildActivity(Translations.class, request).setup().get();
        ListView lv = translations.getListView();
        // Headers shift the rows, so the adapter maps translation id 8 to its list position.
        lv.performItemClick(null, ((TranslationsAdapter) lv.getAdapter()).getItemPosition(8), 8);
        // Back finishes Translations, which then has a result to hand back.
        translations.onBackPressed();
        returnResult(detail, request, translations);
        // The first translation stays 2 and 8 becomes the second.
        assertEquals(2, PreferenceUtil.getSelectedTranslation());
        assertEquals(8, PreferenceUtil.getSelectedTranslation2());
        // Verse 1's second line shows the first verse of translation 8 for surah index 0.
        assertEquals(new TranslationUtil().getTranslation(0, 8)[0],
                ((TextView) row(detail, 1).findViewById(R.id.txtTranslation2)).getText().toString());
    }

    @Test
    public void pickedReciterIsSaved() {
        // Starts from reciter 5, so the pick of 2 visibly changes the static.
        Util.SELECTED_RECITER = 5;
        Detail detail = open(new Intent());
        shadowOf(detail).clickMenuItem(R.id.reciters);
        Intent request = shadowOf(detail).getNextStartedActivity();
        Reciters reciters = Robolectric.buildActivity(Reciters.class, request).setup().get();
        ListView lv = reciters.getListView();
        // The adapter maps reciter id 2 to its row, as for translations.
        lv.performItemClick(null, ((RecitersAdapter) lv.getAdapter()).getItemPosition(2), 2);
        returnResult(detail, request, reciters);
        // Detail saves the static whatever the result code is.
        assertEquals(2, PreferenceUtil.getSelectedReciter());
    }

    @Test
    public void descriptionShowsInADialog() {
        // Surah 112 is index 111 for the title lookup.
        Util.SELECTED_SURAH = 112;
        Detail detail = open(new Intent());
        shadowOf(detail).clickMenuItem(R.id.description);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Util.getSurahName(111), shadowOf(dialog).getTitle().toString());
        // The description lines are joined with newlines, so the first line appears in the
        // message.
        assertTrue(shadowOf(dialog).getMessage().toString().contains(Util.loadDescription()[0]));
    }

    // --- Playback ---------------------------------------------------------------------------

    @Test
    public void playButtonOfASurahRowPlaysVerseAfterVerse() {
        // Surah 1 has seven verses; each pass checks the highlighted row, then completes that
        // verse.
        Detail detail = playFromRow(1);
        for (int verse = 1; verse <= 7; verse++) {
            assertTrue(Util.isPlayBack);
            assertEquals(verse - 1, adapter(detail).getHighlighted());
            advance(VERSE_MS);
        }
        // After the seventh verse nextVerse returns 0 and stop clears the flag.
        assertFalse(Util.isPlayBack);
    }

    @Test
    public void repeatCountPlaysEachVerseAgain() {
        // Each verse plays twice, so the highlight stays on row 0 after the first completion.
        Util.REPEAT_COUNT = 2;
        Detail detail = playFromRow(1);
        advance(VERSE_MS);
        // First completion: verse 1 plays again.
        assertEquals(0, adapter(detail).getHighlighted());
        advance(VERSE_MS);
        // Second completion: playback moves to verse 2.
        assertEquals(1, adapter(detail).getHighlighted());
    }

    @Test
    public void repeatBySurahPlaysTheWholeSurahAgain() {
        Util.REPEAT_BY = Util.REPEAT_BY_SURAH;
        Util.REPEAT_COUNT = 2;
        // Surah 112 has four verses, so four completions end one pass.
        Detail detail = playFromRow(112);
        for (int verse = 1; verse <= 4; verse++) advance(VERSE_MS);
        assertTrue(Util.isPlayBack);
        // The second pass starts again at verse 1.
        assertEquals(0, adapter(detail).getHighlighted());
        for (int verse = 1; verse <= 4; verse++) advance(VERSE_MS);
        // REPEATED reaches 2 at the end of the second pass, and playback stops.
        assertFalse(Util.isPlayBack);
    }

    @Test
    public void phoneStateBroadcastPausesPlayback() {
        Detail detail = playFromRow(1);
        // The receiver calls each registered listener, and Detail pauses.
        new PhoneCallReceiver().onReceive(detail, new Intent("android.intent.action.PHONE_STATE"));
        assertTrue(Util.isPaused);
        // A paused clip does not complete, so the highlight stays on verse 1.
        advance(3 * VERSE_MS);
        assertEquals(0, adapter(detail).getHighlighted());
    }

    @Test
    public void missingVerseFileStopsWithAMessage() {
        // The surah extra 1 is zero-based, so this is surah 2, whose folder exists without the
        // file for its first verse.
        new File(Util.getReciterPath(2) + "2").mkdirs();
        new File(Util.getReciterPath(2) + "2/1.mp3").delete();
        // The playback extra makes onCreate call play.
        Detail detail = open(new Intent().putExtra("surah", 1).putExtra("playback", true));
        assertFalse(Util.isPlayBack);
        // The toast comes from the catch in playVerse, after stop has cleared the flag.
        assertEquals(detail.getString(R.string.detail_missing_audio, 1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playButtonWorksAfterHolyQuranResumes() {
        HolyQuran main = Robolectric.buildActivity(HolyQuran.class).setup().get();
        // HolyQuran has loaded reciter 2 from the preferences.
        assertEquals(2, Util.SELECTED_RECITER);
        // With the files in place the row's play button can start playback.
        audio(1);
        surahRow(main, 1).findViewById(R.id.btnPlayback).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(Detail.class.getName(), started.getComponent().getClassName());
        // HolyQuran passes the playback extra, which Detail's onCreate reads.
        assertTrue(started.getBooleanExtra("playback", false));
    }

    // --- Helpers ----------------------------------------------------------------------------

    private Detail open(Intent extras) {
        // The test's extras are copied onto an explicit intent for Detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detail.class).putExtras(extras);
        // setup runs create, start and resume; visible attaches the window so the list lays out
        // rows.
        Detail detail = Robolectric.buildActivity(Detail.class, intent).setup().visible().get();
        // Runs work posted to the main looper, such as layout and the selection.
        ShadowLooper.idleMainLooper();
        return detail;
    }

    private static ListView list(Detail detail) {
        return detail.findViewById(R.id.lstAayat);
    }

    private static AayaAdapter adapter(Detail detail) {
        return (AayaAdapter) list(detail).getAdapter();
    }

    /** The row of a one-based verse as the adapter draws it now. */
    private static View row(Detail detail, int verse) {
        // A null convertView makes a fresh row, so it shows the adapter's current data rather than
        // a recycled row.
        return adapter(detail).getView(verse - 1, null, list(detail));
    }

    /** Taps the one-based verse and picks an action from its dialog. */
    private static void verseAction(Detail detail, int verse, int action) {
        // Position and id are both the zero-based row, as Detail's onItemClick expects.
        list(detail).performItemClick(null, verse - 1, verse - 1);
        // The item index is the action number that onVerseAction switches on.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action);
    }

    private static void returnResult(Detail detail, Intent request, Activity finished) {
        // A result only counts once the screen has finished.
        assertTrue(finished.isFinishing());
        // Delivers the finished screen's code and intent to Detail's onActivityResult.
        shadowOf(detail).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static View surahRow(HolyQuran main, int surah) {
        ListView lst = main.findViewById(R.id.lstVerse);
        // Row position is the zero-based surah.
        return lst.getAdapter().getView(surah - 1, null, lst);
    }

    /** Puts the surah's verse files where 2.zip puts them and lets the player know them. */
    private static void audio(int surah) {
        // Verse files go under the reciter's folder, in one folder per surah named by its number.
        String dir = Util.getReciterPath(2) + surah + File.separator;
        new File(dir).mkdirs();
        for (int verse = 1; verse <= Util.getVerseCount(surah); verse++) {
            File file = new File(dir + verse + ".mp3");
            try {
                // An empty file is enough: the existence check passes, and the shadow player uses
                // the registered media info.
                file.createNewFile();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Each file gets a length of VERSE_MS and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(VERSE_MS, 0));
        }
    }

    /** Plays the surah from its row's play button in HolyQuran. */
    private static Detail playFromRow(int surah) {
        audio(surah);
        HolyQuran main = Robolectric.buildActivity(HolyQuran.class).setup().get();
        surahRow(main, surah).findViewById(R.id.btnPlayback).performClick();
        // Replays the started intent, including its playback extra, into a new Detail.
        return Robolectric.buildActivity(Detail.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void advance(int ms) {
        // Moves the main looper's clock forward and runs what falls due, including the player's
        // completion callbacks.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}

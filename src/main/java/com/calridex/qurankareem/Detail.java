/*
 * Shows one surah's verses in a list and carries out everything done to them. It loads the list
 * from Util.SELECTED_SURAH, highlights and saves the chosen verse, and turns a tap on a verse into
 * a bookmark, note, share, copy or play action. The screens it starts (note, jump, translations,
 * reciters) report back through onActivityResult, which saves the choice and redraws the list.
 * Playback runs through one MediaPlayer: play checks the download and resets the repeat state,
 * playVerse loads one file, and onCompletion asks nextVerse for the following verse until it
 * returns 0. The playback state lives in Util statics that other screens share (isPlayBack,
 * isPaused, REPEATED), and the activity registers in Util.PHONE_STATE_LISTENERS so that a call can
 * pause it.
 */
package com.calridex.qurankareem;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.calridex.qurankareem.adapters.AayaAdapter;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.listeners.PhoneStateListener;
import com.calridex.qurankareem.util.DownloadTask;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The reading screen: the verses of Util.SELECTED_SURAH with their translations and bookmarks,
 * the actions on a verse, and the recitation played verse by verse.
 */
public class Detail extends BaseActivity implements AdapterView.OnItemClickListener,
        MediaPlayer.OnCompletionListener, PhoneStateListener {

    /**
     * onActivityResult tells results apart by these codes and Util.CODE_JUMP, so two equal codes
     * would send a result into the wrong branch.
     */
    private static final int CODE_NOTE = 1;
    private static final int CODE_TRANSLATIONS = 2;
    private static final int CODE_RECITERS = 3;
    private ListView lstAayat;
    private AayaAdapter adapter;
    private ArrayList<Bookmark> bookmarks;
    /**
     * Created on the first play and reused after that; stop only resets it, and onDestroy releases
     * it.
     */
    private MediaPlayer player;
    /**
     * One-based verse that the player holds.
     */
    private int playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);
        lstAayat = findViewById(R.id.lstAayat);
        lstAayat.setOnItemClickListener(this);
        // Paired with the remove in onDestroy, so only a live reading screen receives call
        // notices.
        Util.PHONE_STATE_LISTENERS.add(this);

        // "surah" is zero-based, "index" a one-based verse; "bookmark" opens the first bookmark.
        Intent intent = getIntent();
        // Without this extra the SELECTED_SURAH already set stays in use. The extra is zero-based,
        // so surah 0 becomes 1.
        if (intent.hasExtra("surah"))
            Util.SELECTED_SURAH = intent.getIntExtra("surah", 0) + 1;
        // Must come before firstBookmark and showVerse, since it fills bookmarks and adapter.
        loadSurah();
        int verse = intent.getIntExtra("index", 1);
        if (intent.getBooleanExtra("bookmark", false))
            verse = firstBookmark(bookmarks);
        // With the bookmark extra and saved bookmarks on verses 5 and 3, verse 3 is shown, which
        // is row 2.
        showVerse(verse);
        // Playback starts from the verse just shown; play itself refuses a surah that is not
        // downloaded.
        if (intent.getBooleanExtra("playback", false))
            play(verse);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set by FontSettings and Script. Setting the adapter again drops the recycled rows, which
        // keep the font and sizes they were inflated with.
        if (Util.RELOAD_DATA) {
            adapter.reload();
            lstAayat.setAdapter(adapter);
            // Setting the adapter returns the list to its top, so the highlighted row is scrolled
            // back into view.
            lstAayat.setSelection(adapter.getHighlighted());
        }
    }

    @Override
    protected void onDestroy() {
        Util.PHONE_STATE_LISTENERS.remove(this);
        if (player != null) {
            // stop clears the shared Util flags before the native player is freed, and player is
            // nulled so no later call reaches a released player.
            stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /**
     * Lists the verses of Util.SELECTED_SURAH and names it in the title.
     */
    private void loadSurah() {
        // Can be null for a surah without bookmarks, which is why every use below checks for null
        // first.
        bookmarks = Util.getBookmarks(Util.SELECTED_SURAH);
        // The adapter and getSurahName take a zero-based surah, while SELECTED_SURAH is one-based.
        adapter = new AayaAdapter(this, Util.SELECTED_SURAH - 1, bookmarks);
        lstAayat.setAdapter(adapter);
        setTitle(Util.getSurahName(Util.SELECTED_SURAH - 1));
    }

    /**
     * Highlights the one-based verse, scrolls to it and saves it with its surah for "resume app".
     */
    private void showVerse(int verse) {
        // Rows are zero-based, so verse 142 is row 141.
        adapter.setHighlighted(verse - 1);
        adapter.notifyDataSetChanged();
        lstAayat.setSelection(verse - 1);
        Util.SELECTED_VERSE = verse;
        // The verse and the surah are saved together, so that the app can reopen at this spot.
        PreferenceUtil.saveSelectedVerse(verse);
        PreferenceUtil.saveSelectedSurah();
    }

    /**
     * The lowest bookmarked verse, or 1 when there is none.
     */
    private static int firstBookmark(ArrayList<Bookmark> bookmarks) {
        // 0 stands for "none found yet"; verse numbers start at 1, so 0 never clashes with a real
        // verse. For bookmarks 5 then 3, first becomes 5 and then 3.
        int first = 0;
        if (bookmarks != null) {
            for (Bookmark b : bookmarks) {
                if (b != null && (first == 0 || b.getVerseNo() < first))
                    first = b.getVerseNo();
            }
        }
        return first == 0 ? 1 : first;
    }

    /**
     * Offers the actions on the tapped verse.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are zero-based; the actions take one-based verses.
        final int verse = position + 1;
        // The order of these labels fixes the which values that onVerseAction switches on: 0
        // bookmark, 1 note, 2 share, 3 copy, 4 play from. The first label depends on whether the
        // verse is bookmarked now.
        String[] actions = {getString(Util.isBookmark(verse, bookmarks) ? R.string.detail_remove_bookmark : R.string.detail_bookmark),
                getString(R.string.detail_note), getString(R.string.detail_share), getString(R.string.detail_copy),
                getString(R.string.detail_play_from)};
        new AlertDialog.Builder(this).setItems(actions, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onVerseAction(which, verse);
            }
        }).show();
    }

    /**
     * Runs the dialog action with the given index on the one-based verse.
     */
    private void onVerseAction(int action, int verse) {
        switch (action) {
            case 0:
                // Toggles the mark: a new bookmark carries an empty note, and the list is created
                // here when the surah had none.
                if (Util.isBookmark(verse, bookmarks)) {
                    Util.removeBookmark(verse, bookmarks);
                } else {
                    if (bookmarks == null) bookmarks = new ArrayList<Bookmark>();
                    bookmarks.add(new Bookmark(verse, ""));
                }
                // Runs in both branches, so storage and rows always match the list in memory.
                saveBookmarks();
                break;
            case 1:
                // AddNote reads the verse under this key and returns it with the note.
                Intent note = new Intent(this, AddNote.class);
                // The same key is read back from the result in onActivityResult.
                note.putExtra("\u0626\u0627\u06cc\u06d5\u062a\u0649", verse);
                startActivityForResult(note, CODE_NOTE);
                break;
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND);
                // getTranslation takes the one-based verse, while the getters used for copy take
                // the zero-based row.
                share.putExtra(Intent.EXTRA_TEXT, adapter.getTranslation(verse));
                share.setType("text/plain");
                startActivity(Intent.createChooser(share, getString(R.string.detail_share)));
                break;
            case 3:
                // A translation that holds nothing for this verse (Notes, on a verse without a note)
                // is left out.
                StringBuilder copy = new StringBuilder(adapter.getArabic(verse - 1));
                // A null text is skipped, so the clip is the Arabic alone or the Arabic followed
                // by one line for each translation that has text.
                for (String text : new String[]{adapter.getTranslation1(verse - 1), adapter.getTranslation2(verse - 1)}) {
                    if (text != null) copy.append("\n").append(text);
                }
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), copy));
                break;
            case 4:
                play(verse);
                break;
        }
    }

    /**
     * Saves this surah's bookmarks and redraws the rows with their marks and notes.
     */
    private void saveBookmarks() {
        // Storage is written first, then the adapter gets the new list and reloads, so the Notes
        // translation and the bookmark marks match before the redraw.
        Util.saveBookmarks(Util.SELECTED_SURAH, bookmarks);
        adapter.setBookmarks(bookmarks);
        adapter.reload();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled note returns without RESULT_OK and leaves the bookmarks untouched.
        if (requestCode == CODE_NOTE && resultCode == RESULT_OK) {
            int verse = data.getIntExtra("\u0626\u0627\u06cc\u06d5\u062a\u0649", -1);
            if (bookmarks == null) bookmarks = new ArrayList<Bookmark>();
            // Removing and then adding keeps a single entry per verse, and it replaces an older
            // note. Saving a note also bookmarks the verse.
            Util.removeBookmark(verse, bookmarks);
            bookmarks.add(new Bookmark(verse, data.getStringExtra("\u062a\u06ce\u0628\u06cc\u0646\u0649")));
            saveBookmarks();
        } else if (requestCode == Util.CODE_JUMP && resultCode == RESULT_OK) {
            // Jump has set Util.SELECTED_SURAH, which may be another surah.
            stop();
            loadSurah();
            showVerse(data.getIntExtra("index", 1));
        } else if (requestCode == CODE_TRANSLATIONS) {
            // The picks are read from the Util statics and not from a result intent, so they are
            // saved whatever the result code is.
            PreferenceUtil.saveSelectedTranslation(Util.SELECTED_TRANSLATION);
            PreferenceUtil.saveSelectedTranslation2(Util.SELECTED_TRANSLATION2);
            adapter.reload();
            adapter.notifyDataSetChanged();
        } else if (requestCode == CODE_RECITERS) {
            // Saved whatever the result code is, like the translations above.
            PreferenceUtil.saveSelectedReciter(Util.SELECTED_RECITER);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.playPause:
                // Three states: if playing, pause; if paused, resume at the same point; otherwise
                // start from the highlighted row, which is zero-based and so needs + 1.
                if (player != null && player.isPlaying()) {
                    pause();
                } else if (player != null && Util.isPaused) {
                    player.start();
                    Util.isPaused = false;
                } else {
                    play(adapter.getHighlighted() + 1);
                }
                break;
            case R.id.stop:
                stop();
                break;
            case R.id.repeat:
                showRepeat();
                break;
            case R.id.jump:
                startActivityForResult(new Intent(this, Jump.class), Util.CODE_JUMP);
                break;
            case R.id.searchSurah:
                Intent search = new Intent(this, Search.class);
                search.putExtra("isCurrentSurah", true);
                startActivity(search);
                break;
            case R.id.translations:
                startActivityForResult(new Intent(this, Translations.class), CODE_TRANSLATIONS);
                break;
            case R.id.reciters:
                startActivityForResult(new Intent(this, Reciters.class), CODE_RECITERS);
                break;
            case R.id.description:
                new AlertDialog.Builder(this).setTitle(Util.getSurahName(Util.SELECTED_SURAH - 1))
                        .setMessage(TextUtils.join("\n", Util.loadDescription()))
                        .setPositiveButton(android.R.string.ok, null).show();
                break;
            case R.id.script:
                startActivity(new Intent(this, Script.class));
                break;
            case R.id.downloads:
                startActivity(new Intent(this, Downloads.class));
                break;
        }
        // Reports every item as handled, including ids with no case.
        return true;
    }

    /**
     * Chooses Util.REPEAT_BY (the rows follow REPEAT_BY_AYA 0 and REPEAT_BY_SURAH 1) and
     * Util.REPEAT_COUNT.
     */
    private void showRepeat() {
        // Filled with the current count, so pressing OK unchanged keeps it.
        final EditText editCount = new EditText(this);
        editCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        editCount.setText(String.valueOf(Util.REPEAT_COUNT));
        String[] by = {getString(R.string.detail_repeat_verse), getString(R.string.detail_repeat_surah)};
        // The choice list has no listener: the checked row is read only when OK is pressed, so
        // cancel keeps the old REPEAT_BY.
        new AlertDialog.Builder(this).setTitle(R.string.detail_repeat).setSingleChoiceItems(by, Util.REPEAT_BY, null)
                .setView(editCount).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Util.REPEAT_BY = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                        String count = editCount.getText().toString();
                        // An empty field counts as one play.
                        Util.REPEAT_COUNT = count.length() > 0 ? Integer.parseInt(count) : 1;
                    }
                }).show();
    }

    /**
     * Plays the recitation from the one-based verse on, if the surah is downloaded.
     */
    private void play(int verse) {
        // Checked before any player is made, so an undownloaded surah changes no playback state.
        if (!new DownloadTask(Util.SELECTED_SURAH, Util.SELECTED_RECITER).isDownloadedFully()) {
            Toast.makeText(this, R.string.detail_not_downloaded, Toast.LENGTH_LONG).show();
            return;
        }
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
        }
        // REPEATED must start at zero for nextVerse. isPlayBack is set before playVerse because
        // the failure path of playVerse calls stop, which clears it again.
        Util.REPEATED = 0;
        Util.isPlayBack = true;
        Util.isPaused = false;
        playVerse(verse);
    }

    /**
     * Shows the verse and plays its file; a missing file stops playback with a message.
     */
    private void playVerse(int verse) {
        // Set first, because onCompletion reads it to pick the next verse.
        playing = verse;
        showVerse(verse);
        // Verse 7 plays the file 7.mp3 in the folder that Util.getAudioPath returns.
        String path = Util.getAudioPath() + verse + ".mp3";
        try {
            // A missing file goes down the same path as a failed prepare: stop, then a message.
            if (!new File(path).exists()) throw new FileNotFoundException(path);
            // A reused MediaPlayer must be reset to its idle state before setDataSource will take
            // a new file.
            player.reset();
            player.setDataSource(path);
            // prepare is synchronous, so start follows right after on the same thread.
            player.prepare();
            player.start();
        } catch (IOException e) {
            stop();
            Toast.makeText(this, getString(R.string.detail_missing_audio, verse), Toast.LENGTH_LONG).show();
        }
    }

    public void onCompletion(MediaPlayer mp) {
        // The verse count bounds nextVerse; a result of 0 ends playback.
        int next = nextVerse(playing, Util.getVerseCount(Util.SELECTED_SURAH));
        if (next > 0) {
            playVerse(next);
        } else {
            stop();
        }
    }

    /**
     * The verse to play after the finished one, or 0 when playback ends. REPEAT_BY_AYA plays each
     * verse REPEAT_COUNT times, REPEAT_BY_SURAH the surah; Util.REPEATED counts the plays.
     */
    private static int nextVerse(int verse, int verseCount) {
        // Per verse with REPEAT_COUNT 2: after the first play REPEATED is 1 < 2, so the same verse
        // plays again. After the second play REPEATED reaches 2, is reset, and the next verse
        // follows, or 0 after the last verse.
        if (Util.REPEAT_BY == Util.REPEAT_BY_AYA) {
            if (++Util.REPEATED < Util.REPEAT_COUNT) return verse;
            Util.REPEATED = 0;
            return verse < verseCount ? verse + 1 : 0;
        }
        // Per surah, REPEATED counts whole passes and is not reset between them. With 4 verses and
        // count 2, verse 4 ends the first pass with REPEATED 1, so playback goes back to 1; the
        // second pass makes it 2 and returns 0.
        if (verse < verseCount) return verse + 1;
        return ++Util.REPEATED < Util.REPEAT_COUNT ? 1 : 0;
    }

    private void pause() {
        player.pause();
        // The playPause menu item reads this flag to resume instead of starting over.
        Util.isPaused = true;
    }

    private void stop() {
        // reset keeps the player object for the next play; both flags are cleared so that other
        // screens no longer see playback.
        if (player != null) player.reset();
        Util.isPlayBack = false;
        Util.isPaused = false;
    }

    /**
     * Pauses the recitation for a call.
     */
    public void callReceived() {
        // Only a player that is playing is paused, so a call while stopped or paused changes
        // nothing.
        if (player != null && player.isPlaying()) pause();
    }
}

/*
 * Builds the start screen from three lists. Rows come from ChaptersAdapter, HizbAdapter and
 * SurahAdapter, and each click sets the static Util.SELECTED_SURAH and starts Detail, sometimes
 * with an "index" extra holding a start verse. onCreate copies saved preferences into Util's
 * static fields and joins Util.DOWNLOAD_LISTENERS; it may then open Detail at once for a reminder
 * or resume, schedules the weekly and daily reminders, and starts the ExtractData unzip while the
 * data is not yet marked extracted. onResume applies the chosen UI language and redraws labels,
 * lists and menu. Row button clicks, menu items and the download callbacks storageFull and
 * showMessage lead to other screens, toasts or dialogs, and onDestroy leaves the listener list
 * again.
 */
package com.calridex.qurankareem;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.calridex.qurankareem.adapters.ChaptersAdapter;
import com.calridex.qurankareem.adapters.HizbAdapter;
import com.calridex.qurankareem.adapters.SurahAdapter;
import com.calridex.qurankareem.listeners.DownloadListner;
import com.calridex.qurankareem.util.DownloadTask;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import java.util.Calendar;
import java.util.Locale;

/**
 * Also serves as the click handler for row buttons, telling them apart by view id in onClick. It
 * is a DownloadListner registered in Util.DOWNLOAD_LISTENERS from onCreate until onDestroy. Only
 * SurahAdapter receives the activity itself as its Context; the other two adapters get the
 * application context.
 */
public class HolyQuran extends BaseActivity implements View.OnClickListener, DownloadListner {
    private static final int MAIN_DATA_FILE_VERSION = 9;
    private ChaptersAdapter chaptersAdapter;
    private TextView txtJuzz, txtHizb, txtSurahName;
    /**
     * Dialog ids handed to showDialog: storageFull uses 3 and the error path of showMessage uses
     * 4.
     */
    private final int DIALOG_STORAGE_MESSAGE = 3;
    private final int DIALOG_ERROR_MESSAGE = 4;
    /**
     * Kept as fields so onResume can call notifyDataSetChanged on them after a language change.
     * They start null and are assigned in onCreate, which is why onResume checks them for null
     * before use.
     */
    private SurahAdapter surahAdapter = null;
    private HizbAdapter hizbAdapter = null;
    /**
     * Replaced by a new DownloadTask on every playback click. Here it is only asked whether the
     * clicked surah is fully downloaded for the selected reciter.
     */
    private DownloadTask downloadTask = null;
    /**
     * Holds the last text given to showMessage. In the dialog path a null or empty value is
     * replaced with a default sentence before dialog id 4 is shown.
     */
    private String message = "";
    /**
     * Default shared preferences and an editor on them, both obtained in onCreate. Every other
     * settings read in this class goes through PreferenceUtil instead.
     */
    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Runs Util.unzip on a worker thread behind a progress dialog the user cannot cancel. onCreate
     * starts it only while PreferenceUtil.getDataExtracted() is false, and a successful run sets
     * that flag so later launches skip the unzip.
     */
    public class ExtractData extends AsyncTask<Void, Boolean, Boolean> {
        /**
         * Created in onPreExecute and cleared in onPostExecute. Both run on the UI thread, so the
         * field is never touched by two threads at once.
         */
        ProgressDialog dialog;

        /**
         * The target directory is resolved at run time: Util.getSelectedStorage picks the storage
         * and Util.getRoot turns it into the root passed to Util.unzip. The Boolean that unzip
         * returns becomes the res argument of onPostExecute.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            return Util.unzip(Util.getRoot(Util.getSelectedStorage()));
        }

        /**
         * Runs on the UI thread before doInBackground starts. setCancelable(false) stops the back
         * key from closing the dialog, so it stays up until onPostExecute dismisses it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(HolyQuran.this);
            // Title and message are fixed escaped strings, so they do not follow the language
            // chosen in onResume.
            dialog.setTitle("\u0686\u0627\u0648\u06d5\u0695\u06ce \u0628\u06d5");
            dialog.setMessage("\u0626\u0627\u0645\u0627\u062f\u06d5\u06a9\u0631\u062f\u0646\u0649 \u062f\u0627\u062a\u0627\u06cc \u0628\u06d5\u0631\u0646\u0627\u0645\u06d5");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected void onPostExecute(Boolean res) {
            super.onPostExecute(res);
            // Any exception from isShowing or dismiss is swallowed here, so the flag update and
            // toast below still run.
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception exc) {

            } finally {
                // The reference is cleared in finally whether or not dismiss threw, so the task
                // never keeps a dialog past its completion.
                dialog = null;
            }
            // Only a true result marks the data as extracted, followed by a long success toast. On
            // false the flag stays unset and a long failure toast is shown, so the next onCreate
            // starts ExtractData again.
            if (res) {
                PreferenceUtil.setDataExtracted(true);
                Toast.makeText(HolyQuran.this, "\u0628\u06d5\u0633\u06d5\u0631\u06a9\u06d5\u0648\u062a\u0648\u0648\u06cc\u0649 \u0626\u06d5\u0646\u062c\u0627\u0645 \u062f\u0631\u0627", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(HolyQuran.this, "\u0633\u06d5\u0631\u06a9\u06d5\u0648\u062a\u0648\u0648 \u0646\u06d5\u0628\u0648\u0648", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs its steps in this order: saved selections go into Util's static fields,
        // the three lists are wired, a reminder or resume may open Detail, both reminders are
        // scheduled, and extraction starts last.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.index);
        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        mEditor = mPreferences.edit();
        // Bookmarks are loaded through Util at start-up; nothing here keeps the return value.
        Util.getBookmarks();
        // The reciter, the reciter translation and the two translation choices are copied from
        // preferences into static Util fields. This activity reads them again only on its next
        // onCreate.
        Util.SELECTED_RECITER = PreferenceUtil.getSelectedReciter();
        Util.SELECTED_RECITER_TRANSLATION = PreferenceUtil.getSelectedReciterTrans();
        Util.SELECTED_TRANSLATION = PreferenceUtil.getSelectedTranslation();
        Util.SELECTED_TRANSLATION2 = PreferenceUtil.getSelectedTranslation2();

        // Registers only when the shared list exists. onDestroy removes the activity under the
        // same null check, so the list does not keep pointing at a destroyed activity.
        if (Util.DOWNLOAD_LISTENERS != null)
            Util.DOWNLOAD_LISTENERS.add(this);

        // Records the current orientation in the shared Util.orient; onConfigurationChanged keeps
        // it current afterwards.
        Util.orient = getResources().getConfiguration().orientation;
        this.txtJuzz = findViewById(R.id.txtJuzz);
        this.txtHizb = findViewById(R.id.txtHizb);
        this.txtSurahName = findViewById(R.id.txtSurahName);

        // First list: a hard-coded switch maps each ChaptersAdapter row to a surah and, for
        // positions 1 to 29, a starting verse.
        ListView lst = findViewById(R.id.lstChapter);
        this.chaptersAdapter = new ChaptersAdapter(getApplicationContext());
        lst.setAdapter(chaptersAdapter);
        // Each click builds a Detail intent, sets the static surah, then starts the activity. The
        // surah is never put into the intent, so Util.SELECTED_SURAH is the only way it travels.
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), Detail.class);
                // Examples: position 13 sets Util.SELECTED_SURAH to 15 with index 1, and position
                // 2 sets surah 2 with index 253. Cases cover positions 0 to 29. Any other position
                // matches no case, which leaves Util.SELECTED_SURAH at its previous value and adds
                // no extra.
                switch (position) {
                    // Position 0 is the only row of this table with no "index" extra, so Detail is
                    // started for surah 1 without a start verse.
                    case 0:
                        Util.SELECTED_SURAH = 1;
                        break;
                    case 1:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 142);
                        break;
                    case 2:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 253);
                        break;
                    case 3:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 93);
                        break;
                    case 4:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 24);
                        break;
                    case 5:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 148);
                        break;
                    case 6:
                        Util.SELECTED_SURAH = 5;
                        intent.putExtra("index", 82);
                        break;
                    case 7:
                        Util.SELECTED_SURAH = 6;
                        intent.putExtra("index", 111);
                        break;
                    case 8:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 88);
                        break;
                    case 9:
                        Util.SELECTED_SURAH = 8;
                        intent.putExtra("index", 41);
                        break;
                    case 10:
                        Util.SELECTED_SURAH = 9;
                        intent.putExtra("index", 93);
                        break;
                    case 11:
                        Util.SELECTED_SURAH = 11;
                        intent.putExtra("index", 6);
                        break;
                    case 12:
                        Util.SELECTED_SURAH = 12;
                        intent.putExtra("index", 53);
                        break;
                    case 13:
                        Util.SELECTED_SURAH = 15;
                        intent.putExtra("index", 1);
                        break;
                    case 14:
                        Util.SELECTED_SURAH = 17;
                        intent.putExtra("index", 1);
                        break;
                    case 15:
                        Util.SELECTED_SURAH = 18;
                        intent.putExtra("index", 75);
                        break;
                    case 16:
                        Util.SELECTED_SURAH = 21;
                        intent.putExtra("index", 1);
                        break;
                    case 17:
                        Util.SELECTED_SURAH = 23;
                        intent.putExtra("index", 1);
                        break;
                    case 18:
                        Util.SELECTED_SURAH = 25;
                        intent.putExtra("index", 21);
                        break;
                    case 19:
                        Util.SELECTED_SURAH = 27;
                        intent.putExtra("index", 56);
                        break;
                    case 20:
                        Util.SELECTED_SURAH = 29;
                        intent.putExtra("index", 46);
                        break;
                    case 21:
                        Util.SELECTED_SURAH = 33;
                        intent.putExtra("index", 31);
                        break;
                    case 22:
                        Util.SELECTED_SURAH = 36;
                        intent.putExtra("index", 28);
                        break;
                    case 23:
                        Util.SELECTED_SURAH = 39;
                        intent.putExtra("index", 32);
                        break;
                    case 24:
                        Util.SELECTED_SURAH = 41;
                        intent.putExtra("index", 47);
                        break;
                    case 25:
                        Util.SELECTED_SURAH = 46;
                        intent.putExtra("index", 1);
                        break;
                    case 26:
                        Util.SELECTED_SURAH = 51;
                        intent.putExtra("index", 31);
                        break;
                    case 27:
                        Util.SELECTED_SURAH = 58;
                        intent.putExtra("index", 1);
                        break;
                    case 28:
                        Util.SELECTED_SURAH = 67;
                        intent.putExtra("index", 1);
                        break;
                    case 29:
                        Util.SELECTED_SURAH = 78;
                        intent.putExtra("index", 1);
                        break;
                }
                // Runs for every position, including one that no case matched.
                HolyQuran.this.startActivity(intent);
            }
        });

        // Second list, reusing the lst variable for HizbAdapter. Its switch covers positions 0 to
        // 239 with the same surah-and-"index" pattern, and many rows share a surah while their
        // verse numbers rise.
        lst = findViewById(R.id.lstHizb);
        this.hizbAdapter = new HizbAdapter(getApplicationContext());
        lst.setAdapter(hizbAdapter);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), Detail.class);
                // Examples: position 5 gives surah 2 with index 92, and position 239 gives surah
                // 100 with index 9. Within one surah the indexes grow with position, as in 26, 44
                // and 60 for positions 1 to 3 of surah 2.
                switch (position) {
                    // Position 0 differs from every other row of both tables. Instead of "index"
                    // it passes a "surah" extra holding the zero-based value Util.SELECTED_SURAH -
                    // 1, here 0, the same extra name onClick uses for playback.
                    case 0:
                        Util.SELECTED_SURAH = 1;
                        intent.putExtra("surah", (Util.SELECTED_SURAH - 1));
                        break;
                    case 1:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 26);
                        break;
                    case 2:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 44);
                        break;
                    case 3:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 60);
                        break;
                    case 4:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 75);
                        break;
                    case 5:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 92);
                        break;
                    case 6:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 106);
                        break;
                    case 7:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 124);
                        break;
                    case 8:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 142);
                        break;
                    case 9:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 158);
                        break;
                    case 10:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 177);
                        break;
                    case 11:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 189);
                        break;
                    case 12:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 203);
                        break;
                    case 13:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 219);
                        break;
                    case 14:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 233);
                        break;
                    case 15:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 243);
                        break;
                    case 16:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 253);
                        break;
                    case 17:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 263);
                        break;
                    case 18:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 272);
                        break;
                    case 19:
                        Util.SELECTED_SURAH = 2;
                        intent.putExtra("index", 283);
                        break;
                    case 20:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 15);
                        break;
                    case 21:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 33);
                        break;
                    case 22:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 52);
                        break;
                    case 23:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 75);
                        break;
                    case 24:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 93);
                        break;
                    case 25:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 113);
                        break;
                    case 26:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 133);
                        break;
                    case 27:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 153);
                        break;
                    case 28:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 171);
                        break;
                    case 29:
                        Util.SELECTED_SURAH = 3;
                        intent.putExtra("index", 186);
                        break;
                    case 30:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 1);
                        break;
                    case 31:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 12);
                        break;
                    case 32:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 24);
                        break;
                    case 33:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 36);
                        break;
                    case 34:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 58);
                        break;
                    case 35:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 74);
                        break;
                    case 36:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 88);
                        break;
                    case 37:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 100);
                        break;
                    case 38:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 114);
                        break;
                    case 39:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 135);
                        break;
                    case 40:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 148);
                        break;
                    case 41:
                        Util.SELECTED_SURAH = 4;
                        intent.putExtra("index", 163);
                        break;
                    case 42:
                        Util.SELECTED_SURAH = 5;
                        intent.putExtra("index", 1);
                        break;
                    case 43:
                        Util.SELECTED_SURAH = 5;
                        intent.putExtra("index", 12);
                        break;
                    case 44:
                        Util.SELECTED_SURAH = 5;
                        intent.putExtra("index", 27);
                        break;
                    case 45:
                        Util.SELECTED_SURAH = 5;
                        intent.putExtra("index", 41);
                        break;
                    case 46:
                        Util.SELECTED_SURAH = 5;
                        intent.putExtra("index", 51);
                        break;
                    case 47:
                        Util.SELECTED_SURAH = 5;
                        intent.putExtra("index", 67);
                        break;
                    case 48:
                        Util.SELECTED_SURAH = 5;
                        intent.putExtra("index", 82);
                        break;
                    case 49:
                        Util.SELECTED_SURAH = 5;
                        intent.putExtra("index", 97);
                        break;
                    case 50:
                        Util.SELECTED_SURAH = 5;
                        intent.putExtra("index", 109);
                        break;
                    case 51:
                        Util.SELECTED_SURAH = 6;
                        intent.putExtra("index", 13);
                        break;
                    case 52:
                        Util.SELECTED_SURAH = 6;
                        intent.putExtra("index", 36);
                        break;
                    case 53:
                        Util.SELECTED_SURAH = 6;
                        intent.putExtra("index", 59);
                        break;
                    case 54:
                        Util.SELECTED_SURAH = 6;
                        intent.putExtra("index", 74);
                        break;
                    case 55:
                        Util.SELECTED_SURAH = 6;
                        intent.putExtra("index", 95);
                        break;
                    case 56:
                        Util.SELECTED_SURAH = 6;
                        intent.putExtra("index", 111);
                        break;
                    case 57:
                        Util.SELECTED_SURAH = 6;
                        intent.putExtra("index", 127);
                        break;
                    case 58:
                        Util.SELECTED_SURAH = 6;
                        intent.putExtra("index", 141);
                        break;
                    case 59:
                        Util.SELECTED_SURAH = 6;
                        intent.putExtra("index", 151);
                        break;
                    case 60:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 1);
                        break;
                    case 61:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 31);
                        break;
                    case 62:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 47);
                        break;
                    case 63:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 65);
                        break;
                    case 64:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 88);
                        break;
                    case 65:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 117);
                        break;
                    case 66:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 142);
                        break;
                    case 67:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 156);
                        break;
                    case 68:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 171);
                        break;
                    case 69:
                        Util.SELECTED_SURAH = 7;
                        intent.putExtra("index", 189);
                        break;
                    case 70:
                        Util.SELECTED_SURAH = 8;
                        intent.putExtra("index", 1);
                        break;
                    case 71:
                        Util.SELECTED_SURAH = 8;
                        intent.putExtra("index", 22);
                        break;
                    case 72:
                        Util.SELECTED_SURAH = 8;
                        intent.putExtra("index", 41);
                        break;
                    case 73:
                        Util.SELECTED_SURAH = 8;
                        intent.putExtra("index", 61);
                        break;
                    case 74:
                        Util.SELECTED_SURAH = 9;
                        intent.putExtra("index", 1);
                        break;
                    case 75:
                        Util.SELECTED_SURAH = 9;
                        intent.putExtra("index", 19);
                        break;
                    case 76:
                        Util.SELECTED_SURAH = 9;
                        intent.putExtra("index", 34);
                        break;
                    case 77:
                        Util.SELECTED_SURAH = 9;
                        intent.putExtra("index", 46);
                        break;
                    case 78:
                        Util.SELECTED_SURAH = 9;
                        intent.putExtra("index", 60);
                        break;
                    case 79:
                        Util.SELECTED_SURAH = 9;
                        intent.putExtra("index", 75);
                        break;
                    case 80:
                        Util.SELECTED_SURAH = 9;
                        intent.putExtra("index", 93);
                        break;
                    case 81:
                        Util.SELECTED_SURAH = 9;
                        intent.putExtra("index", 111);
                        break;
                    case 82:
                        Util.SELECTED_SURAH = 9;
                        intent.putExtra("index", 122);
                        break;
                    case 83:
                        Util.SELECTED_SURAH = 10;
                        intent.putExtra("index", 11);
                        break;
                    case 84:
                        Util.SELECTED_SURAH = 10;
                        intent.putExtra("index", 26);
                        break;
                    case 85:
                        Util.SELECTED_SURAH = 10;
                        intent.putExtra("index", 53);
                        break;
                    case 86:
                        Util.SELECTED_SURAH = 10;
                        intent.putExtra("index", 71);
                        break;
                    case 87:
                        Util.SELECTED_SURAH = 10;
                        intent.putExtra("index", 90);
                        break;
                    case 88:
                        Util.SELECTED_SURAH = 11;
                        intent.putExtra("index", 6);
                        break;
                    case 89:
                        Util.SELECTED_SURAH = 11;
                        intent.putExtra("index", 24);
                        break;
                    case 90:
                        Util.SELECTED_SURAH = 11;
                        intent.putExtra("index", 41);
                        break;
                    case 91:
                        Util.SELECTED_SURAH = 11;
                        intent.putExtra("index", 61);
                        break;
                    case 92:
                        Util.SELECTED_SURAH = 11;
                        intent.putExtra("index", 84);
                        break;
                    case 93:
                        Util.SELECTED_SURAH = 11;
                        intent.putExtra("index", 108);
                        break;
                    case 94:
                        Util.SELECTED_SURAH = 12;
                        intent.putExtra("index", 7);
                        break;
                    case 95:
                        Util.SELECTED_SURAH = 12;
                        intent.putExtra("index", 30);
                        break;
                    case 96:
                        Util.SELECTED_SURAH = 12;
                        intent.putExtra("index", 53);
                        break;
                    case 97:
                        Util.SELECTED_SURAH = 12;
                        intent.putExtra("index", 77);
                        break;
                    case 98:
                        Util.SELECTED_SURAH = 12;
                        intent.putExtra("index", 101);
                        break;
                    case 99:
                        Util.SELECTED_SURAH = 13;
                        intent.putExtra("index", 5);
                        break;
                    case 100:
                        Util.SELECTED_SURAH = 13;
                        intent.putExtra("index", 19);
                        break;
                    case 101:
                        Util.SELECTED_SURAH = 13;
                        intent.putExtra("index", 35);
                        break;
                    case 102:
                        Util.SELECTED_SURAH = 14;
                        intent.putExtra("index", 10);
                        break;
                    case 103:
                        Util.SELECTED_SURAH = 14;
                        intent.putExtra("index", 28);
                        break;
                    case 104:
                        Util.SELECTED_SURAH = 15;
                        intent.putExtra("index", 1);
                        break;
                    case 105:
                        Util.SELECTED_SURAH = 15;
                        intent.putExtra("index", 50);
                        break;
                    case 106:
                        Util.SELECTED_SURAH = 16;
                        intent.putExtra("index", 1);
                        break;
                    case 107:
                        Util.SELECTED_SURAH = 16;
                        intent.putExtra("index", 30);
                        break;
                    case 108:
                        Util.SELECTED_SURAH = 16;
                        intent.putExtra("index", 51);
                        break;
                    case 109:
                        Util.SELECTED_SURAH = 16;
                        intent.putExtra("index", 75);
                        break;
                    case 110:
                        Util.SELECTED_SURAH = 16;
                        intent.putExtra("index", 90);
                        break;
                    case 111:
                        Util.SELECTED_SURAH = 16;
                        intent.putExtra("index", 111);
                        break;
                    case 112:
                        Util.SELECTED_SURAH = 17;
                        intent.putExtra("index", 1);
                        break;
                    case 113:
                        Util.SELECTED_SURAH = 17;
                        intent.putExtra("index", 23);
                        break;
                    case 114:
                        Util.SELECTED_SURAH = 17;
                        intent.putExtra("index", 50);
                        break;
                    case 115:
                        Util.SELECTED_SURAH = 17;
                        intent.putExtra("index", 70);
                        break;
                    case 116:
                        Util.SELECTED_SURAH = 17;
                        intent.putExtra("index", 99);
                        break;
                    case 117:
                        Util.SELECTED_SURAH = 18;
                        intent.putExtra("index", 17);
                        break;
                    case 118:
                        Util.SELECTED_SURAH = 18;
                        intent.putExtra("index", 32);
                        break;
                    case 119:
                        Util.SELECTED_SURAH = 18;
                        intent.putExtra("index", 51);
                        break;
                    case 120:
                        Util.SELECTED_SURAH = 18;
                        intent.putExtra("index", 75);
                        break;
                    case 121:
                        Util.SELECTED_SURAH = 18;
                        intent.putExtra("index", 99);
                        break;
                    case 122:
                        Util.SELECTED_SURAH = 19;
                        intent.putExtra("index", 22);
                        break;
                    case 123:
                        Util.SELECTED_SURAH = 19;
                        intent.putExtra("index", 59);
                        break;
                    case 124:
                        Util.SELECTED_SURAH = 20;
                        intent.putExtra("index", 1);
                        break;
                    case 125:
                        Util.SELECTED_SURAH = 20;
                        intent.putExtra("index", 55);
                        break;
                    case 126:
                        Util.SELECTED_SURAH = 20;
                        intent.putExtra("index", 83);
                        break;
                    case 127:
                        Util.SELECTED_SURAH = 20;
                        intent.putExtra("index", 111);
                        break;
                    case 128:
                        Util.SELECTED_SURAH = 21;
                        intent.putExtra("index", 1);
                        break;
                    case 129:
                        Util.SELECTED_SURAH = 21;
                        intent.putExtra("index", 29);
                        break;
                    case 130:
                        Util.SELECTED_SURAH = 21;
                        intent.putExtra("index", 51);
                        break;
                    case 131:
                        Util.SELECTED_SURAH = 21;
                        intent.putExtra("index", 83);
                        break;
                    case 132:
                        Util.SELECTED_SURAH = 22;
                        intent.putExtra("index", 1);
                        break;
                    case 133:
                        Util.SELECTED_SURAH = 22;
                        intent.putExtra("index", 19);
                        break;
                    case 134:
                        Util.SELECTED_SURAH = 22;
                        intent.putExtra("index", 38);
                        break;
                    case 135:
                        Util.SELECTED_SURAH = 22;
                        intent.putExtra("index", 60);
                        break;
                    case 136:
                        Util.SELECTED_SURAH = 23;
                        intent.putExtra("index", 1);
                        break;
                    case 137:
                        Util.SELECTED_SURAH = 23;
                        intent.putExtra("index", 36);
                        break;
                    case 138:
                        Util.SELECTED_SURAH = 23;
                        intent.putExtra("index", 75);
                        break;
                    case 139:
                        Util.SELECTED_SURAH = 24;
                        intent.putExtra("index", 1);
                        break;
                    case 140:
                        Util.SELECTED_SURAH = 24;
                        intent.putExtra("index", 21);
                        break;
                    case 141:
                        Util.SELECTED_SURAH = 24;
                        intent.putExtra("index", 35);
                        break;
                    case 142:
                        Util.SELECTED_SURAH = 24;
                        intent.putExtra("index", 53);
                        break;
                    case 143:
                        Util.SELECTED_SURAH = 25;
                        intent.putExtra("index", 1);
                        break;
                    case 144:
                        Util.SELECTED_SURAH = 25;
                        intent.putExtra("index", 21);
                        break;
                    case 145:
                        Util.SELECTED_SURAH = 25;
                        intent.putExtra("index", 53);
                        break;
                    case 146:
                        Util.SELECTED_SURAH = 26;
                        intent.putExtra("index", 1);
                        break;
                    case 147:
                        Util.SELECTED_SURAH = 26;
                        intent.putExtra("index", 52);
                        break;
                    case 148:
                        Util.SELECTED_SURAH = 26;
                        intent.putExtra("index", 111);
                        break;
                    case 149:
                        Util.SELECTED_SURAH = 26;
                        intent.putExtra("index", 181);
                        break;
                    case 150:
                        Util.SELECTED_SURAH = 27;
                        intent.putExtra("index", 1);
                        break;
                    case 151:
                        Util.SELECTED_SURAH = 27;
                        intent.putExtra("index", 27);
                        break;
                    case 152:
                        Util.SELECTED_SURAH = 27;
                        intent.putExtra("index", 56);
                        break;
                    case 153:
                        Util.SELECTED_SURAH = 27;
                        intent.putExtra("index", 82);
                        break;
                    case 154:
                        Util.SELECTED_SURAH = 28;
                        intent.putExtra("index", 12);
                        break;
                    case 155:
                        Util.SELECTED_SURAH = 28;
                        intent.putExtra("index", 29);
                        break;
                    case 156:
                        Util.SELECTED_SURAH = 28;
                        intent.putExtra("index", 51);
                        break;
                    case 157:
                        Util.SELECTED_SURAH = 28;
                        intent.putExtra("index", 76);
                        break;
                    case 158:
                        Util.SELECTED_SURAH = 29;
                        intent.putExtra("index", 1);
                        break;
                    case 159:
                        Util.SELECTED_SURAH = 29;
                        intent.putExtra("index", 26);
                        break;
                    case 160:
                        Util.SELECTED_SURAH = 29;
                        intent.putExtra("index", 46);
                        break;
                    case 161:
                        Util.SELECTED_SURAH = 30;
                        intent.putExtra("index", 1);
                        break;
                    case 162:
                        Util.SELECTED_SURAH = 30;
                        intent.putExtra("index", 31);
                        break;
                    case 163:
                        Util.SELECTED_SURAH = 30;
                        intent.putExtra("index", 54);
                        break;
                    case 164:
                        Util.SELECTED_SURAH = 31;
                        intent.putExtra("index", 22);
                        break;
                    case 165:
                        Util.SELECTED_SURAH = 32;
                        intent.putExtra("index", 11);
                        break;
                    case 166:
                        Util.SELECTED_SURAH = 33;
                        intent.putExtra("index", 1);
                        break;
                    case 167:
                        Util.SELECTED_SURAH = 33;
                        intent.putExtra("index", 18);
                        break;
                    case 168:
                        Util.SELECTED_SURAH = 33;
                        intent.putExtra("index", 31);
                        break;
                    case 169:
                        Util.SELECTED_SURAH = 33;
                        intent.putExtra("index", 51);
                        break;
                    case 170:
                        Util.SELECTED_SURAH = 33;
                        intent.putExtra("index", 60);
                        break;
                    case 171:
                        Util.SELECTED_SURAH = 34;
                        intent.putExtra("index", 10);
                        break;
                    case 172:
                        Util.SELECTED_SURAH = 34;
                        intent.putExtra("index", 24);
                        break;
                    case 173:
                        Util.SELECTED_SURAH = 34;
                        intent.putExtra("index", 46);
                        break;
                    case 174:
                        Util.SELECTED_SURAH = 35;
                        intent.putExtra("index", 15);
                        break;
                    case 175:
                        Util.SELECTED_SURAH = 35;
                        intent.putExtra("index", 41);
                        break;
                    case 176:
                        Util.SELECTED_SURAH = 36;
                        intent.putExtra("index", 28);
                        break;
                    case 177:
                        Util.SELECTED_SURAH = 36;
                        intent.putExtra("index", 60);
                        break;
                    case 178:
                        Util.SELECTED_SURAH = 37;
                        intent.putExtra("index", 22);
                        break;
                    case 179:
                        Util.SELECTED_SURAH = 37;
                        intent.putExtra("index", 83);
                        break;
                    case 180:
                        Util.SELECTED_SURAH = 37;
                        intent.putExtra("index", 145);
                        break;
                    case 181:
                        Util.SELECTED_SURAH = 38;
                        intent.putExtra("index", 21);
                        break;
                    case 182:
                        Util.SELECTED_SURAH = 38;
                        intent.putExtra("index", 52);
                        break;
                    case 183:
                        Util.SELECTED_SURAH = 39;
                        intent.putExtra("index", 8);
                        break;
                    case 184:
                        Util.SELECTED_SURAH = 39;
                        intent.putExtra("index", 32);
                        break;
                    case 185:
                        Util.SELECTED_SURAH = 39;
                        intent.putExtra("index", 53);
                        break;
                    case 186:
                        Util.SELECTED_SURAH = 40;
                        intent.putExtra("index", 1);
                        break;
                    case 187:
                        Util.SELECTED_SURAH = 40;
                        intent.putExtra("index", 21);
                        break;
                    case 188:
                        Util.SELECTED_SURAH = 40;
                        intent.putExtra("index", 41);
                        break;
                    case 189:
                        Util.SELECTED_SURAH = 40;
                        intent.putExtra("index", 66);
                        break;
                    case 190:
                        Util.SELECTED_SURAH = 41;
                        intent.putExtra("index", 9);
                        break;
                    case 191:
                        Util.SELECTED_SURAH = 41;
                        intent.putExtra("index", 25);
                        break;
                    case 192:
                        Util.SELECTED_SURAH = 41;
                        intent.putExtra("index", 47);
                        break;
                    case 193:
                        Util.SELECTED_SURAH = 42;
                        intent.putExtra("index", 13);
                        break;
                    case 194:
                        Util.SELECTED_SURAH = 42;
                        intent.putExtra("index", 27);
                        break;
                    case 195:
                        Util.SELECTED_SURAH = 42;
                        intent.putExtra("index", 51);
                        break;
                    case 196:
                        Util.SELECTED_SURAH = 43;
                        intent.putExtra("index", 24);
                        break;
                    case 197:
                        Util.SELECTED_SURAH = 43;
                        intent.putExtra("index", 57);
                        break;
                    case 198:
                        Util.SELECTED_SURAH = 44;
                        intent.putExtra("index", 17);
                        break;
                    case 199:
                        Util.SELECTED_SURAH = 45;
                        intent.putExtra("index", 12);
                        break;
                    case 200:
                        Util.SELECTED_SURAH = 46;
                        intent.putExtra("index", 1);
                        break;
                    case 201:
                        Util.SELECTED_SURAH = 46;
                        intent.putExtra("index", 21);
                        break;
                    case 202:
                        Util.SELECTED_SURAH = 47;
                        intent.putExtra("index", 10);
                        break;
                    case 203:
                        Util.SELECTED_SURAH = 47;
                        intent.putExtra("index", 33);
                        break;
                    case 204:
                        Util.SELECTED_SURAH = 48;
                        intent.putExtra("index", 18);
                        break;
                    case 205:
                        Util.SELECTED_SURAH = 49;
                        intent.putExtra("index", 1);
                        break;
                    case 206:
                        Util.SELECTED_SURAH = 49;
                        intent.putExtra("index", 14);
                        break;
                    case 207:
                        Util.SELECTED_SURAH = 50;
                        intent.putExtra("index", 27);
                        break;
                    case 208:
                        Util.SELECTED_SURAH = 51;
                        intent.putExtra("index", 31);
                        break;
                    case 209:
                        Util.SELECTED_SURAH = 52;
                        intent.putExtra("index", 24);
                        break;
                    case 210:
                        Util.SELECTED_SURAH = 53;
                        intent.putExtra("index", 26);
                        break;
                    case 211:
                        Util.SELECTED_SURAH = 54;
                        intent.putExtra("index", 9);
                        break;
                    case 212:
                        Util.SELECTED_SURAH = 55;
                        intent.putExtra("index", 1);
                        break;
                    case 213:
                        Util.SELECTED_SURAH = 56;
                        intent.putExtra("index", 1);
                        break;
                    case 214:
                        Util.SELECTED_SURAH = 56;
                        intent.putExtra("index", 75);
                        break;
                    case 215:
                        Util.SELECTED_SURAH = 57;
                        intent.putExtra("index", 16);
                        break;
                    case 216:
                        Util.SELECTED_SURAH = 58;
                        intent.putExtra("index", 1);
                        break;
                    case 217:
                        Util.SELECTED_SURAH = 58;
                        intent.putExtra("index", 14);
                        break;
                    case 218:
                        Util.SELECTED_SURAH = 59;
                        intent.putExtra("index", 11);
                        break;
                    case 219:
                        Util.SELECTED_SURAH = 60;
                        intent.putExtra("index", 7);
                        break;
                    case 220:
                        Util.SELECTED_SURAH = 62;
                        intent.putExtra("index", 1);
                        break;
                    case 221:
                        Util.SELECTED_SURAH = 63;
                        intent.putExtra("index", 4);
                        break;
                    case 222:
                        Util.SELECTED_SURAH = 65;
                        intent.putExtra("index", 1);
                        break;
                    case 223:
                        Util.SELECTED_SURAH = 66;
                        intent.putExtra("index", 1);
                        break;
                    case 224:
                        Util.SELECTED_SURAH = 67;
                        intent.putExtra("index", 1);
                        break;
                    case 225:
                        Util.SELECTED_SURAH = 68;
                        intent.putExtra("index", 1);
                        break;
                    case 226:
                        Util.SELECTED_SURAH = 69;
                        intent.putExtra("index", 1);
                        break;
                    case 227:
                        Util.SELECTED_SURAH = 70;
                        intent.putExtra("index", 19);
                        break;
                    case 228:
                        Util.SELECTED_SURAH = 72;
                        intent.putExtra("index", 1);
                        break;
                    case 229:
                        Util.SELECTED_SURAH = 73;
                        intent.putExtra("index", 20);
                        break;
                    case 230:
                        Util.SELECTED_SURAH = 75;
                        intent.putExtra("index", 1);
                        break;
                    case 231:
                        Util.SELECTED_SURAH = 76;
                        intent.putExtra("index", 19);
                        break;
                    case 232:
                        Util.SELECTED_SURAH = 78;
                        intent.putExtra("index", 1);
                        break;
                    case 233:
                        Util.SELECTED_SURAH = 80;
                        intent.putExtra("index", 1);
                        break;
                    case 234:
                        Util.SELECTED_SURAH = 82;
                        intent.putExtra("index", 1);
                        break;
                    case 235:
                        Util.SELECTED_SURAH = 84;
                        intent.putExtra("index", 1);
                        break;
                    case 236:
                        Util.SELECTED_SURAH = 87;
                        intent.putExtra("index", 1);
                        break;
                    case 237:
                        Util.SELECTED_SURAH = 90;
                        intent.putExtra("index", 1);
                        break;
                    case 238:
                        Util.SELECTED_SURAH = 94;
                        intent.putExtra("index", 1);
                        break;
                    case 239:
                        Util.SELECTED_SURAH = 100;
                        intent.putExtra("index", 9);
                        break;
                }
                // As in the first list, an unmatched position starts Detail with the previous
                // static surah and no extras.
                HolyQuran.this.startActivity(intent);
            }
        });

        // Third list: the row position maps straight to a surah number, so no table is needed.
        // This adapter is the one onResume calls refresh on.
        lst = findViewById(R.id.lstVerse);
        this.surahAdapter = new SurahAdapter(this);
        lst.setAdapter(surahAdapter);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), Detail.class);
                // Surah numbers start at 1 while positions start at 0: position 0 opens surah 1
                // and position 17 opens surah 18. No extras are added, so no start verse is
                // passed.
                Util.SELECTED_SURAH = (position + 1);
                HolyQuran.this.startActivity(intent);
            }
        });

        // getSupportActionBar returns null when the theme provides no action bar, hence the check.
        // When present, the home button is disabled and the title is shown.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        // A "reminder" extra with any value skips the resume branch. If the value is neither
        // "weekly" nor "daily", or is not a String, nothing is opened at all.
        Intent intent = getIntent();
        // when started from a reminder open the matching surah, otherwise resume the last verse if enabled
        if (intent != null && intent.hasExtra("reminder")) {
            String reminder = intent.getStringExtra("reminder");
            // "weekly" opens surah 18 and "daily" opens surah 56, with no verse extra. The null
            // test matters because getStringExtra returns null when the extra is not a String.
            if (reminder != null && reminder.equals("weekly")) {
                Util.SELECTED_SURAH = 18;
                Intent i = new Intent(getApplicationContext(), Detail.class);
                startActivity(i);
            } else if (reminder != null && reminder.equals("daily")) {
                Util.SELECTED_SURAH = 56;
                Intent i = new Intent(getApplicationContext(), Detail.class);
                startActivity(i);
            }
        } else if (PreferenceUtil.getResumeApp()) {
            // The resume path selects the saved surah and passes the saved verse as "index".
            Util.SELECTED_SURAH = PreferenceUtil.getSelectedSurah();
            // The resume flag is checked on every onCreate, so with resume enabled Detail opens on
            // top of this screen each time the activity is created. That includes the new instance
            // started by recreateActivity. The saved surah goes through the static field and the
            // saved verse through "index".
            Intent i = new Intent(this, Detail.class);
            i.putExtra("index", PreferenceUtil.getSelectedVerse());
            startActivity(i);
        }

        // Both schedules are requested on every onCreate. The weekly target comes from
        // Util.getFridayCalender(false).
        Util.scheduleWeeklyIfNeeded(Util.getFridayCalender(false));

        // The daily target is 21:00 on today's date. Seconds and milliseconds keep the current
        // time's values, so a calendar built at 08:15:42 becomes today 21:00:42 plus the current
        // milliseconds.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 21);
        c.set(Calendar.MINUTE, 0);
        Util.scheduleDailyIfNeeded(c);

        // Checked after any Detail launch above, so extraction may start while another screen is
        // in front; the progress dialog is still attached to this activity.
        if (!PreferenceUtil.getDataExtracted())
            new ExtractData().execute();
    }

    /**
     * Runs after onCreate and again on every return to this screen, so a language stored through
     * PreferenceUtil elsewhere takes effect here when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // apply the selected UI language
        int selectedLanguage = PreferenceUtil.getSelectedLanguage();

        Locale locale;
        // Stored language codes map as follows: 2 gives "ar", 3 gives "ku", and any other value,
        // such as 0 or 1, falls back to Locale.US. For example, a stored 3 makes the getString
        // calls below return "ku" resources where they exist, with default resources otherwise.
        if (selectedLanguage == 2) {
            locale = new Locale("ar");
        } else if (selectedLanguage == 3) {
            locale = new Locale("ku");
        } else {
            locale = Locale.US;
        }

        // Both the JVM default locale and the base context's resource configuration are changed.
        // This must happen before the getString calls and the adapter refresh below, or they would
        // still read the previous language.
        Locale.setDefault(locale);
        // The new Configuration carries only the locale. It is applied through updateConfiguration
        // together with the current display metrics.
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        // Each adapter is told its data changed, so rows are redrawn with strings from the new
        // configuration.
        if (this.surahAdapter != null)
            this.surahAdapter.notifyDataSetChanged();
        if (this.hizbAdapter != null)
            this.hizbAdapter.notifyDataSetChanged();
        if (this.chaptersAdapter != null)
            this.chaptersAdapter.notifyDataSetChanged();
        // Only resets the shared flag; nothing else on this screen reacts to it.
        if (Util.THEME_CHANGED) {
            Util.THEME_CHANGED = false;
        }
        // refresh the header labels in the selected language
        this.txtJuzz.setText(getResources().getString(R.string.juzz));
        this.txtHizb.setText(getResources().getString(R.string.hizb));
        this.txtSurahName.setText(getResources().getString(R.string.surah_name));
        // Called without a null check. It relies on onCreate, which always runs before onResume,
        // having created surahAdapter.
        this.surahAdapter.refresh();
        // Rebuilds the options menu so its titles are inflated again in the new language.
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        // Leaves the shared listener list that onCreate joined.
        if (Util.DOWNLOAD_LISTENERS != null)
            Util.DOWNLOAD_LISTENERS.remove(this);
        super.onDestroy();
    }

    /**
     * Keeps Util.orient equal to the current orientation whenever this callback is delivered. The
     * comparison only skips rewriting an equal value.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Util.orient) {
            Util.orient = newConfig.orientation;
        }
    }

    /**
     * Handles clicks on the playback and bookmark views of a surah row.
     *
     * @param view the view that is clicked
     */
    public void onClick(View view) {
        // Playback button: the row tag must hold the surah number as text, such as "36". A tag
        // that is not an integer string makes parseInt throw NumberFormatException, and a null tag
        // throws NullPointerException.
        if (view.getId() == R.id.btnPlayback) {
            // The static surah is updated before the download check, so it changes even when
            // playback does not start.
            Util.SELECTED_SURAH = (Integer.parseInt(view.getTag().toString()));
            // A fresh DownloadTask for the surah and the current Util.SELECTED_RECITER is only
            // asked whether everything is downloaded. When it is not, the click ends here with no
            // feedback.
            downloadTask = new DownloadTask(Util.SELECTED_SURAH, Util.SELECTED_RECITER);
            if (downloadTask.isDownloadedFully()) {
                final Intent intent = new Intent(Util.getContext(), Detail.class);
                // "surah" is zero-based: tag "36" gives Util.SELECTED_SURAH 36 and a "surah" extra
                // of 35, sent with "playback" true.
                intent.putExtra("surah", (Util.SELECTED_SURAH - 1));
                intent.putExtra("playback", true);
                // The shared playback flags are set before the launch, marking playback as running
                // and not paused.
                Util.isPlayBack = true;
                Util.isPaused = false;
                HolyQuran.this.startActivity(intent);
            }
        } else if (view.getId() == R.id.txtBookmark) {
            // Bookmark view: the tag is parsed the same way as for playback, but Detail opens
            // every time, with "bookmark" true and no "surah" extra.
            final Intent intent = new Intent(Util.getContext(), Detail.class);
            Util.SELECTED_SURAH = (Integer.parseInt(view.getTag().toString()));
            intent.putExtra("bookmark", true);
            HolyQuran.this.startActivity(intent);
        }
    }

    /**
     * Inflates R.menu.menu each time the menu is built, including after
     * supportInvalidateOptionsMenu in onResume.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Each known item id opens one screen or the share chooser. Any other id matches no case, and
     * the method still returns true, so the event counts as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                HolyQuran.this.startActivity(new Intent(this, About.class));
                break;
            case R.id.settings:
                HolyQuran.this.startActivity(new Intent(Util.getContext(), Settings.class));
                break;
            case R.id.bookmarks:
                HolyQuran.this.startActivity(new Intent(Util.getContext(), Bookmarks.class));
                break;
            case R.id.search:
                // Builds the same intent as onSearchRequested: Search with "isCurrentSurah" set to
                // false.
                Intent searchIntent = new Intent(Util.getContext(), Search.class);
                searchIntent.putExtra("isCurrentSurah", false);
                HolyQuran.this.startActivity(searchIntent);
                break;
            case R.id.share:
                // Builds a plain-text ACTION_SEND with the app name as subject and a Google Play
                // listing address in the body. Wrapping it in a chooser titled with the app name
                // lets the user pick the target app each time.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Check out " + getResources().getString(R.string.app_name) + " at " +
                        "https://play.google.com/store/apps/details?id=com.example.qurankareem");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
                break;
            case R.id.supplications:
                final Intent supplicationsIntent = new Intent(Util.getContext(), Supplications.class);
                HolyQuran.this.startActivity(supplicationsIntent);
                break;
        }
        // Returning true for every id also consumes items this switch does not handle.
        return true;
    }

    /**
     * Recreates the current activity without a transition animation.
     *
     * @param showMsg unused
     */
    private void recreateActivity(boolean showMsg) {
        // Starts a new instance of this activity first, then finishes the current one.
        startActivity(new Intent(this, HolyQuran.class));
        finish();
        // Called right after finish so that neither the opening nor the closing animation plays.
        overridePendingTransition(0, 0);
    }

    /**
     * Opens dialog id 3 through the activity's managed showDialog mechanism.
     */
    public void storageFull() {
        showDialog(DIALOG_STORAGE_MESSAGE);
    }

    /**
     * With toast true, the message appears as a short toast and the surah list is redrawn. With
     * toast false, a null or empty message is replaced by a default error sentence and dialog id 4
     * is shown. For example, showMessage("", false) stores the default sentence, then calls
     * showDialog(4).
     */
    public void showMessage(String message, boolean toast) {
        this.message = message;
        if (toast) {
            Toast.makeText(Util.getContext(), message, Toast.LENGTH_SHORT).show();
            // surahAdapter is null only before onCreate wires the lists.
            if (surahAdapter != null)
                surahAdapter.notifyDataSetChanged();
        } else {
            // Covers both null and the empty string, so this path always leaves a non-empty text
            // in this.message before the dialog opens.
            if (message == null || (message != null && message.length() == 0))
                this.message = "Some of the requested files were not downloaded successfully, please try again.";
            showDialog(DIALOG_ERROR_MESSAGE);
        }
    }

    /**
     * Answers a platform search request the same way as the search menu item, returning true to
     * mark it handled.
     */
    public boolean onSearchRequested() {
        Intent searchIntent = new Intent(Util.getContext(), Search.class);
        searchIntent.putExtra("isCurrentSurah", false);
        HolyQuran.this.startActivity(searchIntent);
        return true;
    }

    /**
     * Returns the activity itself, while many intents in this class are built with
     * Util.getContext() instead.
     */
    public Context getContext() {
        return this;
    }
}

/*
 * Shows the translation verses that contain a search keyword, grouped by surah in an expandable
 * list. onCreate reads the scope, the whole-word flag and the keyword from the launching Intent,
 * then starts SearchTask. Its background pass fills the surahs and verses arrays, and
 * onPostExecute hands them to the adapter. matches relies on keyword and isWholeWord, so both must
 * be set before the task runs. Tapping a verse row parses its tag into a surah and a position,
 * stores the surah in Util.SELECTED_SURAH and opens Detail with the position as an extra.
 */
package com.calridex.qurankareem;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.calridex.qurankareem.adapters.BookmarkExpandableListAdapter;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;

public class SearchResult extends BaseActivity implements View.OnClickListener {
    private ExpandableListView listView = null;
    private Menu menu;
    private TextView txtBookmarks;
    private BookmarkExpandableListAdapter adapter;
    /**
     * Group labels shaped "number - name", written by SearchTask on its background thread and read
     * in onPostExecute on the UI thread.
     */
    private String[] surahs;
    /**
     * verses[i] holds the matching lines for surahs[i], or null when that surah had no translation
     * data or no match.
     */
    private String[][] verses;

    private boolean isCurrentSurah;
    private boolean isWholeWord;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bookmarks);

        listView = findViewById(R.id.list);

        txtBookmarks = findViewById(R.id.txtBookmarks);
        txtBookmarks.setText(R.string.search_results);

        Intent intent = getIntent();

        // When an extra is absent the field keeps its Java default: false for the flags, null for
        // keyword.
        if (intent.hasExtra("isCurrentSurah")) {
            isCurrentSurah = intent.getBooleanExtra("isCurrentSurah", true);
        }

        if (intent.hasExtra("isWholeWord")) {
            isWholeWord = intent.getBooleanExtra("isWholeWord", true);
        }

        if (intent.hasExtra("keyword")) {
            keyword = intent.getStringExtra("keyword");
        }

        // Results arrive later in onPostExecute, so the list and header stay empty until the task
        // finishes.
        new SearchTask().execute();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.txtVerse) {
            // The tag is split on "-": a tag such as "2 - 255" gives surah 2 and position 255,
            // because trim removes the spaces around the dash.
            String[] data = ((String) view.getTag()).split("-");
            // The surah travels through the shared static Util.SELECTED_SURAH rather than the
            // Intent; only the position is put in as an extra.
            Util.SELECTED_SURAH = Integer.parseInt((data[0]).trim());
            int position = Integer.parseInt((data[1]).trim());

            Intent intent = new Intent(this, Detail.class);
            intent.putExtra("index", position);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_expandable, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.collapseAll) {
            collapseAll();
        } else if (id == R.id.expandAll) {
            expandAll();
        }

        // Returns true for every item, including items that are neither expand nor collapse.
        return true;
    }

    /**
     * Expands all the Groups.
     */
    private void expandAll() {
        // adapter stays null until the search task delivers results, so before that this menu
        // action does nothing.
        if (adapter != null) {
            int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                listView.expandGroup(i);
            }
        }
    }

    /**
     * Collapses all the Groups.
     */
    private void collapseAll() {
        if (adapter != null) {
            int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                listView.collapseGroup(i);
            }
        }
    }

    /**
     * Case-insensitive test of text for the keyword. With "whole word" checked, no letter or digit
     * may stand right before or after it; unchecked, it may be part of a word.
     */
    private boolean matches(String text) {
        // Both strings are lowercased with the default locale, so the test ignores case only as
        // far as that locale's rules go.
        String lower = text.toLowerCase();
        String word = keyword.toLowerCase();
        if (!isWholeWord) {
            return lower.contains(word);
        }
        // Each pass searches again from one character after the previous hit, so every occurrence
        // is tried. For "god" in "godly god", the hit at 0 fails because 'l' follows it; the hit
        // at 6 has a space before it and ends at the string's length, so it passes.
        for (int at = lower.indexOf(word); at >= 0; at = lower.indexOf(word, at + 1)) {
            int end = at + word.length();
            if ((at == 0 || !Character.isLetterOrDigit(lower.charAt(at - 1)))
                    && (end == lower.length() || !Character.isLetterOrDigit(lower.charAt(end)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * AsyncTask used to search the translations for the keyword.
     * Also shows the ProgressDialog while searching
     */
    class SearchTask extends AsyncTask<Void, Void, Void> {
        /**
         * Created in onPreExecute and dismissed and nulled in both onPostExecute and onCancelled.
         */
        private ProgressDialog mProgressDialog = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgressDialog = new ProgressDialog(SearchResult.this);
            // Back cancels the dialog, and the listener below then cancels the task; after that,
            // onCancelled runs instead of onPostExecute, so no list is built. Touches outside the
            // dialog are ignored.
            mProgressDialog.setCancelable(true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setIcon(R.mipmap.ic_launcher);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setTitle(getString(R.string.searching));
            mProgressDialog.setMessage(getString(R.string.please_wait_searching));
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    SearchTask.this.cancel(true);
                }
            });
            mProgressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the UI thread and only writes surahs and verses; all view updates wait for
            // onPostExecute.
            TranslationUtil translationUtil = new TranslationUtil();

            if (isCurrentSurah) {
                // SELECTED_SURAH is 1-based while the name and translation lookups are 0-based, so
                // surah 2 is read at index 1.
                surahs = new String[]{Util.SELECTED_SURAH + " - " + Util.getSurahName((Util.SELECTED_SURAH - 1))};
                verses = new String[1][];

                // Two translation arrays are searched; each matching line is tagged with the name
                // of SELECTED_TRANSLATION or SELECTED_TRANSLATION2 respectively.
                String[] translations = translationUtil.getTranslation((Util.SELECTED_SURAH - 1));
                String[] translations2 = translationUtil.getTranslation2((Util.SELECTED_SURAH - 1));

                // If both arrays are null or empty, verses[0] stays null while surahs[0] keeps its
                // label.
                if ((translations != null && translations.length > 0) || (translations2 != null && translations2.length > 0)) {
                    ArrayList<String> list = new ArrayList<>();

                    String[] searches;

                    if (translations != null && translations.length > 0) {
                        for (int i = 0; i < translations.length; i++) {
                            String translation = translations[i];
                            if (translation != null && matches(translation)) {
                                // The verse number is the array index plus one. A match at index 4
                                // gives "5 - text (name)". A verse matching in both translations
                                // appears twice, with first-translation lines listed before
                                // second-translation lines.
                                list.add((i + 1) + " - " + translation + " (" + Util.getTranslationName(Util.SELECTED_TRANSLATION) + ")");
                            }
                        }
                    }

                    if (translations2 != null && translations2.length > 0) {
                        for (int i = 0; i < translations2.length; i++) {
                            String translation = translations2[i];
                            if (translation != null && matches(translation)) {
                                list.add((i + 1) + " - " + translation + " (" + Util.getTranslationName(Util.SELECTED_TRANSLATION2) + ")");
                            }
                        }
                    }

                    // Converting the list to an array
                    if (list.size() > 0) {
                        searches = list.toArray(new String[list.size()]);
                    } else {
                        searches = null;
                        // With no match, the label is nulled as well, leaving a one-element array
                        // that holds null; it still reaches the adapter because its length is 1.
                        surahs[0] = null;
                    }

                    verses[0] = searches;
                }
            } else {
                // There are 114 fixed slots, but the loop runs over the length of R.array.surahs,
                // whose entries are otherwise unused; any slot past that length stays null.
                surahs = new String[114];
                verses = new String[114][];

                String[] array = getResources().getStringArray(R.array.surahs);
                for (int i = 0; i < array.length; i++) {
                    // Unlike the current-surah branch, the label is kept even when verses[i] ends
                    // up null.
                    surahs[i] = (i + 1) + " - " + Util.getSurahName(i);

                    String[] translations = translationUtil.getTranslation(i);
                    String[] translations2 = translationUtil.getTranslation2(i);

                    if ((translations != null && translations.length > 0) || (translations2 != null && translations2.length > 0)) {
                        ArrayList<String> list = new ArrayList<>();

                        String[] searches;

                        if (translations != null && translations.length > 0) {
                            for (int j = 0; j < translations.length; j++) {
                                String translation = translations[j];
                                if (translation != null && matches(translation)) {
                                    list.add((j + 1) + " - " + translation + " (" + Util.getTranslationName(Util.SELECTED_TRANSLATION) + ")");
                                }
                            }
                        }

                        if (translations2 != null && translations2.length > 0) {
                            for (int j = 0; j < translations2.length; j++) {
                                String translation = translations2[j];
                                if (translation != null && matches(translation)) {
                                    list.add((j + 1) + " - " + translation + " (" + Util.getTranslationName(Util.SELECTED_TRANSLATION2) + ")");
                                }
                            }
                        }

                        // Converting the list to an array
                        if (list.size() > 0) {
                            searches = list.toArray(new String[list.size()]);
                        } else {
                            searches = null;
                        }

                        verses[i] = searches;
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }

            if (surahs != null && surahs.length > 0) {
                adapter = new BookmarkExpandableListAdapter(SearchResult.this, surahs, verses);
                // The header appends the adapter's total count, the translation name and the
                // search scope to the existing results title.
                listView.setAdapter(adapter);

                // The word "records" follows the total after a space.
                txtBookmarks.setText(txtBookmarks.getText() + " ( " + adapter.getTotalCount() + " " + getString(R.string.records) + " )" + "\nTranslation: " + Util.getSelectedTranslationName() + "\nSearched: " + (isCurrentSurah ? ("Surah " + Util.getSurahName(Util.SELECTED_SURAH - 1)) : "Whole Quran"));
            }

            // Checking if Translation isn't selected
            if (Util.SELECTED_TRANSLATION == Util.TRANS_NO_TRANS) {
                // This check is separate from the adapter setup, so the toast also appears when
                // results were listed.
                Toast.makeText(Util.getContext(), R.string.no_translation_selected_selec_one, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            // Only the dialog is cleared here; the adapter is never built, so the list stays empty
            // and expand or collapse do nothing.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }
}

/*
 * Shows the Quran verses for one supplication category, picked by position from the category array
 * passed in the launching Intent. onCreate reads the extras and starts SearchTask. Its background
 * step maps the category's prefix to a fixed list of "surah-verse" references, looks each verse up
 * in up to two translations, and fills the parallel surahs and verses arrays. onPostExecute builds
 * the expandable adapter from those arrays, puts the category in the header and expands every
 * group. Tapping a verse row parses its tag, sets the selected surah and opens Detail at that
 * verse.
 */
package com.calridex.qurankareem;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.calridex.qurankareem.adapters.BookmarkExpandableListAdapter;
import com.calridex.qurankareem.util.TranslationUtil;
import com.calridex.qurankareem.util.Util;

import java.util.ArrayList;

public class SupplicationDetail extends BaseActivity implements View.OnClickListener {
	
	private ExpandableListView listView = null;
	private BookmarkExpandableListAdapter adapter;
	/**
	 * Group titles, one per reference; verses holds that group's lines at the same index. Both are
	 * written in doInBackground and read in onPostExecute, and they stay null when no category
	 * prefix matches.
	 */
	private String[] surahs = null;
	private String[][] verses = null;
	private TextView txtBookmarks;
	private int position;
	private String[] supplications;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); setContentView(R.layout.bookmarks);        
        listView = findViewById(R.id.list);
        txtBookmarks = findViewById(R.id.txtBookmarks);
        txtBookmarks.setText(R.string.search_results);
        Intent intent = getIntent();
        // Without the extra, position keeps its default of 0.
        if (intent.hasExtra("position")) {position = intent.getIntExtra("position", 0);}
        // This extra is required: doInBackground indexes supplications without a null check.
        if (intent.hasExtra("supplications")) {supplications = intent.getStringArrayExtra("supplications");}
        // The lookup always runs once per creation; nothing else starts it again.
        new SearchTask().execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.txtVerse:
				// tag has the form "surah-verse"
				String arr[] = ((String)v.getTag()).split("-");
				// The selected surah goes into shared static state rather than the Intent, so it
				// must be set before Detail starts. For the tag "3-53" it sets surah 3 and sends
				// index 53.
				Util.SELECTED_SURAH = Integer.parseInt(arr[0].trim());
				int index = Integer.parseInt(arr[1].trim());
				Intent intent = new Intent(SupplicationDetail.this, Detail.class);
				intent.putExtra("index", index);
				startActivity(intent);
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_expandable, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.expandAll:
			expandAll();
			break;
		case R.id.collapseAll:
			collapseAll();
			break;
		default:
			break;
		}
		// Every item id is reported as handled, including unknown ones.
		return true;
	}
	
	private void expandAll() {
        // adapter stays null until onPostExecute finds results, so expand and collapse do nothing
        // before that or when nothing was found.
        if(adapter != null){
        	int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++){
            	listView.expandGroup(i);
            }
        }
    }
	private void collapseAll() {
        if(adapter != null){
        	int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++){
            	listView.collapseGroup(i);
            }
        }
    }
	
	/**
	 * Runs the lookup off the UI thread behind a spinner. Cancelling the dialog cancels the task,
	 * so onCancelled runs instead of onPostExecute and no results are shown.
	 */
	class SearchTask extends AsyncTask<Void, Void, Void>{
		private ProgressDialog mProgressDialog = null;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(SupplicationDetail.this);
	        mProgressDialog.setCancelable(true);
	        // The back key cancels the search, but a touch outside the dialog does not.
	        mProgressDialog.setCanceledOnTouchOutside(false);
	        mProgressDialog.setIcon(R.mipmap.ic_launcher);
	        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        mProgressDialog.setTitle(getString(R.string.searching));
	        mProgressDialog.setMessage(getString(R.string.please_wait_searching));
	        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {SearchTask.this.cancel(true);}
			});
	        mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			String[] references = null;
			TranslationUtil translationUtil = new TranslationUtil();
			// position must be a valid index into supplications.
			String supplication = supplications[position];
			// entries are "surah-verse", several verses of one surah joined with '#'
			if(supplication != null){
				// Categories are matched with startsWith because the entries passed in keep their
				// "-count" suffix. A null or unmatched entry leaves references null, so both
				// arrays stay null and the list stays empty.
				if(supplication.startsWith("\u0628\u0627\u0648\u06d5\u0695")){
					references = new String[]{"2-139" , "3-53" , "7-89" , "12-108" , "18-14" , "39-11"};
				}
				else if (supplication.startsWith("\u0695\u0627\u062f\u06d5\u0633\u062a \u0643\u0631\u062f\u0646")){
					// A reference with '#' yields one group with several verses: "6-79#162" is
					// surah 6, verses 79 and 162.
					references = new String[]{"2-156" , "3-20" , "6-79#162" , "7-196" , "11-56#123" , "14-38" , "25-58" , "26-78" , "39-46" , "67-29"};
				}
				else if (supplication.startsWith("\u0645\u06d5\u062f\u062d \u06a9\u0631\u062f\u0646")){
					references = new String[]{"3-191" , "4-71" , "6-100" , "7-54" , "15-98" , "17-108" , "23-14" , "25-61" , "30-17" , "36-83" , "40-64" , "43-82" , "55-78" , "59-23" , "64-1" , "67-1" , "87-1" , "110-3"};
				}
				else if (supplication.startsWith("\u0626\u0627\u0631\u0627\u0645 \u06af\u0631\u062a\u0646")){
					references = new String[]{"2-250" , "3-8" , "6-77" , "7-47#126" , "12-86" , "14-12" , "16-127" , "17-96" , "18-10" , "28-22" , "44-12"};
				}
				else if (supplication.startsWith("\u0644\u06cc\u062e\u06c6\u0634 \u0628\u0648\u0648\u0646")){
					references = new String[]{"2-285#286" ,"3-16#147#193" , "7-23#143" , "21-87" , "23-118" , "28-16" , "40-7" , "59-10" , "60-4" , "66-8" , "68-29"};
				}
				else if (supplication.startsWith("\u062e\u06ce\u0632\u0627\u0646")){
					references = new String[]{"2-128" ,"3-38" , "14-40" , "17-24" , "21-89" , "25-74" , "37-100" , "46-15" , "71-28"};
				}
				else if (supplication.startsWith("\u062d\u0648\u06a9\u0645")){
					references = new String[]{"2-201" , "3-194" , "5-114" , "7-156" , "21-25" , "28-24" , "40-8"};
				}
				else if (supplication.startsWith("\u0632\u0627\u0646\u064a\u0646")){
					references = new String[]{"20-114" ,"26-83"};
				}
				else if (supplication.startsWith("\u0633\u0648\u067e\u0627\u0633 \u06af\u0648\u0632\u0627\u0631")){
					references = new String[]{"7-43" , "27-40" , "28-70" , "39-66" , "45-36"};
				}
				else if (supplication.startsWith("\u067e\u0627\u0631\u0627\u0633\u062a\u0646")){
					references = new String[]{"2-255" , "9-126" , "10-85" , "11-47" , "12-64#101" , "23-97" , "25-65" , "34-41" , "113-1" , "114-1"};
				}
			}
			if(references != null){
				int length = references.length;
				// One group per reference, even when that reference lists several verses.
				surahs = new String[length];
				verses = new String[length][];
				for (int i = 0; i < length; i++) {
					String reference = references[i];
					String[] parts = reference.split("-");
					int surahNumber = Integer.parseInt(parts[0]);
					int verseNumber = -1;
					// Surah numbers here are 1-based, while the name and translation lookups take
					// 0-based indexes. "2-255" reads index 1 and gets the title "2 - " followed by
					// that surah's name.
					surahs[i] = surahNumber + " - " + Util.getSurahName(surahNumber - 1);
					String[] verses1 = translationUtil.getTranslation((surahNumber - 1));
					String[] verses2 = translationUtil.getTranslation2((surahNumber - 1));
					// Only when neither selected translation returns verses does it fall back to
					// TRANS_SAHIH_INTER, loading it into verses1.
					if((verses1 == null || verses1.length <= 0) && (verses2 == null || verses2.length <= 0)){
						verses1 = translationUtil.getTranslation((surahNumber - 1), Util.TRANS_SAHIH_INTER);
					}
					// If there is still no text, verses[i] stays null while the group's title is
					// kept.
					if((verses1 != null && verses1.length > 0) || (verses2 != null && verses2.length > 0)){
						ArrayList<String> list = new ArrayList<String>();
						if(parts[1].contains("#")){
							String[] verseNumbers = parts[1].split("#");
							if(verseNumbers.length > 0){
								// All lines from the first translation come before all lines from
								// the second. With both loaded, "7-47#126" gives the order 47,
								// 126, 47, 126.
								if(verses1 != null && verses1.length > 0){
									for (int j = 0; j < verseNumbers.length; j++) {
										verseNumber = Integer.parseInt(verseNumbers[j]);
										// Verse numbers are 1-based, so verse 47 reads
										// verses1[46].
										list.add(verseNumber + " - " + verses1[verseNumber - 1]);
									}
								}
								if(verses2 != null && verses2.length > 0){
									for (int j = 0; j < verseNumbers.length; j++) {
										verseNumber = Integer.parseInt(verseNumbers[j]);
										list.add(verseNumber + " - " + verses2[verseNumber - 1]);
									}
								}
								String[] verseArray = null;
								if(list.size() > 0) {
									verseArray = list.toArray(new String[list.size()]);
								}
								else{
									surahs[0] = null;
								}
								verses[i] = verseArray;
							}
						}
						else{
							// Without '#', the reference names a single verse.
							verseNumber = Integer.parseInt(parts[1]);
							if(verses1 != null && verses1.length > 0){
								list.add((verseNumber) + " - " + verses1[verseNumber - 1]);
							}
							if(verses2 != null && verses2.length > 0){
								// The post-decrement prints the original number and then reads the
								// lowered index: verse 255 is labelled "255" and reads
								// verses2[254].
								list.add((verseNumber--) + " - " + verses2[verseNumber]);
							}
							String[] verseArray = null;
							if(list.size() > 0) {
								verseArray = list.toArray(new String[list.size()]);
							}
							else{
								surahs[0] = null;
							}
							verses[i] = verseArray;
						}
					}
				}
			}
			// Results are passed through the outer fields, not through the return value.
			return null;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// On cancel, only the spinner is removed; the arrays are not shown.
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);
			if(mProgressDialog != null){
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
			// The adapter is built only when a category matched. Otherwise the header keeps the
			// search_results text and the list stays empty.
			if(surahs != null && surahs.length > 0){
				adapter = new BookmarkExpandableListAdapter(SupplicationDetail.this, surahs, verses);
		        listView.setAdapter(adapter);
		        // The header shows the whole entry, including its "-count" suffix.
		        txtBookmarks.setText(supplications[position]);
		        expandAll();
			}
			// This check runs whether or not any verses were found.
			if(Util.SELECTED_TRANSLATION == Util.TRANS_NO_TRANS){
				Toast.makeText(Util.getContext(), R.string.no_translation_selected_selec_one, Toast.LENGTH_LONG).show();
			}
		}
	}
}

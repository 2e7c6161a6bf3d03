/*
 * Lets the user pick up to two translations from a multi-choice list. The choice is mirrored in
 * the static slots Util.SELECTED_TRANSLATION and SELECTED_TRANSLATION2, where -1 means an empty
 * slot. onCreate checks the rows for the slots already filled. Each click updates the slots from
 * the row's new checked state and undoes a check when no slot is free. Back returns RESULT_OK to
 * the caller.
 */
package com.calridex.qurankareem;

import android.app.ListActivity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.calridex.qurankareem.adapters.TranslationsAdapter;
import com.calridex.qurankareem.util.Util;

public class Translations extends ListActivity {
	private ListView listView;
	private TranslationsAdapter adapter;
	private int transId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.translation_list);
		
		listView = getListView();
		// Multiple-choice mode lets two rows stay checked at once.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		
		adapter = new TranslationsAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		// Any exception while restoring the checks is printed and ignored, so the screen still
		// opens.
		try {
			if (Util.SELECTED_TRANSLATION != -1) {
				listView.setItemChecked(adapter.getItemPosition(Util.SELECTED_TRANSLATION), true);
			}
			if (Util.SELECTED_TRANSLATION2 != -1) {
				listView.setItemChecked(adapter.getItemPosition(Util.SELECTED_TRANSLATION2), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// at most two translations can be selected at once
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// A row whose item id is 0 changes no slot.
				transId = (int) adapter.getItemId(position);
				if (transId != 0) {
					// Counts the checked ids after this click has been applied. Above two, the new
					// check is undone and the toast is shown.
					if(listView.getCheckedItemIds().length <= 2){
						if (listView.isItemChecked(position)) {
							// Slot 1 is tested before slot 2. An id already held in a slot clears
							// that slot, and a new id fills the first free slot.
							if (Util.SELECTED_TRANSLATION == transId) {
								Util.SELECTED_TRANSLATION = -1;
							} else if (Util.SELECTED_TRANSLATION2 == transId) {
								Util.SELECTED_TRANSLATION2 = -1;
							} else if (Util.SELECTED_TRANSLATION == -1) {
								Util.SELECTED_TRANSLATION = transId;
							} else if (Util.SELECTED_TRANSLATION2 == -1) {
								Util.SELECTED_TRANSLATION2 = transId;
							}
							else{
								Toast.makeText(getApplicationContext(),
										"\u062a\u06a9\u0627\u06cc\u06d5 \u062a\u06d5\u0641\u0633\u06cc\u0631\u06ce\u06a9 \u06cc\u0627\u062e\u0648\u062f \u062f\u0648\u0648 \u062a\u06d5\u0641\u0633\u06cc\u0631 \u0647\u06d5\u0644\u0628\u0698\u06ce\u0631\u06d5",
										Toast.LENGTH_SHORT).show();
								// Both slots are full, so the row is unchecked again to keep the
								// list in step with the slots.
								listView.setItemChecked(position, false);
							}
						} else {
							// An unchecked row frees whichever slot held its id.
							if (Util.SELECTED_TRANSLATION == transId) {
								Util.SELECTED_TRANSLATION = -1;
							} else if (Util.SELECTED_TRANSLATION2 == transId) {
								Util.SELECTED_TRANSLATION2 = -1;
							}
						}
						Log.i("\u062a\u06d5\u0641\u0633\u06cc\u0631", "\u06cc\u06d5\u06a9 \u062a\u06d5\u0641\u0633\u06cc\u0631 = " + Util.SELECTED_TRANSLATION + " \u062f\u0648\u0648 \u062a\u06d5\u0641\u0633\u06cc\u0631 = " + Util.SELECTED_TRANSLATION2);
					}
					else{
						Toast.makeText(getApplicationContext(),
								"\u062a\u06a9\u0627\u06cc\u06d5 \u062a\u06d5\u0641\u0633\u06cc\u0631\u06ce\u06a9 \u06cc\u0627\u062e\u0648\u062f \u062f\u0648\u0648 \u062a\u06d5\u0641\u0633\u06cc\u0631 \u0647\u06d5\u0644\u0628\u0698\u06ce\u0631\u06d5",
								Toast.LENGTH_SHORT).show();
						listView.setItemChecked(position, false);
					}
				}
				// Rows are redrawn after every click, including an ignored id 0.
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The result is set before super.onBackPressed finishes the activity, so the caller
		// receives RESULT_OK.
		setResult(RESULT_OK);
		super.onBackPressed();
	}
}

package com.calridex.qurankareem;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calridex.qurankareem.adapters.RecitersAdapter;
import com.calridex.qurankareem.util.Util;

/**
 * Lists reciters and returns the one tapped. Multiple-choice mode lets both Util.SELECTED_RECITER
 * and Util.SELECTED_RECITER_TRANSLATION show as checked, each skipped when it is -1. A tap stores
 * the row's id in Util.SELECTED_RECITER and closes the list. The tap and Back both report
 * RESULT_OK, so the caller has to read the choice from Util, not from the result code.
 */
public class Reciters extends ListActivity {

    private ListView listView;
    private RecitersAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reciter_list);
        listView = getListView();
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new RecitersAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        int itemPosition;
        // Any exception from finding or checking a position is printed and swallowed. The list
        // still opens, with fewer or no rows checked.
        try {
            if (Util.SELECTED_RECITER != -1) {
                itemPosition = adapter.getItemPosition(Util.SELECTED_RECITER);
                listView.setItemChecked(itemPosition, true);
            }
            if (Util.SELECTED_RECITER_TRANSLATION != -1) {
                itemPosition = adapter.getItemPosition(Util.SELECTED_RECITER_TRANSLATION);
                listView.setItemChecked(itemPosition, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's long id is cast to int. Only the main reciter changes here, never
                // the translation reciter.
                Util.SELECTED_RECITER = (int) adapter.getItemId(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}

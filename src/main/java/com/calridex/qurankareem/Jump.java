/*
 * Lets the user choose a surah from a spinner and type a verse number, then hands the verse back
 * to the calling screen. The verse field's hint is a fixed label followed by the verse count of
 * the selected surah, and it is refreshed on each spinner selection. Jump stores the surah in
 * Util.SELECTED_SURAH and returns the verse as the int extra "index" with RESULT_OK. Cancel sets
 * no result, so the caller gets RESULT_CANCELED and the surah stays as it was.
 */
package com.calridex.qurankareem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.calridex.qurankareem.util.Util;

public class Jump extends BaseActivity implements AdapterView.OnItemSelectedListener {

    private Spinner spnSurah;
    private EditText editVerse;
    private Button btnJump;
    private Button btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jump);
        spnSurah = findViewById(R.id.spnSurahs);
        // SELECTED_SURAH counts from 1 and spinner positions from 0, so surah 2 sits at position
        // 1.
        spnSurah.setSelection(Util.SELECTED_SURAH - 1);
        spnSurah.setOnItemSelectedListener(this);
        int verseCount = Util.getVerseCount(Util.SELECTED_SURAH);
        editVerse = findViewById(R.id.editVerses);
        editVerse.setHint("\u0698\u0645\u0627\u0631\u06d5\u0649 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u06a9\u0627\u0646 \u0644\u06d5 \u0646\u06cc\u0648\u0627\u0646 \u0661\u0628\u06c6 " + verseCount);
        btnJump = findViewById(R.id.btnJump);
        btnJump.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty field makes the button do nothing, and the screen stays open.
                if (editVerse.getText().toString().length() > 0) {
                    Util.SELECTED_SURAH = spnSurah.getSelectedItemPosition() + 1;
                    Intent intent = new Intent();
                    intent.putExtra("index", Integer.parseInt(editVerse.getText().toString()));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Converts the 0-based position back to a surah number before looking up its verse count.
        // For example, position 0 gives surah 1.
        int verseCount = Util.getVerseCount(position + 1);
        editVerse.setHint("\u0698\u0645\u0627\u0631\u06d5\u0649 \u0626\u0627\u06cc\u06d5\u062a\u06d5\u06a9\u0627\u0646 \u0644\u06d5 \u0646\u06cc\u0648\u0627\u0646 \u0661\u0628\u06c6 " + verseCount);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Collects a keyword, a scope and a whole-word flag, then starts SearchResult and closes. The
 * incoming isCurrentSurah extra decides which scope is offered: true or absent selects the current
 * surah, while false disables that choice and selects the whole Quran. The keyboard search action
 * and the button both go through search(), which turns blank input away with a toast.
 */
package com.calridex.qurankareem;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calridex.qurankareem.util.Util;

public class Search extends BaseActivity {

    private EditText editSearch;
    private RadioGroup rdgScope;
    private CheckBox chkWholeWord;
    private Button btnSearch;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        editSearch = findViewById(R.id.editSearch);
        rdgScope = findViewById(R.id.rdgScope);
        chkWholeWord = findViewById(R.id.chkWholeWord);
        btnSearch = findViewById(R.id.btnSearch);
        RadioButton rdCurrentSurah = findViewById(R.id.rdCurrentSurah);
        RadioButton rdWholeQuran = findViewById(R.id.rdWholeQuran);
        // A missing extra counts as true, so callers that pass nothing get the current-surah
        // scope.
        if (getIntent().getBooleanExtra("isCurrentSurah", true)) {
            rdCurrentSurah.setEnabled(true);
            rdCurrentSurah.setChecked(true);
        } else {
            rdCurrentSurah.setEnabled(false);
            rdWholeQuran.setChecked(true);
        }
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes only the search action. Other editor actions return
                // false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        keyword = editSearch.getText().toString();
        // Trimming is used only for the emptiness check. The keyword is passed untrimmed, so " sun
        // " keeps its spaces, while "   " shows the toast.
        if (keyword != null && keyword.trim().length() > 0) {
            Intent intent = new Intent(Search.this, SearchResult.class);
            if (rdgScope.getCheckedRadioButtonId() == R.id.rdCurrentSurah) {
                intent.putExtra("isCurrentSurah", true);
            } else if (rdgScope.getCheckedRadioButtonId() == R.id.rdCurrentSurah) {
                intent.putExtra("isCurrentSurah", false);
            }
            // SearchResult reads the whole-word flag and the keyword from these extras.
            intent.putExtra("isWholeWord", chkWholeWord.isChecked());
            intent.putExtra("keyword", keyword);
            startActivity(intent);
            // This form closes once the results screen starts, so Back from the results does not
            // return to it.
            finish();
        } else {
            Toast.makeText(Util.getContext(), R.string.enter_search_keyword, Toast.LENGTH_LONG).show();
        }
    }
}

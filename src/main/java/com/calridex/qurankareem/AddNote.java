/*
 * Lets the user edit the note for one verse of the selected surah and sends the text back to
 * whichever activity started it. onCreate reads the verse number from an extra and pre-fills the
 * text box from Util.getNotes(Util.SELECTED_SURAH). Save returns RESULT_OK with the verse and the
 * text as two extras. Cancel returns RESULT_CANCELED. The caller must set Util.SELECTED_SURAH and
 * pass the verse extra first, because Save will not finish without a verse.
 */
package com.calridex.qurankareem;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.calridex.qurankareem.util.Util;

/**
 * This activity lets the user write a note for a verse.
 */
public class AddNote extends BaseActivity
{
    private Button btnSave;
    private Button btnCancel;
    private EditText editNote;
    /**
     * -1 means no verse came in with the intent; Save checks for it and shows a toast instead of
     * returning a result.
     */
    private int verse = -1;

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_note);
        btnSave = findViewById(R.id.btnSave);
        btnCancel = findViewById(R.id.btnCancel);
        editNote = findViewById(R.id.editNote);

        // check if the verse is passed from the intent
        Intent intent = getIntent();
        if(intent != null)
        {
            if(intent.hasExtra("\u0626\u0627\u06cc\u06d5\u062a\u0649"))
            {
                verse = intent.getIntExtra("\u0626\u0627\u06cc\u06d5\u062a\u0649", -1);
                // Verse numbers are 1-based while the notes array is 0-based, so verse 3 reads
                // notes[2].
                String[] notes = Util.getNotes(Util.SELECTED_SURAH);
                if(notes != null && notes.length > 0 && notes[verse-1] != null)
                {
                    editNote.setText(notes[verse-1]);
                }
            }
        }

        btnSave.setOnClickListener(new Button.OnClickListener() {

            public void onClick(View v)
            {
                // a verse is selected
                if(verse != -1)
                {
                    String note = editNote.getText().toString();
                    if(note != null)
                    {
                        Intent data = new Intent();
                        // The verse goes back under the same extra key it arrived with, so the
                        // caller can use one key both ways.
                        data.putExtra("\u0626\u0627\u06cc\u06d5\u062a\u0649", verse);
                        data.putExtra("\u062a\u06ce\u0628\u06cc\u0646\u0649", note);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"\u0626\u0627\u06cc\u06d5\u062a\u062a \u0647\u06d5\u0644\u0646\u06d5\u0628\u0698\u0627\u0631\u062f\u0648\u0648\u06d5", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnCancel.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v)
            {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}

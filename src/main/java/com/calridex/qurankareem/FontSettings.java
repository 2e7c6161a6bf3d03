/*
 * Lets the user pick one of two script fonts and set the script and translation text sizes, with a
 * sample line as preview. Picking a font writes the font and its script to PreferenceUtil at once.
 * The sizes are written only by Save, which also sets Util.SCRIPT and raises Util.RELOAD_DATA.
 * Cancel and Back write back the font held since the screen opened, so a font picked here does not
 * stay unless Save is pressed. ArabicUtilities.resetFont is called before each face is fetched, so
 * the next getFace builds it for the font just stored.
 */
package com.calridex.qurankareem;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

public class FontSettings extends BaseActivity {

    private SeekBar prgScript;
    private SeekBar prgTranslation;
    private TextView txtSampleScript;
    private TextView txtScriptFontValue;
    private TextView txtTranslationFontValue;
    private Button btnSave;
    private Button btnCancel;
    private RadioButton rdFont1;
    private RadioButton rdFont2;
    private RadioGroup rdgFonts;
    /**
     * Either 1 or 2, the font last picked on this screen. Save persists it.
     */
    private int selectedFont = 1;
    /**
     * The font stored when the screen opened. Cancel and Back write it back, along with the script
     * paired with it.
     */
    private int oldSelectedFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_settings);

        selectedFont = PreferenceUtil.getSelectedFont();
        oldSelectedFont = selectedFont;

        // Clears any face cached by an earlier screen, so getFace below builds it for the stored
        // font.
        ArabicUtilities.resetFont();

        txtSampleScript = findViewById(R.id.txtSampleScript);
        rdFont1 = findViewById(R.id.rdFont1);
        rdFont2 = findViewById(R.id.rdFont2);
        rdgFonts = findViewById(R.id.rdgFont);

        txtSampleScript.setTypeface(ArabicUtilities.getFace(getApplicationContext()));
        // The stored size is used in sp, the same unit the script seek bar feeds into the preview
        // below.
        txtSampleScript.setTextSize(PreferenceUtil.getScriptFontSize());
        // The radio buttons are checked here, before the listener is attached further down, so
        // this first check saves nothing.
        if (PreferenceUtil.getSelectedFont() == 1) {
            rdFont1.setChecked(true);
            // From Lollipop on, the font 1 sample goes through reshapeSentenceNoSpace. Earlier
            // versions show the resource string as stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                txtSampleScript.setText(ArabicUtilities.reshapeSentenceNoSpace(getResources().getString(R.string.sample_script_uthmani_xbzar)));

            } else {
                txtSampleScript.setText(getResources().getString(R.string.sample_script_uthmani_xbzar));
            }
        } else {
            txtSampleScript.setText(getResources().getString(R.string.sample_script_uthmani));
            rdFont2.setChecked(true);
        }

        // Each pick writes the font and its script to preferences straight away and redraws the
        // sample. Font 1 pairs with SCRIPT_USMANI_XBZAR and font 2 with SCRIPT_USMANI.
        rdgFonts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rdFont1.getId()) {
                    selectedFont = 1;
                    // The font must be stored and the cached face dropped before getFace, or the
                    // sample would keep the previous face.
                    ArabicUtilities.resetFont();
                    PreferenceUtil.saveSelectedFont(1);
                    PreferenceUtil.saveSelectedScript(Util.SCRIPT_USMANI_XBZAR);
                    txtSampleScript.setTypeface(ArabicUtilities.getFace(getApplicationContext()));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        txtSampleScript.setText(ArabicUtilities.reshapeSentenceNoSpace(getResources().getString(R.string.sample_script_uthmani_xbzar)));
                    } else {
                        txtSampleScript.setText(getResources().getString(R.string.sample_script_uthmani_xbzar));
                    }
                } else if (checkedId == rdFont2.getId()) {
                    selectedFont = 2;
                    ArabicUtilities.resetFont();
                    PreferenceUtil.saveSelectedFont(2);
                    PreferenceUtil.saveSelectedScript(Util.SCRIPT_USMANI);
                    txtSampleScript.setText(getResources().getString(R.string.sample_script_uthmani));
                    txtSampleScript.setTypeface(ArabicUtilities.getFace(getApplicationContext()));
                }
            }
        });

        txtScriptFontValue = findViewById(R.id.txtScriptFontSizeValue);
        txtTranslationFontValue = findViewById(R.id.txtTranslationFontSizeValue);
        prgScript = findViewById(R.id.prgBarScriptFont);
        prgTranslation = findViewById(R.id.prgBarTranslationFont);
        btnSave = findViewById(R.id.btnSave);
        btnCancel = findViewById(R.id.btnCancel);

        int scriptFont = PreferenceUtil.getScriptFontSize();
        int translationFont = PreferenceUtil.getTranslationFontSize();

        // The seek bar progress is the size itself. For example, a stored size of 24 puts the
        // thumb at 24 and the label at "24", within the maximum the layout gives the bar.
        txtScriptFontValue.setText(scriptFont + "");
        txtTranslationFontValue.setText(translationFont + "");
        prgScript.setProgress(scriptFont);
        prgTranslation.setProgress(translationFont);

        prgScript.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Only the label and preview change while dragging. The size reaches preferences only
            // through Save.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtScriptFontValue.setText(progress + "");
                txtSampleScript.setTextSize(progress);
            }
        });

        prgTranslation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Translation text has no preview here, so only the label follows the bar.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txtTranslationFontValue.setText(progress + "");
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sizes come from the bars' current progress, so a bar left at 30 is saved as 30.
                // Cancel and Back never write sizes.
                PreferenceUtil.saveScriptFontSize(prgScript.getProgress());
                PreferenceUtil.saveTranslationFontSize(prgTranslation.getProgress());
                ArabicUtilities.resetFont();
                PreferenceUtil.saveSelectedFont(selectedFont);
                if (selectedFont == 1) {
                    // Util.SCRIPT is set in memory as well as in preferences, so code reading the
                    // field sees the new script without reloading preferences.
                    Util.SCRIPT = Util.SCRIPT_USMANI_XBZAR;
                } else {
                    Util.SCRIPT = Util.SCRIPT_USMANI;
                }
                PreferenceUtil.saveSelectedScript(Util.SCRIPT);
                Util.RELOAD_DATA = true;
                finish();
            }
        });

        // Writes back the font and script from when the screen opened, undoing what the radio
        // listener already saved, and drops the face it cached. Sizes are left as they were.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArabicUtilities.resetFont();
                // The script written is always SCRIPT_USMANI_XBZAR or SCRIPT_USMANI, depending
                // only on the old font, whatever script was stored before the screen opened.
                PreferenceUtil.saveSelectedFont(oldSelectedFont);
                if (oldSelectedFont == 1) {
                    Util.SCRIPT = Util.SCRIPT_USMANI_XBZAR;
                } else {
                    Util.SCRIPT = Util.SCRIPT_USMANI;
                }
                PreferenceUtil.saveSelectedScript(Util.SCRIPT);
                finish();
            }
        });
    }

    /**
     * Does the same as Cancel and closes with finish instead of calling the superclass.
     */
    @Override
    public void onBackPressed() {
        ArabicUtilities.resetFont();
        PreferenceUtil.saveSelectedFont(oldSelectedFont);
        if (oldSelectedFont == 1) {
            Util.SCRIPT = Util.SCRIPT_USMANI_XBZAR;
        } else {
            Util.SCRIPT = Util.SCRIPT_USMANI;
        }
        PreferenceUtil.saveSelectedScript(Util.SCRIPT);
        finish();
    }
}

package com.calridex.qurankareem;

import android.app.ActionBar;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

/**
 * Offers four script styles as a single-choice list and stores the one tapped in Util.SCRIPT and
 * in preferences. Rows 0 to 3 map to SCRIPT_WITH_TASHKEEL, SCRIPT_WITHOUT_TASHKEEL, SCRIPT_USMANI
 * and SCRIPT_INDO_PAK, both when the stored choice is marked and when a tap is handled. A real
 * change resets the cached font and raises Util.RELOAD_DATA, while tapping the current choice just
 * closes the list. If external storage is not mounted on resume, or Up is pressed, it goes back to
 * HolyQuran.
 */
public class Script extends ListActivity implements AdapterView.OnItemClickListener {

    private String[] scripts = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of these labels must match the row numbers used in both switches below.
        scripts = new String[]{"With Tashkeel", "Without Taskheel", "Uthmani", "Indo-Pak (Asian)"};
        ListView lv = getListView();
        lv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, scripts));
        lv.setItemsCanFocus(true);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setOnItemClickListener(this);
        int script = PreferenceUtil.getSelectedScript();
        // A stored value outside these four cases leaves no row checked. SCRIPT_USMANI_XBZAR,
        // which the font screen writes, is one such value.
        switch (script) {
            case Util.SCRIPT_WITHOUT_TASHKEEL:
                lv.setItemChecked(1, true);
                break;
            case Util.SCRIPT_WITH_TASHKEEL:
                lv.setItemChecked(0, true);
                break;
            case Util.SCRIPT_INDO_PAK:
                lv.setItemChecked(3, true);
                break;
            case Util.SCRIPT_USMANI:
                lv.setItemChecked(2, true);
                break;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Show the Up button in the action bar.
            ActionBar actionBar = getActionBar();
            // getActionBar is only reached from Honeycomb on, and the home button is enabled only
            // on versions after HONEYCOMB_MR2.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
                actionBar.setHomeButtonEnabled(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.getInstance(getApplicationContext());
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(Util.getContext(), HolyQuran.class);
            // CLEAR_TOP with SINGLE_TOP brings back a HolyQuran already in the task and closes the
            // screens above it, instead of stacking a new one. finish also closes this list.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(Util.getContext(), HolyQuran.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }
        return true;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (scripts != null && scripts.length > 0) {
            // The old value is kept so that saving, resetting the font and the reload flag happen
            // only on a real change.
            int old = Util.SCRIPT;
            switch (position) {
                case 0:
                    Util.SCRIPT = Util.SCRIPT_WITH_TASHKEEL;
                    break;
                case 1:
                    Util.SCRIPT = Util.SCRIPT_WITHOUT_TASHKEEL;
                    break;
                case 2:
                    Util.SCRIPT = Util.SCRIPT_USMANI;
                    break;
                case 3:
                    // Below Honeycomb only a toast appears. Util.SCRIPT keeps its old value, so
                    // nothing is saved, but the list still closes.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        Util.SCRIPT = Util.SCRIPT_INDO_PAK;
                    } else {
                        Toast.makeText(getApplicationContext(), "Supported in Android OS Version 3.0 and greater.", Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    Util.SCRIPT = Util.SCRIPT_WITH_TASHKEEL;
                    break;
            }
            // For example, with SCRIPT_USMANI current and row 2 tapped, old equals the new value
            // and only finish runs.
            if (old != Util.SCRIPT) {
                PreferenceUtil.saveSelectedScript(Util.SCRIPT);
                ArabicUtilities.resetFont();
                Util.RELOAD_DATA = true;
            }
            finish();
        }
    }

}

/*
 * Lists the settings entries from two parallel string arrays and opens a screen or dialog for the
 * tapped row. Rows 0 and 1 start General and FontSettings. Row 2 shows a language picker that
 * saves the chosen id through PreferenceUtil and switches both the default Locale and the base
 * context's configuration. The adapter is rebuilt on each resume, and the Home button returns to
 * HolyQuran.
 */
package com.calridex.qurankareem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import java.util.Locale;

public class Settings extends BaseListActivity implements AdapterView.OnItemClickListener {
    /**
     * The two arrays are parallel: settingDesc[i] describes settingList[i]. The adapter's count
     * comes from settingList alone, so settingDesc must be at least as long.
     */
    private String[] settingList = null;
    private String[] settingDesc = null;

    private ListView listView;

    /**
     * Android Lifecycle Methods
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_view);

        settingList = getResources().getStringArray(R.array.settings);
        settingDesc = getResources().getStringArray(R.array.settings_desc);

        listView = findViewById(R.id.list_view);
        listView.setOnItemClickListener(this);

        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh adapter is set on every resume, so the list is redrawn after returning from a
        // sub-screen or the language dialog.
        MyCustomAdapter adapter = new MyCustomAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // CLEAR_TOP together with SINGLE_TOP reuses an existing HolyQuran instance and removes
            // the activities above it, instead of stacking a new one; finish also closes this
            // screen.
            Intent intent = new Intent(Util.getContext(), HolyQuran.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(intent);

            finish();
        }

        // Returns true for every item, consuming it even when it is not Home.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of R.array.settings, so reordering that array changes which
        // action each row starts; positions past 2 do nothing.
        switch (position) {
            case 0:
                Intent intent = new Intent(Util.getContext(), General.class);
                startActivity(intent);
                break;

            case 1:
                Intent intent2 = new Intent(Util.getContext(), FontSettings.class);
                startActivity(intent2);
                break;

            case 2:
                // Language
                AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
                builder.setTitle(R.string.select_language);

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(Settings.this, android.R.layout.select_dialog_singlechoice, getResources().getStringArray(R.array.languages));

                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes R.array.languages, so languages_ids must list its ids in
                        // the same order and with at least as many entries.
                        int langId = getResources().getIntArray(R.array.languages_ids)[which];
                        PreferenceUtil.saveSelectedLanguage(langId);

                        Locale locale;

                        // Id 2 maps to Arabic and id 3 to Kurdish; any other id, including unknown
                        // ones, falls back to US English.
                        if (langId == 2) {
                            locale = new Locale("ar");
                        } else if (langId == 3) {
                            locale = new Locale("ku");
                        } else {
                            locale = Locale.US;
                        }

                        // Only the default locale and this base context's resources change. This
                        // screen's rows were read in onCreate, so they keep the old language until
                        // the activity is created again.
                        Locale.setDefault(locale);
                        Configuration config = new Configuration();
                        config.locale = locale;
                        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

                        dialog.dismiss();
                    }
                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }

    /**
     * Inner Clasess.
     */

    public static class ViewHolder {
        /**
         * Holds a row's two TextViews in the view's tag, so recycled rows skip the findViewById
         * lookups.
         */
        public TextView txtName;
        public TextView txtDesc;
    }

    /**
     * Adapter for the settings list.
     */
    public class MyCustomAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyCustomAdapter() {
            mInflater = (LayoutInflater) Settings.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return settingList.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position rather than the setting text; callers get the data only by
            // indexing the arrays.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;

            if (convertView == null) {
                holder = new ViewHolder();

                view = mInflater.inflate(R.layout.setting_listitem, null);
                holder.txtName = view.findViewById(R.id.txtName);
                holder.txtDesc = view.findViewById(R.id.txtDesc);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // Both fields are rewritten on every call, so a recycled row never shows another
            // position's text.
            holder.txtName.setText(settingList[position]);
            holder.txtDesc.setText(settingDesc[position]);

            return view;
        }
    }
}

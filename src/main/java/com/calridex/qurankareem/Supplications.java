/*
 * Lists the supplication categories, each with a count, and opens SupplicationDetail for the
 * tapped one. Each entry packs name and count as "name-count". The adapter splits the entry into
 * two text views, and the click handler passes the whole array plus the tapped position, so the
 * detail screen reads the same entry. The single in-place sort in onCreate fixes the order that
 * both the rows and the positions follow.
 */
package com.calridex.qurankareem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.calridex.qurankareem.util.Util;

import java.util.Arrays;

public class Supplications extends BaseListActivity implements AdapterView.OnItemClickListener {
	
	private ListView listView;
	// each entry is "name-count"
	private String[] supplicationList = {
			"\u0628\u0627\u0648\u06d5\u0695"+"-"+"6",
			"\u0695\u0627\u062f\u06d5\u0633\u062a \u0643\u0631\u062f\u0646"+"-"+"12",
			"\u0645\u06d5\u062f\u062d \u06a9\u0631\u062f\u0646"+"-"+"19",
			"\u0626\u0627\u0631\u0627\u0645 \u06af\u0631\u062a\u0646"+"-"+"12",
			"\u0644\u06cc\u062e\u06c6\u0634 \u0628\u0648\u0648\u0646"+"-"+"15",
			"\u062e\u06ce\u0632\u0627\u0646"+"-"+"9",
			"\u062d\u0648\u06a9\u0645"+"-"+"7",
			"\u0632\u0627\u0646\u064a\u0646"+"-"+"2",
			"\u0633\u0648\u067e\u0627\u0633 \u06af\u0648\u0632\u0627\u0631"+"-"+"5",
			"\u067e\u0627\u0631\u0627\u0633\u062a\u0646"+"-"+"11"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.supplications);
        // Called for its effect on Util with the application context; the return value is
        // discarded.
        Util.getInstance(getApplicationContext());
        MyCustomAdapter listAdapter = new MyCustomAdapter();
        this.listView=findViewById(android.R.id.list);
		this.listView.setAdapter(listAdapter);
		this.listView.setOnItemClickListener(this);
		// The array is sorted in place after the adapter is attached. getView reads supplicationList on
		// every call, so rows appear sorted. The click position indexes this same sorted array.
		// Sorting compares whole entries, including the "-count" suffix.
		Arrays.sort(supplicationList);
		ActionBar actionBar = getSupportActionBar();
		// The home button is enabled only when this screen has an action bar.
		if (actionBar != null) {
			actionBar.setHomeButtonEnabled(true);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// CLEAR_TOP together with SINGLE_TOP brings an existing HolyQuran forward and
				// removes the activities above it, instead of stacking a new copy; finish then
				// closes this screen.
				Intent changeActivity = new Intent(Util.getContext(), HolyQuran.class);
				changeActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				changeActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(changeActivity);
				finish();
				break;
		}
		// Every item id is reported as handled.
		return true;
	}
	
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		Intent intent = new Intent(Supplications.this, SupplicationDetail.class);
		// The position matches an index into the sorted supplicationList, because getView reads
		// that array directly.
		intent.putExtra("position", position);
		// The whole array is sent, so the detail screen can index it by position and match the
		// entry by prefix.
		intent.putExtra("supplications", supplicationList);
		startActivity(intent);
	}
	
	public class MyCustomAdapter extends BaseAdapter{
		private LayoutInflater mInflater = null;
		
		public MyCustomAdapter() {
			mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return supplicationList.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the entry string.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			final ViewHolder holder;
			// A row is inflated only when there is no recycled view. The holder is kept in the
			// row's tag so recycled rows skip the findViewById lookups.
			if(row == null){
				holder = new ViewHolder();
				row = mInflater.inflate(R.layout.supplications_list_item, null);
				holder.txtName = row.findViewById(R.id.txtName);
				holder.txtCount = row.findViewById(R.id.txtCount);
				row.setTag(holder);
			}
			else{
				holder = (ViewHolder) row.getTag();
			}
			// Splitting "name-12" gives the name in item[0] and the count text "12" in item[1].
			String[] item = supplicationList[position].split("-");
			holder.txtName.setText(item[0]);
			holder.txtCount.setText(item[1]);
			return row;
		}
	}
	
	public static class ViewHolder{
		public TextView txtName, txtCount;
	}
}

/*
 * Does the same set-up for ExpandableListActivity subclasses: each onCreate passes the application
 * context to Util.getInstance.
 */
package com.calridex.qurankareem;

import android.app.ExpandableListActivity;
import android.os.Bundle;

import com.calridex.qurankareem.util.Util;

public class BaseExpandableListActivity extends ExpandableListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.getInstance(getApplicationContext());
    }

}

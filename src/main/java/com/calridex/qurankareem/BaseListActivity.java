/*
 * Runs Util.getInstance with the application context in onCreate, straight after the
 * AppCompatActivity set-up, for every activity extending it.
 */
package com.calridex.qurankareem;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calridex.qurankareem.util.Util;

public class BaseListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.getInstance(getApplicationContext());
    }

}

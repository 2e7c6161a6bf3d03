/*
 * Shows three stored on/off settings: resume app, daily reminder and weekly (Friday) reminder.
 * Each is saved to PreferenceUtil the moment it is tapped, with no separate save step. The two
 * reminder flags are the ones PhoneCallReceiver checks before posting its notifications.
 */
package com.calridex.qurankareem;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.calridex.qurankareem.util.PreferenceUtil;

public class General extends BaseActivity {

    private CheckedTextView chkResumeApp;
    private CheckedTextView chkWeekly;
    private CheckedTextView chkDaily;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general);

        chkResumeApp = findViewById(R.id.chkResumeApp);
        chkWeekly = findViewById(R.id.chkWeeklyReminder);
        chkDaily = findViewById(R.id.chkDailyReminder);

        // The views take the stored values before any listener exists, so loading them writes
        // nothing back.
        chkResumeApp.setChecked(PreferenceUtil.getResumeApp());
        chkDaily.setChecked(PreferenceUtil.isShowDailyNotification());
        chkWeekly.setChecked(PreferenceUtil.isShowFridayNotification());
        chkResumeApp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // CheckedTextView does not flip itself on click, so each listener flips it by
                // hand. The value saved is read after the flip, so it matches what the user now
                // sees.
                chkResumeApp.setChecked(!chkResumeApp.isChecked());
                PreferenceUtil.setResumeApp(chkResumeApp.isChecked());
            }
        });

        chkDaily.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chkDaily.setChecked(!chkDaily.isChecked());
                PreferenceUtil.setIsShowDailyNotification(chkDaily.isChecked());
            }
        });

        chkWeekly.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                chkWeekly.setChecked(!chkWeekly.isChecked());
                PreferenceUtil.setIsShowFridayNotification(chkWeekly.isChecked());
            }
        });
    }

}

/*
 * Handles four broadcast actions. A phone-state broadcast calls callReceived on every non-null
 * listener in Util.PHONE_STATE_LISTENERS. The daily and weekly schedule actions may post a
 * notification, gated by PreferenceUtil flags, and then schedule their next alarm through Util.
 * Boot completion clears both stored schedule times and schedules both alarms again.
 */
package com.calridex.qurankareem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calridex.qurankareem.listeners.PhoneStateListener;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import java.util.Calendar;

public class PhoneCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Every phone-state broadcast reaches the listeners, whatever call state it
                // carries, because the intent's extras are never read.
                if (action.equals("android.intent.action.PHONE_STATE")) {
                    Log.i("\u0642\u0648\u0631\u0626\u0627\u0646\u0649 \u067e\u06cc\u0631\u06c6\u0632", "PhoneCallReceiver. Pausing the playback ...");
                    // A null or empty listener list means nothing is paused.
                    if (Util.PHONE_STATE_LISTENERS != null && Util.PHONE_STATE_LISTENERS.size() > 0) {
                        for (PhoneStateListener l : Util.PHONE_STATE_LISTENERS) {
                            if (l != null) {
                                l.callReceived();
                            }
                        }
                    }
                } else if (action.equals("com.mobizfun.holyquran.DAILY_SCHEDULE")) {
                    Log.i("PhoneCallReceiver", "=======================================");
                    Calendar dailyCal = Calendar.getInstance();
                    // The time is set to 21:00 today and then moved on a day, so the next daily
                    // time is 21:00 tomorrow whatever hour the broadcast arrives. For example, a
                    // broadcast at 21:00 Monday gives 21:00 Tuesday.
                    dailyCal.set(Calendar.HOUR_OF_DAY, 21);
                    dailyCal.set(Calendar.MINUTE, 0);
                    dailyCal.add(Calendar.HOUR, 24);
                    // In each schedule branch, Util.getInstance gets the application context
                    // before any PreferenceUtil or notification call.
                    Util.getInstance(context.getApplicationContext());
                    if (PreferenceUtil.isShowDailyNotification()) {
                        Util.triggerNotification(5419, "\u0628\u06d5\u0628\u06cc\u0631\u0647\u06ce\u0646\u0627\u0646\u06d5\u0648\u06d5\u0649 \u0633\u0648\u0631\u06d5\u062a\u0649 \u0648\u0627\u0642\u0639\u06d5", "\u0626\u0627\u06cc\u0627 \u0633\u0648\u0631\u06d5\u062a\u0649 \u0648\u0627\u0642\u0639\u06d5\u062a \u062e\u0648\u06ce\u0646\u062f\u06d5\u0648\u06d5\u061f");
                    }
                    // Scheduling runs whether or not the daily notification is switched on, so the
                    // alarm chain goes on while notifications are off.
                    Util.scheduleDailyIfNeeded(dailyCal);
                    Log.i("PhoneCallReceiver", "----------------------------------- + " + PreferenceUtil.getDailyScheduleTime());
                } else if (action.equals("com.mobizfun.holyquran.WEEKLY_SCHEDULE")) {
                    Log.i("PhoneCallReceiver", "=======================================");
                    Util.getInstance(context.getApplicationContext());
                    Calendar weeklyCal = Calendar.getInstance();
                    // On other days this branch only reschedules.
                    if (weeklyCal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                        if (PreferenceUtil.isShowFridayNotification()) {
                            Util.triggerNotification(5409, "\u0628\u06d5\u0628\u06cc\u0631\u0647\u06ce\u0646\u0627\u0646\u06d5\u0648\u06d5\u0649 \u0633\u0648\u0631\u06d5\u062a\u0649 \u06a9\u06d5\u0647\u0641", "\u0626\u0627\u06cc\u0627 \u0633\u0648\u0631\u06d5\u062a\u0649 \u06a9\u06d5\u0647\u0641\u062a \u062e\u0648\u06ce\u0646\u062f\u06d5\u0648\u06d5\u061f");
                        }
                    }
                    // getFridayCalender is passed true here and false in the boot branch.
                    Util.scheduleWeeklyIfNeeded(Util.getFridayCalender(true));
                    Log.i("PhoneCallReceiver", "----------------------------------- + " + PreferenceUtil.getWeeklyScheduleTime());
                } else if (action.equals("android.intent.action.BOOT_COMPLETED")) {
                    // Alarms do not survive a reboot, so both are scheduled again, whatever times
                    // are stored. Here the daily time is 21:00 today, without the 24-hour shift.
                    Util.getInstance(context.getApplicationContext());
                    // Both stored times are overwritten before the scheduling calls below, which
                    // therefore run after the clear.
                    PreferenceUtil.saveWeeklyScheduleTime("");
                    PreferenceUtil.saveDailyScheduleTime("");
                    Util.scheduleWeeklyIfNeeded(Util.getFridayCalender(false));
                    Calendar dailyCal = Calendar.getInstance();
                    dailyCal.set(Calendar.HOUR_OF_DAY, 21);
                    dailyCal.set(Calendar.MINUTE, 0);
                    Util.scheduleDailyIfNeeded(dailyCal);
                }
            }
        }
    }
}

/*
 * Robolectric tests that reach the settings screens, the Script, Reciters and Translations lists,
 * resuming and the daily and Friday reminders the way a user would, by building activities,
 * clicking menu items and list rows, and following each started intent. The open helper checks
 * that an intent targets the expected activity and then builds that activity from it, so extras
 * pass through as they would on a device. Util's static fields and PreferenceUtil hold state
 * shared across tests, so setUp rewrites what the assertions read. Alarms are found by their
 * intent action, and their trigger times are turned into Calendars for day and hour checks.
 */
package com.calridex.qurankareem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calridex.qurankareem.adapters.AayaAdapter;
import com.calridex.qurankareem.adapters.TranslationsAdapter;
import com.calridex.qurankareem.util.ArabicUtilities;
import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Settings, the Script, Reciters and Translations lists, resuming and the reminders, each reached
 * as a user would. Util keeps the first test's context, so alarms and notifications are looked up
 * through Util.getContext(), and setUp puts back what these tests read.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndRemindersTest {

    /**
     * These action strings are the only way the tests tell the two scheduled alarms apart: alarm()
     * matches them against each PendingIntent's saved intent, and the receiver test sends them
     * directly as if an alarm had fired.
     */
    private static final String DAILY = "com.mobizfun.holyquran.DAILY_SCHEDULE";
    private static final String WEEKLY = "com.mobizfun.holyquran.WEEKLY_SCHEDULE";

    @Before
    public void setUp() {
        Util.getInstance(RuntimeEnvironment.getApplication());
        PreferenceUtil.setDataExtracted(true);
        PreferenceUtil.setResumeApp(false);
        // With language 1 the home headers read "Juz". The language test then picks row 1 of the
        // dialog, which is stored as language 2.
        PreferenceUtil.saveSelectedLanguage(1);
        PreferenceUtil.setIsShowDailyNotification(true);
        PreferenceUtil.setIsShowFridayNotification(true);
        PreferenceUtil.saveWeeklyScheduleTime("");
        PreferenceUtil.saveDailyScheduleTime("");
        // Util's context outlives a single test, so alarms scheduled by an earlier test would
        // still be present. If they were not cancelled, alarm(DAILY) could find a stale alarm
        // instead of one the current test created.
        cancelAlarms();
        // The Script test switches storage to removed, so it is set back to mounted here before
        // every test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Util.SELECTED_SURAH = 1;
        // RELOAD_DATA starts false, so the assertTrue checks after Save and after a script pick
        // prove that those actions set it.
        Util.RELOAD_DATA = false;
        new File(Util.getBookmarksPath()).mkdirs();
    }

    // --- Settings ---------------------------------------------------------------------------

    @Test
    public void generalTogglesAreSavedOnTapAndReadBack() {
        // Settings row 0 opens General.
        General general = open(settingsRow(Robolectric.buildActivity(HolyQuran.class).setup().get(), 0), General.class).get();
        // Each tap flips one toggle and saves it at once. The preferences are checked right after
        // the taps, without leaving the screen.
        tapToggles(general);
        assertTrue(PreferenceUtil.getResumeApp());
        assertFalse(PreferenceUtil.isShowDailyNotification());
        assertFalse(PreferenceUtil.isShowFridayNotification());
        // A fresh General instance shows that the checkboxes are filled from the stored
        // preferences, not from the state of the earlier views.
        General again = Robolectric.buildActivity(General.class).setup().get();
        assertTrue(((CheckedTextView) again.findViewById(R.id.chkResumeApp)).isChecked());
        assertFalse(((CheckedTextView) again.findViewById(R.id.chkDailyReminder)).isChecked());
        assertFalse(((CheckedTextView) again.findViewById(R.id.chkWeeklyReminder)).isChecked());
        tapToggles(again);
        assertFalse(PreferenceUtil.getResumeApp());
        assertTrue(PreferenceUtil.isShowDailyNotification());
        assertTrue(PreferenceUtil.isShowFridayNotification());
    }

    @Test
    public void fontSaveStoresChoiceAndSizesWhileCancelAndBackRestoreTheFont() {
        PreferenceUtil.saveSelectedFont(1);
        PreferenceUtil.saveSelectedScript(6);
        PreferenceUtil.saveScriptFontSize(30);
        PreferenceUtil.saveTranslationFontSize(18);
        // The same request intent is reused for three separate FontSettings screens: one
        // cancelled, one closed with back, one saved.
        Intent request = settingsRow(Robolectric.buildActivity(HolyQuran.class).setup().get(), 1);

        FontSettings font = pickFont2(request);
        // Picking font 2 writes it to preferences before any button is pressed, so Cancel has to
        // put back the earlier value, 1.
        assertEquals(2, PreferenceUtil.getSelectedFont());
        font.findViewById(R.id.btnCancel).performClick();
        assertTrue(font.isFinishing());
        assertEquals(1, PreferenceUtil.getSelectedFont());
        assertEquals(6, PreferenceUtil.getSelectedScript());
        assertEquals(30, PreferenceUtil.getScriptFontSize());
        // The typeface from ArabicUtilities.getFace also goes back to the font 1 file, not just
        // the stored number.
        assertEquals("fonts/XBZar.ttf", shadowOf(ArabicUtilities.getFace(font)).getFontDescription().getFamilyName());

        font = pickFont2(request);
        font.onBackPressed();
        assertEquals(1, PreferenceUtil.getSelectedFont());
        assertEquals(6, PreferenceUtil.getSelectedScript());
        assertEquals("fonts/XBZar.ttf", shadowOf(ArabicUtilities.getFace(font)).getFontDescription().getFamilyName());

        font = pickFont2(request);
        // The script seek bar set to 40 in pickFont2 shows as the label "40".
        assertEquals("40", ((TextView) font.findViewById(R.id.txtScriptFontSizeValue)).getText().toString());
        font.findViewById(R.id.btnSave).performClick();
        assertTrue(font.isFinishing());
        assertEquals(2, PreferenceUtil.getSelectedFont());
        // After Save the stored script is 5, where it was 6 before, alongside font 2 and the seek
        // bar sizes 40 and 24.
        assertEquals(5, PreferenceUtil.getSelectedScript());
        assertEquals(40, PreferenceUtil.getScriptFontSize());
        assertEquals(24, PreferenceUtil.getTranslationFontSize());
        assertTrue(Util.RELOAD_DATA);
    }

    @Test
    public void languagePickedInSettingsShowsInHolyQuranHeaders() {
        ActivityController<HolyQuran> home = Robolectric.buildActivity(HolyQuran.class).setup();
        assertEquals("Juz", text(home.get(), R.id.txtJuzz));
        // Home is paused before Settings opens, so the resume below is what makes the headers read
        // the new language.
        home.pause();
        settingsRow(home.get(), 2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dialog row 1 is stored as language 2, one more than the row position.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(2, PreferenceUtil.getSelectedLanguage());
        home.resume();
        // After resume the Juz, Hizb and Surah headers no longer show the English text checked
        // above.
        assertEquals("\u0627\u0644\u062c\u0632\u0621", text(home.get(), R.id.txtJuzz));
        assertEquals("\u0627\u0644\u062d\u0632\u0628", text(home.get(), R.id.txtHizb));
        assertEquals("\u0627\u0644\u0633\u0648\u0631\u0629", text(home.get(), R.id.txtSurahName));
    }

    // --- Detail's lists ---------------------------------------------------------------------

    @Test
    public void scriptChecksTheStoredScriptAndSavesAPick() {
        PreferenceUtil.saveSelectedScript(2);
        Util.SCRIPT = 2;
        Script script = open(fromDetail(R.id.script), Script.class).get();
        // Stored script 2 is shown as checked row 1, one less than the script number.
        assertEquals(1, script.getListView().getCheckedItemPosition());
        // Tapping row 3 stores script 4 in both Util.SCRIPT and preferences, then closes the list.
        script.getListView().performItemClick(null, 3, 3);
        assertEquals(4, Util.SCRIPT);
        assertEquals(4, PreferenceUtil.getSelectedScript());
        assertTrue(Util.RELOAD_DATA);
        assertTrue(script.isFinishing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        script = Robolectric.buildActivity(Script.class).setup().get();
        // With storage removed, Script finishes at once and starts HolyQuran in its place.
        assertTrue(script.isFinishing());
        assertEquals(HolyQuran.class.getName(), shadowOf(script).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenRecitersAndTranslationsAreCheckedAndTwoTranslationsAtMost() {
        Util.SELECTED_RECITER = 2;
        Util.SELECTED_RECITER_TRANSLATION = -1;
        Util.SELECTED_TRANSLATION = 109;
        Util.SELECTED_TRANSLATION2 = 10;
        Detail detail = Robolectric.buildActivity(Detail.class, new Intent()).setup().get();

        shadowOf(detail).clickMenuItem(R.id.reciters);
        ListView reciters = open(shadowOf(detail).getNextStartedActivity(), Reciters.class).get().getListView();
        // Reciter 2 is shown as row 1, and only that row is checked.
        assertTrue(reciters.isItemChecked(1));
        assertEquals(1, reciters.getCheckedItemCount());

        shadowOf(detail).clickMenuItem(R.id.translations);
        ListView list = open(shadowOf(detail).getNextStartedActivity(), Translations.class).get().getListView();
        TranslationsAdapter adapter = (TranslationsAdapter) list.getAdapter();
        // Translation ids are not row positions, so every row is found through the adapter's
        // getItemPosition.
        assertTrue(list.isItemChecked(adapter.getItemPosition(109)));
        assertTrue(list.isItemChecked(adapter.getItemPosition(10)));
        assertEquals(2, list.getCheckedItemCount());
        // With both slots full (109 and 10), a third pick, id 2, is refused: its row stays
        // unchecked and both slots keep their ids.
        list.performItemClick(null, adapter.getItemPosition(2), 2);
        assertFalse(list.isItemChecked(adapter.getItemPosition(2)));
        assertEquals(109, Util.SELECTED_TRANSLATION);
        assertEquals(10, Util.SELECTED_TRANSLATION2);
        // Unchecking 10 empties slot two, so the next pick, 2, goes into it while slot one keeps
        // 109.
        list.performItemClick(null, adapter.getItemPosition(10), 10);
        list.performItemClick(null, adapter.getItemPosition(2), 2);
        assertTrue(list.isItemChecked(adapter.getItemPosition(2)));
        assertEquals(109, Util.SELECTED_TRANSLATION);
        assertEquals(2, Util.SELECTED_TRANSLATION2);

        // Unchecking the translation in slot two clears slot two, also when slot one holds 1.
        Util.SELECTED_TRANSLATION = Util.TRANS_NO_TRANS;
        list.performItemClick(null, adapter.getItemPosition(2), 2);
        assertEquals(Util.TRANS_NO_TRANS, Util.SELECTED_TRANSLATION);
        // An empty slot two is written as -1.
        assertEquals(-1, Util.SELECTED_TRANSLATION2);
    }

    // --- Resume and reminders ---------------------------------------------------------------

    @Test
    public void resumeAppOpensDetailAtTheSavedSurahAndVerse() {
        // Opening Detail with surah 17 and index 10 stores the reading position. Resume later
        // reports SELECTED_SURAH 18 and highlighted verse 9.
        Robolectric.buildActivity(Detail.class, new Intent().putExtra("surah", 17).putExtra("index", 10)).setup();
        HolyQuran home = Robolectric.buildActivity(HolyQuran.class).setup().get();
        // Surah 3 isn't downloaded: its play button selects it but opens nothing.
        ListView surahs = home.findViewById(R.id.lstVerse);
        surahs.getAdapter().getView(2, null, surahs).findViewById(R.id.btnPlayback).performClick();
        // Resume is switched on only after the first HolyQuran start, so that start shows the
        // surah list instead of moving on to Detail.
        PreferenceUtil.setResumeApp(true);

        // With resume on, a new HolyQuran start goes straight to Detail, and the play-button
        // selection of surah 3 does not change where it lands.
        Detail detail = open(shadowOf(Robolectric.buildActivity(HolyQuran.class).setup().get()).getNextStartedActivity(), Detail.class).get();
        assertEquals(18, Util.SELECTED_SURAH);
        assertEquals(9, ((AayaAdapter) ((ListView) detail.findViewById(R.id.lstAayat)).getAdapter()).getHighlighted());
    }

    @Test
    public void dailyReminderIsScheduledPostedAndOpensSurah56() {
        // One HolyQuran start schedules both reminders: the weekly one on a Friday at 15:00 and
        // the daily one today at 21:00.
        Robolectric.buildActivity(HolyQuran.class).setup();
        Calendar weekly = trigger(alarm(WEEKLY));
        assertEquals(Calendar.FRIDAY, weekly.get(Calendar.DAY_OF_WEEK));
        assertEquals(15, weekly.get(Calendar.HOUR_OF_DAY));
        ScheduledAlarm daily = alarm(DAILY);
        assertEquals(21, trigger(daily).get(Calendar.HOUR_OF_DAY));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), trigger(daily).get(Calendar.DAY_OF_YEAR));

        // The alarm goes off once its time has passed.
        PreferenceUtil.saveDailyScheduleTime(new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 60000)));
        // The alarm's PendingIntent names PhoneCallReceiver explicitly, so the test delivers that
        // same intent to a new receiver, as the alarm would.
        Intent fired = shadowOf(daily.operation).getSavedIntent();
        assertEquals(PhoneCallReceiver.class.getName(), fired.getComponent().getClassName());
        new PhoneCallReceiver().onReceive(RuntimeEnvironment.getApplication(), fired);

        // The daily reminder is read back by notification id 5419, the same id the toggle test
        // expects to find empty.
        Notification notification = shadowOf(notifications()).getNotification(5419);
        assertEquals("\u0628\u06d5\u0628\u06cc\u0631\u0647\u06ce\u0646\u0627\u0646\u06d5\u0648\u06d5\u0649 \u0633\u0648\u0631\u06d5\u062a\u0649 \u0648\u0627\u0642\u0639\u06d5",
                String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("\u0626\u0627\u06cc\u0627 \u0633\u0648\u0631\u06d5\u062a\u0649 \u0648\u0627\u0642\u0639\u06d5\u062a \u062e\u0648\u06ce\u0646\u062f\u06d5\u0648\u06d5\u061f",
                String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Once the reminder has been handled, the daily alarm is moved to tomorrow, still at
        // 21:00.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), trigger(alarm(DAILY)).get(Calendar.DAY_OF_YEAR));
        assertEquals(21, trigger(alarm(DAILY)).get(Calendar.HOUR_OF_DAY));
        // Tapping the daily notification ends at surah 56.
        assertEquals(56, surahOpenedBy(notification));

        // Another language changes the default locale; the stored time still reads back, so the
        // next start leaves tomorrow's alarm as it is.
        settingsRow(Robolectric.buildActivity(HolyQuran.class).setup().get(), 2);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        // This start runs under the new default locale. It must still read the stored time, or it
        // would move the daily alarm back to today.
        Robolectric.buildActivity(HolyQuran.class).setup();
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), trigger(alarm(DAILY)).get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void receiverHonoursTheDailyToggleAndTheFridayRule() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.setIsShowDailyNotification(false);
        // With the daily toggle off, the receiver posts nothing, yet it still schedules the next
        // daily alarm for 21:00.
        new PhoneCallReceiver().onReceive(app, new Intent(DAILY));
        assertNull(shadowOf(notifications()).getNotification(5419));
        assertEquals(21, trigger(alarm(DAILY)).get(Calendar.HOUR_OF_DAY));

        // The day is the real one: on a Friday the reminder shows, on other days it doesn't.
        new PhoneCallReceiver().onReceive(app, new Intent(WEEKLY));
        // The weekly reminder is read back by notification id 5409.
        Notification weekly = shadowOf(notifications()).getNotification(5409);
        boolean friday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY;
        assertEquals(friday, weekly != null);
        // Tapping the Friday notification ends at surah 18.
        if (friday) assertEquals(18, surahOpenedBy(weekly));
        Calendar next = trigger(alarm(WEEKLY));
        assertEquals(Calendar.FRIDAY, next.get(Calendar.DAY_OF_WEEK));
        // The weekly alarm is always moved to a Friday still in the future, whether or not today's
        // reminder was shown.
        assertTrue(next.after(Calendar.getInstance()));
    }

    @Test
    public void bootSchedulesBothRemindersAgain() {
        Robolectric.buildActivity(HolyQuran.class).setup();
        // A reboot drops the alarms but keeps the stored times.
        cancelAlarms();
        // The boot broadcast alone schedules both alarms again from the stored times.
        new PhoneCallReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(15, trigger(alarm(WEEKLY)).get(Calendar.HOUR_OF_DAY));
        assertEquals(21, trigger(alarm(DAILY)).get(Calendar.HOUR_OF_DAY));
    }

    // --- Helpers ----------------------------------------------------------------------------

    private static <T extends Activity> ActivityController<T> open(Intent request, Class<T> type) {
        // The request must name the expected activity. The activity is then built from the request
        // itself, so its extras reach it.
        assertEquals(type.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(type, request).setup();
    }

    /** Opens Settings from HolyQuran's menu, taps a row and returns what the row started. */
    private static Intent settingsRow(HolyQuran home, int row) {
        // Settings rows 0 and 1 start activities, while row 2 opens a language dialog. For that
        // row the returned intent is not used, and the dialog is read through ShadowAlertDialog.
        shadowOf(home).clickMenuItem(R.id.settings);
        Settings settings = open(shadowOf(home).getNextStartedActivity(), Settings.class).get();
        ((ListView) settings.findViewById(R.id.list_view)).performItemClick(null, row, row);
        return shadowOf(settings).getNextStartedActivity();
    }

    private static void tapToggles(General general) {
        general.findViewById(R.id.chkResumeApp).performClick();
        general.findViewById(R.id.chkDailyReminder).performClick();
        general.findViewById(R.id.chkWeeklyReminder).performClick();
    }

    private static FontSettings pickFont2(Intent request) {
        FontSettings font = open(request, FontSettings.class).get();
        // Choosing this radio button saves font 2 at once. The two seek bars below are then set to
        // 40 and 24.
        font.findViewById(R.id.rdFont2).performClick();
        ((SeekBar) font.findViewById(R.id.prgBarScriptFont)).setProgress(40);
        ((SeekBar) font.findViewById(R.id.prgBarTranslationFont)).setProgress(24);
        return font;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent fromDetail(int menuId) {
        // Each call builds a fresh Detail with an empty intent, so the menu click runs on an
        // activity in its default state.
        Detail detail = Robolectric.buildActivity(Detail.class, new Intent()).setup().get();
        shadowOf(detail).clickMenuItem(menuId);
        return shadowOf(detail).getNextStartedActivity();
    }

    private static AlarmManager alarms() {
        return (AlarmManager) Util.getContext().getSystemService(Context.ALARM_SERVICE);
    }

    private static void cancelAlarms() {
        // Each alarm is cancelled through its own PendingIntent, using the same manager that
        // alarm() searches.
        for (ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) alarms().cancel(alarm.operation);
    }

    private static NotificationManager notifications() {
        return (NotificationManager) Util.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ScheduledAlarm alarm(String action) {
        for (ScheduledAlarm alarm : shadowOf(alarms()).getScheduledAlarms()) {
            // The first alarm whose saved intent carries the action is returned, and any others
            // with that action are ignored.
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) return alarm;
        }
        // A missing alarm fails the test with the action's name, instead of returning null.
        throw new AssertionError("no alarm for " + action);
    }

    private static Calendar trigger(ScheduledAlarm alarm) {
        Calendar cal = Calendar.getInstance();
        // The trigger time in milliseconds is converted in the default time zone, so the hour and
        // day checks use local time.
        cal.setTimeInMillis(alarm.triggerAtTime);
        return cal;
    }

    /** Taps the notification: HolyQuran opens, and it opens Detail at the surah it returns. */
    private static int surahOpenedBy(Notification notification) {
        // The notification must open HolyQuran. HolyQuran then has to start Detail, and the surah
        // it selected is read from Util.SELECTED_SURAH.
        HolyQuran home = open(shadowOf(notification.contentIntent).getSavedIntent(), HolyQuran.class).get();
        assertEquals(Detail.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        return Util.SELECTED_SURAH;
    }
}

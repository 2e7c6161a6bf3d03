/*
 * Stores the reader's settings and reading position in one private SharedPreferences file, with
 * each value kept under its own key. Every getter and setter first checks the static context taken
 * from Util. When that context is null, setters do nothing and getters return a fixed fallback.
 * The getters for both translations, verse, surah, reciter and reciter translation also copy the
 * stored value into a matching static field on Util and return that field, so those fields match
 * storage after each read. Writes use commit, which blocks the calling thread until the value is
 * written to disk.
 */
package com.calridex.qurankareem.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PreferenceUtil {

    /**
     * Name of the single preferences file that every method opens in private mode, so all keys
     * below share one file.
     */
    public static final String PREFS_PRIVATE = "PREFS_PRIVATE";
    /**
     * Each key string is the name under which a value is persisted. Changing a string leaves the
     * old value unreachable, because reads then look up the new name and get their default.
     */
    public static final String KEY_RESUME_APP = "com.example.qurankareem.KEY_RESUME_APP";
    public static final String KEY_DATA_EXTRACTED = "com.example.qurankareem.KEY_DATA_EXTRACTED";
    public static final String KEY_MAIN_DATA_FILE = "com.example.qurankareem.KEY_MAIN_DATA_FILE";
    public static final String KEY_SELECTED_TRANSLATION = "com.example.qurankareem.KEY_SELECTED_TRANSLATION";
    public static final String KEY_SELECTED_TRANSLATION2 = "com.example.qurankareem.KEY_SELECTED_TRANSLATION2";
    public static final String KEY_SCRIPT_FONT_SIZE = "com.example.qurankareem.KEY_SCRIPT_FONT_SIZE";
    public static final String KEY_TRANSLATION_FONT_SIZE = "com.example.qurankareem.KEY_TRANSLATION_FONT_SIZE";
    public static final String KEY_SELECTED_VERSE = "com.example.qurankareem.KEY_SELECTED_VERSE";
    public static final String KEY_SELECTED_SURAH = "com.example.qurankareem.KEY_SELECTED_SURAH";
    public static final String KEY_SELECTED_RECITER = "com.example.qurankareem.KEY_SELECTED_RECITER";
    public static final String KEY_SELECTED_LANGUAGE = "com.example.qurankareem.KEY_SELECTED_LANGUAGE";
    public static final String KEY_SELECTED_RECITER_TRANS = "com.example.qurankareem.KEY_SELECTED_RECITER_TRANS";
    public static final String KEY_FONT = "com.example.qurankareem.KEY_FONT";
    public static final String KEY_SCRIPT = "com.example.qurankareem.KEY_SCRIPT";
    public static final String KEY_IS_SHOW_FRIDAY_NOTIFICATION = "com.example.qurankareem.KEY_IS_SHOW_FRIDAY_NOTIFICATION";
    public static final String KEY_IS_SHOW_DAILY_NOTIFICATION = "com.example.qurankareem.KEY_IS_SHOW_DAILY_NOTIFICATION";

    /**
     * Captured once, when the class initializes. If Util.getContext() returns null at that moment,
     * this field stays null for the life of the class, and every method below takes its null
     * branch.
     */
    private static final Context context = Util.getContext();

    /**
     * Persists the primary translation choice. commit runs synchronously, and its boolean success
     * result is ignored here.
     */
    public static void saveSelectedTranslation(int trans) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_SELECTED_TRANSLATION, trans);
            editor.commit();
        }
    }

    /**
     * Refreshes Util.SELECTED_TRANSLATION from storage and returns that field. If nothing was
     * saved it becomes Util.TRANS_KURDISH_ASAN. With no context, the field is returned unchanged,
     * holding whatever Util last set.
     */
    public static int getSelectedTranslation() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_TRANSLATION = pref.getInt(KEY_SELECTED_TRANSLATION, Util.TRANS_KURDISH_ASAN);
        }
        return Util.SELECTED_TRANSLATION;
    }

    /**
     * Second translation slot under its own key, so it can be chosen independently of the primary
     * translation.
     */
    public static void saveSelectedTranslation2(int trans) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_SELECTED_TRANSLATION2, trans);
            editor.commit();
        }
    }

    /**
     * Same flow as getSelectedTranslation, but it updates Util.SELECTED_TRANSLATION2 and defaults
     * to Util.TRANS_KURDISH_PUXTA when nothing was saved.
     */
    public static int getSelectedTranslation2() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_TRANSLATION2 = pref.getInt(KEY_SELECTED_TRANSLATION2, Util.TRANS_KURDISH_PUXTA);
        }
        return Util.SELECTED_TRANSLATION2;
    }

    /**
     * Records which version of the main data file is in place, as an int under KEY_MAIN_DATA_FILE.
     */
    public static void setMainDataFileVersion(int version) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_MAIN_DATA_FILE, version);
            editor.commit();
        }
    }

    /**
     * Returns 0 both when no version was ever stored and when there is no context, so callers
     * cannot tell these two cases apart.
     */
    public static int getMainDataFileVersion() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getInt(KEY_MAIN_DATA_FILE, 0);
        }
        return 0;
    }

    /**
     * The fallback differs by branch: 30 when the context exists but nothing was saved, and 0 when
     * there is no context.
     */
    public static int getScriptFontSize() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getInt(KEY_SCRIPT_FONT_SIZE, 30);
        }
        return 0;
    }

    /**
     * Stores the verse number as given. No range check is made here.
     */
    public static void saveSelectedVerse(int verse) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_SELECTED_VERSE, verse);
            editor.commit();
        }
    }

    /**
     * Loads into Util.SELECTED_VERSE, defaulting to 1 when unset, and returns the field. Without a
     * context the existing field value is returned.
     */
    public static int getSelectedVerse() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_VERSE = pref.getInt(KEY_SELECTED_VERSE, 1);
        }
        return Util.SELECTED_VERSE;
    }

    /**
     * Takes no argument and saves the current value of Util.SELECTED_SURAH, so callers must assign
     * that field before calling.
     */
    public static void saveSelectedSurah() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_SELECTED_SURAH, Util.SELECTED_SURAH);
            editor.commit();
        }
    }

    /**
     * Loads the saved surah into Util.SELECTED_SURAH, using 1 when unset, then returns the field.
     * This is the counterpart of saveSelectedSurah.
     */
    public static int getSelectedSurah() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_SURAH = pref.getInt(KEY_SELECTED_SURAH, 1);
        }
        return Util.SELECTED_SURAH;
    }

    /**
     * False until setResumeApp(true) has been committed, and also false when there is no context.
     */
    public static boolean getResumeApp(){
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getBoolean(KEY_RESUME_APP, false);
        }
        return false;
    }

    public static void setResumeApp(boolean resume) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(KEY_RESUME_APP, resume);
            editor.commit();
        }
    }

    /**
     * Reads the flag written by setDataExtracted. It is false on first use or without a context.
     */
    public static boolean getDataExtracted(){
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getBoolean(KEY_DATA_EXTRACTED, false);
        }
        return false;
    }

    public static void setDataExtracted(boolean extracted) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(KEY_DATA_EXTRACTED, extracted);
            editor.commit();
        }
    }

    /**
     * Overwrites the value that getScriptFontSize reads. No bounds are applied to fontSize.
     */
    public static void saveScriptFontSize(int fontSize) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_SCRIPT_FONT_SIZE, fontSize);
            editor.commit();
        }
    }

    /**
     * Updates Util.SELECTED_RECITER from storage, defaulting to Util.RECITER_HUDHAIFY, and returns
     * that field.
     */
    public static int getSelectedReciter() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_RECITER = pref.getInt(KEY_SELECTED_RECITER, Util.RECITER_HUDHAIFY);
        }
        return Util.SELECTED_RECITER;
    }

    /**
     * Saves a language position index as an int. The value's meaning is left to the caller.
     */
    public static void saveSelectedLanguage(int position) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_SELECTED_LANGUAGE, position);
            editor.commit();
        }
    }

    /**
     * Both branches fall back to 3, so an unset value and a missing context give the same result.
     */
    public static int getSelectedLanguage() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getInt(KEY_SELECTED_LANGUAGE, 3);
        }
        return 3;
    }

    /**
     * Persists the reciter that getSelectedReciter later loads into Util.SELECTED_RECITER.
     */
    public static void saveSelectedReciter(int reciter) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_SELECTED_RECITER, reciter);
            editor.commit();
        }
    }

    /**
     * Uses -1 as the default when nothing was saved, and writes the result into
     * Util.SELECTED_RECITER_TRANSLATION before returning it.
     */
    public static int getSelectedReciterTrans() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            Util.SELECTED_RECITER_TRANSLATION = pref.getInt(KEY_SELECTED_RECITER_TRANS, -1);
        }
        return Util.SELECTED_RECITER_TRANSLATION;
    }

    /**
     * Stores the value read back by getSelectedReciterTrans.
     */
    public static void saveSelectedReciterTrans(int reciterTrans) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_SELECTED_RECITER_TRANS, reciterTrans);
            editor.commit();
        }
    }

    /**
     * With a context, the unset default is Util.SCRIPT_USMANI_XBZAR. Without one, the literal 1 is
     * returned instead.
     */
    public static int getSelectedScript() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getInt(KEY_SCRIPT, Util.SCRIPT_USMANI_XBZAR);
        }
        return 1;
    }

    /**
     * Saves the script choice under KEY_SCRIPT for getSelectedScript.
     */
    public static void saveSelectedScript(int script) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_SCRIPT, script);
            editor.commit();
        }
    }

    /**
     * Defaults to 1 both when unset and when the context is null.
     */
    public static int getSelectedFont() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getInt(KEY_FONT, 1);
        }
        return 1;
    }

    /**
     * Saves the font choice read by getSelectedFont.
     */
    public static void saveSelectedFont(int font) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_FONT, font);
            editor.commit();
        }
    }

    /**
     * Unset with a context gives 18, while a null context gives 0, the same split as
     * getScriptFontSize.
     */
    public static int getTranslationFontSize() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getInt(KEY_TRANSLATION_FONT_SIZE, 18);
        }
        return 0;
    }

    /**
     * Overwrites the translation text size used by getTranslationFontSize.
     */
    public static void saveTranslationFontSize(int fontSize) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(KEY_TRANSLATION_FONT_SIZE, fontSize);
            editor.commit();
        }
    }

    /**
     * Enabled by default (true) once a context exists, but reported as false when the context is
     * null.
     */
    public static boolean isShowFridayNotification() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getBoolean(KEY_IS_SHOW_FRIDAY_NOTIFICATION, true);
        }
        return false;
    }

    /**
     * Persists the Friday notification toggle read by isShowFridayNotification.
     */
    public static void setIsShowFridayNotification(boolean isShow) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(KEY_IS_SHOW_FRIDAY_NOTIFICATION, isShow);
            editor.commit();
        }
    }

    /**
     * Same default rule as the Friday flag: true when unset, false without a context.
     */
    public static boolean isShowDailyNotification() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getBoolean(KEY_IS_SHOW_DAILY_NOTIFICATION, true);
        }
        return false;
    }

    /**
     * Stores the daily notification toggle that isShowDailyNotification returns.
     */
    public static void setIsShowDailyNotification(boolean isShow) {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(KEY_IS_SHOW_DAILY_NOTIFICATION, isShow);
            editor.commit();
        }
    }

    /**
     * This key is a literal rather than a constant. An unset value gives an empty string, but a
     * null context gives null, so callers must handle both results.
     */
    public static String getWeeklyScheduleTime() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getString("com.example.qurankareem.weekly_schedule_time", "");
        }
        return null;
    }

    /**
     * Logs the time at info level, then stores the string exactly as passed, including null.
     */
    public static void saveWeeklyScheduleTime(String time) {
        if (context != null) {
            Log.i("PreferenceUtil", "time " + time);
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("com.example.qurankareem.weekly_schedule_time", time);
            editor.commit();
        }
    }

    /**
     * Mirrors getWeeklyScheduleTime under its own literal key: an empty string when unset, null
     * without a context.
     */
    public static String getDailyScheduleTime() {
        if (context != null) {
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            return pref.getString("com.example.qurankareem.daily_schedule_time", "");
        }
        return null;
    }

    /**
     * Logs, then persists the daily time string read back by getDailyScheduleTime.
     */
    public static void saveDailyScheduleTime(String time) {
        if (context != null) {
            Log.i("PreferenceUtil", "time " + time);
            SharedPreferences pref = context.getSharedPreferences(PREFS_PRIVATE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("com.example.qurankareem.daily_schedule_time", time);
            editor.commit();
        }
    }
}

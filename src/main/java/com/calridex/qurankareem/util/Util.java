/*
 * Holds the app's shared reading, playback and storage state in static fields, and offers static
 * helpers that read Android resources, build storage paths, keep per-surah bookmarks as JSON
 * files, schedule reminder alarms and post notifications. getInstance has to run first: its
 * constructor stores the Context that every resource and path helper reads, creates the listener
 * lists and loads script, verse and surah from PreferenceUtil. Storage is resolved by
 * getSelectedStorage, which probes each root for a holyquran.txt marker file, and getRoot turns
 * that storage type into the base directory that the reciter, audio and bookmark paths extend.
 * Bookmarks are cached in one static Hashtable that the save, load and clear methods all share.
 */
package com.calridex.qurankareem.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.calridex.qurankareem.HolyQuran;
import com.calridex.qurankareem.PhoneCallReceiver;
import com.calridex.qurankareem.R;
import com.calridex.qurankareem.ds.Bookmark;
import com.calridex.qurankareem.listeners.DownloadListner;
import com.calridex.qurankareem.listeners.PhoneStateListener;
import com.calridex.qurankareem.listeners.ThemeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the private constructor creates an instance, and only through getInstance; every other
 * member is static, so the fields act as process-wide state that any caller can read or overwrite.
 */
public class Util {

    public static final String TAG = "Holy Quran";
    /**
     * Script ids; SCRIPT holds one of them, loaded from PreferenceUtil by the constructor.
     */
    public static final int SCRIPT_WITH_TASHKEEL = 1;
    public static final int SCRIPT_WITHOUT_TASHKEEL = 2;
    public static final int SCRIPT_INDO_PAK = 4;
    public static final int SCRIPT_USMANI = 5;
    public static final int SCRIPT_USMANI_XBZAR = 6;

    /**
     * Translation ids looked up by getTranslationName. The values are fixed ids that do not run in
     * order, so they can't be walked as a range.
     */
    public static final int TRANS_NO_TRANS = 1;
    public static final int TRANS_SAHIH_INTER = 2;
    public static final int TRANS_SAADI = 112;
    public static final int TRANS_Jalandhry = 105;
    public static final int TRANS_KURDISH_ASAN = 109;
    public static final int TRANS_KURDISH_PUXTA = 110;
    public static final int TRANS_KURDISH_RAMAN = 111;
    public static final int TRANS_MAKAREM = 113;
    public static final int TRANS_ATES = 114;
    public static final int TRANS_TAFSIR_AL_MAYSIR = 34;
    public static final int TRANS_TAFSIR_ALJALAIN = 10;
    public static final int TRANS_TRANSLITERATION = 8;
    public static final int TRANS_NOTES = 7;

    /**
     * The only reciter id that getReciterName names, and the reciter whose 114 numbered folders
     * unzip creates.
     */
    public static final int RECITER_HUDHAIFY = 2;

    /**
     * -1 means the storage is not yet resolved. getSelectedStorage replaces it with the first
     * storage that holds the marker file, and the constructor sets STORAGE_BOUND on a first
     * install.
     */
    public static int SELECTED_STORAGE = -1;

    /**
     * Folder name that getRoot appends under each storage base. It is not final, so changing it
     * moves every path derived from getRoot.
     */
    public static String ROOT_DIRECTORY = "Holy_Quran";
    /**
     * STORAGE_BOUND maps to the app's external files directory and STORAGE_UNBOUND to the public
     * external storage directory. STORAGE_CUSTOM has no case of its own in getRoot and takes the
     * same path as STORAGE_BOUND.
     */
    public static final int STORAGE_BOUND = 0;
    public static final int STORAGE_UNBOUND = 1;
    public static final int STORAGE_CUSTOM = 2;

    /**
     * Set only by the constructor. Until getInstance has run, getRoot returns null and the
     * resource helpers throw NullPointerException on context.getResources().
     */
    private static Context context;
    /**
     * Currently selected surah, will be 1 when app is launched first time, after that persistent
     */
    public static int SELECTED_SURAH = 1;

    /**
     * Currently selected script. Will be by default SCRIPT_USMANI(5)
     */
    public static int SCRIPT = SCRIPT_USMANI;

    /**
     * Currently selected Verse which is highlighted. If no one is selected it will be 1 when app is launched first time, after that persistent.
     */
    public static int SELECTED_VERSE = 1;

    /**
     * Currently selected translation
     */
    public static int SELECTED_TRANSLATION = TRANS_SAHIH_INTER;
    /**
     * Starts at 9, which none of the TRANS_ constants equals, so getSelectedTranslation2Name gives
     * the default name until this is set.
     */
    public static int SELECTED_TRANSLATION2 = 9;

    /**
     * Forms the first folder under the root in getAudioPath, before the surah folder.
     */
    public static int SELECTED_RECITER = 1;
    public static boolean RELOAD_DATA = false;
    public static int REPEAT_COUNT = 1;
    public static int REPEATED = 0;

    /**
     * Used by getAudioPathTranslation in the same place that getAudioPath uses SELECTED_RECITER.
     */
    public static int SELECTED_RECITER_TRANSLATION = -1;

    //REPEAT_BY_AYA = current aya will be repeated
    //REPEAT_BY_SURAH = whole surah will be repeated
    public static final int REPEAT_BY_AYA = 0;
    public static final int REPEAT_BY_SURAH = 1;

    /**
     * Holds REPEAT_BY_AYA or REPEAT_BY_SURAH.
     */
    public static int REPEAT_BY = REPEAT_BY_AYA;

    public static boolean IS_SDCARD_FULL = false;
    public static boolean THEME_CHANGED = true;
    public static final int CODE_JUMP = 3683;

    public static boolean isPlayBack = false;
    public static boolean isPaused = false;
    public static int orient = 0;
    public static boolean shouldPlaybackOnRotate = true;
    /**
     * Cache of bookmarks keyed by surah number. It stays null until saveBookmarks, getBookmarks()
     * or getBookmarksNoLog creates it. Hashtable rejects null keys and values, so a surah whose
     * list is null has no entry at all.
     */
    private static Hashtable<Integer, ArrayList<Bookmark>> BOOKMARKS = null;
    /**
     * Created by the first getInstance call. Later calls return it and ignore their Context
     * argument.
     */
    private static Util instance;

    /**
     * These three lists are null until the constructor runs; only then can listeners be added.
     */
    public static ArrayList<ThemeListener> THEME_LISTENERS;
    public static ArrayList<DownloadListner> DOWNLOAD_LISTENERS;
    public static ArrayList<PhoneStateListener> PHONE_STATE_LISTENERS;

    public static Context getContext() {
        return context;
    }

    private Util(Context ctx) {
        // Has to come before the storage checks below, because getRoot returns null while context
        // is null.
        context = ctx;
        // The lists are static, so each is created only when missing; a list set earlier keeps its
        // listeners.
        if (THEME_LISTENERS == null) THEME_LISTENERS = new ArrayList<ThemeListener>();
        if (DOWNLOAD_LISTENERS == null)
            DOWNLOAD_LISTENERS = new ArrayList<DownloadListner>();
        if (PHONE_STATE_LISTENERS == null)
            PHONE_STATE_LISTENERS = new ArrayList<PhoneStateListener>();
        SCRIPT = PreferenceUtil.getSelectedScript();
        SELECTED_VERSE = PreferenceUtil.getSelectedVerse();
        SELECTED_SURAH = PreferenceUtil.getSelectedSurah();
        // -1 here means no root holds the marker file, which is treated as a first install. The
        // bound storage is chosen, its folder is made and an empty holyquran.txt is created in it,
        // so that on the next launch getSelectedStorage finds it on its first probe.
        if (getSelectedStorage() == -1) {
            //In case the app installed for first time
            SELECTED_STORAGE = STORAGE_BOUND;
            String root = getRoot(STORAGE_BOUND);
            if (root != null) {
                File r = new File(root);

                if (!r.exists()) {
                    r.mkdirs();
                }
                // root already ends with a separator, so this names a file inside the folder.
                // createNewFile returns false, without throwing, when the file already exists.
                File file = new File(root + "holyquran.txt");
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("Util", "Storage path not found");
            }
        }
    }

    public static Util getInstance(Context ctx) {
        if (instance == null) {
            instance = new Util(ctx);
        }

        return instance;
    }

    /**
     * Returns a base path that ends with a separator, or null when context is null or the chosen
     * storage is unavailable. For example, if getExternalFilesDir returns /X/files, STORAGE_BOUND
     * gives /X/files/Holy_Quran/.
     */
    public static String getRoot(int storageType) {
        String path = null;
        if (context != null) {
            switch (storageType) {
                case STORAGE_BOUND:
                    // getExternalFilesDir(null) returns null when shared storage is not available,
                    // so the null check prevents a path that starts with the text "null".
                    if (context.getExternalFilesDir(null) != null) {
                        path = context.getExternalFilesDir(null) + File.separator + ROOT_DIRECTORY + File.separator;
                    }
                    break;
                case STORAGE_UNBOUND:
                    // The public directory is used only while the storage state is MEDIA_MOUNTED;
                    // in any other state the result is null.
                    if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {
                        path = Environment.getExternalStorageDirectory() + File.separator + ROOT_DIRECTORY + File.separator;
                    }
                    break;
                // Covers STORAGE_CUSTOM and every other value, including -1, so
                // getRoot(getSelectedStorage()) still yields the bound path before any storage is
                // resolved.
                default:
                    if (context.getExternalFilesDir(null) != null) {
                        path = context.getExternalFilesDir(null) + File.separator + ROOT_DIRECTORY + File.separator;
                    }
                    break;
            }
        }
        return path;
    }

    /**
     * Probes bound, then unbound, then custom storage, and the first root that holds holyquran.txt
     * wins. The result is cached in SELECTED_STORAGE, so the probes run only while it is -1. It
     * stays -1 when no root has the marker. Because getRoot resolves custom the same way as bound,
     * the third probe checks the same directory as the first.
     */
    public static int getSelectedStorage() {
        //for cases in which the storage is not yet known, check each storage for holyquran.txt in order
        if (SELECTED_STORAGE == -1) {
            String path = getRoot(STORAGE_BOUND);
            if (path != null && (new File(path + "holyquran.txt")).exists()) {
                SELECTED_STORAGE = STORAGE_BOUND;
            }
        }
        if (SELECTED_STORAGE == -1) {
            String path = getRoot(STORAGE_UNBOUND);
            if (path != null && (new File(path + "holyquran.txt")).exists()) {
                SELECTED_STORAGE = STORAGE_UNBOUND;
            }
        }
        if (SELECTED_STORAGE == -1) {
            String path = getRoot(STORAGE_CUSTOM);
            if (path != null && (new File(path + "holyquran.txt")).exists()) {
                SELECTED_STORAGE = STORAGE_CUSTOM;
            }
        }

        return SELECTED_STORAGE;
    }

    /**
     * Will return the full path of directory in which reciter is selected
     *
     * @param reciter reciter id
     * @return String path to specific reciter
     */
    public static String getReciterPath(int reciter) {
        // Resolves the root twice through getRoot and makes the reciter folder if needed. For
        // example, reciter 2 gives <root>2/. The result is null when no root is available.
        String path = null;
        if (getRoot(getSelectedStorage()) != null) {
            path = getRoot(getSelectedStorage()) + reciter + File.separator;
            File dir = new File(path);
            if (!dir.exists()) dir.mkdirs();
        } else {
            Log.e(TAG + "Util", "Reciter Path is null " + path);
        }
        return path;
    }

    /**
     * Creates only the root folder, not the reciter or surah folders. With SELECTED_RECITER 1 and
     * SELECTED_SURAH 36 the result is <root>1/36/, which ends with a separator so that a file name
     * can be appended directly.
     */
    public static String getAudioPath() {
        String path = Util.getRoot(getSelectedStorage());
        if (path != null) {
            File filePath = new File(path);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            path += SELECTED_RECITER + File.separator + SELECTED_SURAH + File.separator;
            Log.i(TAG + "Util", "Audio Path = " + path);
        } else {
            Log.e(TAG + "Util", "Audio Path is null " + path);
        }
        return path;
    }

    /**
     * Returns <root>bookmarks/ but creates only the root. The bookmarks folder itself is made by
     * getBookmarks() or getBookmarksNoLog. saveBookmarks needs that folder to exist, because
     * FileOutputStream does not create parent folders and the failure would only be logged.
     */
    public static String getBookmarksPath() {
        String path = Util.getRoot(getSelectedStorage());
        if (path != null) {
            File filePath = new File(path);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            path += "bookmarks" + File.separator;
        } else {
            Log.e(TAG + "Util", "Bookmarks Path is null " + path);
        }
        return path;
    }

    /**
     * index goes into the surahs array as it is, with no shift, unlike getVerseCount, which
     * subtracts 1. An index outside the array throws ArrayIndexOutOfBoundsException.
     */
    public static String getSurahName(int index) {
        String name = null;
        String[] surahNames = context.getResources().getStringArray(R.array.surahs);
        if (surahNames != null && surahNames.length > 0) {
            name = surahNames[index];
        }
        return name;
    }

    public static String getSelectedTranslationName() {
        return getTranslationName(SELECTED_TRANSLATION);
    }

    public static String getSelectedTranslation2Name() {
        return getTranslationName(SELECTED_TRANSLATION2);
    }

    /**
     * Ids without a case of their own fall to the default select_translation string. These include
     * TRANS_SAADI, TRANS_Jalandhry and the starting value 9 of SELECTED_TRANSLATION2.
     */
    public static String getTranslationName(int type) {
        String name = null;

        switch (type) {
            case TRANS_NO_TRANS:
                name = context.getResources().getString(R.string.trans_no_trans);
                break;
            case TRANS_SAHIH_INTER:
                name = context.getResources().getString(R.string.sahih_inter);
                break;
            case TRANS_KURDISH_ASAN:
                name = context.getResources().getString(R.string.asan);
                break;
            case TRANS_KURDISH_PUXTA:
                name = context.getResources().getString(R.string.puxta);
                break;
            case TRANS_KURDISH_RAMAN:
                name = context.getResources().getString(R.string.raman);
                break;
            case TRANS_TAFSIR_AL_MAYSIR:
                name = context.getResources().getString(R.string.maysar);
                break;
            case TRANS_TAFSIR_ALJALAIN:
                name = context.getResources().getString(R.string.trans_tafsir_aljalain);
                break;
            case TRANS_TRANSLITERATION:
                name = context.getResources().getString(R.string.trans_transliteration);
                break;
            case TRANS_NOTES:
                name = context.getResources().getString(R.string.trans_notes);
                break;
            case TRANS_MAKAREM:
                name = context.getResources().getString(R.string.makarem);
                break;
            case TRANS_ATES:
                name = context.getResources().getString(R.string.ates);
                break;
            default:
                name = context.getResources().getString(R.string.select_translation);
                break;
        }

        return name;
    }

    /**
     * Returns null for every id except RECITER_HUDHAIFY, so callers have to handle a null name.
     */
    public static String getReciterName(int id) {
        String name = null;

        switch (id) {
            case RECITER_HUDHAIFY:
                name = context.getResources().getString(R.string.reciter_hudhaify);
                break;

            default:
                break;
        }

        return name;
    }

    /**
     * Text longer than length keeps its first length - 3 characters plus two dots, so the result
     * is one character shorter than length. For example, with length 15, a 20-character text
     * becomes 12 characters followed by "..". A length below 3 with a longer text makes substring
     * throw StringIndexOutOfBoundsException, and null is returned unchanged.
     */
    public static String getShortString(String translation, int length) {
        String shortText = translation;
        if (shortText != null && shortText.length() > length) {
            shortText = shortText.substring(0, length - 3) + "..";
        }
        return shortText;
    }

    public static String getShortString(String translation) {
        return getShortString(translation, 15);
    }

    /**
     * Picks the description by the static SELECTED_SURAH rather than by a parameter, so that field
     * has to be set first. Any value outside 1 to 114 matches no case, and the method returns
     * null.
     */
    public static String[] loadDescription() {
        String[] desc = null;

        switch (SELECTED_SURAH) {
            case 1:
                desc = context.getResources().getStringArray(R.array.al_faiha_desc);
                break;
            case 2:
                desc = context.getResources().getStringArray(R.array.al_baqara_desc);
                break;
            case 3:
                desc = context.getResources().getStringArray(R.array.aal_e_imran_desc);
                break;
            case 4:
                desc = context.getResources().getStringArray(R.array.an_nisa_desc);
                break;
            case 5:
                desc = context.getResources().getStringArray(R.array.al_maeda_desc);
                break;
            case 6:
                desc = context.getResources().getStringArray(R.array.al_anaam_desc);
                break;
            case 7:
                desc = context.getResources().getStringArray(R.array.al_araf_desc);
                break;
            case 8:
                desc = context.getResources().getStringArray(R.array.al_anfal_desc);
                break;
            case 9:
                desc = context.getResources().getStringArray(R.array.at_taubah_desc);
                break;
            case 10:
                desc = context.getResources().getStringArray(R.array.yunus_desc);
                break;
            case 11:
                desc = context.getResources().getStringArray(R.array.hud_desc);
                break;
            case 12:
                desc = context.getResources().getStringArray(R.array.yusuf_desc);
                break;
            case 13:
                desc = context.getResources().getStringArray(R.array.ar_rad_desc);
                break;
            case 14:
                desc = context.getResources().getStringArray(R.array.Ibrahim_desc);
                break;
            case 15:
                desc = context.getResources().getStringArray(R.array.al_hijr_desc);
                break;
            case 16:
                desc = context.getResources().getStringArray(R.array.an_nahl_desc);
                break;
            case 17:
                desc = context.getResources().getStringArray(R.array.al_isra_desc);
                break;
            case 18:
                desc = context.getResources().getStringArray(R.array.al_kahf_desc);
                break;
            case 19:
                desc = context.getResources().getStringArray(R.array.maryam_desc);
                break;
            case 20:
                desc = context.getResources().getStringArray(R.array.taha_desc);
                break;
            case 21:
                desc = context.getResources().getStringArray(R.array.al_anbiya_desc);
                break;
            case 22:
                desc = context.getResources().getStringArray(R.array.al_Hajj_desc);
                break;
            case 23:
                desc = context.getResources().getStringArray(R.array.al_mumenoon_desc);
                break;
            case 24:
                desc = context.getResources().getStringArray(R.array.an_noor_desc);
                break;
            case 25:
                desc = context.getResources().getStringArray(R.array.al_furqan_desc);
                break;
            case 26:
                desc = context.getResources().getStringArray(R.array.ash_shuara_desc);
                break;
            case 27:
                desc = context.getResources().getStringArray(R.array.an_naml_desc);
                break;
            case 28:
                desc = context.getResources().getStringArray(R.array.al_qasas_desc);
                break;
            case 29:
                desc = context.getResources().getStringArray(R.array.al_ankaboot_desc);
                break;
            case 30:
                desc = context.getResources().getStringArray(R.array.ar_room_desc);
                break;
            case 31:
                desc = context.getResources().getStringArray(R.array.luqman_desc);
                break;
            case 32:
                desc = context.getResources().getStringArray(R.array.as_sajda_desc);
                break;
            case 33:
                desc = context.getResources().getStringArray(R.array.al_ahzab_desc);
                break;
            case 34:
                desc = context.getResources().getStringArray(R.array.saba_desc);
                break;
            case 35:
                desc = context.getResources().getStringArray(R.array.fatir_desc);
                break;
            case 36:
                desc = context.getResources().getStringArray(R.array.ya_seen_desc);
                break;
            case 37:
                desc = context.getResources().getStringArray(R.array.as_saaffat_desc);
                break;
            case 38:
                desc = context.getResources().getStringArray(R.array.saad_desc);
                break;
            case 39:
                desc = context.getResources().getStringArray(R.array.az_zumar_desc);
                break;
            case 40:
                desc = context.getResources().getStringArray(R.array.ghafir_desc);
                break;
            case 41:
                desc = context.getResources().getStringArray(R.array.fussilat_desc);
                break;
            case 42:
                desc = context.getResources().getStringArray(R.array.ash_shura_desc);
                break;
            case 43:
                desc = context.getResources().getStringArray(R.array.az_zukhruf_desc);
                break;
            case 44:
                desc = context.getResources().getStringArray(R.array.ad_dukhan_desc);
                break;
            case 45:
                desc = context.getResources().getStringArray(R.array.al_jathiyah_desc);
                break;
            case 46:
                desc = context.getResources().getStringArray(R.array.al_ahqaf_desc);
                break;
            case 47:
                desc = context.getResources().getStringArray(R.array.muhammad_desc);
                break;
            case 48:
                desc = context.getResources().getStringArray(R.array.al_fath_desc);
                break;
            case 49:
                desc = context.getResources().getStringArray(R.array.al_hujurat_desc);
                break;
            case 50:
                desc = context.getResources().getStringArray(R.array.qaf_desc);
                break;
            case 51:
                desc = context.getResources().getStringArray(R.array.adh_dhariyat_desc);
                break;
            case 52:
                desc = context.getResources().getStringArray(R.array.at_tur_desc);
                break;
            case 53:
                desc = context.getResources().getStringArray(R.array.an_najm_desc);
                break;
            case 54:
                desc = context.getResources().getStringArray(R.array.al_qamar_desc);
                break;
            case 55:
                desc = context.getResources().getStringArray(R.array.al_rahman_desc);
                break;
            case 56:
                desc = context.getResources().getStringArray(R.array.al_waqia_desc);
                break;
            case 57:
                desc = context.getResources().getStringArray(R.array.al_hadid_desc);
                break;
            case 58:
                desc = context.getResources().getStringArray(R.array.al_mujadila_desc);
                break;
            case 59:
                desc = context.getResources().getStringArray(R.array.al_hashr_desc);
                break;
            case 60:
                desc = context.getResources().getStringArray(R.array.al_mumtahanah_desc);
                break;
            case 61:
                desc = context.getResources().getStringArray(R.array.as_saff_desc);
                break;
            case 62:
                desc = context.getResources().getStringArray(R.array.al_jumuah_desc);
                break;
            case 63:
                desc = context.getResources().getStringArray(R.array.al_munafiqun_desc);
                break;
            case 64:
                desc = context.getResources().getStringArray(R.array.at_taghabun_desc);
                break;
            case 65:
                desc = context.getResources().getStringArray(R.array.At_talaq_desc);
                break;
            case 66:
                desc = context.getResources().getStringArray(R.array.at_tahrim_desc);
                break;
            case 67:
                desc = context.getResources().getStringArray(R.array.al_mulk_desc);
                break;
            case 68:
                desc = context.getResources().getStringArray(R.array.al_qalam_desc);
                break;
            case 69:
                desc = context.getResources().getStringArray(R.array.al_haaqqa_desc);
                break;
            case 70:
                desc = context.getResources().getStringArray(R.array.al_maarij_desc);
                break;
            case 71:
                desc = context.getResources().getStringArray(R.array.nooh_desc);
                break;
            case 72:
                desc = context.getResources().getStringArray(R.array.al_jinn_desc);
                break;
            case 73:
                desc = context.getResources().getStringArray(R.array.al_muzzammil_desc);
                break;
            case 74:
                desc = context.getResources().getStringArray(R.array.al_muddaththir_desc);
                break;
            case 75:
                desc = context.getResources().getStringArray(R.array.al_qiyamah_desc);
                break;
            case 76:
                desc = context.getResources().getStringArray(R.array.al_insan_desc);
                break;
            case 77:
                desc = context.getResources().getStringArray(R.array.al_mursalat_desc);
                break;
            case 78:
                desc = context.getResources().getStringArray(R.array.an_naba_desc);
                break;
            case 79:
                desc = context.getResources().getStringArray(R.array.an_naziat_desc);
                break;
            case 80:
                desc = context.getResources().getStringArray(R.array.abasa_desc);
                break;
            case 81:
                desc = context.getResources().getStringArray(R.array.at_takwir_desc);
                break;
            case 82:
                desc = context.getResources().getStringArray(R.array.al_infitar_desc);
                break;
            case 83:
                desc = context.getResources().getStringArray(R.array.al_mutaffifin_desc);
                break;
            case 84:
                desc = context.getResources().getStringArray(R.array.al_inshiqaq_desc);
                break;
            case 85:
                desc = context.getResources().getStringArray(R.array.al_burooj_desc);
                break;
            case 86:
                desc = context.getResources().getStringArray(R.array.at_tariq_desc);
                break;
            case 87:
                desc = context.getResources().getStringArray(R.array.al_ala_desc);
                break;
            case 88:
                desc = context.getResources().getStringArray(R.array.al_ghashiyah_desc);
                break;
            case 89:
                desc = context.getResources().getStringArray(R.array.al_fajr_desc);
                break;
            case 90:
                desc = context.getResources().getStringArray(R.array.al_balad_desc);
                break;
            case 91:
                desc = context.getResources().getStringArray(R.array.ash_shams_desc);
                break;
            case 92:
                desc = context.getResources().getStringArray(R.array.al_lail_desc);
                break;
            case 93:
                desc = context.getResources().getStringArray(R.array.ad_dhuha_desc);
                break;
            case 94:
                desc = context.getResources().getStringArray(R.array.ash_sharh_desc);
                break;
            case 95:
                desc = context.getResources().getStringArray(R.array.at_tin_desc);
                break;
            case 96:
                desc = context.getResources().getStringArray(R.array.al_alaq_desc);
                break;
            case 97:
                desc = context.getResources().getStringArray(R.array.al_qadr_desc);
                break;
            case 98:
                desc = context.getResources().getStringArray(R.array.al_bayyinah_desc);
                break;
            case 99:
                desc = context.getResources().getStringArray(R.array.az_zalzalah_desc);
                break;
            case 100:
                desc = context.getResources().getStringArray(R.array.al_adiyat_desc);
                break;
            case 101:
                desc = context.getResources().getStringArray(R.array.al_qaria_desc);
                break;
            case 102:
                desc = context.getResources().getStringArray(R.array.at_takathur_desc);
                break;
            case 103:
                desc = context.getResources().getStringArray(R.array.al_asr_desc);
                break;
            case 104:
                desc = context.getResources().getStringArray(R.array.al_humazah_desc);
                break;
            case 105:
                desc = context.getResources().getStringArray(R.array.al_fil_desc);
                break;
            case 106:
                desc = context.getResources().getStringArray(R.array.quraish_desc);
                break;
            case 107:
                desc = context.getResources().getStringArray(R.array.al_maun_desc);
                break;
            case 108:
                desc = context.getResources().getStringArray(R.array.al_kawthar_desc);
                break;
            case 109:
                desc = context.getResources().getStringArray(R.array.al_kafirun_desc);
                break;
            case 110:
                desc = context.getResources().getStringArray(R.array.an_nasr_desc);
                break;
            case 111:
                desc = context.getResources().getStringArray(R.array.al_masadd_desc);
                break;
            case 112:
                desc = context.getResources().getStringArray(R.array.al_ikhlas_desc);
                break;
            case 113:
                desc = context.getResources().getStringArray(R.array.al_falaq_desc);
                break;
            case 114:
                desc = context.getResources().getStringArray(R.array.an_nas_desc);
                break;
        }
        return desc;
    }

    /**
     * Will return old Bookmarks for surah
     *
     * @param surah surah number
     * @return bookmarks of the surah, or null if there are none
     */
    public static ArrayList<Bookmark> getBookmarks(int surah) {
        // Always reads <surah>.bkm from disk and never uses the BOOKMARKS cache. If the bookmarks
        // path is null, string concatenation turns it into the text "null" in the file name.
        String bookmarksPath = getBookmarksPath() + surah + ".bkm";
        File bookFile = new File(bookmarksPath);
        String jsonStr = null;
        if (bookFile.exists()) {
            jsonStr = readFile(bookFile);
        }
        // The list is created only when the first element is read, so a missing file, an empty
        // file, an empty array or JSON that fails to parse all give null, never an empty list.
        ArrayList<Bookmark> bookmarks = null;
        if (jsonStr != null && jsonStr.length() > 0) {
            try {
                // If an element fails to parse partway through, the JSONException ends the loop,
                // and the bookmarks read before it are still returned.
                JSONArray bookmarksJSON = new JSONArray(jsonStr);
                if (bookmarksJSON.length() > 0) {
                    for (int i = 0; i < bookmarksJSON.length(); i++) {
                        JSONObject bookmarkObj = bookmarksJSON.getJSONObject(i);
                        if (bookmarks == null)
                            bookmarks = new ArrayList<Bookmark>();
                        bookmarks.add(new Bookmark(bookmarkObj));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return bookmarks;
    }

    /**
     * Decodes the file with the platform default charset, which matches the String.getBytes() used
     * by saveBookmarks. Any failure is only printed, so a file that can't be read returns "", and
     * a failure partway through returns the text read so far. Callers can't tell either case from
     * a file that is really empty.
     */
    public static String readFile(File f) {
        StringBuilder sb = new StringBuilder("");
        InputStreamReader reader = null;
        try {
            // Characters, not bytes, so a multi-byte character across a 4096 boundary stays whole.
            char[] buffer = new char[4096];
            reader = new InputStreamReader(new FileInputStream(f));
            int read;
            while ((read = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Writes the whole list as one JSON array of Bookmark.toJSON() objects, in the format
     * getBookmarks(int) parses. FileOutputStream truncates an existing file, so the list fully
     * replaces what the surah had before.
     */
    public static void saveBookmarks(int surah, ArrayList<Bookmark> bookmarks) {
        File file = new File(getBookmarksPath() + surah + ".bkm");
        if (bookmarks != null && bookmarks.size() > 0) {

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(file);
                JSONArray bookmarksListJson = new JSONArray();
                for (Bookmark bookmark : bookmarks) {
                    bookmarksListJson.put(bookmark.toJSON());
                }
                // The cache is updated only after the write succeeds; if the write throws, the
                // cache keeps its old list. The cache stores the caller's own list object, so
                // later changes the caller makes to it also show in the cache.
                fos.write(bookmarksListJson.toString().getBytes());
                if (BOOKMARKS == null) BOOKMARKS = new Hashtable<Integer, ArrayList<Bookmark>>();
                BOOKMARKS.put(surah, bookmarks);
            } catch (Exception e) {
                Log.e("Util", e.getMessage());
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e("Util", e.getMessage());
                    }
                }
            }
        } else {
            // A null or empty list removes the surah's file. The cache then holds the empty list,
            // or, for null, which a Hashtable can't hold, no entry for the surah.
            if (file.exists()) file.delete();
            if (BOOKMARKS == null) BOOKMARKS = new Hashtable<Integer, ArrayList<Bookmark>>();
            if (bookmarks != null) BOOKMARKS.put(surah, bookmarks);
            else BOOKMARKS.remove(surah);
        }
    }

    /**
     * Scans the bookmarks folder only while BOOKMARKS is null. Once saveBookmarks has created the
     * table, this returns it as it is and reads no other files. It returns the cached table
     * itself, so changes the caller makes to it change the shared cache. The result is null while
     * the bookmarks path is unavailable and no table exists yet.
     */
    public static Hashtable<Integer, ArrayList<Bookmark>> getBookmarksNoLog() {
        String bookmarksPath = getBookmarksPath();
        if (bookmarksPath != null && BOOKMARKS == null) {
            BOOKMARKS = new Hashtable<Integer, ArrayList<Bookmark>>();
            File bookmarkFile = new File(bookmarksPath);
            // Creates the bookmarks folder on the first scan. saveBookmarks depends on this folder
            // existing.
            if (!bookmarkFile.exists()) bookmarkFile.mkdirs();
            File[] bookmarks = bookmarkFile.listFiles();
            File bookmark;
            String name;
            int surah;
            if (bookmarks != null && bookmarks.length > 0) {
                for (int i = 0; i < bookmarks.length; i++) {
                    bookmark = bookmarks[i];
                    if (bookmark != null) {
                        name = bookmark.getName();
                        if (name != null && name.indexOf(".") != -1) {
                            try {
                                // The surah number is the name before its last dot: "12.bkm" gives
                                // 12. A name such as "notes.txt" throws NumberFormatException,
                                // which the catch below logs, and the file is skipped. A name such
                                // as "5.txt" gives 5, but getBookmarks(5) then reads 5.bkm.
                                surah = Integer.parseInt(name.substring(0, name.lastIndexOf(".")));
                                // getBookmarks(surah) returns null for an empty or unparsable
                                // file. Hashtable.put then throws NullPointerException, which the
                                // catch handles, so that surah gets no entry.
                                BOOKMARKS.put(surah, Util.getBookmarks(surah));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (e != null && e.getMessage() != null) {
                                    Log.i("Util", e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
        }
        return BOOKMARKS;
    }

    /**
     * Same scan and caching as getBookmarksNoLog. Both fill and return the one shared table, so
     * whichever of them runs first decides what it holds.
     */
    public static Hashtable<Integer, ArrayList<Bookmark>> getBookmarks() {
        String bookmarksPath = getBookmarksPath();
        if (bookmarksPath != null && BOOKMARKS == null) {
            BOOKMARKS = new Hashtable<Integer, ArrayList<Bookmark>>();
            File bookmarkFile = new File(bookmarksPath);
            if (!bookmarkFile.exists()) bookmarkFile.mkdirs();
            File[] bookmarks = bookmarkFile.listFiles();
            File bookmark;
            String name;
            int surah;
            if (bookmarks != null && bookmarks.length > 0) {
                for (int i = 0; i < bookmarks.length; i++) {
                    bookmark = bookmarks[i];
                    if (bookmark != null) {
                        name = bookmark.getName();
                        if (name != null && name.indexOf(".") != -1) {
                            try {
                                surah = Integer.parseInt(name.substring(0, name.lastIndexOf(".")));
                                BOOKMARKS.put(surah, Util.getBookmarks(surah));
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (e != null && e.getMessage() != null) {
                                    Log.i("Util", e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
        }
        return BOOKMARKS;
    }

    /**
     * Linear scan that is true as soon as any non-null bookmark has the given verse number. A null
     * or empty list gives false.
     */
    public static boolean isBookmark(int verseIndex, ArrayList<Bookmark> bookmarks) {
        boolean bookmark = false;
        if (bookmarks != null && bookmarks.size() > 0) {
            Bookmark b;
            for (int i = 0; i < bookmarks.size(); i++) {
                b = bookmarks.get(i);
                if (b != null && b.getVerseNo() == verseIndex) {
                    bookmark = true;
                    break;
                }
            }
        }
        return bookmark;
    }

    /**
     * Removes only the first bookmark that matches, so duplicates for the same verse stay.
     * remove(int) removes by position. The list changes in memory only; saveBookmarks has to be
     * called to write it.
     */
    public static void removeBookmark(int verseIndex, ArrayList<Bookmark> bookmarks) {
        int removeIndex = -1;
        if (bookmarks != null && bookmarks.size() > 0) {
            Bookmark b;
            for (int i = 0; i < bookmarks.size(); i++) {
                b = bookmarks.get(i);
                if (b != null && b.getVerseNo() == verseIndex) {
                    removeIndex = i;
                    break;
                }
            }
        }
        if (removeIndex != -1) {
            bookmarks.remove(removeIndex);
        }
    }

    public static String[] getNotes(int surahNo) {
        // The array has one slot per verse, and slot verse - 1 holds that verse's note. If
        // getVerseCount returned -1, the allocation would throw NegativeArraySizeException.
        int verseCount = getVerseCount(surahNo);
        String[] notes = new String[verseCount];
        // Reads fresh objects from disk, so the clamping below changes only these copies, not the
        // file or the cache. The method returns null when the surah has no bookmarks.
        ArrayList<Bookmark> bookmarks = Util.getBookmarks(surahNo);
        if (bookmarks != null && bookmarks.size() > 0) {
            for (int i = 0; i < bookmarks.size(); i++) {
                Bookmark bookmark = bookmarks.get(i);
                if (bookmark != null && bookmark.getNotes() != null) {
                    if (verseCount < bookmark.getVerseNo())
                        bookmark.setVerseNo(verseCount);
                    else if (bookmark.getVerseNo() < 1)
                        bookmark.setVerseNo(1);
                    // Verse numbers map to index verse - 1. A bookmark beyond the surah's last
                    // verse is moved to the last verse, one below 1 to the first, and that change
                    // is written into the Bookmark object itself.
                    notes[bookmark.getVerseNo() - 1] = bookmark.getNotes();
                } else if (bookmark != null) {
                    // A bookmark without notes gets "" in its slot. Callers can then tell a
                    // bookmarked verse with no note ("") from a verse with no bookmark (null).
                    // When two bookmarks share a verse, the later one in the list wins.
                    if (verseCount < bookmark.getVerseNo())
                        bookmark.setVerseNo(verseCount);
                    else if (bookmark.getVerseNo() < 1)
                        bookmark.setVerseNo(1);
                    notes[bookmark.getVerseNo() - 1] = "";
                }
            }
        } else {
            notes = null;
        }
        return notes;
    }

    /**
     * surah is 1-based: surah 1 reads element 0. A surah of 0 or one past the array length throws
     * ArrayIndexOutOfBoundsException. The method returns -1 only when the array is empty.
     */
    public static int getVerseCount(int surah) {
        int verse = -1;
        int[] verseCount = context.getResources().getIntArray(R.array.verse_count);
        if (verseCount != null && verseCount.length > 0) {
            verse = verseCount[surah - 1];
        }
        return verse;
    }

    public static void scheduleWeeklyIfNeeded(Calendar notificationTime) {
        // Month names from "MMM" use one fixed locale, so a stored time still parses after the
        // app's language changes the default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
        Calendar previousTime = null;
        if (!PreferenceUtil.getWeeklyScheduleTime().equals("")) {
            try {
                // A stored time that fails to parse leaves previousTime null, so a new alarm is
                // scheduled as if none existed. The format keeps only minutes, so the stored time
                // compares as the start of its minute.
                Date previousDate = df.parse(PreferenceUtil.getWeeklyScheduleTime());
                previousTime = Calendar.getInstance();
                previousTime.setTime(previousDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //Only schedule when there is no previous schedule or the previous one has already passed
        if (previousTime == null || Calendar.getInstance().getTimeInMillis() > previousTime.getTimeInMillis()) {
            // The new time is stored in the same format it is parsed with above. While that stored
            // time is still in the future, later calls do nothing, even when they pass a different
            // time.
            String newDateForSchedule = df.format((notificationTime.getTime()));
            Log.i("Util", "Scheduling for date = " + newDateForSchedule);
            PreferenceUtil.saveWeeklyScheduleTime(newDateForSchedule);
            Intent intent = new Intent(Util.getContext(), PhoneCallReceiver.class);
            intent.setAction("com.mobizfun.holyquran.WEEKLY_SCHEDULE");
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The same number that triggerNotification checks to tag the reminder as weekly. A
            // PendingIntent with the same request code and an equal intent is reused under
            // FLAG_UPDATE_CURRENT, so AlarmManager.set replaces the earlier weekly alarm instead
            // of adding a second one.
            int requestCode = 5409;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // AlarmManager.set may deliver the alarm later than notificationTime on newer
            // platforms. RTC_WAKEUP wakes the device when the alarm goes off.
            am.set(AlarmManager.RTC_WAKEUP, notificationTime.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * Works like scheduleWeeklyIfNeeded, but it keeps its own stored time, action and request
     * code, so the daily and weekly alarms never replace each other.
     */
    public static void scheduleDailyIfNeeded(Calendar notificationTime) {
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH);
        Calendar previousTime = null;
        if (!PreferenceUtil.getDailyScheduleTime().equals("")) {
            try {
                Date previousDate = df.parse(PreferenceUtil.getDailyScheduleTime());
                previousTime = Calendar.getInstance();
                previousTime.setTime(previousDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //Only schedule when there is no previous schedule or the previous one has already passed
        if (previousTime == null || Calendar.getInstance().getTimeInMillis() > previousTime.getTimeInMillis()) {
            PreferenceUtil.saveDailyScheduleTime(df.format((notificationTime.getTime())));
            Intent intent = new Intent(Util.getContext(), PhoneCallReceiver.class);
            intent.setAction("com.mobizfun.holyquran.DAILY_SCHEDULE");
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The same number that triggerNotification checks to tag the reminder as daily.
            int requestCode = 5419;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            am.set(AlarmManager.RTC_WAKEUP, notificationTime.getTimeInMillis(), pendingIntent);
        }
    }

    /**
     * requestCode serves as the notification id and chooses the reminder extra. Each reminder type
     * shows at most one notification, because a new one with the same id replaces the one already
     * shown. Codes other than the two reminder codes add no extra.
     */
    public static void triggerNotification(int requestCode, String title, String notification) {
        Calendar notificationTime = Calendar.getInstance();
        NotificationManager mNotify = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification noti = new Notification(R.mipmap.ic_launcher, "Holy Quran - " + title, notificationTime.getTimeInMillis());
        // FLAG_AUTO_CANCEL dismisses the notification when the user taps it.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(context, HolyQuran.class);

        //add reminder type so to handle it on open
        if (requestCode == 5409) {
            intent.putExtra("reminder", "weekly");
        } else if (requestCode == 5419) {
            intent.putExtra("reminder", "daily");
        }
        // The mask keeps the low 28 bits of the current milliseconds, which is always a
        // non-negative int up to 268,435,455. Calls in different milliseconds therefore get
        // distinct PendingIntents and don't overwrite each other's reminder extra. The value
        // repeats about every 74.6 hours.
        int alarmId = (int) (System.currentTimeMillis() & 0xfffffff);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        noti.contentIntent = pendingIntent;
        noti.extras.putString(Notification.EXTRA_TITLE, title);
        noti.extras.putString(Notification.EXTRA_TEXT, notification);
        // The title and text go into the extras because the Notification constructor above takes
        // only a ticker string.
        mNotify.notify(requestCode, noti);
    }

    /**
     * Returns the coming Friday at 15:00. Seconds and milliseconds are not reset and keep the
     * current values. Hours are added so the date moves forward to Friday: Wednesday adds 48 to
     * land two days later, and Saturday adds 144, which is six days. On a Friday the date stays
     * the same unless newScheduleDay adds 168 hours to reach the next Friday. Without that flag, a
     * Friday call after 15:00 returns a time that has already passed.
     */
    public static Calendar getFridayCalender(boolean newScheduleDay) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 15);
        cal.set(Calendar.MINUTE, 00);
        switch (cal.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                cal.add(Calendar.HOUR, 120);
                break;
            case Calendar.MONDAY:
                cal.add(Calendar.HOUR, 96);
                break;
            case Calendar.TUESDAY:
                cal.add(Calendar.HOUR, 72);
                break;
            case Calendar.WEDNESDAY:
                cal.add(Calendar.HOUR, 48);
                break;
            case Calendar.THURSDAY:
                cal.add(Calendar.HOUR, 24);
                break;
            case Calendar.FRIDAY:
                if (newScheduleDay) cal.add(Calendar.HOUR, 168);
                break;
            case Calendar.SATURDAY:
                cal.add(Calendar.HOUR, 144);
                break;
        }
        return cal;
    }

    public static boolean unzip(String location) {
        int size;
        byte[] buffer = new byte[8 * 1024];

        boolean status = true;

        // Creates <root>2/1 to <root>2/114, since getReciterPath ends with a separator. Each call
        // to getReciterPath inside the loop resolves the root again.
        for (int i = 1; i <= 114; i++) {
            new File(getReciterPath(RECITER_HUDHAIFY) + i).mkdirs();
        }
        ;

        // Both streams are closed by try-with-resources, also when a read or write fails.
        try (ZipInputStream zis = new ZipInputStream(context.getAssets().open("2.zip"))) {
            ZipEntry ze = null;
            while ((ze = zis.getNextEntry()) != null) {
                if (ze.isDirectory()) {
                    //directory entries are skipped
                } else {
                    try (FileOutputStream fout = new FileOutputStream(location + ze.getName())) {
                        synchronized (buffer) {
                            while ((size = zis.read(buffer)) != -1) {
                                fout.write(buffer, 0, size);
                            }
                        }
                        // Closes the current entry before getNextEntry moves to the next one.
                        zis.closeEntry();
                    }
                }

            }
        } catch (Exception e) {
            // Any failure, including a missing asset or a folder that does not exist, returns
            // false. Files already written stay on disk.
            status = false;
            Log.e("Decompress", "unzip", e);
        }
        return status;
    }

    /**
     * Creates root + dir when that is not already a directory. The two are joined as text, so root
     * must end with its own separator.
     */
    private static void dirChecker(String root, String dir) {
        File f = new File(root + dir);

        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }

    /**
     * Deletes only the files 1.bkm to 114.bkm, so other files in the folder remain. The cache is
     * cleared but kept non-null, so later calls to getBookmarks() return the empty table without
     * scanning the folder again.
     */
    public static void removeAllBookmarks() {
        File file = null;
        for (int i = 1; i <= 114; i++) {
            file = new File(getBookmarksPath() + i + ".bkm");
            if (file.exists()) file.delete();
        }
        if (BOOKMARKS != null) {
            BOOKMARKS.clear();
        }
    }

    /**
     * Like getAudioPath, but it uses SELECTED_RECITER_TRANSLATION. While that field is -1, the
     * result is <root>-1/<surah>/.
     */
    public static String getAudioPathTranslation() {
        String path = Util.getRoot(getSelectedStorage());
        if (path != null) {
            File filePath = new File(path);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            path += SELECTED_RECITER_TRANSLATION + File.separator + SELECTED_SURAH + File.separator;
        } else {
            Log.e(TAG + "Util", "Audio Path is null " + path);
        }
        return path;
    }

    public static String getArabicNumber(int number) {
        // Only the digits are replaced, so a negative number keeps its leading minus sign. Each
        // single-digit pattern matches only that literal digit.
        String result = number + "";
        result = result.replaceAll("0", "٠");
        result = result.replaceAll("1", "١");
        result = result.replaceAll("2", "٢");
        result = result.replaceAll("3", "٣");
        result = result.replaceAll("4", "٤");
        result = result.replaceAll("5", "٥");
        result = result.replaceAll("6", "٦");
        result = result.replaceAll("7", "٧");
        result = result.replaceAll("8", "٨");
        result = result.replaceAll("9", "٩");

        // Each Western digit is swapped for its Arabic-Indic form, in the same order: 123 gives
        // "١٢٣". The text layout draws a run of digits left to right inside Arabic text.
        return result;
    }
}

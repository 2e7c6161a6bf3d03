/*
 * Robolectric tests for the index screen, HolyQuran. They check that the launcher resolves to
 * Splash and that Splash later hands over to HolyQuran. They check that a recreated instance takes
 * the old one's place in Util.DOWNLOAD_LISTENERS, that the surah, juz and hizb lists show counts
 * and texts from the data, and that row clicks set Util.SELECTED_SURAH and the started intent's
 * extras. The last test checks that a first start unpacks the recitation files and sets the
 * extracted flag. Util and PreferenceUtil keep static state, so each assertion reads it right
 * after the click or start that writes it.
 */
package com.calridex.qurankareem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calridex.qurankareem.util.PreferenceUtil;
import com.calridex.qurankareem.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HolyQuranTest {

    private HolyQuran start() {
        return Robolectric.buildActivity(HolyQuran.class).setup().get();
    }

    /**
     * Clicks with a null view and the position reused as the id, which runs the list's item
     * listener without a drawn row; the result is the intent that click started, or null if it
     * started none.
     */
    private Intent click(HolyQuran activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        list.performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherStartsSplashWhichHandsOverToHolyQuran() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(Splash.class.getName(), info.activityInfo.name);

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = null;
        // Splash's handover is awaited in real time: up to 100 polls of 100 ms, about ten seconds,
        // ending at the first started intent.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(HolyQuran.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building HolyQuran from the very intent Splash sent shows that intent can start the
        // screen with its surah list in place.
        assertNotNull(Robolectric.buildActivity(HolyQuran.class, next).setup().get().findViewById(R.id.lstVerse));
    }

    @Test
    public void aRecreatedIndexLeavesTheDownloadListenersToTheNewOne() {
        ActivityController<HolyQuran> controller = Robolectric.buildActivity(HolyQuran.class).setup();
        HolyQuran first = controller.get();
        // recreate() destroys the first instance and creates a new one, so the two assertions
        // check that the old instance left the shared set and the new one joined it.
        controller.recreate();
        assertFalse(Util.DOWNLOAD_LISTENERS.contains(first));
        assertTrue(Util.DOWNLOAD_LISTENERS.contains(controller.get()));
    }

    @Test
    public void listsSurahsJuzAndHizbFromTheData() {
        HolyQuran activity = start();
        ListView surahs = activity.findViewById(R.id.lstVerse);
        assertEquals(114, surahs.getAdapter().getCount());
        // Position 1 is the second surah; only the ": 286" suffix of the verse count is checked,
        // because the text before it is a label.
        View row = surahs.getAdapter().getView(1, null, surahs);
        assertEquals("Al-Baqarah", ((TextView) row.findViewById(R.id.txtSurahName)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txtTotalVerses)).getText().toString().endsWith(": 286"));
        assertEquals("Medinan", ((TextView) row.findViewById(R.id.txtLocation)).getText().toString());
        assertEquals(30, ((ListView) activity.findViewById(R.id.lstChapter)).getAdapter().getCount());
        assertEquals(240, ((ListView) activity.findViewById(R.id.lstHizb)).getAdapter().getCount());
    }

    @Test
    public void rowClicksOpenDetailWhereTheirTablesSay() {
        HolyQuran activity = start();
        // Intents started during setup are dropped so that each click() returns the intent of its
        // own click.
        shadowOf(activity).clearNextStartedActivities();

        Intent juz = click(activity, R.id.lstChapter, 5);
        assertEquals(Detail.class.getName(), juz.getComponent().getClassName());
        assertEquals(4, Util.SELECTED_SURAH);
        assertEquals(148, juz.getIntExtra("index", -1));

        // Hizb row 40 is the first of the fifth block of eight rows, the block that matches juz
        // row 5, so it lands on the same surah and verse.
        Intent hizb = click(activity, R.id.lstHizb, 40);
        assertEquals(4, Util.SELECTED_SURAH);
        assertEquals(148, hizb.getIntExtra("index", -1));

        // Row 225 divided by 4 gives 56 remainder 1, so it is the second row of the 57th group of
        // four.
        Intent hizb57Quarter = click(activity, R.id.lstHizb, 225);
        assertEquals(68, Util.SELECTED_SURAH);
        assertEquals(1, hizb57Quarter.getIntExtra("index", -1));

        Intent firstHizb = click(activity, R.id.lstHizb, 0);
        // The "surah" extra is zero-based while Util.SELECTED_SURAH is one-based, so surah 1 gives
        // 0 and 1.
        assertEquals(0, firstHizb.getIntExtra("surah", -1));
        assertEquals(1, Util.SELECTED_SURAH);

        // A surah row's position plus one becomes the selected surah: row 17 gives 18.
        Intent surah = click(activity, R.id.lstVerse, 17);
        assertEquals(Detail.class.getName(), surah.getComponent().getClassName());
        assertEquals(18, Util.SELECTED_SURAH);
    }

    @Test
    public void firstStartUnpacksTheRecitationAndSetsTheFlag() throws Exception {
        Util.getInstance(RuntimeEnvironment.getApplication());
        // Clearing the flag and deleting one unpacked file make the next start unpack again; the
        // size check then shows the file was written again and not left over from an earlier run.
        PreferenceUtil.setDataExtracted(false);
        String root = Util.getRoot(Util.getSelectedStorage());
        new File(root + "2/112/1.mp3").delete();

        start();
        // Up to 100 waits of 50 ms, idling the main looper each time so work posted back to the
        // main thread can run and set the flag.
        for (int i = 0; i < 100 && !PreferenceUtil.getDataExtracted(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(PreferenceUtil.getDataExtracted());
        assertTrue(new File(root + "2/112/1.mp3").length() > 0);
        assertTrue(new File(root + "2/1/7.mp3").exists());
    }
}

/*
 * Robolectric tests for TranslationUtil and TranslationParser. They check that the Arabic text for
 * a surah depends on the stored font, that translations come back with one entry per verse, and
 * that an asset file is parsed for a requested surah. Surahs are passed to TranslationUtil by
 * zero-based index.
 */
package com.calridex.qurankareem.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calridex.qurankareem.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranslationUtilTest {

    /**
     * One TranslationUtil instance serves both tests, and it reads the font from preferences on
     * every getData call.
     */
    private final TranslationUtil translationUtil = new TranslationUtil();

    @Before
    public void setUp() {
        Util.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void arabicTextFollowsTheFontAndSahihTextComesBack() {
        Context context = Util.getContext();
        PreferenceUtil.saveSelectedFont(2);
        // Index 111 selects surah 112, which has 4 verses. With font 2 the text comes from the
        // usmani array, and with font 1 from the xbzar array.
        String[] font2 = translationUtil.getData(111);
        assertArrayEquals(context.getResources().getStringArray(R.array.usmani_al_ikhlas), font2);
        assertEquals(4, font2.length);
        assertTrue(ArabicUtilities.hasArabicLetters(font2[0]));

        PreferenceUtil.saveSelectedFont(1);
        assertArrayEquals(context.getResources().getStringArray(R.array.xbzar_usmani_al_ikhlas), translationUtil.getData(111));
        // surah 81 is read under its own spelling
        assertEquals(29, translationUtil.getData(80).length);

        String[] sahih = translationUtil.getTranslation(0, Util.TRANS_SAHIH_INTER);
        assertEquals(7, sahih.length);
        assertTrue(sahih[0].startsWith("In the name of Allah"));
        assertEquals(286, translationUtil.getTranslation(1, Util.TRANS_TRANSLITERATION).length);
        // An unknown translation id returns null, not an empty array.
        assertNull(translationUtil.getTranslation(0, 999));
    }

    @Test
    public void standInTranslationFileIsParsedForTheGivenSurah() throws Exception {
        TranslationParser parser = new TranslationParser();
        // The parser takes the surah number itself (2), not an index, and returns 286 entries.
        // Entry 254 is verse 255, since the array starts at zero.
        parser.parse(Util.getContext().getAssets().open("jalalain.xml"), 2);
        String[] verses = parser.getTranslation();
        assertEquals(286, verses.length);
        assertEquals("2:255", verses[254]);

        // Index 113 returns the six lines tagged "114:n".
        String[] asan = translationUtil.getTranslation(113, Util.TRANS_KURDISH_ASAN);
        assertArrayEquals(new String[]{"114:1", "114:2", "114:3", "114:4", "114:5", "114:6"}, asan);
    }
}

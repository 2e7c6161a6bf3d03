/*
 * Returns the text of one surah, chosen by its zero-based position, as a string array. getData
 * gives the Arabic text in one of two scripts, chosen by the font preference, from compiled
 * string-array resources. The getTranslation overloads route a translation id to one of four
 * places: two more resource tables, Util.getNotes, or getTranslationNewLocally. That last helper
 * names a bundled XML asset and hands it to TranslationParser along with the one-based surah
 * number. The class keeps no fields, so every call reads fresh from the context supplied by Util,
 * and callers must handle null.
 */
package com.calridex.qurankareem.util;

import com.calridex.qurankareem.R;

import java.io.IOException;

/**
 * The class has no fields, so instances are interchangeable and can be shared or created per
 * lookup. Its methods read only their arguments and values held outside the class: the font
 * preference, Util's selected translation ids, and Util's context. Nothing is cached here. A
 * second request for the same surah goes back to Resources or re-parses the asset file.
 */
public class TranslationUtil {

    /**
     * Resolves the Arabic text array for one surah, using the value from
     * PreferenceUtil.getSelectedFont to pick the script. Font 2 reads the usmani_ arrays, font 1
     * reads the xbzar_usmani_ arrays, and any other font value returns null. Positions 0 to 113
     * each map to their own array, and any other int falls back to the first array of the same
     * set. For example, getData(1) under font 2 yields usmani_al_baqarah, getData(114) under font
     * 1 yields xbzar_usmani_al_fatiha, and getData(5) under font 0 yields null.
     */
    public String[] getData(int surahIndex) {
        // Starting at null is what produces the null result when the font is neither 2 nor 1. The
        // if/else-if below has no final else, so for any third font value neither switch runs and
        // this initial value is returned as is.
        String[] data = null;

        // The preference is read here and, only when this test fails, read a second time for the
        // else-if test. Those are two separate calls. With a preference that does not change
        // between them, the two branches are mutually exclusive, and value 2 is simply tested
        // first.
        if (PreferenceUtil.getSelectedFont() == 2) {
            // The labels run from 0 to 113, which is 114 positions. The position is zero-based:
            // elsewhere in this class the same index is turned into a surah number by adding one.
            // So the label here is always one less than the surah's number.
            switch (surahIndex) {
                case 0:
                    // Position 0 is surah number 1. The length of the returned array and the
                    // meaning of each element come from the resource definition, not from this
                    // class. Callers that index into the array must match that layout.
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_fatiha);
                    break;
                case 1:
                    // Position 1 is surah number 2. If surah number n is wanted, the caller passes
                    // n - 1, as the parser path at the end of the file confirms by adding one
                    // back.
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_baqarah);
                    break;
                case 2:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ali_imran);
                    break;
                case 3:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_an_nisa);
                    break;
                case 4:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_maidah);
                    break;
                case 5:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_an_am);
                    break;
                case 6:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_araf);
                    break;
                case 7:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_anfal);
                    break;
                case 8:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_at_tawbah);
                    break;
                case 9:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_yunus);
                    break;
                case 10:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_hud);
                    break;
                case 11:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_yusuf);
                    break;
                case 12:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ar_ra_d);
                    break;
                case 13:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ibrahim);
                    break;
                case 14:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_hijr);
                    break;
                case 15:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_an_nahl);
                    break;
                case 16:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_isra);
                    break;
                case 17:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_kahf);
                    break;
                case 18:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_maryam);
                    break;
                case 19:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_taha);
                    break;
                case 20:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_anbya);
                    break;
                case 21:
                    // Position 21 is surah number 22. The usmani_ suffixes in this table use their
                    // own spelling, such as al_haj here and al_mu_minun at position 22. They do
                    // not match the transliteration and Sahih tables, so a resource rename has to
                    // be made in each table separately.
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_haj);
                    break;
                case 22:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_mu_minun);
                    break;
                case 23:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_an_nur);
                    break;
                case 24:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_furqan);
                    break;
                case 25:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ash_shu_ara);
                    break;
                case 26:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_an_naml);
                    break;
                case 27:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_qasas);
                    break;
                case 28:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_ankabut);
                    break;
                case 29:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ar_rum);
                    break;
                case 30:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_luqman);
                    break;
                case 31:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_as_sajdah);
                    break;
                case 32:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_ahzab);
                    break;
                case 33:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_saba);
                    break;
                case 34:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_fatir);
                    break;
                case 35:
                    // Position 35 is surah number 36. This table names it usmani_ya_sin, while the
                    // transliteration and Sahih tables use yaseen for the same position. A search
                    // by one spelling will not find the other tables' entries.
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ya_sin);
                    break;
                case 36:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_as_saffat);
                    break;
                case 37:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_sad);
                    break;
                case 38:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_az_zumar);
                    break;
                case 39:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ghafir);
                    break;
                case 40:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_fussilat);
                    break;
                case 41:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ash_shuraa);
                    break;
                case 42:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_az_zukhruf);
                    break;
                case 43:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ad_dukhan);
                    break;
                case 44:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_jathiyah);
                    break;
                case 45:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_ahqaf);
                    break;
                case 46:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_muhammad);
                    break;
                case 47:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_fath);
                    break;
                case 48:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_hujurat);
                    break;
                case 49:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_qaf);
                    break;
                case 50:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_adh_dhariyat);
                    break;
                case 51:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_at_tur);
                    break;
                case 52:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_an_najm);
                    break;
                case 53:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_qamar);
                    break;
                case 54:
                    // Position 54 is surah number 55. Every case from 0 to 113 in this switch does
                    // the same thing: it fetches the array through Util's context, assigns it to
                    // data and breaks. Adding behaviour to one position means breaking that
                    // uniform pattern on purpose.
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ar_rahman);
                    break;
                case 55:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_waqi_ah);
                    break;
                case 56:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_hadid);
                    break;
                case 57:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_mujadila);
                    break;
                case 58:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_hashr);
                    break;
                case 59:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_mumtahanah);
                    break;
                case 60:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_as_saf);
                    break;
                case 61:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_jumu_ah);
                    break;
                case 62:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_munafiqun);
                    break;
                case 63:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_at_taghabun);
                    break;
                case 64:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_at_talaq);
                    break;
                case 65:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_at_tahrim);
                    break;
                case 66:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_mulk);
                    break;
                case 67:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_qalam);
                    break;
                case 68:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_haqqah);
                    break;
                case 69:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_ma_arij);
                    break;
                case 70:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_nuh);
                    break;
                case 71:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_jin);
                    break;
                case 72:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_muzzammil);
                    break;
                case 73:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_muddaththir);
                    break;
                case 74:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_qiyamah);
                    break;
                case 75:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_insan);
                    break;
                case 76:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_mursalat);
                    break;
                case 77:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_an_naba);
                    break;
                case 78:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_an_nazi_at);
                    break;
                case 79:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_abasa);
                    break;
                case 80:
                    // The resource referenced at position 80 is spelled usmain_at_takwir, not with
                    // the usmani_ prefix the other cases share. Any rename of that array has to
                    // keep this reference, and its xbzar_ counterpart in the font-1 table, in
                    // step, or the R reference will no longer compile.
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmain_at_takwir);
                    break;
                case 81:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_infitar);
                    break;
                case 82:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_mutaffifin);
                    break;
                case 83:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_inshiqaq);
                    break;
                case 84:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_buruj);
                    break;
                case 85:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_at_tariq);
                    break;
                case 86:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_ala);
                    break;
                case 87:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_ghashiyah);
                    break;
                case 88:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_fajr);
                    break;
                case 89:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_balad);
                    break;
                case 90:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ash_shams);
                    break;
                case 91:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_layl);
                    break;
                case 92:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ad_duhaa);
                    break;
                case 93:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_ash_sharh);
                    break;
                case 94:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_at_tin);
                    break;
                case 95:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_alaq);
                    break;
                case 96:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_qadr);
                    break;
                case 97:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_bayyinah);
                    break;
                case 98:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_az_zalzalah);
                    break;
                case 99:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_adiyat);
                    break;
                case 100:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_qariah);
                    break;
                case 101:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_at_takathur);
                    break;
                case 102:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_asr);
                    break;
                case 103:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_humazah);
                    break;
                case 104:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_fil);
                    break;
                case 105:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_quraysh);
                    break;
                case 106:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_maun);
                    break;
                case 107:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_kawthar);
                    break;
                case 108:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_kafirun);
                    break;
                case 109:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_an_nasr);
                    break;
                case 110:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_masad);
                    break;
                case 111:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_ikhlas);
                    break;
                case 112:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_falaq);
                    break;
                case 113:
                    // Position 113 is the last label in this switch, surah number 114. Position
                    // 114 or higher no longer matches any case and drops to the default below.
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_an_nas);
                    break;
                // The default catches negative positions and positions of 114 or more, and returns
                // the first surah's array instead of null. For example, getData(-1) or
                // getData(200) under font 2 both give usmani_al_fatiha. This differs from the
                // transliteration and Sahih tables further down, which return null for the same
                // inputs.
                default:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.usmani_al_fatiha);
                    break;
            }
        } else if (PreferenceUtil.getSelectedFont() == 1) {
            // This switch covers the same 0 to 113 range as the font-2 switch. The two differ only
            // in which generated R.array ids they reference.
            switch (surahIndex) {
                // Position 0 in the font-1 set is surah number 1. Its array is also the one the
                // default at the end of this switch returns for out-of-range positions.
                case 0:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_fatiha);
                    break;
                case 1:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_baqarah);
                    break;
                case 2:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ali_imran);
                    break;
                case 3:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_an_nisa);
                    break;
                case 4:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_maidah);
                    break;
                case 5:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_an_am);
                    break;
                case 6:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_araf);
                    break;
                case 7:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_anfal);
                    break;
                case 8:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_at_tawbah);
                    break;
                case 9:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_yunus);
                    break;
                case 10:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_hud);
                    break;
                case 11:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_yusuf);
                    break;
                case 12:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ar_ra_d);
                    break;
                case 13:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ibrahim);
                    break;
                case 14:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_hijr);
                    break;
                case 15:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_an_nahl);
                    break;
                case 16:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_isra);
                    break;
                case 17:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_kahf);
                    break;
                case 18:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_maryam);
                    break;
                case 19:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_taha);
                    break;
                case 20:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_anbya);
                    break;
                case 21:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_haj);
                    break;
                case 22:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_mu_minun);
                    break;
                case 23:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_an_nur);
                    break;
                case 24:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_furqan);
                    break;
                case 25:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ash_shu_ara);
                    break;
                case 26:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_an_naml);
                    break;
                case 27:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_qasas);
                    break;
                case 28:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_ankabut);
                    break;
                case 29:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ar_rum);
                    break;
                case 30:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_luqman);
                    break;
                case 31:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_as_sajdah);
                    break;
                case 32:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_ahzab);
                    break;
                case 33:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_saba);
                    break;
                case 34:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_fatir);
                    break;
                case 35:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ya_sin);
                    break;
                case 36:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_as_saffat);
                    break;
                case 37:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_sad);
                    break;
                case 38:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_az_zumar);
                    break;
                case 39:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ghafir);
                    break;
                case 40:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_fussilat);
                    break;
                case 41:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ash_shuraa);
                    break;
                case 42:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_az_zukhruf);
                    break;
                // Position 43 is surah number 44. Like every case in this switch, it differs from
                // the font-2 case of the same number only by the xbzar_ prefix, so the two tables
                // can be compared line by line.
                case 43:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ad_dukhan);
                    break;
                case 44:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_jathiyah);
                    break;
                case 45:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_ahqaf);
                    break;
                case 46:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_muhammad);
                    break;
                case 47:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_fath);
                    break;
                case 48:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_hujurat);
                    break;
                case 49:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_qaf);
                    break;
                case 50:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_adh_dhariyat);
                    break;
                case 51:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_at_tur);
                    break;
                case 52:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_an_najm);
                    break;
                case 53:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_qamar);
                    break;
                case 54:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ar_rahman);
                    break;
                case 55:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_waqi_ah);
                    break;
                case 56:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_hadid);
                    break;
                case 57:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_mujadila);
                    break;
                case 58:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_hashr);
                    break;
                case 59:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_mumtahanah);
                    break;
                case 60:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_as_saf);
                    break;
                case 61:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_jumu_ah);
                    break;
                case 62:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_munafiqun);
                    break;
                case 63:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_at_taghabun);
                    break;
                case 64:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_at_talaq);
                    break;
                case 65:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_at_tahrim);
                    break;
                case 66:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_mulk);
                    break;
                case 67:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_qalam);
                    break;
                case 68:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_haqqah);
                    break;
                case 69:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_ma_arij);
                    break;
                case 70:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_nuh);
                    break;
                case 71:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_jin);
                    break;
                case 72:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_muzzammil);
                    break;
                case 73:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_muddaththir);
                    break;
                case 74:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_qiyamah);
                    break;
                case 75:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_insan);
                    break;
                case 76:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_mursalat);
                    break;
                case 77:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_an_naba);
                    break;
                case 78:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_an_nazi_at);
                    break;
                case 79:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_abasa);
                    break;
                // As in the font-2 table, position 80 references a name with usmain rather than
                // usmani: xbzar_usmain_at_takwir. Both references have to follow any rename of the
                // resource.
                case 80:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmain_at_takwir);
                    break;
                case 81:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_infitar);
                    break;
                case 82:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_mutaffifin);
                    break;
                case 83:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_inshiqaq);
                    break;
                case 84:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_buruj);
                    break;
                case 85:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_at_tariq);
                    break;
                case 86:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_ala);
                    break;
                case 87:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_ghashiyah);
                    break;
                case 88:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_fajr);
                    break;
                case 89:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_balad);
                    break;
                case 90:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ash_shams);
                    break;
                case 91:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_layl);
                    break;
                case 92:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ad_duhaa);
                    break;
                case 93:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_ash_sharh);
                    break;
                case 94:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_at_tin);
                    break;
                case 95:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_alaq);
                    break;
                case 96:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_qadr);
                    break;
                case 97:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_bayyinah);
                    break;
                case 98:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_az_zalzalah);
                    break;
                case 99:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_adiyat);
                    break;
                case 100:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_qariah);
                    break;
                case 101:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_at_takathur);
                    break;
                case 102:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_asr);
                    break;
                case 103:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_humazah);
                    break;
                case 104:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_fil);
                    break;
                case 105:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_quraysh);
                    break;
                case 106:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_maun);
                    break;
                case 107:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_kawthar);
                    break;
                case 108:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_kafirun);
                    break;
                case 109:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_an_nasr);
                    break;
                case 110:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_masad);
                    break;
                case 111:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_ikhlas);
                    break;
                case 112:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_falaq);
                    break;
                // Position 113, surah number 114, is the last explicit case. Anything beyond it
                // goes to the default below.
                case 113:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_an_nas);
                    break;
                // Out-of-range positions under font 1 fall back to that script's Fatiha array,
                // giving the same non-null behaviour as the font-2 default.
                default:
                    data = Util.getContext().getResources()
                            .getStringArray(R.array.xbzar_usmani_al_fatiha);
                    break;
            }
        }
        // The result is null only when the font preference is neither 2 nor 1. Within a supported
        // font, every int position yields some array, because both switches end in a default.
        return data;
    }

    /**
     * Uses the first selected translation slot. Util.SELECTED_TRANSLATION is read at the moment of
     * each call, so a change to it takes effect on the next lookup without rebuilding this object.
     * The return contract is the same as the two-argument overload, including null for an unrouted
     * id.
     */
    public String[] getTranslation(int surahIndex) {
        return getTranslation(surahIndex, Util.SELECTED_TRANSLATION);
    }

    /**
     * Same as getTranslation(int) but driven by the second slot, Util.SELECTED_TRANSLATION2. Two
     * different sources can be fetched for the same surah by calling both methods with one
     * position.
     */
    public String[] getTranslation2(int surahIndex) {
        return getTranslation(surahIndex, Util.SELECTED_TRANSLATION2);
    }

    /**
     * Dispatches a translation id to the method that can load it. Because the Util.TRANS_ values
     * appear as case labels, they must be compile-time constants. Two of them sharing one value
     * would be rejected as duplicate labels. Ids not listed here return null rather than throwing.
     */
    public String[] getTranslation(int surahIndex, int translation) {
        // Any new source needs a case here, and for asset-backed ids a matching file case in
        // getTranslationNewLocally.
        switch (translation) {
            // Sahih ids go to the compiled resource table. That path returns null for any position
            // outside 0 to 113.
            case Util.TRANS_SAHIH_INTER:
                return getTranslationSahihInter(surahIndex);
            // Notes bypass both the resource tables and the asset parser. Whatever Util.getNotes
            // returns is passed back to the caller unchanged.
            case Util.TRANS_NOTES:
                // surahIndex is zero-based; Util.getNotes takes the surah number.
                return Util.getNotes(surahIndex + 1);
            // Transliteration comes from compiled string arrays, like Sahih. It is chosen here by
            // position alone and does not depend on the font preference that getData reads.
            case Util.TRANS_TRANSLITERATION:
                return getTranslationTransliteration(surahIndex);
            // The eight labels from here down to TRANS_KURDISH_PUXTA fall through to one return.
            // The id itself is passed on so getTranslationNewLocally can choose the asset file. If
            // an id is listed here but has no case in that helper, the helper finds no file name
            // and the result is null.
            case Util.TRANS_TAFSIR_ALJALAIN:
            case Util.TRANS_TAFSIR_AL_MAYSIR:
            case Util.TRANS_MAKAREM:
            case Util.TRANS_ATES:
            case Util.TRANS_KURDISH_RAMAN:
            case Util.TRANS_SAADI:
            case Util.TRANS_KURDISH_ASAN:
            case Util.TRANS_KURDISH_PUXTA:
                return getTranslationNewLocally(translation, surahIndex);
            // Any id not matched above returns null immediately, without touching resources or
            // assets. For example, if SELECTED_TRANSLATION2 holds an id that this switch does not
            // list, getTranslation2 returns null for every surah.
            default:
                return null;
        }
    }

    /**
     * Loads the transliteration array for one surah from compiled resources. Unlike getData, this
     * switch has no default. Positions outside 0 to 113 return null instead of falling back. For
     * example, position 0 gives trans_transliteration_al_fatiha, while positions -1 and 114 both
     * give null.
     */
    private String[] getTranslationTransliteration(int surahIndex) {
        // This null is the result for every position the switch below does not match. It is the
        // only way this method produces null.
        String[] data = null;

        // The labels 0 to 113 are the same zero-based positions getData uses. Position p here and
        // position p there refer to surah number p + 1.
        switch (surahIndex) {
            // Position 0, surah number 1. This table and the Sahih table share a naming scheme
            // that differs from getData's, so each table's suffixes must be checked on their own.
            case 0:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_fatiha);
                break;
            case 1:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_baqarah);
                break;
            case 2:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ali_imran);
                break;
            case 3:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_an_nisa);
                break;
            case 4:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_maidah);
                break;
            case 5:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_an_am);
                break;
            case 6:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_araf);
                break;
            case 7:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_anfal);
                break;
            case 8:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_at_tawbah);
                break;
            case 9:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_yunus);
                break;
            case 10:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_hud);
                break;
            case 11:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_yusuf);
                break;
            // Position 12 is named ar_rad here, while getData uses ar_ra_d for the same position.
            // The suffixes are not shared between tables, so an array name cannot be built from a
            // common suffix, and renames must be made per table.
            case 12:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ar_rad);
                break;
            case 13:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ibrahim);
                break;
            case 14:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_hijr);
                break;
            case 15:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_an_nahl);
                break;
            // Position 16 uses isra without the al_ prefix that getData's usmani_al_isra carries.
            // Position 17 below likewise uses kahf where getData uses al_kahf.
            case 16:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_isra);
                break;
            case 17:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_kahf);
                break;
            case 18:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_maryam);
                break;
            case 19:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_taha);
                break;
            case 20:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_anbya);
                break;
            case 21:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_haj);
                break;
            case 22:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_muminun);
                break;
            // Position 23 is spelled an_noor in this table, compared with an_nur in getData.
            // Position 22 above likewise drops the underscore that getData has in al_mu_minun.
            case 23:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_an_noor);
                break;
            case 24:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_furqan);
                break;
            case 25:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ash_shuara);
                break;
            case 26:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_an_naml);
                break;
            case 27:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_qasas);
                break;
            case 28:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_ankabut);
                break;
            case 29:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ar_rum);
                break;
            case 30:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_luqman);
                break;
            case 31:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_as_sajdah);
                break;
            case 32:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_ahzab);
                break;
            case 33:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_saba);
                break;
            case 34:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_fatir);
                break;
            // Position 35, surah number 36, is named yaseen here. The Sahih table uses the same
            // spelling, while getData names the same position ya_sin.
            case 35:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_yaseen);
                break;
            case 36:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_as_saffat);
                break;
            // Position 37 is saad here and sad in getData. Searching the resources by one table's
            // suffix will miss the other table's entry for the same surah.
            case 37:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_saad);
                break;
            case 38:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_az_zumar);
                break;
            case 39:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ghafir);
                break;
            case 40:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_fussilat);
                break;
            case 41:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ash_shuraa);
                break;
            case 42:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_az_zukhruf);
                break;
            case 43:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ad_dukhan);
                break;
            case 44:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_jathiyah);
                break;
            case 45:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_ahqaf);
                break;
            case 46:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_muhammad);
                break;
            case 47:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_fath);
                break;
            case 48:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_hujurat);
                break;
            case 49:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_qaf);
                break;
            case 50:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_adh_dhariyat);
                break;
            case 51:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_at_tur);
                break;
            case 52:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_an_najm);
                break;
            case 53:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_qamar);
                break;
            case 54:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ar_rahman);
                break;
            case 55:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_waqiah);
                break;
            case 56:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_hadid);
                break;
            case 57:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_mujadila);
                break;
            case 58:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_hashr);
                break;
            case 59:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_mumtahanah);
                break;
            case 60:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_as_saf);
                break;
            case 61:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_jumuah);
                break;
            case 62:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_munafiqun);
                break;
            case 63:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_at_taghabun);
                break;
            case 64:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_at_talaq);
                break;
            case 65:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_at_tahrim);
                break;
            case 66:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_mulk);
                break;
            case 67:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_qalam);
                break;
            case 68:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_haqqah);
                break;
            // Position 69 is named al_maaij in this table and in the Sahih table, but al_ma_arij
            // in getData. The name is used here exactly as the generated R id spells it.
            case 69:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_maaij);
                break;
            case 70:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_nuh);
                break;
            // Position 71 is al_jinn here and al_jin in getData. Like the other suffixes, it has
            // to be matched to its own table when adding or renaming arrays.
            case 71:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_jinn);
                break;
            case 72:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_muzzammil);
                break;
            case 73:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_muddaththir);
                break;
            case 74:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_qiyamah);
                break;
            case 75:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_insan);
                break;
            case 76:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_mursalat);
                break;
            case 77:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_an_naba);
                break;
            case 78:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_an_naziat);
                break;
            case 79:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_abasa);
                break;
            case 80:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_at_takwir);
                break;
            case 81:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_infitar);
                break;
            case 82:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_mutaffifin);
                break;
            case 83:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_inshiqaq);
                break;
            case 84:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_buruj);
                break;
            case 85:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_at_tariq);
                break;
            case 86:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_ala);
                break;
            case 87:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_ghashiyah);
                break;
            case 88:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_fajr);
                break;
            case 89:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_balad);
                break;
            case 90:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ash_shams);
                break;
            case 91:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_layl);
                break;
            case 92:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ad_duhaa);
                break;
            case 93:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_ash_sharh);
                break;
            case 94:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_at_tin);
                break;
            case 95:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_alaq);
                break;
            case 96:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_qadr);
                break;
            case 97:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_bayyinah);
                break;
            case 98:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_az_zalzalah);
                break;
            case 99:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_adiyat);
                break;
            case 100:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_qariah);
                break;
            case 101:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_at_takathur);
                break;
            case 102:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_asr);
                break;
            case 103:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_humazah);
                break;
            case 104:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_fil);
                break;
            case 105:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_quraysh);
                break;
            case 106:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_maun);
                break;
            case 107:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_kawthar);
                break;
            case 108:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_kafirun);
                break;
            case 109:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_an_nasr);
                break;
            case 110:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_masad);
                break;
            case 111:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_ikhlas);
                break;
            case 112:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_al_falaq);
                break;
            // Position 113, surah number 114, is the last case. There is no default after it, so
            // 114 and above leave data null.
            case 113:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_transliteration_an_nas);
                break;
        }
        // Non-null for positions 0 to 113, and null otherwise.
        return data;
    }

    /**
     * Loads the Sahih array for one surah from compiled resources. It has the same shape and the
     * same null rule as the transliteration method: no default case, so only positions 0 to 113
     * produce an array. Its suffixes follow the transliteration table rather than getData, for
     * example yaseen, saad and al_maaij.
     */
    private String[] getTranslationSahihInter(int surahIndex) {
        // Remains null for any position the switch does not list, such as -1 or 114. That null is
        // what the caller of getTranslation receives.
        String[] data = null;

        // The position is zero-based here too. Case p fetches the array for surah number p + 1,
        // the same number the asset parser path passes explicitly.
        switch (surahIndex) {
            // Position 0, surah number 1. Fetching goes through Util's context on every call,
            // because this class keeps no reference to Resources between lookups.
            case 0:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_fatiha);
                break;
            case 1:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_baqarah);
                break;
            case 2:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ali_imran);
                break;
            case 3:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_an_nisa);
                break;
            case 4:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_maidah);
                break;
            case 5:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_an_am);
                break;
            case 6:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_araf);
                break;
            case 7:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_anfal);
                break;
            case 8:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_at_tawbah);
                break;
            case 9:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_yunus);
                break;
            case 10:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_hud);
                break;
            case 11:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_yusuf);
                break;
            case 12:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ar_rad);
                break;
            case 13:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ibrahim);
                break;
            case 14:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_hijr);
                break;
            case 15:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_an_nahl);
                break;
            case 16:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_isra);
                break;
            case 17:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_kahf);
                break;
            case 18:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_maryam);
                break;
            case 19:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_taha);
                break;
            case 20:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_anbya);
                break;
            // Position 21, surah number 22, is al_haj in all four tables. That is one of the
            // positions where the suffixes happen to agree across tables.
            case 21:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_haj);
                break;
            case 22:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_muminun);
                break;
            case 23:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_an_noor);
                break;
            case 24:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_furqan);
                break;
            case 25:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ash_shuara);
                break;
            case 26:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_an_naml);
                break;
            case 27:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_qasas);
                break;
            case 28:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_ankabut);
                break;
            case 29:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ar_rum);
                break;
            case 30:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_luqman);
                break;
            case 31:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_as_sajdah);
                break;
            case 32:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_ahzab);
                break;
            case 33:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_saba);
                break;
            case 34:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_fatir);
                break;
            // Position 35 uses the yaseen suffix, matching the transliteration table. A rename of
            // that suffix should be made in both tables together.
            case 35:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_yaseen);
                break;
            case 36:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_as_saffat);
                break;
            case 37:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_saad);
                break;
            case 38:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_az_zumar);
                break;
            case 39:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ghafir);
                break;
            case 40:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_fussilat);
                break;
            case 41:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ash_shuraa);
                break;
            case 42:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_az_zukhruf);
                break;
            case 43:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ad_dukhan);
                break;
            case 44:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_jathiyah);
                break;
            case 45:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_ahqaf);
                break;
            case 46:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_muhammad);
                break;
            case 47:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_fath);
                break;
            case 48:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_hujurat);
                break;
            case 49:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_qaf);
                break;
            case 50:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_adh_dhariyat);
                break;
            case 51:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_at_tur);
                break;
            case 52:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_an_najm);
                break;
            case 53:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_qamar);
                break;
            case 54:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ar_rahman);
                break;
            case 55:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_waqiah);
                break;
            case 56:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_hadid);
                break;
            case 57:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_mujadila);
                break;
            case 58:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_hashr);
                break;
            case 59:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_mumtahanah);
                break;
            case 60:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_as_saf);
                break;
            case 61:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_jumuah);
                break;
            case 62:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_munafiqun);
                break;
            case 63:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_at_taghabun);
                break;
            case 64:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_at_talaq);
                break;
            case 65:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_at_tahrim);
                break;
            case 66:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_mulk);
                break;
            case 67:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_qalam);
                break;
            case 68:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_haqqah);
                break;
            // Position 69 carries the al_maaij suffix, spelled exactly as in the transliteration
            // table.
            case 69:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_maaij);
                break;
            case 70:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_nuh);
                break;
            case 71:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_jinn);
                break;
            case 72:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_muzzammil);
                break;
            case 73:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_muddaththir);
                break;
            case 74:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_qiyamah);
                break;
            case 75:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_insan);
                break;
            case 76:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_mursalat);
                break;
            case 77:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_an_naba);
                break;
            case 78:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_an_naziat);
                break;
            case 79:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_abasa);
                break;
            case 80:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_at_takwir);
                break;
            case 81:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_infitar);
                break;
            case 82:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_mutaffifin);
                break;
            case 83:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_inshiqaq);
                break;
            case 84:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_buruj);
                break;
            case 85:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_at_tariq);
                break;
            case 86:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_ala);
                break;
            case 87:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_ghashiyah);
                break;
            case 88:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_fajr);
                break;
            case 89:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_balad);
                break;
            case 90:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ash_shams);
                break;
            case 91:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_layl);
                break;
            case 92:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ad_duhaa);
                break;
            case 93:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_ash_sharh);
                break;
            case 94:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_at_tin);
                break;
            case 95:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_alaq);
                break;
            case 96:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_qadr);
                break;
            case 97:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_bayyinah);
                break;
            case 98:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_az_zalzalah);
                break;
            case 99:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_adiyat);
                break;
            case 100:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_qariah);
                break;
            case 101:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_at_takathur);
                break;
            case 102:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_asr);
                break;
            case 103:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_humazah);
                break;
            case 104:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_fil);
                break;
            case 105:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_quraysh);
                break;
            case 106:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_maun);
                break;
            case 107:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_kawthar);
                break;
            case 108:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_kafirun);
                break;
            case 109:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_an_nasr);
                break;
            case 110:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_masad);
                break;
            case 111:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_ikhlas);
                break;
            case 112:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_al_falaq);
                break;
            // Position 113, surah number 114, is the last position with an array. A position of
            // 114 skips every case and leaves data at null.
            case 113:
                data = Util.getContext().getResources()
                        .getStringArray(R.array.trans_sahih_inter_an_nas);
                break;
        }
        // Non-null only for positions 0 to 113. Callers of getTranslation(int, int) with a Sahih
        // id must therefore check for null when the position may be out of range.
        return data;
    }

    /**
     * Loads an asset-backed translation by mapping the id to a bundled XML file name. It opens
     * that file through AssetManager and lets a fresh TranslationParser pull out one surah,
     * identified by its one-based number. The whole file is opened and parsed again for every
     * call, because nothing is kept between calls. The result is null when the id has no file,
     * when opening or reading raises IOException, or when the parser yields null.
     */
    private String[] getTranslationNewLocally(int trans, int surahIndex) {
        // Stays null unless parsing completes and the parser's getTranslation is reached. Both the
        // no-file path and the IOException path return this initial value.
        String[] data = null;
        // A null file name marks an id with no asset. The guard below uses it to skip parsing
        // altogether.
        String file = null;

        // The eight labels here are the eight ids that getTranslation routes to this method. A new
        // asset-backed source needs a label in both switches, or it will either never arrive here
        // or arrive and find no file. File names are given relative to the assets root, which is
        // how AssetManager.open resolves them.
        switch (trans) {
            case Util.TRANS_TAFSIR_ALJALAIN:
                // Each label assigns a name and breaks, so exactly one file is chosen per id.
                // There is no default, so an unexpected id leaves file null.
                file = "jalalain.xml";
                break;
            case Util.TRANS_KURDISH_ASAN:
                file = "asan.xml";
                break;
            // The asset name is puxte.xml, which does not follow the spelling of the constant
            // TRANS_KURDISH_PUXTA. The file packaged in assets must carry exactly this name for
            // the open call below to find it.
            case Util.TRANS_KURDISH_PUXTA:
                file = "puxte.xml";
                break;
            case Util.TRANS_TAFSIR_AL_MAYSIR:
                // TRANS_TAFSIR_AL_MAYSIR maps to muyassar.xml. As with puxte.xml, the file name is
                // independent of the constant's name and must match the packaged asset exactly.
                file = "muyassar.xml";
                break;
            case Util.TRANS_KURDISH_RAMAN:
                file = "raman.xml";
                break;
            case Util.TRANS_SAADI:
                file = "saadi.xml";
                break;
            case Util.TRANS_MAKAREM:
                file = "makarem.xml";
                break;
            case Util.TRANS_ATES:
                file = "ates.xml";
                break;
        }

        // Parsing is attempted only when the switch produced a file name. Otherwise no asset is
        // opened and the method falls through to return null.
        if (file != null) {
            // A new parser is made on each call, so a result left over from an earlier surah or
            // file cannot be returned by mistake. Every lookup therefore pays the full cost of
            // reading the asset.
            TranslationParser parser = new TranslationParser();
            try {
                // The position is converted to a surah number before parsing. Position 0 becomes
                // 1, and position 113 becomes 114. The parser receives the stream from
                // AssetManager.open together with that number and selects the matching surah from
                // the file.
                parser.parse(Util.getContext().getResources().getAssets().open(file), surahIndex + 1);
                // Reached only if parse returns normally. The array comes from the parser's own
                // state after it has finished reading the file.
                data = parser.getTranslation();
            } catch (IOException e) {
                // An IOException, such as a missing or unreadable asset, is printed and otherwise
                // swallowed, so the caller sees null rather than an exception. Only IOException is
                // caught, so an unchecked exception from the parser passes up to the caller.
                e.printStackTrace();
            }
        }

        // Returns the parsed array, or null from any of the paths above: an id with no file, a
        // failed read, or a parser that produced no data.
        return data;
    }
}

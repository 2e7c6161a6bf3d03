package com.calridex.qurankareem.util;

/**
 * Replaces the Arabic letters of a word with their contextual presentation forms (Arabic
 * Presentation Forms-A and -B), for text views that do not shape Arabic themselves.
 */
public class ArabicReshaper {

	private static final int ISOLATED = 1;
	private static final int FINAL = 2;
	private static final int INITIAL = 3;
	private static final int MEDIAL = 4;

	private static final char LAM = '\u0644';

	/**
	 * One row per letter: the base letter, then its isolated, final, initial and medial forms.
	 * Rows of length 5 are dual-joining, rows of length 3 join only to the previous letter, and
	 * shorter rows never join. Tatweel joins both ways and is its own form.
	 */
	public static final char[][] ARABIC_GLPHIES = {
			// Dual-joining letters
			{ '\u0626', '\uFE89', '\uFE8A', '\uFE8B', '\uFE8C' }, // yeh with hamza above
			{ '\u0628', '\uFE8F', '\uFE90', '\uFE91', '\uFE92' }, // beh
			{ '\u062A', '\uFE95', '\uFE96', '\uFE97', '\uFE98' }, // teh
			{ '\u062B', '\uFE99', '\uFE9A', '\uFE9B', '\uFE9C' }, // theh
			{ '\u062C', '\uFE9D', '\uFE9E', '\uFE9F', '\uFEA0' }, // jeem
			{ '\u062D', '\uFEA1', '\uFEA2', '\uFEA3', '\uFEA4' }, // hah
			{ '\u062E', '\uFEA5', '\uFEA6', '\uFEA7', '\uFEA8' }, // khah
			{ '\u0633', '\uFEB1', '\uFEB2', '\uFEB3', '\uFEB4' }, // seen
			{ '\u0634', '\uFEB5', '\uFEB6', '\uFEB7', '\uFEB8' }, // sheen
			{ '\u0635', '\uFEB9', '\uFEBA', '\uFEBB', '\uFEBC' }, // sad
			{ '\u0636', '\uFEBD', '\uFEBE', '\uFEBF', '\uFEC0' }, // dad
			{ '\u0637', '\uFEC1', '\uFEC2', '\uFEC3', '\uFEC4' }, // tah
			{ '\u0638', '\uFEC5', '\uFEC6', '\uFEC7', '\uFEC8' }, // zah
			{ '\u0639', '\uFEC9', '\uFECA', '\uFECB', '\uFECC' }, // ain
			{ '\u063A', '\uFECD', '\uFECE', '\uFECF', '\uFED0' }, // ghain
			{ '\u0640', '\u0640', '\u0640', '\u0640', '\u0640' }, // tatweel
			{ '\u0641', '\uFED1', '\uFED2', '\uFED3', '\uFED4' }, // feh
			{ '\u0642', '\uFED5', '\uFED6', '\uFED7', '\uFED8' }, // qaf
			{ '\u0643', '\uFED9', '\uFEDA', '\uFEDB', '\uFEDC' }, // kaf
			{ '\u0644', '\uFEDD', '\uFEDE', '\uFEDF', '\uFEE0' }, // lam
			{ '\u0645', '\uFEE1', '\uFEE2', '\uFEE3', '\uFEE4' }, // meem
			{ '\u0646', '\uFEE5', '\uFEE6', '\uFEE7', '\uFEE8' }, // noon
			{ '\u0647', '\uFEE9', '\uFEEA', '\uFEEB', '\uFEEC' }, // heh
			{ '\u0649', '\uFEEF', '\uFEF0', '\uFBE8', '\uFBE9' }, // alef maksura
			{ '\u064A', '\uFEF1', '\uFEF2', '\uFEF3', '\uFEF4' }, // yeh
			{ '\u0679', '\uFB66', '\uFB67', '\uFB68', '\uFB69' }, // tteh
			{ '\u067A', '\uFB5E', '\uFB5F', '\uFB60', '\uFB61' }, // tteheh
			{ '\u067B', '\uFB52', '\uFB53', '\uFB54', '\uFB55' }, // beeh
			{ '\u067E', '\uFB56', '\uFB57', '\uFB58', '\uFB59' }, // peh
			{ '\u067F', '\uFB62', '\uFB63', '\uFB64', '\uFB65' }, // teheh
			{ '\u0680', '\uFB5A', '\uFB5B', '\uFB5C', '\uFB5D' }, // beheh
			{ '\u0683', '\uFB76', '\uFB77', '\uFB78', '\uFB79' }, // nyeh
			{ '\u0684', '\uFB72', '\uFB73', '\uFB74', '\uFB75' }, // dyeh
			{ '\u0686', '\uFB7A', '\uFB7B', '\uFB7C', '\uFB7D' }, // tcheh
			{ '\u0687', '\uFB7E', '\uFB7F', '\uFB80', '\uFB81' }, // tcheheh
			{ '\u06A4', '\uFB6A', '\uFB6B', '\uFB6C', '\uFB6D' }, // veh
			{ '\u06A6', '\uFB6E', '\uFB6F', '\uFB70', '\uFB71' }, // peheh
			{ '\u06A9', '\uFB8E', '\uFB8F', '\uFB90', '\uFB91' }, // keheh
			{ '\u06AD', '\uFBD3', '\uFBD4', '\uFBD5', '\uFBD6' }, // ng
			{ '\u06AF', '\uFB92', '\uFB93', '\uFB94', '\uFB95' }, // gaf
			{ '\u06B1', '\uFB9A', '\uFB9B', '\uFB9C', '\uFB9D' }, // ngoeh
			{ '\u06B3', '\uFB96', '\uFB97', '\uFB98', '\uFB99' }, // gueh
			{ '\u06BB', '\uFBA0', '\uFBA1', '\uFBA2', '\uFBA3' }, // rnoon
			{ '\u06BE', '\uFBAA', '\uFBAB', '\uFBAC', '\uFBAD' }, // heh doachashmee
			{ '\u06C1', '\uFBA6', '\uFBA7', '\uFBA8', '\uFBA9' }, // heh goal
			{ '\u06CC', '\uFBFC', '\uFBFD', '\uFBFE', '\uFBFF' }, // farsi yeh
			{ '\u06D0', '\uFBE4', '\uFBE5', '\uFBE6', '\uFBE7' }, // e
			// Letters joining only to the previous letter
			{ '\u0622', '\uFE81', '\uFE82' }, // alef with madda above
			{ '\u0623', '\uFE83', '\uFE84' }, // alef with hamza above
			{ '\u0624', '\uFE85', '\uFE86' }, // waw with hamza above
			{ '\u0625', '\uFE87', '\uFE88' }, // alef with hamza below
			{ '\u0627', '\uFE8D', '\uFE8E' }, // alef
			{ '\u0629', '\uFE93', '\uFE94' }, // teh marbuta
			{ '\u062F', '\uFEA9', '\uFEAA' }, // dal
			{ '\u0630', '\uFEAB', '\uFEAC' }, // thal
			{ '\u0631', '\uFEAD', '\uFEAE' }, // reh
			{ '\u0632', '\uFEAF', '\uFEB0' }, // zain
			{ '\u0648', '\uFEED', '\uFEEE' }, // waw
			{ '\u0671', '\uFB50', '\uFB51' }, // alef wasla
			{ '\u0688', '\uFB88', '\uFB89' }, // ddal
			{ '\u068C', '\uFB84', '\uFB85' }, // dahal
			{ '\u068D', '\uFB82', '\uFB83' }, // ddahal
			{ '\u068E', '\uFB86', '\uFB87' }, // dul
			{ '\u0691', '\uFB8C', '\uFB8D' }, // rreh
			{ '\u0698', '\uFB8A', '\uFB8B' }, // jeh
			{ '\u06BA', '\uFB9E', '\uFB9F' }, // noon ghunna
			{ '\u06C0', '\uFBA4', '\uFBA5' }, // heh with yeh above
			{ '\u06C5', '\uFBE0', '\uFBE1' }, // kirghiz oe
			{ '\u06C6', '\uFBD9', '\uFBDA' }, // oe
			{ '\u06C7', '\uFBD7', '\uFBD8' }, // u
			{ '\u06C8', '\uFBDB', '\uFBDC' }, // yu
			{ '\u06C9', '\uFBE2', '\uFBE3' }, // kirghiz yu
			{ '\u06CB', '\uFBDE', '\uFBDF' }, // ve
			{ '\u06D2', '\uFBAE', '\uFBAF' }, // yeh barree
			{ '\u06D3', '\uFBB0', '\uFBB1' }, // yeh barree with hamza above
			// Non-joining letters, with an isolated form or none at all
			{ '\u0621', '\uFE80' }, // hamza
			{ '\u0677', '\uFBDD' }, // u with hamza above
			{ '\u0695' }, // reh with small v below
			{ '\u06B5' }, // lam with small v
			{ '\u06CE' }, // yeh with small v
			{ '\u06D5' }, // ae
			{ '\u06E5' }, // small waw
			{ '\u06E6' }, // small yeh
	};

	/**
	 * Harakat and other combining marks; they are kept in place and are transparent for joining.
	 */
	public static final char[] HARAKATE = {
			'\u0610', '\u0611', '\u0612', '\u0613', '\u0614', '\u0615', '\u0616', '\u0617',
			'\u0618', '\u0619', '\u061A',
			'\u064B', '\u064C', '\u064D', '\u064E', '\u064F', '\u0650', '\u0651', '\u0652',
			'\u0653', '\u0654', '\u0655', '\u0656', '\u0657', '\u0658', '\u0659', '\u065A',
			'\u065B', '\u065C', '\u065D', '\u065E', '\u065F', '\u0670',
			'\u06D6', '\u06D7', '\u06D8', '\u06D9', '\u06DA', '\u06DB', '\u06DC',
			'\u06DF', '\u06E0', '\u06E1', '\u06E2', '\u06E3', '\u06E4', '\u06E7', '\u06E8',
			'\u06EA', '\u06EB', '\u06EC', '\u06ED',
	};

	/**
	 * Lam-alef ligatures, isolated then final form, in the order of LAM_ALEF_ALEFS.
	 */
	private static final char[][] LAM_ALEF = {
			{ '\uFEF5', '\uFEF6' },
			{ '\uFEF7', '\uFEF8' },
			{ '\uFEF9', '\uFEFA' },
			{ '\uFEFB', '\uFEFC' },
	};

	/**
	 * Alef with madda above, with hamza above, with hamza below, and plain alef.
	 */
	private static final char[] LAM_ALEF_ALEFS = { '\u0622', '\u0623', '\u0625', '\u0627' };

	private final String reshapedWord;

	public ArabicReshaper(String word) {
		reshapedWord = reshape(word);
	}

	public String getReshapedWord() {
		return reshapedWord;
	}

	private static String reshape(String word) {
		StringBuilder out = new StringBuilder(word.length());
		// The last letter written, while it can still join the next one.
		char[] prevRow = null;
		int prevPos = -1;
		boolean prevJoinedBack = false;
		int i = 0;
		while (i < word.length()) {
			char c = word.charAt(i);
			if (isHaraka(c)) {
				out.append(c);
				i++;
				continue;
			}
			char[] row = findRow(c);
			int next = nextNonHaraka(word, i + 1);
			int alef = (c == LAM && next < word.length()) ? lamAlefIndex(word.charAt(next)) : -1;
			boolean joinsBack = prevRow != null && (alef >= 0 || (row != null && row.length > FINAL));
			if (joinsBack) {
				out.setCharAt(prevPos, prevRow[prevJoinedBack ? MEDIAL : INITIAL]);
			}
			if (alef >= 0) {
				out.append(LAM_ALEF[alef][joinsBack ? 1 : 0]);
				out.append(word, i + 1, next);
				prevRow = null;
				i = next + 1;
				continue;
			}
			if (row == null || row.length == 1) {
				out.append(c);
			} else {
				out.append(row[joinsBack ? FINAL : ISOLATED]);
			}
			if (row != null && row.length > MEDIAL) {
				prevRow = row;
				prevPos = out.length() - 1;
				prevJoinedBack = joinsBack;
			} else {
				prevRow = null;
			}
			i++;
		}
		return out.toString();
	}

	/**
	 * The table row whose base letter is c, or null.
	 */
	private static char[] findRow(char c) {
		for (char[] row : ARABIC_GLPHIES) {
			if (row[0] == c) {
				return row;
			}
		}
		return null;
	}

	private static boolean isHaraka(char c) {
		for (char h : HARAKATE) {
			if (h == c) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The index of the first non-haraka character at or after from, or the word length.
	 */
	private static int nextNonHaraka(String word, int from) {
		int i = from;
		while (i < word.length() && isHaraka(word.charAt(i))) {
			i++;
		}
		return i;
	}

	private static int lamAlefIndex(char c) {
		for (int i = 0; i < LAM_ALEF_ALEFS.length; i++) {
			if (LAM_ALEF_ALEFS[i] == c) {
				return i;
			}
		}
		return -1;
	}
}

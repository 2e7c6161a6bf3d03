package com.calridex.qurankareem.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Unit tests for ArabicReshaper; inputs and expected presentation forms are written as escapes.
 */
public class ArabicReshaperTest {

	private static String reshape(String word) {
		return new ArabicReshaper(word).getReshapedWord();
	}

	/** Beh, seen, meem: initial, medial and final forms; a single letter is isolated. */
	@Test
	public void joinsLettersOfAWord() {
		assertEquals("\uFE91\uFEB4\uFEE2", reshape("\u0628\u0633\u0645"));
		assertEquals("\uFE8F", reshape("\u0628"));
	}

	/** Dal joins only to the previous letter, so the following beh starts a new group. */
	@Test
	public void nonJoiningLetterBreaksTheJoin() {
		assertEquals("\uFE91\uFEAA\uFE8F", reshape("\u0628\u062F\u0628"));
		assertEquals("\uFEA9\uFE8D\uFEAD", reshape("\u062F\u0627\u0631"));
	}

	/** Lam followed by an alef becomes one ligature, final when lam joins its previous letter. */
	@Test
	public void lamAlefBecomesLigature() {
		assertEquals("\uFEFB", reshape("\u0644\u0627"));
		assertEquals("\uFEF7", reshape("\u0644\u0623"));
		assertEquals("\uFEB3\uFEFC\uFEE1", reshape("\u0633\u0644\u0627\u0645"));
	}

	/** Harakat stay in place and do not interrupt joining or the lam-alef ligature. */
	@Test
	public void harakatAreKeptAndTransparent() {
		assertEquals("\uFE91\u0650\uFEB4\u0652\uFEE2\u0650", reshape("\u0628\u0650\u0633\u0652\u0645\u0650"));
		assertEquals("\uFEFB\u064E", reshape("\u0644\u064E\u0627"));
	}
}

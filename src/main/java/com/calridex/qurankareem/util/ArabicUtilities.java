/*
 * Detects Arabic characters by looking them up in ArabicReshaper's glyph and harakat tables. Text
 * is split on whitespace and, within a word, into runs of Arabic and non-Arabic characters. Each
 * Arabic run of two or more characters is replaced by ArabicReshaper's reshaped form. reshape
 * works line by line through reshapeSentence, and reshapeSentenceNoSpace is the variant the list
 * adapters call. One Typeface is cached in a static field and chosen by the selected font the
 * first time it is needed; resetFont clears it so the next request loads the font for the current
 * setting.
 */
package com.calridex.qurankareem.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ArabicUtilities {
	static Typeface face = null;

	/**
	 * True as soon as any character is Arabic; an empty word returns false.
	 */
	public static boolean hasArabicLetters(String word) {
		for (int i = 0; i < word.length(); i++) {
			if (isArabicCharacter(word.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans every table entry for each character, so the cost grows with table size times text
	 * length.
	 */
	private static boolean isArabicCharacter(char character) {
		for (int i = 0; i < ArabicReshaper.ARABIC_GLPHIES.length; i++) {
			for (int j = 0; j < ArabicReshaper.ARABIC_GLPHIES[i].length; j++) {
				if (ArabicReshaper.ARABIC_GLPHIES[i][j] == character) {
					return true;
				}
			}
		}
		for (int i = 0; i < ArabicReshaper.HARAKATE.length; i++) {
			if (ArabicReshaper.HARAKATE[i] == character) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Every character must be Arabic; an empty string returns true because the loop never runs.
	 */
	public static boolean isArabicWord(String word) {
		for (int i = 0; i < word.length(); i++) {
			if (!isArabicCharacter(word.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	private static String[] getWords(String sentence) {
		if (sentence != null) {
			// Splitting on single whitespace characters keeps empty strings between consecutive
			// spaces. They are rejoined with single spaces, so "a  b" comes back as "a  b", but
			// trailing whitespace is dropped.
			return sentence.split("\\s");
		} else {
			return new String[] {};
		}
	}

	// Splits a word into runs of Arabic and non-Arabic characters
	private static String[] getWordsFromMixedWord(String arabicWord) {
		// temp gathers characters until their class switches, then is flushed as one run. An
		// Arabic letter pair followed by "12" yields two runs: the pair, then "12".
		List<String> words = new ArrayList<String>();
		String temp = "";
		for (int i = 0; i < arabicWord.length(); i++) {
			if (isArabicCharacter(arabicWord.charAt(i))) {
				if (!temp.equals("") && !isArabicWord(temp)) {
					words.add(temp);
					temp = "" + arabicWord.charAt(i);
				} else {
					temp += arabicWord.charAt(i);
				}
			} else {
				if (!temp.equals("") && isArabicWord(temp)) {
					words.add(temp);
					temp = "" + arabicWord.charAt(i);
				} else {
					temp += arabicWord.charAt(i);
				}
			}
		}
		if (!temp.equals("")) {
			words.add(temp);
		}
		return words.toArray(new String[words.size()]);
	}

	public static String reshape(String str) {
		if (str != null) {
			StringBuffer reshaped = new StringBuffer();
			// Each line is reshaped separately and the newlines are restored between lines.
			// Trailing empty lines are dropped by split, so "x\n" returns "x". Null input returns
			// null.
			String[] segments = str.split("\n");
			for (int i = 0; i < segments.length; i++) {
				reshaped.append(reshapeSentence(segments[i]));
				if (i < segments.length - 1) {
					reshaped.append("\n");
				}
			}
			return reshaped.toString();
		} else {
			return null;
		}
	}

	/**
	 * Each Arabic run gets the literal text "&nbsp;" in front. Single-character runs are kept
	 * unreshaped.
	 */
	public static String reshapeSentence(String line) {
		String[] words = getWords(line);
		StringBuffer out = new StringBuffer("");
		for (int i = 0; i < words.length; i++) {
			if (hasArabicLetters(words[i])) {
				if (isArabicWord(words[i])) {
					ArabicReshaper reshaper = new ArabicReshaper(words[i]);
					// A one-character word is appended unchanged; the reshaper built above goes
					// unused in that case.
					if (words[i].length() > 1) {
						out.append("&nbsp;" + reshaper.getReshapedWord());
					} else {
						out.append("&nbsp;" + words[i]);
					}
				} else {
					String[] mixedWords = getWordsFromMixedWord(words[i]);
					for (int j = 0; j < mixedWords.length; j++) {
						ArabicReshaper reshaper = new ArabicReshaper(mixedWords[j]);
						if (mixedWords[j].length() > 1) {
							out.append("&nbsp;" + reshaper.getReshapedWord());
						} else {
							out.append("&nbsp;" + mixedWords[j]);
						}
					}
				}
			} else {
				// Words with no Arabic letters are copied unchanged.
				out.append(words[i]);
			}
			if (i < words.length - 1) {
				out.append(" ");
			}
		}
		return out.toString();
	}

	/**
	 * Keeps only the words containing Arabic, unreshaped and each prefixed with "&nbsp;". Other
	 * words are dropped, and a space follows each kept word except the last, so an Arabic word
	 * followed by "abc" gives "&nbsp;" plus the word plus a trailing space.
	 */
	public static String reshapeSentenceOnlySpace(String line) {
		String[] words = getWords(line);
		StringBuffer out = new StringBuffer("");
		for (int i = 0; i < words.length; i++) {
			if (hasArabicLetters(words[i])) {
				out.append("&nbsp;" + words[i]);
				if (i < words.length - 1) {
					out.append(" ");
				}
			}
		}
		return out.toString();
	}

	/**
	 * Like reshapeSentence but without the "&nbsp;" prefix, so the runs of a mixed word are joined
	 * with no separator.
	 */
	public static String reshapeSentenceNoSpace(String line) {
		String[] words = getWords(line);
		StringBuffer out = new StringBuffer("");
		for (int i = 0; i < words.length; i++) {
			if (hasArabicLetters(words[i])) {
				if (isArabicWord(words[i])) {
					ArabicReshaper reshaper = new ArabicReshaper(words[i]);
					if (words[i].length() > 1) {
						out.append(reshaper.getReshapedWord());
					} else {
						out.append(words[i]);
					}
				} else {
					String[] mixedWords = getWordsFromMixedWord(words[i]);
					for (int j = 0; j < mixedWords.length; j++) {
						ArabicReshaper reshaper = new ArabicReshaper(mixedWords[j]);
						if (mixedWords[j].length() > 1) {
							out.append(reshaper.getReshapedWord());
						} else {
							out.append(mixedWords[j]);
						}
					}
				}
			} else {
				out.append(words[i]);
			}
			if (i < words.length - 1) {
				out.append(" ");
			}
		}
		return out.toString();
	}

	/**
	 * Shares the cached face with getFace. It also right-aligns the view and returns the same
	 * instance for chaining.
	 */
	public static TextView getArabicEnabledTextView(Context context, TextView textView) {
		if (face == null) {
			if (PreferenceUtil.getSelectedFont() == 1) {
				face = Typeface.createFromAsset(context.getAssets(), "fonts/XBZar.ttf");
			} else {
				face = Typeface.createFromAsset(context.getAssets(), "fonts/UthmanicHafs1Ver09ORI.otf");
			}
		}
		textView.setTypeface(face);
		textView.setGravity(Gravity.RIGHT);
		return textView;
	}

	public static Typeface getFace(Context context) {
		if (face == null) {
			if (PreferenceUtil.getSelectedFont() == 1) {
				face = Typeface.createFromAsset(context.getAssets(), "fonts/XBZar.ttf");
			} else {
				face = Typeface.createFromAsset(context.getAssets(), "fonts/UthmanicHafs1Ver09ORI.otf");
			}
		}
		return face;
	}

	/**
	 * The next getFace or getArabicEnabledTextView call reads the font preference again and loads
	 * the matching asset.
	 */
	public static void resetFont() {
		face = null;
	}

}

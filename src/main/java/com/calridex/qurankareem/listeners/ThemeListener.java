package com.calridex.qurankareem.listeners;

/**
 * Marks the screens kept in Util.THEME_LISTENERS.
 */
public interface ThemeListener {
}

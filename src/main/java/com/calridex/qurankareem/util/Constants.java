package com.calridex.qurankareem.util;

/**
 * Holds the application id string as a shared compile-time constant.
 */
public class Constants {

	public static final String APPLICATION_ID = "com.example.qurankareem";

}

package com.calridex.qurankareem.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one surah from a translation asset of the form
 * {@code <quran><sura index="1"><aya index="1" text="..."/>...</sura>...</quran>}, as written by
 * tools/gen-data.js. Use a new instance for each parse.
 */
public class TranslationParser {

    private String[] translation;

    /**
     * Parses the stream up to the end of the sura whose index is surahNumber (one-based) and
     * closes it. Any XML error comes out as IOException.
     */
    public void parse(InputStream in, int surahNumber) throws IOException {
        translation = null;
        String wanted = String.valueOf(surahNumber);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            List<String> verses = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("sura".equals(parser.getName())) {
                        if (wanted.equals(parser.getAttributeValue(null, "index"))) {
                            verses = new ArrayList<>();
                        }
                    } else if (verses != null && "aya".equals(parser.getName())) {
                        verses.add(parser.getAttributeValue(null, "text"));
                    }
                } else if (event == XmlPullParser.END_TAG && verses != null
                        && "sura".equals(parser.getName())) {
                    // The wanted sura has ended; the rest of the file is not read.
                    translation = verses.toArray(new String[0]);
                    return;
                }
            }
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }

    /**
     * Returns the verse texts of the parsed sura in file order, or null when parse has not found
     * it.
     */
    public String[] getTranslation() {
        return translation;
    }
}

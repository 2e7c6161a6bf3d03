/*
 * Holds one bookmarked verse number and its note text, convertible to and from a JSONObject with
 * the keys "verseNo" and "notes". Equality and hashing use only verseNo, so two bookmarks for the
 * same verse with different notes compare equal, and a hash-based collection keeps just one of
 * them.
 */
package com.calridex.qurankareem.ds;

import org.json.JSONException;
import org.json.JSONObject;

public class Bookmark {
	private int verseNo;
	private String notes;

	public Bookmark(int verseNo, String notes) {
		this.verseNo = verseNo;
		this.notes = notes;
	}

	/**
	 * If a key is missing or has the wrong type, fromJSON prints the stack trace and leaves the
	 * fields at their defaults, or at whatever was read before the failure.
	 */
	public Bookmark(JSONObject json) {
		fromJSON(json);
	}

	public int getVerseNo() {
		return verseNo;
	}

	public void setVerseNo(int verseNo) {
		this.verseNo = verseNo;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Gives 31 + verseNo, e.g. verse 5 hashes to 36.
		result = prime * result + verseNo;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Bookmark other = (Bookmark) obj;
		if (verseNo != other.verseNo)
			return false;
		return true;
	}

	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("verseNo", verseNo);
			json.put("notes", notes);
		} catch (JSONException e) {
			// A failed put is only printed, so the caller still receives the object with whatever
			// was added.
			e.printStackTrace();
		}
		return json;
	}

	public void fromJSON(JSONObject json) {
		try {
			verseNo = json.getInt("verseNo");
			notes = json.getString("notes");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

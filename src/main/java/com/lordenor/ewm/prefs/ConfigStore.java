package com.lordenor.ewm.prefs;

import android.content.Context;

import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefField;

/**
 * The values every screen shares, in one preferences file: the shop link, its short link and the
 * sharer the server gave for it. get() reads a value ("" when unset), put(String) writes it.
 */
public class ConfigStore extends SharedPreferencesHelper {

	private static final String FILE_NAME = "ConfigStore";

	public ConfigStore(Context context) {
		super(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE));
	}

	public StringPrefField url() {
		return stringField("url", "");
	}

	public StringPrefField shortUrl() {
		return stringField("shortUrl", "");
	}

	public StringPrefField sharer() {
		return stringField("sharer", "");
	}
}

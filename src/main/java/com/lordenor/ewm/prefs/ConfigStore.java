package com.lordenor.ewm.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The values every screen shares, in one preferences file: the shop link, its short link and the
 * sharer the server gave for it. a() reads a value ("" when unset), b(String) writes it.
 */
public class ConfigStore {

	private static final String FILE_NAME = "ConfigStore";

	private final SharedPreferences preferences;

	public ConfigStore(Context context) {
		preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public StringField url() {
		return new StringField("url");
	}

	public StringField shortUrl() {
		return new StringField("shortUrl");
	}

	public StringField sharer() {
		return new StringField("sharer");
	}

	public class StringField {
		private final String key;

		StringField(String key) {
			this.key = key;
		}

		public String a() {
			return preferences.getString(key, "");
		}

		public void b(String value) {
			preferences.edit().putString(key, value).apply();
		}
	}
}

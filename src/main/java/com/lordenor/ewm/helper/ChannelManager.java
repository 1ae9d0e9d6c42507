/*
 * Works out a channel string from three sources in turn: a value cached in memory, a value saved
 * in default SharedPreferences, and a value read through com.a.a.a.g.a. A saved value counts only
 * while its stored version code equals the installed version code, so an app update forces a fresh
 * read. Each fresh read that is not empty is saved together with the current version code.
 */
package com.lordenor.ewm.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class ChannelManager {
	
	private static final String CHANNLE_KEY = "channel_key";
	private static final String CHANNLE_VERISON_KEY = "channel_version_key";
	
	/**
	 * Static, so the cached channel is shared by every ChannelManager instance and lasts for the
	 * life of the process.
	 */
	private static String channel ;
	
	
	/**
	 * Lookup order is memory, then preferences, then the package read; the first non-empty result
	 * is cached, and a result from the package read is also saved.
	 */
	public synchronized  String getChannel(Context context) {
		if ( !TextUtils.isEmpty(channel)) {
			return channel;
		}
		channel = readSavedChannel(context);
		if (!TextUtils.isEmpty(channel)) {
			return channel;
		}
		channel = readChannelFromApk(context);
		if(!TextUtils.isEmpty(channel)){
			saveChannel(context,channel);
			return channel;
		}
		// The fallback "tui" is returned without being cached or saved, so a later call tries the
		// lookup again.
		return "tui";
	}

	private  void saveChannel(Context context, String channel2) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		Editor e = sp.edit();
		e.putString(CHANNLE_KEY, channel2);
		// Stores the version code beside the channel so readSavedChannel can reject the value
		// after the app's version changes.
		int version = getVersionCode(context, context.getPackageName());
		e.putInt(CHANNLE_VERISON_KEY, version);
		e.commit();
	}
	
	/**
	 * Returns 0 when pkgName is empty or when the package lookup throws, so callers get a number
	 * in every case.
	 */
	public int getVersionCode(Context context, String pkgName) {
		try {
			if (!TextUtils.isEmpty(pkgName))
				return context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
		return 0;
	}
	private  String readSavedChannel(Context context)
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		int now = getVersionCode(context, context.getPackageName());
		if(now == -1){
			return "";
		}
		// A version of -1 means no channel has been saved yet; for example, a saved version of 12
		// with an installed version of 13 falls through to the mismatch check below and also
		// returns "".
		int version = sp.getInt(CHANNLE_VERISON_KEY,-1);
		if (version == -1){
			return "";
		}
		if(now!=version){
			return "";
		}
		return sp.getString(CHANNLE_KEY, "");
	}
	
	/**
	 * The context and the default "tui" are passed through unchanged, and the result is handed
	 * back to getChannel as it is.
	 */
	private String readChannelFromApk(Context context){
		return com.a.a.a.g.a(context, "tui");
	}

}

/*
 * Cleans a string by removing its line feeds and surrounding whitespace.
 */
package com.lordenor.ewm.helper;

public class TextUtil {
	/**
	 * Removes every "\n", then trims the ends; for example, "a\nb \n" becomes "ab". A null url
	 * throws.
	 */
	public static String stripNewlines(String url) {
		return url.replaceAll("\n","").trim();
	}

}

/*
 * Serializes an instance to JSON with a fresh Gson, including the subclass's fields.
 */
package com.lordenor.ewm.base;

import com.google.gson.Gson;

public class BaseBean {

	public String toJson() {
		return new Gson().toJson(this);
	}
}

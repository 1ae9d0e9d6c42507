/*
 * Envelope for a shop response, with a result code and message wrapping one ShopData.
 */
package com.lordenor.ewm.beans;

import com.lordenor.ewm.base.BaseBean;

public class ShopResult extends BaseBean {
	public int Code;
	public String Message;
	public ShopData Data;
	
}

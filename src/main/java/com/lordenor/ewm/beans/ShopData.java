/*
 * Plain holder for a shop link result: full and short URL, sharer, status code and message.
 */
package com.lordenor.ewm.beans;

import com.lordenor.ewm.base.BaseBean;

public class ShopData extends BaseBean {
	public String Url;
	public int StateCode;
	public String Message;
	public String ShortUrl;
	public String Sharer;
}

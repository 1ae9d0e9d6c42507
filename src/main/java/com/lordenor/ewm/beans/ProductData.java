/*
 * Plain holder for one product's details, passed around in serialized form: name, links, origin,
 * warehouse, brand, string flags, a status code and message, and current and original prices.
 */
package com.lordenor.ewm.beans;

import com.lordenor.ewm.base.BaseBean;

import java.io.Serializable;

public class ProductData extends BaseBean implements Serializable {
	public int StateCode;
	public String Name;
	public String Url;
	public String PicUrl;
	public String OrigCountry;
	public String WareHouse;
	public String Brand;
	public String IsSelf;
	public String IsCross;
	public String Message;
	public String ShortUrl;
	/**
	 * Price and OrigPrice are typed as Number, so readers must pick their own conversion, such as
	 * doubleValue().
	 */
	public Number Price;
	public Number OrigPrice;

}

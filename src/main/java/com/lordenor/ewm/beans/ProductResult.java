/*
 * Envelope for a product response, with a result code and message beside the ProductData payload.
 */
package com.lordenor.ewm.beans;

import com.lordenor.ewm.base.BaseBean;

import java.io.Serializable;

public class ProductResult extends BaseBean implements Serializable {
	public int Code;
	public String Message;
	public ProductData Data;
}

/*
 * Envelope for an upgrade check, with a code, a message and the nested upgrade details.
 */
package com.lordenor.ewm.beans;

public class UpgradeResult {

	public int Code;
	public String Message;
	public UpgradeData Data;
	/**
	 * UpgradeData is a non-static inner class, so each instance is tied to an enclosing
	 * UpgradeResult.
	 */
	public class UpgradeData{
		public int UpdateCode;
		public String UpdateURL;
		public String UpdateTitle;
		public String UpdateContent;
		public String Version;
	}
}

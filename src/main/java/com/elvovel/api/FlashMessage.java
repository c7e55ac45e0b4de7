package com.elvovel.api;

/**Data of the flash message returned by the getWebsite request*/
public class FlashMessage extends Exception {
	/**
	 * Extends Exception; FlashCallback passes it on in place of a normal result.
	 */
	public String title;
	
	public String okLabel;
	
	/**Null when the flash message has no "NoBtn" value*/
	public String noLabel;
	
	public String link;
}

/*
 * Plain holder of an id, app link and icon link, each defaulting to empty.
 */
package com.galdatia.mylove.photo.keyboard;

public class horizontal {

	public String id = "";
	public String Applink = "";
	public String iconlink = "";

}

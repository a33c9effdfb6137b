/*
 * One help-list entry; ExitHelpActivity fills it from feed tags, each field defaulting to empty.
 */
package com.galdatia.mylove.photo.keyboard;

public class helptodevloper {

	public String item = "";
	public String id = "";
	public String name = "";
	public String Applink = "";
	public String iconlink = "";
	public String description = "";

}

/*
 * Reads a cursor column by name as a string, returning "" when any exception occurs, such as for
 * an unknown column.
 */
package com.galdatia.mylove.photo.keyboard;

import android.database.Cursor;

public class Utility {
	public static String GetColumnValue(Cursor cur, String ColumnName) {

		String Output = "";
		try {
			Output = cur.getString(cur.getColumnIndex(ColumnName));
		} catch (Exception ex) {

		}

		return Output;
	}
}

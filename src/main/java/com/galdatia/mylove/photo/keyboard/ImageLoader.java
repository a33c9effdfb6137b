/*
 * Holds no state: its constructor takes a Context and ignores it.
 */
package com.galdatia.mylove.photo.keyboard;

import android.content.Context;

public class ImageLoader {

	public ImageLoader(Context context) {
	}
}

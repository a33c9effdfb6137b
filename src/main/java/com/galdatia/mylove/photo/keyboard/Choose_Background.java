/*
 * Lets the user pick the keyboard background from the inherited image grid, which is filled here
 * with background resource ids. Cell 0 opens the gallery and stores the picked photo in
 * Global.tmpbitmap. Any other cell stores its index in Global.background_position, which the
 * keyboard service reads the next time input starts.
 */
package com.galdatia.mylove.photo.keyboard;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

public class Choose_Background extends Choose_Theme {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the grid built there lists backgrounds rather than the
		// themes this field starts with.
		images = Global.backgroundId;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
		} else {
			Global.background_position = position;
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null) {
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			cursor.moveToFirst();
			Global.tmpbitmap = BitmapFactory.decodeFile(Utility.GetColumnValue(cursor,
					MediaStore.Images.Media.DATA));
			cursor.close();
			// Index 0 makes the keyboard service draw Global.tmpbitmap instead of a resource.
			Global.background_position = 0;
			finish();
		}
	}
}

/*
 * Shows a grid of theme images, three to a row. A tap stores the tapped index in
 * Global.Theme_position and closes the screen, and the keyboard service reads that index when
 * input next starts. The image ids come from the images field, which a subclass may replace before
 * onCreate builds the grid.
 */
package com.galdatia.mylove.photo.keyboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class Choose_Theme extends Activity implements OnItemClickListener {

	int[] images = Global.THEMEId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new BaseAdapter() {

			public int getCount() {
				return images.length;
			}

			public Object getItem(int position) {
				return images[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView image = new ImageView(Choose_Theme.this);
				image.setImageResource(images[position]);
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Each cell fills its column's width, is 300 pixels tall, and crops its image to
				// fill that box.
				image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
				return image;
			}
		});
		grid.setOnItemClickListener(this);
		setContentView(grid);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The index points into Global.THEMEId, the array the keyboard service draws the theme
		// from.
		Global.Theme_position = position;
		finish();
	}
}

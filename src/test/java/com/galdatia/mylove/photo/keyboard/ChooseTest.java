/*
 * Checks the theme and background pickers opened from the main screen, including choosing a
 * gallery photo as the background, and the dialog shown when the camera permission is refused.
 * Each test starts from the launched main screen. open clicks a button there and starts whatever
 * activity it asked for, and tap clicks one cell of the picker's grid.
 */
package com.galdatia.mylove.photo.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseTest {

	Activity main;

	@Before
	public void start() throws Exception {
		main = Start.launch();
	}

	private void grant() {
		// With these held, the background button opens its picker directly; without them it first
		// asks for permission, as refusedPermissionShowsDialog shows.
		shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private Activity open(int button) throws Exception {
		main.findViewById(button).performClick();
		return Start.build(shadowOf(main).getNextStartedActivity());
	}

	private static GridView tap(Activity choose, int position) {
		// The picker's only content is the grid passed to setContentView, so it is child 0 of the
		// content frame.
		GridView grid = (GridView) ((ViewGroup) choose.findViewById(android.R.id.content)).getChildAt(0);
		grid.performItemClick(null, position, position);
		return grid;
	}

	@Test
	public void tappingThemeChoosesIt() throws Exception {
		Activity choose = open(R.id.btn_theme);
		// Comparing the count with the array length shows which array the grid lists.
		assertEquals(Global.THEMEId.length, tap(choose, 3).getCount());
		assertEquals(3, Global.Theme_position);
		assertTrue(choose.isFinishing());
	}

	@Test
	public void tappingPresetBackgroundChoosesIt() throws Exception {
		grant();
		Activity choose = open(R.id.button1);
		assertEquals(Global.backgroundId.length, tap(choose, 2).getCount());
		assertEquals(2, Global.background_position);
		assertTrue(choose.isFinishing());
	}

	@Test
	public void pickingPhotoMakesItTheBackground() throws Exception {
		grant();
		// Start from values the pick must overwrite, so the assertions below show that it did.
		Global.tmpbitmap = null;
		Global.background_position = 5;
		Activity choose = open(R.id.button1);
		tap(choose, 0);
		Intent pick = shadowOf(choose).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// The picker stays open while it waits for the gallery's result.
		assertFalse(choose.isFinishing());
		// The gallery's part: the picked photo's row, with its file path.
		Uri photo = Uri.parse("content://gallery/photos/1");
		// Queries for the photo's uri get this cursor, which has one row whose DATA column holds
		// the path of a real image file.
		shadowOf(choose.getContentResolver()).setCursor(photo, new BaseCursor() {
			public boolean moveToFirst() {
				return true;
			}

			public int getColumnIndex(String column) {
				return column.equals(MediaStore.Images.Media.DATA) ? 0 : -1;
			}

			public String getString(int index) {
				return index == 0 ? "src/main/res/drawable/image2.png" : null;
			}

			public void close() {
			}
		});
		shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		// Robolectric describes a bitmap decoded from a file by that file's path.
		assertEquals("Bitmap for file:src/main/res/drawable/image2.png", shadowOf(Global.tmpbitmap).getDescription());
		assertEquals(0, Global.background_position);
		assertTrue(choose.isFinishing());
	}

	@Test
	public void refusedPermissionShowsDialog() {
		main.findViewById(R.id.button1).performClick();
		// Without a grant, the click asks for the camera permission first.
		assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
		int[] refused = { PackageManager.PERMISSION_DENIED };
		// Replays the user refusing the camera request under request code 1.
		main.onRequestPermissionsResult(1, new String[] { Manifest.permission.CAMERA }, refused);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_later).performClick();
		assertFalse(dialog.isShowing());
		// A second refusal shows the dialog again after it was dismissed.
		main.onRequestPermissionsResult(1, new String[] { Manifest.permission.CAMERA }, refused);
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_letdothis).performClick();
		assertFalse(dialog.isShowing());
		Intent settings = shadowOf(main).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals(Uri.parse("package:" + main.getPackageName()), settings.getData());
		assertEquals("Please Give Permission First !!!", ShadowToast.getTextOfLatestToast());
	}
}

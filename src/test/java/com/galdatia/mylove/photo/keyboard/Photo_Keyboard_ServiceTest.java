/*
 * Drives the keyboard service as the system would, creating the service and its key view. It then
 * checks that taps on keys edit a text field, and that the view's background layers follow the
 * chosen background and theme.
 */
package com.galdatia.mylove.photo.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Photo_Keyboard_ServiceTest {

	Photo_Keyboard_Service service;
	KeyboardView keyboard;

	@Before
	public void showKeyboard() {
		service = Robolectric.setupService(Photo_Keyboard_Service.class);
		keyboard = (KeyboardView) service.onCreateInputView();
	}

	@Test
	public void keysTypeIntoTheField() {
		Activity host = Robolectric.setupActivity(Activity.class);
		// Hosts the key view in an activity so it is attached to a window and laid out.
		host.setContentView(keyboard);
		EditText field = new EditText(host);
		// getCurrentInputConnection returns this started connection when one is set, so the
		// service's edits reach the field's own input connection.
		ReflectionHelpers.setField(service, "mStartedInputConnection",
				new InputConnectionWrapper(field.onCreateInputConnection(new EditorInfo()), false) {
					// The system's part: a key event reaches the field.
					public boolean sendKeyEvent(KeyEvent event) {
						return field.dispatchKeyEvent(event);
					}
				});
		// h and i give "hi", SPACE adds a space, the two DELs remove one character each to leave
		// "h", and ENTER's key event adds the newline.
		type("h", "i", "SPACE", "DEL", "DEL", "ENTER");
		assertEquals("h\n", field.getText().toString());
	}

	// Taps each key by its label, as a finger would.
	private void type(String... labels) {
		for (String label : labels) {
			for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
				if (label.equals(key.label.toString())) {
					// Touches the key's centre so the touch lands inside it; a key at x 0 with
					// width 100 is touched at x 50.
					int x = key.x + key.width / 2, y = key.y + key.height / 2;
					keyboard.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
					keyboard.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
				}
			}
		}
	}

	@Test
	public void viewShowsChosenBackgroundUnderTheme() {
		Global.tmpbitmap = null;
		// With no bitmap, position 4 and theme 7 pick the fifth background and the eighth theme
		// drawables.
		Global.background_position = 4;
		Global.Theme_position = 7;
		service.onStartInputView(new EditorInfo(), false);
		LayerDrawable layers = (LayerDrawable) keyboard.getBackground();
		assertEquals(R.drawable.image5, shadowOf(layers.getDrawable(0)).getCreatedFromResId());
		assertEquals(R.drawable.theme8, shadowOf(layers.getDrawable(1)).getCreatedFromResId());

		Global.tmpbitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		Global.background_position = 0;
		service.onStartInputView(new EditorInfo(), false);
		layers = (LayerDrawable) keyboard.getBackground();
		// Position 0 with a bitmap makes layer 0 draw that same bitmap object.
		assertSame(Global.tmpbitmap, ((BitmapDrawable) layers.getDrawable(0)).getBitmap());
	}
}

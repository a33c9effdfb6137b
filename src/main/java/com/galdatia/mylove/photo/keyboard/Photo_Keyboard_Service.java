/*
 * Runs a soft keyboard. It builds a key view from the qwerty layout, and each time input starts it
 * layers the user's chosen background and theme behind the keys. Key taps become edits on the
 * focused field. The chosen images come from Global fields set by the picker screens.
 */
package com.galdatia.mylove.photo.keyboard;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class Photo_Keyboard_Service extends InputMethodService implements OnKeyboardActionListener {

	KeyboardView keyboardView;

	@Override
	public View onCreateInputView() {
		keyboardView = new KeyboardView(this, null);
		keyboardView.setKeyboard(new Keyboard(this, R.xml.qwerty));
		keyboardView.setOnKeyboardActionListener(this);
		return keyboardView;
	}

	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);
		// Position 0 with a picked photo draws that bitmap; otherwise the position indexes
		// Global.backgroundId, so 4 gives its fifth drawable.
		Drawable background = Global.background_position == 0 && Global.tmpbitmap != null
				? new BitmapDrawable(getResources(), Global.tmpbitmap)
				: getResources().getDrawable(Global.backgroundId[Global.background_position]);
		Drawable theme = getResources().getDrawable(Global.THEMEId[Global.Theme_position]);
		// The background is the lower layer and the theme image is drawn over it.
		keyboardView.setBackground(new LayerDrawable(new Drawable[] { background, theme }));
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		InputConnection ic = getCurrentInputConnection();
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			ic.deleteSurroundingText(1, 0);
		} else if (primaryCode == '\n') {
			sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
		} else {
			// Any other code is taken as a character and committed with the cursor after it, so
			// 104 types h.
			ic.commitText(String.valueOf((char) primaryCode), 1);
		}
	}

	public void onPress(int primaryCode) {
	}

	public void onRelease(int primaryCode) {
	}

	public void onText(CharSequence text) {
	}

	public void swipeLeft() {
	}

	public void swipeRight() {
	}

	public void swipeDown() {
	}

	public void swipeUp() {
	}
}

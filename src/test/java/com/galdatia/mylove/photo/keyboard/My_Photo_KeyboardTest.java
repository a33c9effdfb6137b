/*
 * Checks the main screen: its buttons and banner are shown, and each button starts the right
 * settings screen, picker, store link or share chooser. When offline, the buttons that need the
 * network show a toast instead, and back closes the screen. click returns the intent the click
 * started, or null if it started none.
 */
package com.galdatia.mylove.photo.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethod;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class My_Photo_KeyboardTest {

	Activity main;

	@Before
	public void start() throws Exception {
		main = Start.launch();
	}

	private Intent click(int id) {
		main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void startShowsButtonsAndBanner() {
		assertTrue(main instanceof My_Photo_Keyboard);
		int[] buttons = { R.id.enable_keyboard, R.id.choose_keyboard, R.id.imagebtn2, R.id.imagebtn,
				R.id.button1, R.id.btnmoreapps, R.id.btnhelp, R.id.btn_theme, R.id.admob_banner };
		for (int id : buttons) {
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		}
	}

	@Test
	public void enableKeyboardOpensSettingsWhereThisKeyboardIsDeclared() {
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, click(R.id.enable_keyboard).getAction());
		// Asks the package manager which services handle the input method interface, so the
		// manifest entry for the keyboard service and its bind permission are checked too.
		List<ResolveInfo> methods = main.getPackageManager()
				.queryIntentServices(new Intent(InputMethod.SERVICE_INTERFACE), 0);
		assertEquals(Photo_Keyboard_Service.class.getName(), methods.get(0).serviceInfo.name);
		assertEquals("android.permission.BIND_INPUT_METHOD", methods.get(0).serviceInfo.permission);
	}

	@Test
	public void chooseKeyboardShowsPicker() throws Exception {
		Class<?> invoker = Class.forName("android.view.inputmethod.IInputMethodManagerGlobalInvoker");
		// The cached input method manager is swapped for a proxy that records each method name and
		// returns null, so the picker request can be seen without a system service.
		Object service = ReflectionHelpers.getStaticField(invoker, "sServiceCache");
		List<String> calls = new ArrayList<>();
		Class<?> manager = Class.forName("com.android.internal.view.IInputMethodManager");
		ReflectionHelpers.setStaticField(invoker, "sServiceCache", Proxy.newProxyInstance(manager.getClassLoader(),
				new Class<?>[] { manager }, (proxy, method, args) -> {
					calls.add(method.getName());
					return null;
				}));
		try {
			main.findViewById(R.id.choose_keyboard).performClick();
		} finally {
			// Restored in finally so later tests get the real cached service even if the click
			// throws.
			ReflectionHelpers.setStaticField(invoker, "sServiceCache", service);
		}
		// Exactly one call, the one that shows the picker, is expected.
		assertEquals(List.of("showInputMethodPickerFromClient"), calls);
	}

	@Test
	public void linksOpenWhenOnline() {
		assertEquals(Uri.parse(Global.moreapplink), click(R.id.btnmoreapps).getData());
		assertEquals(Uri.parse(Global.applink + main.getPackageName()), click(R.id.imagebtn).getData());
		Intent chooser = click(R.id.imagebtn2);
		assertEquals("Share App", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the share intent as its EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("My Photo Keyboard", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("\n\n " + Global.applink + main.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void offlineButtonsToastInstead() {
		// With no active network reported, each of these four buttons starts nothing and shows the
		// toast.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (int id : new int[] { R.id.btnhelp, R.id.btnmoreapps, R.id.imagebtn, R.id.imagebtn2 }) {
			assertNull(click(id));
			assertEquals("Opps !! Require internet connection", ShadowToast.getTextOfLatestToast());
			// Cleared each turn so the next assertion can only see the toast from its own click.
			ShadowToast.reset();
		}
	}

	@Test
	public void backClosesMainScreen() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}

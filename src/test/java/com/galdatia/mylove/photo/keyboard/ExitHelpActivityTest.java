/*
 * Checks the help screen reached from the main screen. It lists the apps in its feed and opens
 * each one's store page. It also lists an item whose tags are empty or missing. It closes on yes
 * or back, and returns to the start screen on no.
 */
package com.galdatia.mylove.photo.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ExitHelpActivityTest {

	Activity help;

	@Before
	public void openHelp() throws Exception {
		Activity main = Start.launch();
		main.findViewById(R.id.btnhelp).performClick();
		// Set before the help screen is built, so any AsyncTask it starts runs at once on this
		// thread and the list is filled when setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		help = Start.build(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void listsFeedItemsThatOpenTheirLinks() {
		ListView list = help.findViewById(R.id.list);
		// The feed read here is the local file that Start.launch points the feed address at, and
		// it has two items.
		assertEquals(2, list.getAdapter().getCount());
		View item = list.getAdapter().getView(1, null, list);
		assertEquals("Photo Frames", ((TextView) item.findViewById(R.id.title)).getText());
		assertEquals("Frames for your photos", ((TextView) item.findViewById(R.id.discription)).getText());
		item.performClick();
		Intent open = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("market://details?id=com.example.photo.frames"), open.getData());
	}

	@Test
	public void listsItemWithEmptyOrMissingTags() throws Exception {
		File feed = File.createTempFile("feed", ".xml");
		Files.writeString(feed.toPath(), "<apps><item><id/><name>Only a name</name></item></apps>");
		// A file URI works as the feed address, so a newly built screen reads this one-item feed.
		Global.HelptodeveloperURL = feed.toURI().toString();
		ListView list = Robolectric.buildActivity(ExitHelpActivity.class).setup().get().findViewById(R.id.list);
		// The item, with an empty id and no description, is still listed.
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void yesAndBackClose() {
		help.findViewById(R.id.btnyes).performClick();
		assertTrue(help.isFinishing());
		Activity again = Robolectric.buildActivity(ExitHelpActivity.class).setup().get();
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void noGoesToStartScreen() {
		help.findViewById(R.id.btnno).performClick();
		assertEquals(My_Photo_Keyboard.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}
}

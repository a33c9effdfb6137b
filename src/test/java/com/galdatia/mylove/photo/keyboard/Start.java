/*
 * Builds the app's activities in Robolectric, and its one test prints each visible leaf view of
 * the main screen. launch finds the launcher activity from the package's launch intent and hands
 * it to build. The other tests also use build to start whatever activity a screen asked for.
 */
package com.galdatia.mylove.photo.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app in Robolectric, its host here, as the launcher does, and prints what the main screen shows:
// mvn -B test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {

	static Activity launch() throws ClassNotFoundException {
		// Points the help feed at a local file, relative to the working directory, so the help
		// screen reads its feed from disk.
		Global.HelptodeveloperURL = new File("stubs/helptodev.xml").toURI().toString();
		Context context = RuntimeEnvironment.getApplication();
		return build(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	// Starts the activity that the intent names, as the system would.
	@SuppressWarnings("unchecked")
	static Activity build(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup runs the activity through create, start and resume; the intent must name an
		// Activity class on the classpath, or Class.forName throws.
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Activity main = launch();
		System.out.println(main.getClass().getSimpleName() + ": " + main.getTitle());
		print(main.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Views that are not visible are skipped together with their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else {
			String name = view.getResources().getResourceEntryName(view.getId());
			System.out.println("  " + name + ": " + (view instanceof TextView ? ((TextView) view).getText() : view.getClass().getSimpleName()));
		}
	}
}

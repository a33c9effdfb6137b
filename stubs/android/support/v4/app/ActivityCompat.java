// Replacement for the support library's ActivityCompat, which can't be had here: hands the request on to the activity.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// No fallback below API 23, unlike the library.
		activity.requestPermissions(permissions, requestCode);
	}
}

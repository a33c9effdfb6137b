/*
 * Holds app-wide static settings shared across screens: store and search links, feed addresses,
 * the promoted-app fields, drawable id tables with selected positions, a shared bitmap, and
 * isNetworkConnected, which screens check before going online.
 */
package com.galdatia.mylove.photo.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Global {

	/**
	 * Opened by the main screen's more-apps button as a market search.
	 */
	public static String  moreapplink="market://search?q=pub:Sample+Studio";

	/**
	 * Prefix only; My_Photo_Keyboard appends getPackageName() to build both the share text and the
	 * store page opened by the like button.
	 */
	public static String applink = "https://play.google.com/store/apps/details?id=";
	
	public static String link1 = "https://play.google.com/store/apps/details?id=";
	public static String link2 = "https://play.google.com/store/apps/details?id=";
	public static String link3 = "https://play.google.com/store/apps/details?id=";
	public static String link4 = "https://play.google.com/store/apps/details?id=";
	public static String link5 = "https://play.google.com/store/apps/details?id=m";


	/**
	 * ExitHelpActivity compares each feed entry's Applink with appspackage, ignoring case; on a
	 * match it shows appsname and appsicon and opens appslink instead of the entry's own fields.
	 */
	public static String appspackage = "";
	public static String appsname = "";
	public static String appslink = "";
	public static String appsicon = "";

	public static String ExitURL = "http://feeds.example/Grass/exit.xml";
	public static String HelptodeveloperURL = "http://feeds.example/Grass/helptodev.xml";

	public static String TicktostartURL = "http://feeds.example/Grass/ticktostart.xml";
	public static String TicktostartURL2 = "http://feeds.example/Grass/ticktostart2.xml";

	public static String HoriZontal_URL = "http://feeds.example/Grass/horizontalads.xml";
	public static String GIFT_URL = "http://feeds.example/Grass/gifturl.xml";

	public static int clock_position = 0;
	public static int Theme_position = 0;
	/**
	 * Ten drawable ids here and ten in THEMEId, so valid indices into either run from 0 to 9.
	 */
	public static int backgroundId[] = { R.drawable.choose_photo, R.drawable.image2,
			R.drawable.image3, R.drawable.image4, R.drawable.image5,
			R.drawable.image6, R.drawable.image7, R.drawable.image8,
			R.drawable.image9, R.drawable.image10
	};

	public static int background_position = 0;

	public static int THEMEId[] = { R.drawable.theme1,
			R.drawable.theme2, R.drawable.theme3, R.drawable.theme4,
			R.drawable.theme5, R.drawable.theme6, R.drawable.theme7,
			R.drawable.theme8, R.drawable.theme9, R.drawable.theme10
	};
	
	public static Bitmap tmpbitmap;

	/**
	 * Checks only the active network; it is true when that network exists and reports being
	 * connected.
	 */
	public static boolean isNetworkConnected(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return ni.isConnected();
	}
}

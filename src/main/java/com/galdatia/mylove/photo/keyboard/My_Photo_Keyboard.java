/*
 * Runs the main screen, whose buttons open the system keyboard settings and picker, the theme and
 * background choosers, the help list, store pages and a share sheet. A banner ad loads in onCreate
 * only when a network is connected. One interstitial is kept loaded: loadInterstitial requests it
 * at start and after each close, and showInterstitial shows it after the theme or background
 * screen opens. The background chooser needs camera and storage permission; iscamera and isWrite
 * request what is missing, and a denial brings up a dialog that leads to this app's settings page.
 */
package com.galdatia.mylove.photo.keyboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("NewApi")
public class My_Photo_Keyboard extends Activity {

	Button enable_keyboard,choose_keyboard,moreapps,btnlike,btn_share,btnhelp,btn_theme,btnchangebg;
	InterstitialAd mInterstitialAd;
	AdView mAdView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myphotokeyboard);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// Reloading on close keeps an interstitial ready for the next showInterstitial call.
		mInterstitialAd.setAdListener(new AdListener() {

		   @Override
		   public void onAdClosed() {
		       loadInterstitial();
		   }
		});
		
		
		// Any exception while setting up the banner is swallowed so the screen still opens;
		// mAdView stays null when offline, and the lifecycle methods check for that.
		try {
			if (Global.isNetworkConnected(getApplicationContext())) {
				mAdView = (AdView) findViewById(R.id.admob_banner);
				mAdView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
				mAdView.loadAd(adRequest);
			}
		} catch (Exception e) {

		}
		
		// Must follow the creation of mInterstitialAd above, since loadInterstitial uses it
		// without a null check.
		loadInterstitial();

		enable_keyboard=(Button) findViewById(R.id.enable_keyboard);
		choose_keyboard=(Button) findViewById(R.id.choose_keyboard);
		btn_share=(Button) findViewById(R.id.imagebtn2);
		btnlike=(Button) findViewById(R.id.imagebtn);
		btnchangebg=(Button) findViewById(R.id.button1);
		moreapps=(Button) findViewById(R.id.btnmoreapps);
		btnhelp=(Button) findViewById(R.id.btnhelp);
		btn_theme=(Button) findViewById(R.id.btn_theme);


		btnhelp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The help screen only downloads its list when online, so it is not opened
				// offline.
				if (Global.isNetworkConnected(My_Photo_Keyboard.this)) {
					Intent i = new Intent(My_Photo_Keyboard.this,
							ExitHelpActivity.class);
					startActivity(i);

				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		btn_theme.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(My_Photo_Keyboard.this,
						Choose_Theme.class);
				startActivity(i);
				showInterstitial();
				
			}
		});


		btnchangebg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// && stops at the first missing permission: with camera not granted only the
				// camera request is made, and storage is asked on a later tap once camera is
				// granted. Nothing opens on a tap that started a request.
				if (iscamera() && isWrite()) {
					Intent i = new Intent(My_Photo_Keyboard.this, Choose_Background.class);
					startActivity(i);
					showInterstitial();

				}
			}
		});

		moreapps.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Global.isNetworkConnected(My_Photo_Keyboard.this)) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri
							.parse(Global.moreapplink));
					startActivity(goToMarket);
				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		choose_keyboard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager inputMethodManager = 
						(InputMethodManager)getApplicationContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if(inputMethodManager != null) {
					inputMethodManager.showInputMethodPicker();
				} 
			}
		});

		enable_keyboard.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						Settings.ACTION_INPUT_METHOD_SETTINGS);
				My_Photo_Keyboard.this.startActivity(intent);
			}
		});

		btn_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Global.isNetworkConnected(My_Photo_Keyboard.this)) {
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.title_activity_main));
					// The shared text is two line breaks and a space, then the store URL prefix
					// with this package name appended.
					sharingIntent.putExtra(Intent.EXTRA_TEXT,"\n\n " + Global.applink+ getPackageName());
					startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.Share_App)));

				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

		btnlike.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Global.isNetworkConnected(My_Photo_Keyboard.this)) {

					Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri
							.parse(Global.applink + getPackageName()));
					startActivity(goToMarket);
				} else {
					Toast.makeText(getApplicationContext(),
							"Opps !! Require internet connection",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is rewritten to KEYCODE_1 before calling super, so the default back handling does
		// not run on top of finish(); the method still returns true for back because
		// event.getKeyCode() is unchanged.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			keyCode = KeyEvent.KEYCODE_1;
			finish();
		}
		return super.onKeyDown(keyCode, event)
				|| event.getKeyCode() == KeyEvent.KEYCODE_BACK;
	}

	@Override
	protected void onDestroy()
	{

		// The banner is destroyed before super.onDestroy(); the pause and resume overrides below
		// follow the same pattern, pausing before super.onPause() and resuming after
		// super.onResume().
		if (mAdView != null)
		{
			mAdView.destroy();
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onPause()
	{
		if (mAdView != null)
		{
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		if (mAdView != null)
		{
			mAdView.resume();
		}
	}
	

	/**
	 * When no ad is ready nothing is shown now; a load starts instead so a later call can show
	 * one.
	 */
	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Called from onCreate, after each ad closes and when showInterstitial finds nothing ready; it
	 * requests a new ad only while none is loaded.
	 */
	private void loadInterstitial() {
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}	
	
	/**
	 * Full-screen dialog with a transparent background that outside touches cannot cancel; later
	 * only dismisses it, while the other button opens this app's details page in system settings,
	 * where permissions can be granted, and shows a toast.
	 */
	private void permission_Dialog()
	{
		final Dialog permission_Dialog=new Dialog(My_Photo_Keyboard.this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		permission_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permission_Dialog.setContentView(R.layout.permission_dialog);
		permission_Dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		permission_Dialog.setCanceledOnTouchOutside(false);

		Button btn_later=(Button)permission_Dialog.findViewById(R.id.btn_later);
		Button btn_letdothis=(Button)permission_Dialog.findViewById(R.id.btn_letdothis);

		btn_later.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				permission_Dialog.dismiss();
			}
		});
		
		btn_letdothis.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				permission_Dialog.dismiss();

				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);

				Toast.makeText(getApplicationContext(), "Please Give Permission First !!!", Toast.LENGTH_SHORT).show();
			}
		});

		permission_Dialog.show();
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Each request here asks for one permission, so grantResults[0] is its outcome; an empty
		// array, as when the request is interrupted, shows no dialog.
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			permission_Dialog();
		}
	}

	/**
	 * Below Android M permissions are granted at install, so true is returned without checking;
	 * otherwise a missing grant starts a request with code 1 and false returns at once, before the
	 * user answers.
	 */
	@SuppressLint("NewApi")
	public boolean isWrite() {
		boolean result = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(My_Photo_Keyboard.this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					1);
			result = false;
		} 
		return result;
	}

	/**
	 * Same check as isWrite but for the camera, sharing request code 1, so
	 * onRequestPermissionsResult treats both requests alike.
	 */
	@SuppressLint("NewApi")
	public boolean iscamera() {
		boolean result = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(My_Photo_Keyboard.this,
					new String[]{Manifest.permission.CAMERA}, 1);
			result = false;
		} 
		return result;
	}
	
}

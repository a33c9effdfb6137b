// Stand-in for Google Mobile Ads, which can't be had here: no ad ever calls it.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}

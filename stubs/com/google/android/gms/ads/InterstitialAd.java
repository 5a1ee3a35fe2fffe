/* Stand-in for Google Mobile Ads' InterstitialAd: no ad service, so no ad is ever loaded and show displays nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public void show() {
	}

	/**
	 * Always false here, while the real ad turns true once loading succeeds.
	 */
	public boolean isLoaded() {
		return false;
	}
}

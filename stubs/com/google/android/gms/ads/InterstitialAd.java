/*
 * Stand-in for the Google Mobile Ads service's interstitial: it never has an ad. loadAd ends by
 * calling the listener's onAdLoaded() on the main looper, never inside the call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	// Whether an ad is loaded
	public boolean isLoaded() {
		// Always false here, whereas the library's returns true once a load succeeds.
		return false;
	}

	public void show() {
	}
}

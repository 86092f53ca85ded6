/*
 * Stand-in for the Google Mobile Ads service's listener: onAdLoaded() is called when loading ends,
 * onAdClosed() when the ad closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}

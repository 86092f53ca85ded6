/*
 * Stand-in for the Google Mobile Ads service's listener: a() is called when loading ends, b() when
 * the ad closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void a() {
	}

	public void b() {
	}
}

/*
 * Stand-in for the Google Mobile Ads service's banner: a View that a layout can hold and that has
 * no ad to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Empty here, whereas the real banner requests and shows an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}

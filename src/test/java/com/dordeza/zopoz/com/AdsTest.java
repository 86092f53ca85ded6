/*
 * Robolectric tests of the interstitial screen Ads, started with a page intent for category 1,
 * page 7. Every way out must start AdimDetay with the same three extras and finish Ads, which
 * assertReturned checks. InterstitialAd.isLoaded() always returns false here, so Ads returns once
 * the posted load callback arrives.
 */
package com.dordeza.zopoz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Intent page = new Intent().putExtra("katid", "1").putExtra("katisim", "Birinci Kategori")
			.putExtra("sayfa", "7");

	private Ads create() {
		// Runs only create(), so the test decides when the main looper delivers InterstitialAd's
		// posted onAdLoaded.
		return Robolectric.buildActivity(Ads.class, new Intent(page).setClass(context, Ads.class)).create().get();
	}

	private void assertReturned(Ads ads) {
		Intent next = shadowOf(ads).getNextStartedActivity();
		assertEquals(AdimDetay.class.getName(), next.getComponent().getClassName());
		for (String extra : new String[] { "katid", "katisim", "sayfa" }) {
			assertEquals(page.getStringExtra(extra), next.getStringExtra(extra));
		}
		assertTrue(ads.isFinishing());
	}

	@Test
	public void onlineTheEndedLoadFindsNoAdAndReturns() {
		Ads ads = create();
		assertFalse(ads.isFinishing());
		// Idling delivers onAdLoaded. With no ad loaded, Ads returns to the page and toasts "Ad
		// did not load".
		shadowOf(Looper.getMainLooper()).idle();
		assertReturned(ads);
		assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineReturnsAtOnce() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// Offline, Ads returns during create() without loading anything, so no toast appears.
		assertReturned(create());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void keysAreSwallowedAndKapatReturns() {
		Ads ads = create();
		KeyEvent.DispatcherState keys = new KeyEvent.DispatcherState();
		// A full Back press, key down then key up, must leave the screen open. Only the kapat
		// button returns.
		new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(ads, keys, ads);
		new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(ads, keys, ads);
		assertFalse(ads.isFinishing());
		ads.findViewById(R.id.kapat).performClick();
		assertReturned(ads);
	}

	@Test
	public void listAndPageLoadTheirBanners() {
		// Both the list and page layouts must inflate the AdView class for their banner view.
		Adim1 list = Robolectric.buildActivity(Adim1.class).setup().get();
		assertTrue(list.findViewById(R.id.adView) instanceof AdView);
		AdimDetay detail = Robolectric.buildActivity(AdimDetay.class,
				new Intent(page).setClass(context, AdimDetay.class)).setup().get();
		assertTrue(detail.findViewById(R.id.adView) instanceof AdView);
	}
}

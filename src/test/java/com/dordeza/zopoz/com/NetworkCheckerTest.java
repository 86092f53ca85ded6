/*
 * Checks NetworkChecker.isNetworkAvailable against a faked active network of a given type, or
 * against no network.
 */
package com.dordeza.zopoz.com;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {
	/**
	 * A null type clears the active network. Any other type becomes a connected, available active
	 * network with subtype 0.
	 */
	private static boolean online(Integer type) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
						NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		return new NetworkChecker().isNetworkAvailable(context);
	}

	@Test
	public void onlyAnActiveWifiOrMobileNetworkCounts() {
		assertTrue(online(ConnectivityManager.TYPE_WIFI));
		assertTrue(online(ConnectivityManager.TYPE_MOBILE));
		// A connected Ethernet network still counts as offline, just as having no network does.
		assertFalse(online(ConnectivityManager.TYPE_ETHERNET));
		assertFalse(online(null));
	}
}

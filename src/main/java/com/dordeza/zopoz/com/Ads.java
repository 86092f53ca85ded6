/*
 * Sits between the list or detail screen and the next detail page. It loads an interstitial ad,
 * then reopens AdimDetay with the katid, katisim and sayfa extras it received, unchanged. Online,
 * the ad is shown as soon as it loads and the screen returns when the ad is closed. Offline, it
 * returns at once, and the close image returns at any time.
 */
package com.dordeza.zopoz.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/*
 * Admob aracılığı ile interstitial reklamların gösterilmesini sağlayan Activity Sınıfı.
 */

public class Ads extends Activity {
	private InterstitialAd interstitialAd;
	private static final Random random = new Random();

	// Aynı sayfa bilgileriyle detay ekranına geri döner
	private void returnToDetail() {
		// The caller has already shifted sayfa, so the detail screen opens at the target page.
		Intent incoming = getIntent();
		String katId = incoming.getStringExtra("katid");
		String katIsım = incoming.getStringExtra("katisim");
		String sayfa = incoming.getStringExtra("sayfa");

		Intent intent = new Intent(getApplicationContext(), AdimDetay.class);
		intent.putExtra("katid", katId);
		intent.putExtra("katisim", katIsım);
		intent.putExtra("sayfa", sayfa);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adsscreen);

		ImageView backButton = (ImageView) findViewById(R.id.kapat);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnToDetail();
			}
		});
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		NetworkChecker networkChecker = new NetworkChecker();
		// The load request is sent before this check; when offline no listener is set and the
		// screen leaves immediately.
		if (networkChecker.isNetworkAvailable(getApplicationContext())) {
			// onAdLoaded shows the ad if interstitialAd.isLoaded() holds, otherwise it returns
			// to the detail screen. onAdClosed always returns there.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {

					if (interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
					} else {

						returnToDetail();
						Toast.makeText(getApplicationContext(), "Ad did not load",
								Toast.LENGTH_SHORT).show();

					}

				}

				@Override
				public void onAdClosed() {
					returnToDetail();

				}

			});
		} else {
			returnToDetail();
		}
	}

	// Reklam ekranında tuşlar yakalanmaz
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super.onKeyDown, so the back key gets no
		// default handling. Only the close image and the ad's closing lead back to the detail
		// screen.
		return false;
	}

}

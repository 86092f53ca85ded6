/*
 * Shows one page of a category: it parses the katid and sayfa extras, counts the category's rows,
 * and loads the row at position sayfa. It then shows that row's HTML text and its asset image.
 * Next and previous restart this activity with sayfa one higher or lower, passing through Ads when
 * online and the current page is a multiple of 6. A counter row in the database decides when the
 * rating dialog appears, and back returns to the category list.
 */
package com.dordeza.zopoz.com;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/*
 * Her bir içeriğin gösterildiği yer. 
 */
public class AdimDetay extends AppCompatActivity {

	private static final Random random = new Random();
	DatabaseHelper database;

	// Önerileri rate et diyaloğu
	private void showRateDialog() {
		// creating the dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setting the title
		builder.setTitle(R.string.oyla);
		// icon
		builder.setIcon(R.drawable.loadinglogo);

		// Rating stores "3" in the counter so onCreate stops offering the dialog, then opens the
		// market: scheme page, falling back to the web store address when no app handles that
		// scheme.
		builder.setPositiveButton(getString(R.string.yazi2),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						database.updateCounter("3");
						String packageName = getApplicationContext()
								.getPackageName();

						// for google play
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("market://details?id=" + packageName)));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("http://play.google.com/store/apps/details?id="
											+ packageName)));
						}

					}
				});

		// Declining also stores "3"; cancelling the dialog instead leaves "2", so it shows again
		// on the next page opened online.
		builder.setNegativeButton(getString(R.string.yazi3),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						database.updateCounter("3");
					}
				});

		builder.show();

	}

	// Sayfa içinde bir öneride sonraki duaya gidecek olan kod
	private void goNextPage() { // add one to the details and go the detail
		Intent incoming = getIntent();
		String strKatId = incoming.getStringExtra("katid");
		String katIsım = incoming.getStringExtra("katisim");
		String strSayfa = incoming.getStringExtra("sayfa");
		// sayfa arrives as a decimal string and is parsed, incremented and turned back into a
		// string, e.g. "4" becomes "5"; finish then drops the current page.
		int sayfa = Integer.parseInt(strSayfa);
		sayfa++;
		String str = String.valueOf(sayfa);

		Intent intent = new Intent(this, AdimDetay.class);
		intent.putExtra("katid", strKatId);
		intent.putExtra("katisim", katIsım);
		intent.putExtra("sayfa", str);
		startActivity(intent);
		finish();
	}

	// Sayfa içinde bir önceki büyük dua önerisine gitmek için
	private void goPreviousPage() { // subtract one to the details and go the
									// detail
		Intent incoming = getIntent();
		String strKatId = incoming.getStringExtra("katid");
		String katIsım = incoming.getStringExtra("katisim");
		String strSayfa = incoming.getStringExtra("sayfa");
		// One page back, e.g. "5" becomes "4". The previous button is hidden on page 1, so page 0
		// is not requested from here.
		int sayfa = Integer.parseInt(strSayfa);
		sayfa--;
		String str = String.valueOf(sayfa);
		Intent intent = new Intent(this, AdimDetay.class);
		intent.putExtra("katid", strKatId);
		intent.putExtra("katisim", katIsım);
		intent.putExtra("sayfa", str);
		startActivity(intent);
		finish();
	}

	// Sayfa sonu reklamını göster ve önceki duaya git
	private void goPreviousAd() { // subtract one to the details and go the adview
		Intent incoming = getIntent();
		String strKatId = incoming.getStringExtra("katid");
		String katIsım = incoming.getStringExtra("katisim");
		String strSayfa = incoming.getStringExtra("sayfa");
		// The page is shifted before handing over to Ads, which passes the extras back unchanged,
		// so from page 6 the ad leads to page 5.
		int sayfa = Integer.parseInt(strSayfa);
		sayfa--;
		String str = String.valueOf(sayfa);

		Intent intent = new Intent(this, Ads.class);
		intent.putExtra("katid", strKatId);
		intent.putExtra("katisim", katIsım);
		intent.putExtra("sayfa", str);
		startActivity(intent);
		finish();
	}

	// Sayfa sonu reklamını göster ve sonraki duaya git
	private void goNextAd() { // add one to the details and go the adview
		Intent incoming = getIntent();
		String strKatId = incoming.getStringExtra("katid");
		String katIsım = incoming.getStringExtra("katisim");
		String strSayfa = incoming.getStringExtra("sayfa");
		// Works like goPreviousAd but upward: from page 12 the ad screen returns to page 13.
		int sayfa = Integer.parseInt(strSayfa);
		sayfa++;
		String str = String.valueOf(sayfa);

		Intent intent = new Intent(this, Ads.class);
		intent.putExtra("katid", strKatId);
		intent.putExtra("katisim", katIsım);
		intent.putExtra("sayfa", str);
		startActivity(intent);
		finish();
	}

	// Sağ üstteki home butonuna basılırken geri gitmeyi tuşa bastır
	public void goToCategories() {
		// Opens the category list and finishes, so back from any page skips the earlier pages; the
		// back key and the back button both end here.
		Intent new_intent = new Intent(getApplicationContext(), Adim1.class);
		new_intent.putExtra("btisim", getString(R.string.ana_bt_txt_1));
		startActivity(new_intent);
		finish();
	}

	@Override
	public void onBackPressed() {
		goToCategories();
	}

	/** Called when the activity is first created. */
	/*
	 * Gerekli yere yanşı görseli vermek için gerekenler burada yapılıyor.
	 */

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dua_okux);

		Intent incoming = getIntent();

		String strKatId = incoming.getStringExtra("katid");
		String katIsım = incoming.getStringExtra("katisim");
		String strSayfa = incoming.getStringExtra("sayfa");

		// Both extras must hold integer strings; a missing or non-numeric value makes parseInt
		// throw here.
		int katId = Integer.parseInt(strKatId);
		int sayfa = Integer.parseInt(strSayfa);

		database = new DatabaseHelper(AdimDetay.this);
		database.prepareDatabase();

		final Button backto = (Button) findViewById(R.id.butona);
		final Button extra = (Button) findViewById(R.id.butonb);
		final Button soru = (Button) findViewById(R.id.butonc);

		Cursor cursor_pages_filterbycategory = database
				.getPagesByCategory(katId);
		cursor_pages_filterbycategory.moveToNext();

		// The row count for this katid, e.g. 13, bounds the next button and fills the "( 3 / 13 )"
		// label.
		int sayfaTop = cursor_pages_filterbycategory.getCount();
		String strSayfaTop = String.valueOf(cursor_pages_filterbycategory
				.getCount());
		cursor_pages_filterbycategory.close();

		// getPageAt skips page-1 rows ordered by _id and takes one, so page 3 gives the third row.
		// Column 2 holds the HTML text and column 3 the image file name.
		Cursor cursor_oneofpages_filterbypageandcategory = database
				.getPageAt(katId, sayfa);
		cursor_oneofpages_filterbypageandcategory.moveToFirst();
		String detayIcerik = cursor_oneofpages_filterbypageandcategory
				.getString(2);
		String resimIcerik = cursor_oneofpages_filterbypageandcategory
				.getString(3);
		cursor_oneofpages_filterbypageandcategory.close();

		// Google Reklam ekleme BANNER
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		backto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();

			}
		});

		final Button sonraki = (Button) findViewById(R.id.sonraki);
		final Button onceki = (Button) findViewById(R.id.onceki);
		TextView sayfaOrta = (TextView) findViewById(R.id.sayfaorta);
		sayfaOrta.setText("( " + strSayfa + " / " + strSayfaTop + " )");

		// Page 1 hides previous and the last page hides next; a category with a single page hides
		// both.
		if (sayfa == 1) {
			onceki.setVisibility(View.INVISIBLE);
		}
		if (sayfa == sayfaTop) {
			sonraki.setVisibility(View.INVISIBLE);
		}

		// İnternet varsa her 6. sayfada reklam ekranı üzerinden geçilir
		sonraki.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				NetworkChecker networkChecker = new NetworkChecker();
				if (networkChecker.isNetworkAvailable(getApplicationContext())) {
					// The test uses the current page, not the target. When online, leaving pages
					// 6, 12, 18 and so on passes through the ad screen; offline the page always
					// changes directly.
					if (Integer.parseInt(strSayfa) % 6 == 0) {
						goNextAd();
					} else {

						goNextPage();
					}
				} else {
					goNextPage();
				}

			}
		});

		onceki.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				NetworkChecker networkChecker = new NetworkChecker();
				// Going back follows the same rule, so leaving page 6 in either direction shows
				// the ad screen.
				if (networkChecker.isNetworkAvailable(getApplicationContext())) {
					if (Integer.parseInt(strSayfa) % 6 == 0) {

						goPreviousAd();
					} else {

						goPreviousPage();
					}
				} else {

					goPreviousPage();
				}
			}
		});

		TextView header = (TextView) findViewById(R.id.header_text);
		ImageView resim = (ImageView) findViewById(R.id.resim);
		TextView baslik = (TextView) findViewById(R.id.baslik);
		baslik.setText(katIsım);

		TextView detayicerik = (TextView) findViewById(R.id.detay);

		detayicerik.setText(Html.fromHtml(detayIcerik));
		detayicerik.setMovementMethod(new ScrollingMovementMethod());

		// Images come from the resim folder in assets under the stored name. If opening fails,
		// onCreate returns here and skips the rating check below.
		String urlImage = "resim/" + resimIcerik;
		AssetManager manager = getAssets();
		InputStream open;
		try {
			open = manager.open(urlImage);
			Drawable image = Drawable.createFromStream(open, null);
			open.close();

			resim.setImageDrawable(image);
		} catch (IOException e) {
			return;
		}

		NetworkChecker networkChecker = new NetworkChecker();
		if (networkChecker.isNetworkAvailable(getApplicationContext())) {

			// Counter value "1" is moved to "2" without a dialog, and "2" shows the dialog.
			// oylaSayac keeps the value read before the update, so the first online visit only
			// stores "2" and the dialog comes on the next one.
			Cursor oylaBak = database.getCounter();
			oylaBak.moveToFirst();
			String oylaSayac = oylaBak.getString(1);
			oylaBak.close();
			if (oylaSayac.equals("1")) {

				database.updateCounter("2");

			}
			if (oylaSayac.equals("2")) {

				showRateDialog();

			}

		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// On each focus change, categories "2" and "3" get an animation drawable as the image
		// background, started when the window gains focus and stopped when it loses it.
		String strKatId = getIntent().getStringExtra("katid");
		ImageView resim = (ImageView) findViewById(R.id.resim);
		if (strKatId.equals("2")) {
			resim.setBackgroundResource(R.drawable.ani_g);
			AnimationDrawable animation = (AnimationDrawable) resim
					.getBackground();
			if (hasFocus) {

				animation.start();

			} else
				animation.stop();
		}

		if (strKatId.equals("3")) {
			resim.setBackgroundResource(R.drawable.ani_t);
			AnimationDrawable animation = (AnimationDrawable) resim
					.getBackground();
			if (hasFocus) {
				animation.start();

			} else
				animation.stop();
		}

	}

}

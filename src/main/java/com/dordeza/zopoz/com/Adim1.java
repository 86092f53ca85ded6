/*
 * Shows the category list from the bundled database in a ListView, with a banner ad, a back button
 * and a share button. Tapping a row re-reads the categories, takes the row at the tapped position
 * and opens AdimDetay at page 1 for that category. When the random choice drawn in onCreate is 2,
 * the Ads screen opens first instead. Back goes to Adim0 and finishes this screen.
 */
package com.dordeza.zopoz.com;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/*
 * Programın orta bölümündeki (olması gereken ile ilgili) içeriğin listesinin
 * oluşturulduğu Activity olan "Adim1" Activity Sınıfı.  
 */

public class Adim1 extends Activity {
	DatabaseHelper database;
	TextView selectedTextView;

	// sağ üstteki Geri tuşu üzerinde geri tuşuna tepki
	@Override
	public void onBackPressed() {
		// Back starts Adim0 afresh and finishes this list, so the list is not kept on the back
		// stack; the back button below reuses this method.
		startActivity(new Intent(getApplicationContext(), Adim0.class));
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veri_list);

		// 4'te 1 ihtimalle detaydan önce reklam ekranı açılır
		int choice = new Random().nextInt(4);

		TextView header = (TextView) findViewById(R.id.header_text);
		header.setText(getString(R.string.ana_bt_txt_1));

		// Google Reklam ekleme
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		/*
		 * 
		 * Reklam bloğu sonu.
		 */

		final Button backto = (Button) findViewById(R.id.butona);
		final Button share = (Button) findViewById(R.id.butonb);
		final Button butonc = (Button) findViewById(R.id.butonc);
		final Button butond = (Button) findViewById(R.id.butond);
		final Button butone = (Button) findViewById(R.id.butone);
		final Button butonf = (Button) findViewById(R.id.butonf);

		// INVISIBLE hides the four unneeded buttons of the shared layout but, unlike GONE, keeps
		// their space.
		butonc.setVisibility(View.INVISIBLE);
		butond.setVisibility(View.INVISIBLE);
		butone.setVisibility(View.INVISIBLE);
		butonf.setVisibility(View.INVISIBLE);

		backto.setBackgroundResource(R.drawable.blist);
		backto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Builds a plain-text send intent holding the store listing address for this
				// package, and lets the system pick the target app.
				String packageName = getApplicationContext().getPackageName();
				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				String shareBody = "https://play.google.com/store/apps/details?id=" + packageName;
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				shareIntent.setType("text/plain");
				startActivity(shareIntent);
			}
		});

		String[] from = new String[] { "isim" };
		int[] to = new int[] { R.id.degera };
		database = new DatabaseHelper(Adim1.this);
		// On first run this copies the bundled database into the app's database folder; the
		// queries below all open that file.
		database.prepareDatabase();
		Cursor cursor = database.getCategories();
		// The cursor needs an _id column, and column "isim" fills R.id.degera in each row.
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(
				getApplicationContext(), R.layout.veri_list_ic, cursor, from,
				to, CursorAdapter.FLAG_AUTO_REQUERY);

		ListView veriList = (ListView) findViewById(R.id.listView);
		veriList.setAdapter(adapter);

		veriList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView av, View view, int pos,
					long rowId) {

				// Re-runs the same _id-ordered category query the adapter uses, so position pos is
				// the tapped row. The first two columns are passed on as katid and katisim, and
				// the fresh cursor is closed once they are read.
				Cursor cur = database.getCategories();
				cur.moveToPosition(pos);
				String katId = cur.getString(0);
				String katIsım = cur.getString(1);
				cur.close();
				selectedTextView = (TextView) view.findViewById(R.id.degera);

				Intent intent;

				// Both branches pass the same extras, with sayfa "1" so the category opens at its
				// first page; Ads hands them unchanged to AdimDetay.
				if (choice == 2) {
					intent = new Intent(getApplicationContext(), Ads.class);
					intent.putExtra("katid", katId);
					intent.putExtra("katisim", katIsım);
					intent.putExtra("sayfa", "1");

				} else
				{
					intent = new Intent(getApplicationContext(),
							AdimDetay.class);
					intent.putExtra("katid", katId);
					intent.putExtra("katisim", katIsım);
					intent.putExtra("sayfa", "1");

				}

				startActivity(intent);
				finish();
			}
		});
	}
}

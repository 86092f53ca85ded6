/*
 * Shows the main menu layout and wires its one button to open the category list Adim1. The
 * button's label string goes along as the extra "btisim", and the menu then closes itself.
 */
package com.dordeza.zopoz.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/*
 * Ana menü: Splash'tan sonra açılan, kategori listesine (Adim1) giden Activity.
 */
public class Adim0 extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adim0);

		final Button anaBt1 = (Button) findViewById(R.id.ana_bt_1);
		anaBt1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), Adim1.class);
				intent.putExtra("btisim", getString(R.string.ana_bt_txt_1));
				startActivity(intent);
				// finish() takes the menu off the back stack once Adim1 has been started.
				finish();
			}
		});
	}
}

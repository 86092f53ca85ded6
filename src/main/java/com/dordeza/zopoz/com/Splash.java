package com.dordeza.zopoz.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/*
 *Açılış ekranın yapıldığı Activity  
 */
public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splashscreen);

		Thread logoTimer = new Thread() {
			public void run() {
				try {
					// Holds the splash for 2000 ms (2 s). The finally block opens Adim0 even if
					// the sleep is interrupted, unless the splash was left and finished on pause.
					sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					Intent mainMenu = new Intent(Splash.this, Adim0.class);
					if (!isFinishing()) {
						startActivity(mainMenu);
					}
				}

			}
		};
		logoTimer.start();

	}

	protected void onPause() {
		super.onPause();
		// Finishing on pause keeps the splash off the back stack once Adim0 covers it.
		finish();

	}
}

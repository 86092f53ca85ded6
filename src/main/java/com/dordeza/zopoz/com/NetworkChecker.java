/*
 * Reports whether the active network is Wi-Fi or mobile data and prints its type name; any other
 * type gives false.
 */
package com.dordeza.zopoz.com;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/*
 * Bir reklam dahil başka sayfaları göstermeden önce internete bağlı odlup 
 * olmadığını kontrol eden Sınıf.
 */
public class NetworkChecker {
	NetworkInfo networkInfo;
	ConnectivityManager connectivityManager;

	public boolean isNetworkAvailable(final Context context) {

		boolean isOnline = false;

		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// getActiveNetworkInfo returns null when no network is active; getType then throws,
			// and the catch prints the exception and false is returned.
			networkInfo = connectivityManager.getActiveNetworkInfo();

			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				System.out.println(networkInfo.getTypeName());
				isOnline = true;

			}
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				System.out.println(networkInfo.getTypeName());
				isOnline = true;

			}
		} catch (Exception e) {
			System.out.println("Exception at network connection....." + e);
		}

		return isOnline;
	}

}

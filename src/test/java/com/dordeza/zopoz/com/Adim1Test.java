/*
 * Robolectric tests of the category list Adim1. Each test builds the activity through setup() and
 * lets the main looper run briefly. It then checks the rows shown and the intents that a row tap
 * and the two buttons start. The rows and their names come from the app's bundled database, so the
 * counts and texts asserted here follow that data.
 */
package com.dordeza.zopoz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteCompatibilityWalFlags;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Adim1Test {
	private Adim1 open() {
		Adim1 list = Robolectric.buildActivity(Adim1.class).setup().get();
		// Idles the main looper for 100 ms so any work the activity posted to the main thread has
		// run before the test reads its views.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list;
	}

	@Test
	public void listShowsCategoriesAndOpensPageOneOfTheTappedOne() {
		Adim1 list = open();
		ListView listView = list.findViewById(R.id.listView);
		assertEquals(3, listView.getChildCount());
		assertEquals("Birinci Kategori", ((TextView) listView.getChildAt(0)).getText().toString());
		// Taps the second row (position 1, row id 2). The next screen must then get category id
		// "2", its name and page "1".
		listView.performItemClick(listView.getChildAt(1), 1, 2);
		Intent next = shadowOf(list).getNextStartedActivity();
		String screen = next.getComponent().getClassName();
		// Accepts either AdimDetay or Ads as the next screen, so the test holds whichever one the
		// list opens.
		assertTrue(screen, screen.equals(AdimDetay.class.getName()) || screen.equals(Ads.class.getName()));
		assertEquals("2", next.getStringExtra("katid"));
		assertEquals("İkinci Kategori", next.getStringExtra("katisim"));
		assertEquals("1", next.getStringExtra("sayfa"));
		assertTrue(list.isFinishing());
	}

	@Test
	public void firstLaunchCopiesTheDatabaseUnderAWriteAheadLog() {
		// Turns on SQLite's legacy write-ahead-log compatibility flag so the first-launch database
		// copy runs under WAL. The finally block resets it so later tests see the default flags.
		SQLiteCompatibilityWalFlags.init("legacy_compatibility_wal_enabled=true");
		try {
			ListView listView = open().findViewById(R.id.listView);
			assertEquals(3, listView.getChildCount());
		} finally {
			SQLiteCompatibilityWalFlags.reset();
		}
	}

	@Test
	public void backButtonReopensMenu() {
		Adim1 list = open();
		list.findViewById(R.id.butona).performClick();
		assertEquals(Adim0.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertTrue(list.isFinishing());
	}

	@Test
	public void shareSendsTheStoreLink() {
		Adim1 list = open();
		list.findViewById(R.id.butonb).performClick();
		Intent share = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=com.dordeza.zopoz.com",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}
}

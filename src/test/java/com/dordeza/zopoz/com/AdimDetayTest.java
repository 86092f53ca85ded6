/*
 * Robolectric tests of the page reader AdimDetay, which gets a category id, its name and a page
 * number as string extras. open() starts a page with those extras, and click() taps a button on
 * it. assertOpened() checks the intent that was started, counter() reads the rating counter
 * through DatabaseHelper, and answer() taps a button of the latest AlertDialog. The tests cover
 * the first and last of seven pages, the Ads detour around page six, the one-time rating prompt,
 * offline behaviour, the picture animation and a missing picture.
 */
package com.dordeza.zopoz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdimDetayTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Names the category "Kategori <katId>" so assertOpened can compare the name passed on. It
	 * idles the main looper so posted work has run before the caller checks anything.
	 */
	private ActivityController<AdimDetay> open(String katId, String sayfa) {
		Intent intent = new Intent(context, AdimDetay.class).putExtra("katid", katId)
				.putExtra("katisim", "Kategori " + katId).putExtra("sayfa", sayfa);
		ActivityController<AdimDetay> page = Robolectric.buildActivity(AdimDetay.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	/**
	 * Every navigation button must finish the current page. The returned activity lets the caller
	 * read the intent it started.
	 */
	private AdimDetay click(String katId, String sayfa, int button) {
		AdimDetay page = open(katId, sayfa).get();
		page.findViewById(button).performClick();
		assertTrue(page.isFinishing());
		return page;
	}

	/**
	 * The next screen must carry the category id and name unchanged and receive the expected page
	 * number.
	 */
	private static void assertOpened(AdimDetay from, Class<?> screen, String sayfa) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		assertEquals(from.getIntent().getStringExtra("katid"), next.getStringExtra("katid"));
		assertEquals(from.getIntent().getStringExtra("katisim"), next.getStringExtra("katisim"));
		assertEquals(sayfa, next.getStringExtra("sayfa"));
	}

	/**
	 * Column 1 of the counter row's first record holds the counter value, read back as text.
	 */
	private String counter() {
		Cursor sayac = new DatabaseHelper(context).getCounter();
		sayac.moveToFirst();
		return sayac.getString(1);
	}

	private static void answer(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clearing the active network makes the app's network check report offline.
	 */
	private void offline() {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	@Test
	public void readerShowsPageAndOpensItsNeighbours() {
		AdimDetay first = open("1", "1").get();
		assertEquals("Kategori 1", ((TextView) first.findViewById(R.id.baslik)).getText().toString());
		assertEquals("Sayfa 1\nBirinci kategorinin ilk sayfası.",
				((TextView) first.findViewById(R.id.detay)).getText().toString());
		assertEquals("( 1 / 7 )", ((TextView) first.findViewById(R.id.sayfaorta)).getText().toString());
		assertNotNull(((ImageView) first.findViewById(R.id.resim)).getDrawable());
		// Page 1 of 7 hides the previous button, and page 7 hides the next one.
		assertEquals(View.INVISIBLE, first.findViewById(R.id.onceki).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.sonraki).getVisibility());
		AdimDetay last = open("1", "7").get();
		assertEquals(View.VISIBLE, last.findViewById(R.id.onceki).getVisibility());
		assertEquals(View.INVISIBLE, last.findViewById(R.id.sonraki).getVisibility());

		assertOpened(click("1", "1", R.id.sonraki), AdimDetay.class, "2");
		assertOpened(click("1", "7", R.id.onceki), AdimDetay.class, "6");
		AdimDetay back = click("1", "3", R.id.butona);
		assertEquals(Adim1.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingPageSixOnlineGoesThroughAds() {
		// Leaving page 6 in either direction while online opens Ads first, carrying the target
		// page (7 or 5). Offline, the reader goes straight to page 7.
		assertOpened(click("1", "6", R.id.sonraki), Ads.class, "7");
		assertOpened(click("1", "6", R.id.onceki), Ads.class, "5");
		offline();
		assertOpened(click("1", "6", R.id.sonraki), AdimDetay.class, "7");
	}

	@Test
	public void ratingPromptAsksOnceAfterTheFirstVisit() {
		// Online, the first page view moves the counter from "1" to "2" and shows no prompt. The
		// second view shows the prompt.
		open("2", "1");
		assertEquals("2", counter());
		assertNull(ShadowDialog.getLatestDialog());

		AdimDetay page = open("2", "2").get();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("3", counter());
		Intent store = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dordeza.zopoz.com", store.getDataString());

		// Puts the counter back to "2" so the prompt shows again. Declining also moves it to "3"
		// but starts nothing.
		new DatabaseHelper(context).updateCounter("2");
		page = open("2", "2").get();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("3", counter());
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void ratingOpensTheWebStoreWhenNoStoreAppAnswers() {
		open("2", "1");
		// With activity checking on, a started intent needs a matching activity. Only the http
		// store link resolves, to a fake browser, so the rating must fall back to that web link.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.dordeza.zopoz.com")), browser);
		AdimDetay page = open("2", "2").get();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("http", shadowOf(page).getNextStartedActivity().getData().getScheme());
	}

	@Test
	public void ratingCounterWaitsWhileOffline() {
		offline();
		open("1", "1");
		assertEquals("1", counter());
	}

	@Test
	public void categoriesTwoAndThreeAnimateWhileFocused() {
		for (String katId : new String[] { "2", "3" }) {
			ActivityController<AdimDetay> page = open(katId, "1");
			ImageView resim = page.get().findViewById(R.id.resim);
			// Gaining window focus must start the background AnimationDrawable of categories 2 and
			// 3, and losing focus must stop it. Category 1's picture has no background.
			page.windowFocusChanged(true);
			assertTrue(((AnimationDrawable) resim.getBackground()).isRunning());
			page.windowFocusChanged(false);
			assertFalse(((AnimationDrawable) resim.getBackground()).isRunning());
		}
		ActivityController<AdimDetay> plain = open("1", "1");
		plain.windowFocusChanged(true);
		assertNull(((ImageView) plain.get().findViewById(R.id.resim)).getBackground());
	}

	@Test
	public void pageWithMissingPictureOpensAndSkipsTheCounter() {
		// Makes sure the database file exists, then sets every category-1 picture name to
		// "yok.png", for which no picture is drawn.
		new DatabaseHelper(context).prepareDatabase();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("Datalar.db").getPath(),
				null, SQLiteDatabase.OPEN_READWRITE);
		db.execSQL("UPDATE veriler SET resim = ? WHERE katid = ?", new Object[] { "yok.png", 1 });
		db.close();
		// The page still shows "( 1 / 7 )" without a drawable, and the counter stays at "1" even
		// though the test runs online.
		AdimDetay page = open("1", "1").get();
		assertEquals("( 1 / 7 )", ((TextView) page.findViewById(R.id.sayfaorta)).getText().toString());
		assertNull(((ImageView) page.findViewById(R.id.resim)).getDrawable());
		assertEquals("1", counter());
	}
}

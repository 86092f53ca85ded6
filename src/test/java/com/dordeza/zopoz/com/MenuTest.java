/*
 * Robolectric tests of the splash screen and the main menu Adim0. Splash hands off after about two
 * seconds on a timer thread, so its tests wait in real time rather than only idling the looper.
 */
package com.dordeza.zopoz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void splashOpensAdim0AfterTwoSecondsAndFinishesOnPause() throws Exception {
		Robolectric.buildActivity(Adim0.class).setup(); // loads the theme and resources first
		long start = System.nanoTime();
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
		assertEquals(null, shadowOf(splash.get()).peekNextStartedActivity());
		Intent next = null;
		// Polls every 20 ms for up to 6 s. The handoff must come no sooner than 2 s after the
		// start time.
		while (next == null && System.nanoTime() - start < 6000000000L) {
			Thread.sleep(20);
			next = shadowOf(splash.get()).getNextStartedActivity();
		}
		assertTrue(System.nanoTime() - start >= 2000000000L);
		assertEquals(Adim0.class.getName(), next.getComponent().getClassName());
		// Pausing after the handoff must finish Splash.
		splash.pause();
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void splashLeftBeforeTwoSecondsOpensNothing() throws Exception {
		// When paused before two seconds pass, Splash must start nothing, even 2.5 s later.
		ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup().pause();
		Thread.sleep(2500);
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void menuButtonOpensCategoryList() {
		Adim0 menu = Robolectric.buildActivity(Adim0.class).setup().get();
		Button button = menu.findViewById(R.id.ana_bt_1);
		assertEquals(menu.getString(R.string.ana_bt_txt_1), button.getText().toString());
		button.performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(Adim1.class.getName(), next.getComponent().getClassName());
		// The extra is the button's label, which resolves to "Kategoriler".
		assertEquals("Kategoriler", next.getStringExtra("btisim"));
		assertTrue(menu.isFinishing());
	}
}

/*
 * Walks the app screen by screen inside one Robolectric test. It builds each activity from the
 * intent the previous one started, prints the visible views and any showing dialog, and applies
 * the next tap when that screen has the view. The walk ends when no start comes within the wait or
 * the intent has no component.
 */
package com.dordeza.zopoz.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import dalvik.system.CloseGuard;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/*
 * Starts the app in its host, Robolectric, as a phone starts it: the manifest's launcher activity
 * first, then each activity that the running one starts, printing every screen's texts, pictures
 * and dialog. Taps, if given (-Dtap=ana_bt_1,listView:0,sonraki), click in turn the view with that
 * id, or a list's row, on the first screen that has it. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		CloseGuard.setEnabled(false); // the list leaves its adapter cursor open
		String[] taps = System.getProperty("tap", "").split(",");
		int tap = 0;
		// tap points at the next unused entry. It only advances when the current screen holds that
		// view, so a tap waits for the screen that has it.
		while (intent != null && intent.getComponent() != null) {
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
					intent).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("== dialog");
				print(dialog.getWindow().getDecorView());
				// Once dismissed, the dialog fails the isShowing check and is not printed again on
				// later screens.
				dialog.dismiss();
			}
			View view = tap < taps.length ? activity.findViewById(activity.getResources()
					.getIdentifier(taps[tap].split(":")[0], "id", activity.getPackageName())) : null;
			if (view instanceof ListView) {
				// An entry such as "listView:2" clicks the row at index 2 and passes 2 as both
				// position and id.
				int row = Integer.parseInt(taps[tap++].split(":")[1]);
				((ListView) view).performItemClick(((ListView) view).getChildAt(row), row, row);
			} else if (view != null) {
				tap++;
				view.performClick();
			}
			// Splash starts its next screen from a timer thread, 2 s after it opens.
			intent = null;
			// Thirty rounds of 100 ms looper time plus a 100 ms real sleep give the Splash timer
			// about 3 s of real time to fire.
			for (int i = 0; i < 30 && intent == null; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				intent = shadowOf(activity).getNextStartedActivity();
				if (intent == null) {
					Thread.sleep(100);
				}
			}
		}
		// An intent without a component, such as a share or store intent, ends the walk and is
		// printed as leaving the app.
		if (intent != null) {
			System.out.println("== sent out of the app: " + intent + " " + intent.getExtras());
		}
	}

	private static void print(View view) {
		// Hidden views and their children are skipped. Printing is depth-first and shows only
		// non-empty texts and images that have a drawable.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println("  [picture]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

/*
 * Launches the app from its own launcher entry, as a user would, and checks the list that comes
 * up. start() resolves the MAIN/LAUNCHER activity of this package, so the test follows whatever
 * activity is registered for launching. The AsyncTask executor is not replaced here, so the load
 * runs off the main thread. start() polls the main looper until the first instance finishes, then
 * builds the restarted instance from the intent it started.
 */
package net.sourceforge.jalnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the launcher activity, waits for its load, then follows its restart. */
	static android.app.Activity start () throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// setPackage limits the match to this app, so the fixture's launchable apps cannot be
		// resolved instead.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		ResolveInfo resolved = context.getPackageManager().resolveActivity(launcher, 0);
		assertNotNull(resolved);
		Class<? extends android.app.Activity> type = Class.forName(resolved.activityInfo.name).asSubclass(android.app.Activity.class);
		android.app.Activity first = Robolectric.buildActivity(type, launcher).setup().get();
		// Waits up to 500 rounds of 10 ms, about 5 s, and idles the looper each round so the
		// finished load's main-thread step can run.
		for (int i = 0; (i < 500) && !first.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(first.isFinishing());
		Intent restart = shadowOf(first).getNextStartedActivity();
		ActivityController<? extends android.app.Activity> again = Robolectric.buildActivity(type, restart).setup();
		return again.get();
	}

	@Test
	public void launcherListsTheInstalledApps () throws Exception {
		// reset installs nothing, so only the three packages below and this app exist.
		Installed.reset();
		Installed.install("com.example.alpha", "Alpha", true, false, 1000L);
		Installed.install("com.example.beta", "Beta", true, false, 2000L);
		// Hidden gets no launcher intent filter, so the launchable filter leaves it out.
		Installed.install("com.example.hidden", "Hidden", false, false, 3000L);

		android.app.Activity activity = start();

		assertTrue(activity instanceof ActivityApps);
		ListView list = activity.findViewById(android.R.id.list);
		// Launchable apps by name: this app's own launcher is listed too, the hidden one is not.
		assertEquals(3, list.getAdapter().getCount());
		// The default order is by name, which puts Alpha, Beta and then Jalnelix.
		assertEquals("Alpha", ((App) list.getAdapter().getItem(0)).getName());
		assertEquals("Beta", ((App) list.getAdapter().getItem(1)).getName());
		assertEquals("Jalnelix", ((App) list.getAdapter().getItem(2)).getName());
	}
}

/*
 * Tests the Apps screen, ActivityApps, against the fixture's four apps: alpha, Beta, gamma and
 * this app. setUp swaps the AsyncTask executor so each submitted load is queued in tasks instead
 * of run, letting a test look at the screen while a load is pending and count how many loads were
 * started. A load runs in two steps: the first ActivityApps shows its progress view and queues one
 * task, and when Installed.run drains that task the activity finishes and starts a new
 * ActivityApps, which the tests build from that intent to see the rows. The chosen order and
 * filter live in static State fields, so they carry over from one instance to the next.
 */
package net.sourceforge.jalnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppsTest {
	/**
	 * Every task submitted during a test is added here in order, and none runs until Installed.run
	 * takes them, so the size is the number of loads queued.
	 */
	private final List<Runnable> tasks = new ArrayList<Runnable>();

	@Before
	public void setUp () {
		Installed.fixture();
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
	}

	@After
	public void tearDown () {
		// Puts the default executor back so the queueing set up in setUp does not carry over into
		// other tests.
		ShadowPausedAsyncTask.reset();
	}

	/** The Apps screen over all apps, loaded by its own task. */
	private ActivityController<ActivityApps> loaded () {
		State.filters = Apps.FILTERS_ALL;
		ActivityApps first = Robolectric.buildActivity(ActivityApps.class).setup().get();
		// Runs the first instance's load, which makes that instance finish and start its
		// replacement.
		Installed.run(tasks);
		// The screen that shows rows is the second instance, built from the restart intent the
		// first one started.
		return Robolectric.buildActivity(ActivityApps.class, shadowOf(first).getNextStartedActivity()).setup();
	}

	@Test
	public void loadShowsProgressThenRestartsWithRows () {
		State.filters = Apps.FILTERS_ALL;
		ActivityApps activity = Robolectric.buildActivity(ActivityApps.class).setup().get();
		// While the load is only queued, the progress view is shown and the list is hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.dialogAsyncTask).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.dialogMainList).getVisibility());
		assertEquals(1, tasks.size());
		Installed.run(tasks);
		// Finishing and restarting is how a completed load hands the rows to a new instance.
		assertTrue(activity.isFinishing());
		Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(ActivityApps.class.getName(), restart.getComponent().getClassName());

		activity = Robolectric.buildActivity(ActivityApps.class, restart).setup().get();
		// The count is 4: the three fixture apps plus this app itself.
		assertEquals("4", ((Button) activity.findViewById(R.id.countItem)).getText().toString());
		ListView list = activity.findViewById(android.R.id.list);
		// Order 0 sorts by name with case ignored, which is why Beta falls between alpha and
		// gamma.
		assertEquals("alpha Beta gamma Jalnelix", Installed.names(list.getAdapter()));
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(((ImageView) row.findViewById(android.R.id.icon)).getDrawable() != null);
		assertEquals("alpha", ScreensTest.text(row, android.R.id.title));
		// alpha's flags text ends in its permission score of 2: its INTERNET and boot permissions
		// count 1 each.
		assertEquals("\u03b1\u03b2 2 ", ScreensTest.text(row, R.id.flags));
		// text1 holds the package name, then the version name "1.0" that Installed.install gives
		// every package.
		assertEquals("com.example.b 1.0", ScreensTest.text(row, R.id.text1));
		// text2 is the last-modified time of the package's source file, here 1000 ms, in the
		// default date-time format.
		assertEquals(java.text.DateFormat.getDateTimeInstance().format(1000L),
			ScreensTest.text(row, R.id.text2));
		row = list.getAdapter().getView(1, null, list);
		// Row 1 is Beta, whose one dangerous permission gives a score of 100.
		assertEquals("\u00a7\u2009 100 ", ScreensTest.text(row, R.id.flags));

		// A filter that matches nothing shows the empty-list text.
		shadowOf(activity.getPackageManager()).removePackage("com.example.b");
		// Once com.example.b (alpha) is removed, no app holds the boot permission, so the bootable
		// filter matches nothing.
		State.filters = Apps.FILTERS_BOOTABLE;
		// Fills State.apps directly, so the next instance can be created without running a queued
		// load.
		Apps.apps(RuntimeEnvironment.getApplication());
		activity = Robolectric.buildActivity(ActivityApps.class, restart).create().get();
		// An empty list shows the empty-list string on the count button instead of a number.
		assertEquals(activity.getText(R.string.apps__count_item__empty_list),
			((Button) activity.findViewById(R.id.countItem)).getText().toString());
	}

	@Test
	public void leavingDuringLoadCancelsItAndReturningLoadsAgain () {
		State.filters = Apps.FILTERS_ALL;
		ActivityController<ActivityApps> controller = Robolectric.buildActivity(ActivityApps.class).setup();
		controller.get().onClickButtonDevice(null);
		assertEquals(ActivityDevice.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		// The screen is left while its load is still queued.
		controller.pause().stop();
		Installed.run(tasks);
		// Running the leftover task neither finishes the screen nor restarts it, so the load was
		// cancelled when the screen was left.
		assertFalse(controller.get().isFinishing());
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		// Coming back queues exactly one new load and shows the progress view again.
		controller.restart().resume();
		assertEquals(1, tasks.size());
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.dialogAsyncTask).getVisibility());
		Installed.run(tasks);
		assertTrue(controller.get().isFinishing());
		assertEquals(ActivityApps.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void eachOrderResortsTheList () {
		ActivityApps activity = loaded().get();
		Spinner spinner = activity.findViewById(R.id.spinnerPackagesOrderby);
		ListView list = activity.findViewById(android.R.id.list);
		// Expected names, indexed by order. Orders 0 and 1 sort by name; 2 and 3 by package
		// (com.example.a, b, c); 4 and 5 by install time (alpha at 1 s, gamma at 2 s, Beta at 3 s,
		// this app at build time); 6 and 7 by score (gamma 0, Jalnelix 1, alpha 2, Beta 100). Each
		// odd order is the reverse of the order before it.
		String[] expected = {
			"alpha Beta gamma Jalnelix", "Jalnelix gamma Beta alpha",
			"Beta alpha gamma Jalnelix", "Jalnelix gamma alpha Beta",
			"alpha gamma Beta Jalnelix", "Jalnelix Beta gamma alpha",
			"gamma Jalnelix alpha Beta", "Beta alpha Jalnelix gamma" };
		// Starting at 1 and ending at 0 makes every selection differ from the one before it.
		for (int order : new int[] { 1, 2, 3, 4, 5, 6, 7, 0 }) {
			spinner.setSelection(order);
			// No task is drained here, so re-sorting happens on the main looper alone and needs no
			// reload.
			Installed.idle(1100);
			assertEquals(order, State.orderby);
			assertEquals(expected[order], Installed.names(list.getAdapter()));
		}
	}

	@Test
	public void eachFilterReloadsTheRightApps () {
		// Expected names, indexed by filter. By the fixture they are: launchable, not launchable,
		// system, not system, bootable, not bootable, and all.
		String[] expected = {
			"alpha Jalnelix", "Beta gamma", "Beta", "alpha gamma Jalnelix",
			"alpha", "Beta gamma Jalnelix", "alpha Beta gamma Jalnelix" };
		ActivityApps activity = loaded().get();
		for (int filter : new int[] { 0, 1, 2, 3, 4, 5, 6 }) {
			((Spinner) activity.findViewById(R.id.spinnerPackagesFilters)).setSelection(filter);
			Installed.idle(100);
			// Unlike a change of order, a change of filter queues a reload, and running it
			// restarts the screen.
			Installed.run(tasks);
			assertTrue(activity.isFinishing());
			// Each later filter is chosen on the new instance, because the old one has finished.
			activity = Robolectric.buildActivity(ActivityApps.class, shadowOf(activity).getNextStartedActivity()).setup().get();
			assertEquals(expected[filter], Installed.names(((ListView) activity.findViewById(android.R.id.list)).getAdapter()));
		}
	}

	@Test
	public void tapOpensDetailsAndLongPressLaunches () {
		Installed.tapAndLongPress(loaded().get());
	}

	@Test
	public void refreshStartsOneLoadAndPositionComesBack () {
		// Adds 40 apps and checks that State.appsPosition saves row 20 on pause and that the row
		// is restored on resume.
		ActivityController<ActivityApps> controller = Installed.positionComesBack(this::loaded, () -> State.appsPosition);
		Button count = controller.get().findViewById(R.id.countItem);
		count.performClick();
		count.performClick();
		// A second click while a load is still pending does not queue another one.
		assertEquals(1, tasks.size());
		assertEquals(View.VISIBLE, controller.get().findViewById(R.id.dialogAsyncTask).getVisibility());
		Installed.run(tasks);
		assertTrue(controller.get().isFinishing());
		// The finished load leaves its list in State.apps for the restarted screen.
		assertFalse(State.apps.isEmpty());
	}
}

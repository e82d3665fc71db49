/*
 * Tests the older screens: ActivityLoading, ActivityPackages, ActivityInfo and the help pages,
 * plus the static list, filter and sort helpers of Package and Application. ActivityLoading's task
 * fills and sorts Application.packages; onPostExecute then fills Device, dismisses the dialog and
 * starts ActivityPackages. load() queues that task, runs it and returns the intent, which
 * packages() uses to build the list screen. Because the loaded list and the chosen order are
 * static, each test starts from Installed.fixture. That fixture selects launchable apps, so setUp
 * switches to all apps.
 */
package net.sourceforge.jalnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Collects the AsyncTasks that the screens submit, so a test can check the screen before the
	 * load runs and then run the load with Installed.run.
	 */
	private final List<Runnable> tasks = new ArrayList<Runnable>();

	@Before
	public void setUp () {
		Installed.fixture();
		// Installed.fixture selects launchable apps; widening the filter to all apps lets gamma
		// and Beta load as well.
		Application.filters = Application.FILTERS_ALL;
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
	}

	@After
	public void tearDown () {
		ShadowPausedAsyncTask.reset();
	}

	/** Runs ActivityLoading to its end and returns the intent it starts. */
	private Intent load () {
		android.app.Activity loading = Robolectric.buildActivity(ActivityLoading.class).setup().get();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The list is still null, which shows that onCreate only queues the load and does not run
		// it.
		assertNull(Application.packages);
		Installed.run(tasks);
		// The dialog closes in onPostExecute, after the queued task has run.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(loading.isFinishing());
		return shadowOf(loading).getNextStartedActivity();
	}

	private ActivityController<ActivityPackages> packages () {
		return Robolectric.buildActivity(ActivityPackages.class, load()).setup();
	}

	@Test
	public void withNothingLoadedScreensSendToTheLoader () {
		// Both screens, when nothing has been loaded, start ActivityLoading and finish instead of
		// showing anything.
		Class<?>[] screens = { ActivityPackages.class, ActivityInfo.class };
		for (Class<?> screen : screens) {
			android.app.Activity activity = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class)).create().get();
			assertEquals(ActivityLoading.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void loaderLoadsSortsFillsDeviceAndOpensPackages () {
		// With package order, Beta (com.example.a) comes before alpha (com.example.b).
		Application.orderby = Application.ORDERBY_PACKAGE;
		// ShadowStatFs counts 4096-byte blocks, so 2560 available blocks make 10 MB and 512 make 2
		// MB, the values Device reports.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 3000, 2560);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 3000, 512);
		Intent next = load();
		assertEquals(ActivityPackages.class.getName(), next.getComponent().getClassName());
		// PackageAdapter wraps Application.packages here only so Installed.names can read the
		// names in list order.
		assertEquals("Beta alpha gamma Jalnelix", Installed.names(new PackageAdapter(context, R.layout.list_item, Application.packages)));
		assertEquals(10, Device.memPhoneStorageMb);
		assertEquals(2, Device.memSdCardMb);
		assertTrue(Device.displayWidthPixels > 0);

		android.app.Activity info = Robolectric.buildActivity(ActivityInfo.class).setup().get();
		assertEquals(Device.ANDROID_VERSION + " (API 35)", ScreensTest.text(info, R.id.activityInfoAndroidVersion));
		assertEquals(Device.MODEL_NAME, ScreensTest.text(info, R.id.activityInfoDeviceModel));
		assertEquals("" + Device.displayHeightPixels, ScreensTest.text(info, R.id.activityInfoDisplayHeightPixels));
		assertEquals("" + Device.displayWidthPixels, ScreensTest.text(info, R.id.activityInfoDisplayWidthPixels));
		assertEquals("10", ScreensTest.text(info, R.id.memPhoneStorageMb));
		assertEquals("2", ScreensTest.text(info, R.id.memSdCardMb));
		// The default qualifiers give a normal screen size and mdpi density.
		assertEquals("NORMAL", ScreensTest.text(info, R.id.activityInfoScreenSizeClass));
		assertEquals("medium (mdpi)", ScreensTest.text(info, R.id.activityInfoScreenDensityClass));
	}

	@Test
	public void packagesShowRowsAndResortBehindTheDialog () {
		ActivityPackages activity = packages().get();
		ListView list = activity.findViewById(android.R.id.list);
		assertEquals("alpha Beta gamma Jalnelix", Installed.names(list.getAdapter()));
		View row = list.getAdapter().getView(0, null, list);
		assertTrue(((ImageView) row.findViewById(android.R.id.icon)).getDrawable() != null);
		assertEquals("alpha", ScreensTest.text(row, android.R.id.title));
		assertEquals("com.example.b 1.0", ScreensTest.text(row, android.R.id.text1));
		assertEquals(java.text.DateFormat.getDateTimeInstance().format(1000L), ScreensTest.text(row, android.R.id.text2));

		// Same order as the first six orders of the Apps screen: by name, package and install
		// time, each followed by its reverse.
		String[] expected = {
			"alpha Beta gamma Jalnelix", "Jalnelix gamma Beta alpha",
			"Beta alpha gamma Jalnelix", "Jalnelix gamma alpha Beta",
			"alpha gamma Beta Jalnelix", "Jalnelix Beta gamma alpha" };
		Spinner spinner = activity.findViewById(R.id.spinnerPackages);
		for (int order : new int[] { 1, 2, 3, 4, 5, 0 }) {
			spinner.setSelection(order);
			// After 100 ms the sorting dialog is up; after another 1000 ms it has closed and the
			// list is re-sorted.
			Installed.idle(100);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals(activity.getText(R.string.activity_packages_sorting), shadowOf(dialog).getTitle());
			Installed.idle(1000);
			assertFalse(dialog.isShowing());
			assertEquals(expected[order], Installed.names(list.getAdapter()));
		}
	}

	@Test
	public void packagesTapAndLongPress () {
		Installed.tapAndLongPress(packages().get());
	}

	@Test
	public void packagesPositionComesBack () {
		// This screen saves the row in Application.packagesPosition instead of State.
		Installed.positionComesBack(this::packages, () -> Application.packagesPosition);
	}

	@Test
	public void readmeButtonsOpenTheirLinks () {
		android.app.Activity activity = Robolectric.buildActivity(ActivityHelpReadme.class).setup().get();
		assertTrue(ScreensTest.text(activity, R.id.textViewStyledtext).startsWith("Readme"));
		int[] links = { R.string.readme_contribute_link, R.string.readme_license_link, R.string.readme_site_link, R.string.readme_donate_link };
		// The link buttons sit in the second child of the text view's parent, in the same order as
		// links.
		android.view.ViewGroup buttons = (android.view.ViewGroup) activity.findViewById(R.id.textViewStyledtext).getParent();
		buttons = (android.view.ViewGroup) buttons.getChildAt(1);
		for (int i = 0; i < links.length; i++) {
			buttons.getChildAt(i).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
			// Each button opens its link string as a browsable VIEW intent.
			assertEquals(activity.getString(links[i]), intent.getDataString());
		}
	}

	@Test
	public void featuresShowTheFeaturesText () {
		android.app.Activity activity = Robolectric.buildActivity(ActivityHelpFeatures.class).setup().get();
		assertTrue(ScreensTest.text(activity, R.id.textViewStyledtext).startsWith("Features"));
	}

	@Test
	public void listFiltersSkipPackagesWithoutVersion () {
		// A package with no versionName, used to check that the filters leave it out.
		android.content.pm.PackageInfo noVersion = new android.content.pm.PackageInfo();
		noVersion.packageName = "com.example.noversion";
		noVersion.applicationInfo = new android.content.pm.ApplicationInfo();
		noVersion.applicationInfo.packageName = noVersion.packageName;
		shadowOf(context.getPackageManager()).installPackage(noVersion);
		// Package's natural order is plain string order, so capitals come first: Jalnelix before
		// alpha, and Beta before Jalnelix. Filters 0 to 2 are launchable, not launchable and all;
		// the index COUNT_FILTERS lies past the last filter and gives an empty list.
		String[] expected = { "Jalnelix alpha", "Beta gamma", "Beta Jalnelix alpha gamma", "" };
		for (int filter = 0; filter <= Application.COUNT_FILTERS; filter++) {
			List<Package> packages = Package.listFilters(context, filter);
			java.util.Collections.sort(packages);
			assertEquals(expected[filter], Installed.names(new PackageAdapter(context, R.layout.list_item, packages)));
		}
	}

	@Test
	public void packagesSortPutsNewestFirstForUnknownOrders () {
		// Sorting before anything is loaded leaves the list null rather than failing.
		Application.packagesSort();
		assertNull(Application.packages);
		Application.packages(context);
		// Both COUNT_ORDERBY, one past the last order, and -1 fall back to newest first: Jalnelix
		// (build time), Beta at 3 s, gamma at 2 s, alpha at 1 s.
		for (int order : new int[] { Application.COUNT_ORDERBY, -1 }) {
			// Sorting by name first makes sure the newest-first result comes from the fallback and
			// not from an earlier sort.
			Application.orderby = Application.ORDERBY_NAME;
			Application.packagesSort();
			Application.orderby = order;
			Application.packagesSort();
			assertEquals("Jalnelix Beta gamma alpha", Installed.names(new PackageAdapter(context, R.layout.list_item, Application.packages)));
		}
	}
}

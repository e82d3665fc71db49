package net.sourceforge.jalnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

/** Installs packages through Robolectric's package manager, the device's stand-in. */
final class Installed {

	static final String DANGEROUS = "android.permission.CAMERA";
	static final String NORMAL = "android.permission.INTERNET";
	static final String BOOT = "android.permission.RECEIVE_BOOT_COMPLETED";

	/** Resets the state the screens keep in static fields and declares the permissions. */
	static void reset () {
		State.apps = null;
		State.appsPosition = 0;
		State.orderby = 0;
		State.filters = 0;
		State.help = 1;
		Application.packages = null;
		Application.packagesPosition = 0;
		Application.orderby = Application.ORDERBY_NAME;
		Application.filters = Application.FILTERS_LAUNCHABLE;
		permission(DANGEROUS, PermissionInfo.PROTECTION_DANGEROUS);
		permission(NORMAL, PermissionInfo.PROTECTION_NORMAL);
		permission(BOOT, PermissionInfo.PROTECTION_NORMAL);
	}

	static void permission (String name, int level) {
		PermissionInfo info = new PermissionInfo();
		info.name = name;
		info.protectionLevel = level;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPermissionInfo(info);
	}

	/**
	 * alpha (com.example.b): launchable, starts at boot, score 2, installed at 1 s.
	 * Beta (com.example.a): system, one dangerous permission, score 100, installed at 3 s.
	 * gamma (com.example.c): nothing, score 0, installed at 2 s.
	 * This app itself, Jalnelix, is launchable, scores 1 and was installed at build time.
	 */
	static void fixture () {
		reset();
		install("com.example.b", "alpha", true, false, 1000L, NORMAL, BOOT);
		install("com.example.a", "Beta", false, true, 3000L, DANGEROUS);
		install("com.example.c", "gamma", false, false, 2000L);
	}

	/** Runs the main looper's tasks due within ms from now. */
	static void idle (long ms) {
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	/** Runs the queued background tasks, then the main looper after them. */
	static void run (java.util.List<Runnable> tasks) {
		while (!tasks.isEmpty()) {
			tasks.remove(0).run();
		}
		idle(100);
	}

	/** The names of the apps an adapter lists, in its order. */
	static String names (android.widget.Adapter adapter) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			names.append(i == 0 ? "" : " ").append(item instanceof App ? ((App) item).getName() : ((Package) item).getName());
		}
		return names.toString();
	}

	/** Taps Beta, then long-presses alpha, this app and gamma, in a list over the fixture's apps. */
	static void tapAndLongPress (android.app.Activity activity) {
		android.widget.ListView list = activity.findViewById(android.R.id.list);
		list.performItemClick(null, 1, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
		assertEquals("package:com.example.a", intent.getDataString());
		assertEquals("com.example.a", intent.getStringExtra("package"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("\"Beta\""));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals("com.example.b", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 0);
		assertEquals(activity.getText(R.string.apps__launch_hey), ShadowToast.getTextOfLatestToast());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		assertEquals(activity.getText(R.string.apps__unable_to_launch) + " \"gamma\"", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/** Installs 40 more apps, starts the screen, and sees row 20 come back after pause and resume. */
	static <T extends android.app.Activity> ActivityController<T> positionComesBack (Supplier<ActivityController<T>> start, IntSupplier saved) {
		for (int i = 0; i < 40; i++) {
			install("com.example.many" + i, "many" + i, false, false, 5000L);
		}
		ActivityController<T> controller = start.get();
		android.widget.ListView list = controller.get().findViewById(android.R.id.list);
		list.setSelection(20);
		idle(100);
		controller.pause();
		assertEquals(20, saved.getAsInt());
		list.setSelection(0);
		controller.resume();
		idle(100);
		assertEquals(20, list.getFirstVisiblePosition());
		return controller;
	}

	/** Installs a package whose source file was modified at installed (ms), version 1.0. */
	static void install (String pack, String label, boolean launcher, boolean system, long installed, String... permissions) {
		android.content.Context context = RuntimeEnvironment.getApplication();
		ApplicationInfo ai = new ApplicationInfo();
		ai.packageName = pack;
		ai.nonLocalizedLabel = label;
		ai.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		try {
			File source = File.createTempFile(pack, ".apk");
			source.setLastModified(installed);
			ai.sourceDir = source.getPath();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		PackageInfo pi = new PackageInfo();
		pi.packageName = pack;
		pi.versionName = "1.0";
		pi.applicationInfo = ai;
		pi.requestedPermissions = permissions.length > 0 ? permissions : null;
		shadowOf(context.getPackageManager()).installPackage(pi);
		if (launcher) {
			ComponentName main = new ComponentName(pack, pack + ".Main");
			shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
			IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
			filter.addCategory(Intent.CATEGORY_LAUNCHER);
			shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
		}
	}
}

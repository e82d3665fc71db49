package net.sourceforge.jalnelix;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;


import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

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

	private static void permission (String name, int level) {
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

	/** The names of the apps an adapter lists, in its order. */
	static String names (android.widget.Adapter adapter) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			names.append(i == 0 ? "" : " ").append(item instanceof App ? ((App) item).getName() : ((Package) item).getName());
		}
		return names.toString();
	}

	/** Installs a package whose source file was modified at installed (ms), version 1.0. */
	static PackageInfo install (String pack, String label, boolean launcher, boolean system, long installed, String... permissions) {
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
		return pi;
	}
}

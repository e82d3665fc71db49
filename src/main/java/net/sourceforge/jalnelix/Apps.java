/*
 * Loads installed packages as App objects, keeps those that match one filter code, and sorts the
 * result by one order code. apps stores the filtered list in State.apps according to
 * State.filters. appsSort then sorts that same list in place according to State.orderby, so a sort
 * only has an effect after apps has filled the list. The filter and order constants are
 * consecutive indices starting at zero, and COUNT_FILTERS and COUNT_ORDERBY give how many there
 * are.
 */
package net.sourceforge.jalnelix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Apps {

	/**
	 * Filter codes run from 0 to 6, each NO_ variant keeps the complement of the code before it,
	 * and COUNT_FILTERS is 7.
	 */
	public static final int FILTERS_LAUNCHABLE= 0;
	public static final int FILTERS_NO_LAUNCHABLE= FILTERS_LAUNCHABLE+1;
	public static final int FILTERS_SYSTEM= FILTERS_NO_LAUNCHABLE+1;
	public static final int FILTERS_NO_SYSTEM= FILTERS_SYSTEM+1;
	public static final int FILTERS_BOOTABLE= FILTERS_NO_SYSTEM+1;
	public static final int FILTERS_NO_BOOTABLE= FILTERS_BOOTABLE+1;
	public static final int FILTERS_ALL= FILTERS_NO_BOOTABLE+1;
	public static final int COUNT_FILTERS= FILTERS_ALL+1;

	/**
	 * Order codes run from 0 to 7 and pair each ascending key with its descending variant;
	 * COUNT_ORDERBY is 8.
	 */
	public static final int ORDERBY_NAME= 0;
	public static final int ORDERBY_NAME_DESC= ORDERBY_NAME+1;
	public static final int ORDERBY_PACKAGE= ORDERBY_NAME_DESC+1;
	public static final int ORDERBY_PACKAGE_DESC= ORDERBY_PACKAGE+1;
	public static final int ORDERBY_INSTALLED= ORDERBY_PACKAGE_DESC+1;
	public static final int ORDERBY_INSTALLED_DESC= ORDERBY_INSTALLED+1;
	public static final int ORDERBY_PERMISSIONS= ORDERBY_INSTALLED_DESC+1;
	public static final int ORDERBY_PERMISSIONS_DESC= ORDERBY_PERMISSIONS+1;
	public static final int COUNT_ORDERBY= ORDERBY_PERMISSIONS_DESC+1;

	public static final List<App> listFlags (Context context, int filters) {
		PackageManager packageManager= context.getPackageManager();
		// Permissions are requested so each App can read them, and packages that were uninstalled
		// but kept their data are included too.
		List<PackageInfo> piList= packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS | PackageManager.GET_UNINSTALLED_PACKAGES);
		List<App> packs= new ArrayList<App>();
		for (PackageInfo pi : piList) {
			App ap= new App(packageManager, pi);
			// A filter value outside 0 to 6 matches no branch, so the returned list is empty.
			if        ( (filters == FILTERS_LAUNCHABLE) && (ap.getFlagLaunchable()) ) {
				packs.add(ap);
			} else if ( (filters == FILTERS_NO_LAUNCHABLE) && !(ap.getFlagLaunchable()) ) {
				packs.add(ap);
			} else if ( (filters == FILTERS_SYSTEM) && (ap.getFlagSystem()) ) {
				packs.add(ap);
			} else if ( (filters == FILTERS_NO_SYSTEM) && !(ap.getFlagSystem()) ) {
				packs.add(ap);
			} else if ( (filters == FILTERS_BOOTABLE) && (ap.getFlagBootable()) ) {
				packs.add(ap);
			} else if ( (filters == FILTERS_NO_BOOTABLE) && !(ap.getFlagBootable()) ) {
				packs.add(ap);
			} else if ( (filters == FILTERS_ALL) ) {
				packs.add(ap);
			}
		}
		return (packs);
	}
	
	public static final void apps (Context context) {
		State.apps= listFlags(context, State.filters);
	}
	
	public static final void appsSort () {
		Comparator<App> c;
		switch (State.orderby) {
			// default shares the name case, so an unknown order code sorts by name and c is always
			// assigned before use.
			case ORDERBY_NAME:
			default: c= new App.ComparatorName();
			break;
			case ORDERBY_NAME_DESC: c= new App.ComparatorName(); c= Collections.reverseOrder(c);
			break;
			case ORDERBY_PACKAGE: c= new App.ComparatorPackage();
			break;
			case ORDERBY_PACKAGE_DESC: c= new App.ComparatorPackage(); c= Collections.reverseOrder(c);
			break;
			case ORDERBY_INSTALLED: c= new App.ComparatorInstalled();
			break;
			case ORDERBY_INSTALLED_DESC: c= new App.ComparatorInstalled(); c= Collections.reverseOrder(c);
			break;
			case ORDERBY_PERMISSIONS: c= new App.ComparatorPermissions();
			break;
			case ORDERBY_PERMISSIONS_DESC: c= new App.ComparatorPermissions(); c= Collections.reverseOrder(c);
			break;
		}
		// A null list, as before apps has run, is left alone instead of being sorted.
		if ( (State.apps != null) && (State.apps.size() > 0) ) {
			Collections.sort(State.apps, c);
		}
	}
	
}

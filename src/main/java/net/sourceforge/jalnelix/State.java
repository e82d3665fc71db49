/*
 * Holds process-wide settings and the loaded app list in static fields; by default it shows
 * launchable apps ordered by name and opens the features help page.
 */
package net.sourceforge.jalnelix;

import android.app.Application;

import java.util.List;

public class State extends Application {

	public static List<App> apps= null;
	public static int appsPosition= 0;
	public static int orderby= Apps.ORDERBY_NAME;
	public static int filters= Apps.FILTERS_LAUNCHABLE;
	public static int help= Help.FEATURES;
	
}

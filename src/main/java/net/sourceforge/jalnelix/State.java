package net.sourceforge.jalnelix;

import android.app.Application;

import java.util.List;

public class State extends Application {

	/**
	 * Null until Apps.apps() fills it, and appsSort() skips null.
	 */
	public static List<App> apps= null;
	public static int appsPosition= 0;
	public static int orderby= 0;
	public static int filters= 0;
	public static int help= 1;
	
}

/*
 * Keeps app-wide static state: the current package list, a list position, and the chosen sort
 * order and filter. packages rebuilds the list from installed packages using the current filter,
 * and packagesSort reorders that same list in place with a comparator picked from orderby. The
 * list comes back unsorted, so packages must run before packagesSort; sorting before any load just
 * skips, because the list is still null.
 */
package net.sourceforge.jalnelix;

import android.content.Context;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Application extends android.app.Application {

    /**
     * Application ordering options
     */
        public static final int ORDERBY_NAME = 0;
        public static final int ORDERBY_NAME_DESC = 1;
        public static final int ORDERBY_PACKAGE = 2;
        public static final int ORDERBY_PACKAGE_DESC = 3;
        public static final int ORDERBY_INSTALLED = 4;
        public static final int ORDERBY_INSTALLED_DESC = 5;
        /**
         * Count of ordering options; valid orderby values run from 0 to COUNT_ORDERBY - 1.
         */
        public static final int COUNT_ORDERBY = 6;

    /**
     * Application filter options
     */
        public static final int FILTERS_LAUNCHABLE = 0;
        public static final int FILTERS_NO_LAUNCHABLE = 1;
        public static final int FILTERS_ALL = 2;
        /**
         * Count of filter options; valid filters values run from 0 to COUNT_FILTERS - 1.
         */
        public static final int COUNT_FILTERS = 3;

        /**
         * List of application packages
         */
        public static List<Package> packages = null;
        public static int packagesPosition = 0;
        public static int orderby = ORDERBY_NAME;
        public static int filters = FILTERS_LAUNCHABLE;

    public static final void packages(Context context)
    {
        // Replaces the whole list, so a previous sort is lost until packagesSort runs again.
        packages = Package.listFilters(context, Application.filters);
    }

    public static final void packagesSort()
    {
        Comparator<Package> pc;
        switch (orderby) {
            case ORDERBY_NAME:
                pc = new Package.ComparatorName();
                break;
            case ORDERBY_NAME_DESC:
                pc = new Package.ComparatorName();
                pc = Collections.reverseOrder(pc);
                break;
            case ORDERBY_PACKAGE:
                pc = new Package.ComparatorPackage();
                break;
            case ORDERBY_PACKAGE_DESC:
                pc = new Package.ComparatorPackage();
                pc = Collections.reverseOrder(pc);
                break;
            case ORDERBY_INSTALLED:
                pc = new Package.ComparatorInstalled();
                break;
            case ORDERBY_INSTALLED_DESC:
            // Any orderby outside 0 to 4 also sorts by install time, newest first.
            default:
                pc = new Package.ComparatorInstalled();
                pc = Collections.reverseOrder(pc);
                break;
        }
        // A null list, or an empty one, is left unchanged; otherwise the shared list is reordered
        // in place.
        if (Application.packages != null && Application.packages.size() > 0) {
            Collections.sort(Application.packages, pc);
        }
    }
}

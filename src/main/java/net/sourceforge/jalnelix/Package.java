/*
 * Takes a snapshot of each installed app package: its label, package name, version, install time,
 * icon and whether it can be launched. Both listing methods ask the package manager for every
 * installed package, skip those without a version name, and wrap each remaining entry. listFilters
 * also keeps or drops each entry by its launchable flag. equals, hashCode and compareTo use label,
 * package name and version. The nested comparators give the single-key orders that Application
 * uses for sorting.
 */
package net.sourceforge.jalnelix;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Apk package instances
 */
public class Package implements Comparable<Package> {

    /**
     * Package name
     */
    private String mName;

    /**
     * Package package
     */
    private String mPack;

    /**
     * Package version
     */
    private String mVers;

    /**
     * Package installed
     */
    private long mInst;

    /**
     * Package icon
     */
    private Drawable mIcon;

    /**
     * Whether the package has a launch intent
     */
    private boolean mFlagLauncher;

    public Package(PackageManager pm,
                   PackageInfo pi)
    {
        mName = pi.applicationInfo.loadLabel(pm).toString();
        mPack = pi.packageName;
        mVers = pi.versionName;
        final String dirPath = pi.applicationInfo.sourceDir;
        File dirResource = new File(dirPath);
        // The install time is the modification time of the package's source file;
        // File.lastModified returns 0 when the file is missing or unreadable.
        mInst = dirResource.lastModified();
        try {
            // If the package name is not found, the platform's default activity icon is used
            // instead.
            mIcon = pm.getApplicationIcon(mPack);
        } catch (PackageManager.NameNotFoundException e) {
            mIcon = pm.getDefaultActivityIcon();
        }
        // A package counts as launchable only when the package manager can build a launch intent
        // for it.
        if (pm.getLaunchIntentForPackage(mPack) != null) {
            mFlagLauncher = true;
        } else {
            mFlagLauncher = false;
        }
    }

    public final String getName()
    {
        return mName;
    }

    public final String getPackage()
    {
        return mPack;
    }

    public final String getVersion()
    {
        return mVers;
    }

    public final long getInstalled()
    {
        return mInst;
    }

    public final Drawable getIcon()
    {
        return mIcon;
    }

    public final boolean getFlagLauncher()
    {
        return mFlagLauncher;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (obj == this) {
            return true;
        }
        // Comparing classes means a subclass instance is never equal to a plain Package.
        if ((obj == null) || (obj.getClass() != this.getClass())) {
            return false;
        }

        Package p = (Package)obj;
        return (
            // mName and that.mName must be either both null or equal
            ((mName == p.mName) || (mName != null && mName.equals(p.mName))) &&
            ((mPack == p.mPack) || (mPack != null && mPack.equals(p.mPack))) &&
            ((mVers == p.mVers) || (mVers != null && mVers.equals(p.mVers))));
    }

    @Override
    public int hashCode()
    {
        // Combines the same three fields that equals checks. For example, when all three are null,
        // the result is (22 * 11) * 11 = 2662.
        int result = ((mName == null) ? 0 : mName.hashCode()) + 22;
        result = result * 11 + ((mPack == null) ? 0 : mPack.hashCode());
        result = result * 11 + ((mVers == null) ? 0 : mVers.hashCode());
        return result;
    }

    @Override
    public int compareTo(final Package that)
    {
        // The label comparison is case-sensitive here, unlike ComparatorName, so "Zed" orders
        // before "apple".
        int result = this.mName.compareTo(that.mName);
        if (result == 0) {
            result = this.mPack.compareTo(that.mPack);
            if (result == 0) {
                result = this.mVers.compareTo(that.mVers);
            }
        }
        return result;
    }

    public static final List<Package> list(Context context)
    {
        PackageManager pm = context.getPackageManager();
        // Flag 0 requests only basic package info.
        List<PackageInfo> piList = pm.getInstalledPackages(0);
        List<Package> packs = new ArrayList<Package>();
        for (PackageInfo pi : piList) {
            // Entries with a null versionName are skipped, so every listed Package has a non-null
            // version for compareTo and equals.
            if (pi.versionName != null) {
                Package ap = new Package(pm, pi);
                packs.add(ap);
            }
        }
        return packs;
    }

    public static final List<Package> listFilters(Context context,
                                                  int filters)
    {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> piList = pm.getInstalledPackages(0);
        List<Package> packs = new ArrayList<Package>();
        for (PackageInfo pi : piList) {
            if (pi.versionName != null) {
                Package ap = new Package(pm, pi);
                // A filters value that matches none of the three constants adds nothing, which
                // gives an empty list.
                if ((Application.FILTERS_LAUNCHABLE == filters)
                    && ap.getFlagLauncher()) {
                    packs.add(ap);
                } else if ((Application.FILTERS_NO_LAUNCHABLE == filters)
                        && (!ap.getFlagLauncher())) {
                    packs.add(ap);
                } else if (Application.FILTERS_ALL == filters) {
                    packs.add(ap);
                }
            }
        }
        return packs;
    }

    /**
     * Comparator for ascending date os packge instances
     */
    protected static class ComparatorInstalled implements Comparator<Package> {

        @Override
        public int compare(Package lhs,
                           Package rhs)
        {
            int r;
            // Comparing explicitly, instead of subtracting and casting to int, keeps the sign
            // correct for any pair of long times.
            if (lhs.mInst < rhs.mInst) {
                r = -1;
            }
            else if (lhs.mInst == rhs.mInst) {
                r = 0;
            }
            else {
                //lhs.mInst > rhs.mInst
                r = 1;
            }
            return r;
        }
    }

    /**
     * Comparator for ascending package name of packge instances
     */
    protected static class ComparatorPackage implements Comparator<Package> {

        @Override
        public int compare(Package lhs,
                           Package rhs)
        {
            // This uses String ordering, so uppercase sorts before lowercase: "Zeta" comes before
            // "alpha".
            return lhs.mPack.compareTo(rhs.mPack);
        }
    }

    /**
     * Comparator for ascending name of packge instances
     */
    protected static class ComparatorName implements Comparator<Package> {

        @Override
        public int compare(Package lhs,
                           Package rhs)
        {
            // Ignoring case puts "apple" before "Banana". Equal labels return 0, and
            // Collections.sort is stable, so they keep their listed order.
            return lhs.mName.compareToIgnoreCase(rhs.mName);
        }
    }
}

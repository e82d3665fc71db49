/*
 * Snapshot of one installed package, taken from its PackageInfo. It holds the label, package name,
 * version, an install time taken from the APK file's last-modified time, the icon, launchability,
 * application flags and a weighted permission score. equals, hashCode and the natural order all
 * use label, package and version. The nested comparators give other orderings for sorting lists of
 * apps.
 */
package net.sourceforge.jalnelix;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.PermissionInfo;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.Comparator;

public class App implements Comparable<App> {
	private String mName;
	private String mPack;
	private String mVers;
	private long mInst;
	private Drawable mIcon;
	private boolean mFlagLaunchable;
	private boolean mFlagBootable;
	private int mFlags;
	/**
	 * A weighted count of requested permissions: each dangerous one counts 100 and every other one
	 * counts 1, including names that cannot be resolved. For example, 5 requested with 2 dangerous
	 * gives 5 + 2 × 99 = 203.
	 */
	private int mPermissions;

	public App (PackageManager pm, PackageInfo pi) {
		mName = pi.applicationInfo.loadLabel(pm).toString();
		mPack = pi.packageName;
		mVers = pi.versionName;

		String dirPath = pi.applicationInfo.sourceDir;
		File dirResource = new File(dirPath);
		// File.lastModified returns 0 when the file is missing or cannot be read, so such apps
		// sort as the oldest.
		mInst = dirResource.lastModified();

		try {
			mIcon = pm.getApplicationIcon(mPack);
		} catch (NameNotFoundException e) {
			// An unknown package gets the default activity icon.
			mIcon = pm.getDefaultActivityIcon();
		}

		mFlagLaunchable = (pm.getLaunchIntentForPackage(mPack) != null);
		mFlags = pi.applicationInfo.flags;

		mPermissions = 0;
		if (pi.requestedPermissions != null) {
			mPermissions = pi.requestedPermissions.length;
			// mFlagBootable is set only when a permission list exists; otherwise it keeps its
			// default of false.
			mFlagBootable = false;

			for (String name : pi.requestedPermissions) {
				try {
					// PROTECTION_MASK_BASE strips the extra flag bits, so only the base protection
					// level is compared.
					if ((pm.getPermissionInfo(name, 0).protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
						mPermissions--;
						mPermissions += 100;
					} else if (name.equals("android.permission.RECEIVE_BOOT_COMPLETED")) {
						mFlagBootable = true;
					}
				} catch (NameNotFoundException notFound) {
					continue;
				}
			}
		}
	}

	public final String getName () { return mName; }
	public final String getPackage () { return mPack; }
	public final String getVersion () { return mVers; }
	public final long getInstalled () { return mInst; }
	public final Drawable getIcon () { return mIcon; }
	public final boolean getFlagLaunchable () { return mFlagLaunchable; }
	public final boolean getFlagBootable () { return mFlagBootable; }
	public final boolean getFlagSystem () { return ((mFlags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM); }
	public final int getPermissions () { return mPermissions; }

	@Override
	public boolean equals (Object obj) {
		boolean equal = true;

		if (obj != this) {
			if ((obj == null) || (obj.getClass() != this.getClass())) {
				equal = false;
			} else {
				App a = (App) obj;
				// Each field matches when both references are the same, including both null, or
				// when they are equal by equals.
				if (((this.mName != a.mName) && ((this.mName == null) || (!this.mName.equals(a.mName)))) ||
					((this.mPack != a.mPack) && ((this.mPack == null) || (!this.mPack.equals(a.mPack)))) ||
					((this.mVers != a.mVers) && ((this.mVers == null) || (!this.mVers.equals(a.mVers))))) {
					equal = false;
				}
			}
		}
		return equal;
	}

	@Override
	public int hashCode () {
		// Mixes the same three fields as equals, starting from 22 and multiplying by 11, so equal
		// apps get equal hashes.
		return (((((11 * 2) + ((this.mName == null) ? 0 : this.mName.hashCode())) * 11) + ((this.mPack == null) ? 0 : this.mPack.hashCode())) * 11) + ((this.mVers == null ? 0 : this.mVers.hashCode()));
	}

	public int compareTo (App another) {
		// Orders by label, then package, then version, case-sensitively, matching the fields that
		// equals uses.
		int compare = mName.compareTo(another.mName);
		if (compare == 0) {
			compare = mPack.compareTo(another.mPack);
			if (compare == 0) {
				compare = mVers.compareTo(another.mVers);
			}
		}

		return compare;
	}

	/*
	 * Comparator
	 */

	protected static class ComparatorName implements Comparator<App> {
		public int compare (App o1, App o2) {
			// Case is ignored and there is no tiebreak, so labels that differ only in case compare
			// equal.
			return o1.mName.compareToIgnoreCase(o2.mName);
		}
	}

	protected static class ComparatorPackage implements Comparator<App> {
		public int compare (App o1, App o2) {
			return o1.mPack.compareTo(o2.mPack);
		}
	}

	protected static class ComparatorInstalled implements Comparator<App> {
		public int compare (App o1, App o2) {
			// Sorts ascending by time. Comparing the longs directly avoids the overflow a
			// subtraction cast to int could cause.
			if (o1.mInst < o2.mInst) {
				return -1;
			} else if (o1.mInst == o2.mInst) {
				return 0;
			} else {
				return 1;
			}
		}
	}

	protected static class ComparatorPermissions implements Comparator<App> {
		public int compare (App o1, App o2) {
			// Sorts ascending by weighted score, so apps with dangerous permissions come last.
			if (o1.mPermissions < o2.mPermissions) {
				return -1;
			} else if (o1.mPermissions == o2.mPermissions) {
				return 0;
			} else {
				return 1;
			}
		}
	}
}

/*
 * Gathers a static snapshot of device facts: Android release and API level, model, screen size and
 * density classes, display size in pixels, and free storage. set reads these from the given
 * activity and from the storage directories and stores them in the public static fields. Those
 * fields keep their defaults until set is called. The individual getters can also be called
 * directly for fresh values.
 */
package net.sourceforge.jalnelix;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

public class Device {
	
	public static final String ANDROID_VERSION= Build.VERSION.RELEASE;
	public static final int    ANDROID_API= Build.VERSION.SDK_INT;
	public static final String MODEL_NAME= Build.MODEL;
	
	/**
	 * Free space in MB of the data directory and of the external storage directory, filled by set().
	 */
	public static int memPhoneStorageMb= 0;
	public static int memSdCardMb= 0;
	/**
	 * These labels and pixel sizes are filled by set; the two label fields stay null until then.
	 */
	public static String screenSizeClass;
	public static String screenDensityClass;
	public static int displayWidthPixels= 0;
	public static int displayHeightPixels= 0;
	
	public static void set (Activity activity) {
		Device.screenSizeClass= screenSizeClass(activity);
		Device.screenDensityClass= screenDensityClass(activity);
		Device.displayHeightPixels= displayHeightPixels(activity);
		Device.displayWidthPixels= displayWidthPixels(activity);
		Device.memPhoneStorageMb= memPhoneStorageMb();
		Device.memSdCardMb= memSdCardMb();
	}

	public static int memPhoneStorageMb () {
		StatFs stat= new StatFs(Environment.getDataDirectory().getPath());
		// Available bytes are divided by 1,048,576 and truncated, so 1,500,000 bytes gives 1 MB.
		return((int) (stat.getAvailableBytes() / (1024 * 1024)));
	}

	public static int memSdCardMb () {
		StatFs stat= new StatFs(Environment.getExternalStorageDirectory().getPath());
		return((int) (stat.getAvailableBytes() / (1024 * 1024)));
	}

	public static int displayHeightPixels (Activity activity) {
		DisplayMetrics dm= new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return(dm.heightPixels);
	}

	public static int displayWidthPixels (Activity activity) {
		DisplayMetrics dm= new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return(dm.widthPixels);
	}

	public static String screenDensityClass (Activity activity) {
		String name= "unknown";
		DisplayMetrics dm= new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Each branch takes the first threshold the density does not exceed. For example, 213 dpi
		// is above medium and within high, so it is labelled hdpi, and any density above high is
		// labelled extra high.
		if        (dm.densityDpi == 0)	{   name= "unknown";
		} else if (dm.densityDpi <= DisplayMetrics.DENSITY_LOW) {  name= "low (ldpi)";
		} else if (dm.densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {	name= "medium (mdpi)";
		} else if (dm.densityDpi <= DisplayMetrics.DENSITY_HIGH) {  name= "high (hdpi)";
	    } else {							name= "extra high (xhdpi)";
		}
		return(name);
	}

	public static String screenSizeClass (Activity activity) {
		// The mask keeps only the size bits of screenLayout, and any value above LARGE is reported
		// as XLARGE.
		int lay= ( activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK  );
		String name= ("UNDEFINED");
		if        ( (lay <= Configuration.SCREENLAYOUT_SIZE_UNDEFINED) ) {
			name= ("UNDEFINED");
		} else if ( (lay <= Configuration.SCREENLAYOUT_SIZE_SMALL) ) {
			name= ("SMALL");
		} else if ( (lay <= Configuration.SCREENLAYOUT_SIZE_NORMAL) ) {
			name= ("NORMAL");
		} else if ( (lay <= Configuration.SCREENLAYOUT_SIZE_LARGE) ) {
			name= ("LARGE");
		} else {
			name= ("XLARGE");
		}
		return(name);
	}

}

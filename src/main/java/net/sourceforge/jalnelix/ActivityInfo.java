package net.sourceforge.jalnelix;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows device details kept in Device, but it waits for ActivityLoading until the package
 * list is loaded.
 */
public class ActivityInfo extends Activity {

@Override
	
protected void onCreate (Bundle savedInstanceState) {

	super.onCreate (savedInstanceState) ;
	
	setContentView (R.layout.activity_info) ;

	// Null and empty package lists both redirect, so the text views below are filled only after
	// loading produced at least one package.
	if (Application.packages == null) {

		// We don't have information about installed applications yet.
		// Send user to ActivityLoading that will load the information. Update
		// this activity afterwards.

		Intent intent = new Intent (this,ActivityLoading.class) ;
		// finish() follows startActivity so Back does not return to this unfilled screen.
		startActivity (intent) ;

		// Make sure we're not appearing in Activity History
		finish () ;

		}
	
	else if (Application.packages.size () <= 0) {

		// This should never happen
		Intent intent = new Intent (this,ActivityLoading.class) ;
		startActivity (intent) ;

		// Make sure we're not appearing in Activity History
		finish () ;

		}
	
	else {

	
		// What Android version is running
		
		TextView activityInfoAndroidVersion = (TextView) findViewById (R.id.activityInfoAndroidVersion) ;
		activityInfoAndroidVersion.setText 
			(Device.ANDROID_VERSION+" (API "+Device.ANDROID_API+")") ;
	
	
		// Device model
		
		TextView activityInfoDeviceModel = (TextView) findViewById (R.id.activityInfoDeviceModel) ;
		// Concatenating with "" turns a null model name into the text "null" instead of throwing.
		activityInfoDeviceModel.setText (""+Device.MODEL_NAME) ;
	
	
		// Heights and widths
	
		TextView activityInfoDisplayHeightPixels = (TextView) findViewById (R.id.activityInfoDisplayHeightPixels) ;
		activityInfoDisplayHeightPixels.setText 
			(""+Device.displayHeightPixels) ;
		
		TextView activityInfoDisplayWidthPixels = (TextView) findViewById (R.id.activityInfoDisplayWidthPixels) ;
		activityInfoDisplayWidthPixels.setText 
			(""+Device.displayWidthPixels) ;
	
	
		// Memory statistics
	
		TextView memPhoneStorageMb = (TextView) findViewById (R.id.memPhoneStorageMb) ;
		memPhoneStorageMb.setText (""+Device.memPhoneStorageMb) ;

		TextView memSdCardMb = (TextView) findViewById (R.id.memSdCardMb) ;
		memSdCardMb.setText (""+Device.memSdCardMb) ;
	
	
		// Screen size and density classes
	
		TextView activityInfoScreenSizeClass = (TextView) findViewById (R.id.activityInfoScreenSizeClass) ;
		activityInfoScreenSizeClass.setText 
			(""+Device.screenSizeClass) ;
	
		TextView activityInfoScreenDensityClass = (TextView) findViewById (R.id.activityInfoScreenDensityClass) ;
		activityInfoScreenDensityClass.setText 
			(""+Device.screenDensityClass) ;
	
		}
	
	}

}

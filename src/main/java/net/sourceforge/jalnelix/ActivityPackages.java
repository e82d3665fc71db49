package net.sourceforge.jalnelix;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

/**
 * Lists installed packages. A tap opens the system details screen, a long tap launches the
 * package, and the spinner sets the sort order.
 */
public class ActivityPackages extends Activity 
	implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener {

	// The list of packages
	private ListView mListView = null ;

@Override
	
protected void onCreate (Bundle savedInstanceState) {
	
	super.onCreate (savedInstanceState) ;

	setContentView (R.layout.activity_packages) ;

	if (Application.packages == null) {

		// We don't have information about installed applications yet.
		// Send user to ActivityLoading that will load the information. Update
		// this activity afterwards.

		Intent intent = new Intent (this,ActivityLoading.class) ;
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

		ListAdapter listAdapter = 
			new PackageAdapter (getBaseContext (), R.layout.list_item, Application.packages) ;

		// The layout must contain a ListView with the framework id android.R.id.list.
		mListView = (ListView) findViewById (android.R.id.list) ;
		mListView.setAdapter (listAdapter) ;
		mListView.setClickable (true) ;
		mListView.setOnItemClickListener (this) ;

		// A long click launches the package, if it has a launcher activity.
	
		mListView.setLongClickable (true) ;
		mListView.setOnItemLongClickListener 
		(new ListView.OnItemLongClickListener () {
		public boolean onItemLongClick 
			(AdapterView<?> parent,View v,int position,long id) {
	
				// position indexes Application.packages directly, so the adapter must be built
				// from that same list in its current order. That is why sorting replaces the
				// adapter.
				String packageName = Application.packages.get (position).getName () ;
				String packageFullname = Application.packages.get (position).getPackage () ;
	
				Toast toast = null ;	

				// Is it this application itself?
	
				if (packageFullname.equals (getText (R.string.app_package))) {

					toast = Toast.makeText 
						(getBaseContext (), 
						getText (R.string.apps__launch_hey), 
						Toast.LENGTH_LONG) ;
					toast.show () ;
		
					}

				// Call the launcher activity of the installed package if it has one.
	
				else if (Application.packages.get (position).getFlagLauncher ()) {

					toast = Toast.makeText 
						(getBaseContext (), 
						getText (R.string.apps__launch)+" \""+packageName+"\"", 
						Toast.LENGTH_LONG) ;
					toast.show () ;

					// Get PackageManager object.
			
					PackageManager pm = getPackageManager () ;

					// Find launcher activity of the package.
			
					Intent intent = pm.getLaunchIntentForPackage (packageFullname) ;

					// Start launcher activity of the package.
			
					startActivity (intent) ;
		
					}
	
				else {

					toast = Toast.makeText 
						(getBaseContext (), 
						getText (R.string.apps__unable_to_launch)+" \""+packageName+"\"", 
						Toast.LENGTH_LONG) ;
					toast.show () ;
		
					}
			
				// Returning true consumes the long click so onItemClick does not also run.
				return true ;
				
				}
			}) ;		

		}

	}

@Override

protected void onResume () {

	super.onResume () ;

	// The check repeats on every resume, not only at creation, before mListView is used.
	if (Application.packages == null) {

		// We don't have information about installed applications yet.
		// Send user to ActivityLoading that will load the information. Update
		// this activity afterwards.

		Intent intent = new Intent (this,ActivityLoading.class) ;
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

		// This is to restore selection at the position when user left this activity.

		mListView.setSelectionFromTop 
			(Application.packagesPosition,0) ;
	
		// User can order the list of packages by different parameters
	
		Spinner spinnerPackages = (Spinner) findViewById (R.id.spinnerPackages) ;
	
		ArrayAdapter<CharSequence> adapter = 
			ArrayAdapter.createFromResource 
				(this,R.array.activity_packages_spinner,R.layout.item__spinner) ;
			 
		adapter.setDropDownViewResource 
			(android.R.layout.simple_spinner_dropdown_item) ;
	
		spinnerPackages.setAdapter (adapter) ;
		spinnerPackages.setOnItemSelectedListener (this) ;
	
		// Orders are 0 to 5. The same bound is checked in onItemSelected and must match the
		// entries of activity_packages_spinner.
		if (Application.orderby < 0 || Application.orderby >= Application.COUNT_ORDERBY)
			Application.orderby = Application.ORDERBY_NAME ;
	
		// This selection comes back through onItemSelected, where a position equal to orderby
		// skips re-sorting.
		spinnerPackages.setSelection (Application.orderby) ;
	
		}
	
	}

@Override

protected void onPause () {

	super.onPause () ;

	// This is to return the list of packages to the item that was selected at the
	// last moment.

	int first = mListView.getFirstVisiblePosition() ;
	int last = mListView.getLastVisiblePosition() ;
	int count = mListView.getCount () ;

	// While the last item is off screen, the top row is saved. Otherwise the last row is saved, so
	// restoring it at the top still shows the end of the list. With 50 items, rows 10-20 visible
	// save 10, and rows 40-49 save 49.
	if (last < (count-1))
		Application.packagesPosition = first ;
	else
		Application.packagesPosition = last ;

	}

@SuppressLint("InlinedApi")
@Override

// This is to create an event handler on user's tap on package name in the list of
// packages.

public void onItemClick (AdapterView<?> parent,View view,int position,long id) {

	String packageName = Application.packages.get (position).getName () ;
	String packageFullname = Application.packages.get (position).getPackage () ;

	Toast toast = null ;
	
	toast = Toast.makeText 
		(getBaseContext (), 
		getText (R.string.apps__details_of)+" \""+packageName+"\"", 
		Toast.LENGTH_LONG) ;
	toast.show () ;

	// First, we prepare an intent that will be sent to Android.

	Intent intent = new Intent () ;

	// Second, provide this intent with package URI

	Uri intentPackageUri = Uri.parse ("package:"+packageFullname) ;
	intent.setData (intentPackageUri) ;

	// Third, provide this intent with a string that will tell Android what this
	// intent is intended for.

	String intentPutExtraName ;

	// Version code?
	
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
		// The details screen and its extra name depend on platform level: API 9 and later use this
		// settings action with "package", API 8 uses "pkg", and earlier levels use
		// "com.android.settings.ApplicationPkgName".
		intent.setAction ("android.settings.APPLICATION_DETAILS_SETTINGS") ;
		intent.addCategory (Intent.CATEGORY_DEFAULT) ;
		// NEW_TASK starts the settings screen in its own task.
		intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
		intentPutExtraName = "package" ;
		}
	
	else {
		intent.setAction (Intent.ACTION_VIEW) ;
		intent.setClassName ("com.android.settings","com.android.settings.InstalledAppDetails") ;
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO)
			intentPutExtraName = "pkg" ;
		else
			intentPutExtraName = "com.android.settings.ApplicationPkgName" ;
		}

	intent.putExtra (intentPutExtraName,packageFullname) ;

	// Fourth, forward the intent to Android.

	startActivity (intent) ;

	}

@Override

// This event handler is called when an item in the spinner is selected.

public void onItemSelected
	(AdapterView<?> parent, View view, int position, long id) {

	// If the position corresponds to a legal value and differs from the current order
	// value, change the order value.

	if (position >=0 && position < Application.COUNT_ORDERBY) {
		if (position != Application.orderby) {
		
			Application.orderby = position ;

			final ProgressDialog progressDialog = ProgressDialog.show 
				(ActivityPackages.this, // This activity
				getText (R.string.activity_packages_sorting), // Ordering ...
				parent.getItemAtPosition (position).toString ()) ; // message
	
				// Wrap it into a handler ...

				Handler handler = new Handler () ;
				// The Handler posts to the UI thread, so sorting blocks it. The 1000 ms delay lets
				// the progress dialog appear first.
				handler.postDelayed 
				(new Runnable () {
					public void run () {
	
						Application.packagesSort () ;
    	
						// The packages list is sorted by now. Time to update the ListView.

						// Recreate package items after sorting.

						ListAdapter listAdapter = 
							new PackageAdapter (getBaseContext (), R.layout.list_item, Application.packages) ;
		
						mListView.setAdapter (listAdapter) ;

						// The dialog closes only after the re-sorted list has its new adapter.
						progressDialog.dismiss () ;
			
						}
					}, 1000) ;

			}
	
		}
	
	}

@Override

public void onNothingSelected (AdapterView<?> parent) {}

}

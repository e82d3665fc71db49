package net.sourceforge.jalnelix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

/**
 * Loads the installed packages into Application.packages behind a progress dialog, fills Device,
 * then opens ActivityPackages and leaves the activity history.
 */
public class ActivityLoading extends Activity {

	private ProgressDialog mProgressDialog = null ;

@Override

protected void onCreate (Bundle savedInstanceState) {

	super.onCreate (savedInstanceState) ;

	mProgressDialog = ProgressDialog.show 
		(ActivityLoading.this, // This activity
		getText (R.string.app_name), // Title
		getText (R.string.activity_loading_message)) ; // message

	new LoadingAsyncTask ().execute () ;

	}

private class LoadingAsyncTask extends AsyncTask<Void, Void, Void> {

	@Override

	protected Void doInBackground (Void... params) {

		// The package manager is read off the UI thread, then the list is put in order.

		Application.packages (getBaseContext ()) ;
		Application.packagesSort () ;

		return null ;

		}

	@Override

	protected void onPostExecute (Void result) {

		// The display metrics are read on the UI thread.

		Device.set (ActivityLoading.this) ;

		mProgressDialog.dismiss () ;

		Intent intent = new Intent (ActivityLoading.this,ActivityPackages.class) ;
		startActivity (intent) ;

		// Make sure we're not appearing in Activity History
		finish () ;

		}

	}

}

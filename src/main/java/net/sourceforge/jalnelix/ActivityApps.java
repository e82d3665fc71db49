/*
 * Lists installed apps from the shared State.apps, with spinners for sort order and filter. When
 * the list is null or empty, the filter changes, or refresh is pressed, ShowDialogAsyncTask loads
 * the data on a worker thread through Apps.apps and Apps.appsSort while a progress panel replaces
 * the list. When the load ends, the activity finishes and restarts itself, so onCreate and onStart
 * rebuild everything from the new State. An order change is applied one second later by
 * mRunnableOrderby, which re-sorts and rebinds without reloading. A tap opens the system details
 * page for an app, a long tap launches it, and the scroll position survives pause and resume
 * through State.appsPosition.
 */
package net.sourceforge.jalnelix;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class ActivityApps extends Activity implements OnItemClickListener, OnItemSelectedListener {
	private ListView mListViewApps = null;
	private Spinner mSpinnerOrderby = null;
	private Spinner mSpinnerFilters = null;
	private OnItemLongClickListener mLongClickListener = null;
	private Handler mHandler = null;
	/**
	 * Posted on mHandler, which is created on the main thread, so the runnable may touch the
	 * views.
	 */
	private Runnable mRunnableOrderby = null;

	LinearLayout mDialogMainList = null;
	RelativeLayout mDialogAsyncTask = null;
	ProgressBar mDialogAsyncTaskBar = null;
	TextView mDialogAsyncTaskPercentage = null;
	/**
	 * An AsyncTask instance can be executed only once. Callers therefore replace a FINISHED task
	 * with a new one and call execute only while the task is PENDING, so a RUNNING load is never
	 * started twice.
	 */
	ShowDialogAsyncTask showDialogAsyncTask = null;

	AppAdapter mAppAdapter = null;
	Button countItem = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.apps__activity);
		mListViewApps = (ListView) findViewById(android.R.id.list);

		mSpinnerOrderby = (Spinner) findViewById(R.id.spinnerPackagesOrderby);
		if (mSpinnerOrderby != null) {
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.apps__orderby, R.layout.item__spinner);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mSpinnerOrderby.setAdapter(adapter);
			mSpinnerOrderby.setOnItemSelectedListener(this);

			// An out-of-range stored value, such as -1 or COUNT_ORDERBY, falls back to name order
			// so that setSelection gets a valid position.
			if ((State.orderby < 0) || (State.orderby >= Apps.COUNT_ORDERBY)) {
				State.orderby = Apps.ORDERBY_NAME;
			}
			// This selection equals State.orderby, so the onItemSelected callback it may cause
			// changes nothing.
			mSpinnerOrderby.setSelection(State.orderby);
		}

		mSpinnerFilters = (Spinner) findViewById(R.id.spinnerPackagesFilters);
		if (mSpinnerFilters != null) {
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.apps__filters, R.layout.item__spinner);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mSpinnerFilters.setAdapter(adapter);
			mSpinnerFilters.setOnItemSelectedListener(this);

			if ((State.filters < 0) || (State.filters >= Apps.COUNT_FILTERS)) {
				State.filters = Apps.FILTERS_LAUNCHABLE;
			}
			// This matches State.filters, so onItemSelected does not start a reload for it.
			mSpinnerFilters.setSelection(State.filters);
		}

		mLongClickListener = new OnItemLongClickListener() {
			public boolean onItemLongClick (AdapterView<?> parent, View v, int position, long id) {
				// position indexes State.apps directly, so the list's adapter must be backed by
				// that same list in the same order. The adapters built in onStart and
				// mRunnableOrderby both are.
				String packageName = State.apps.get(position).getName();
				String packageFullname = State.apps.get(position).getPackage();

				// This app's own package only gets a message and is not launched.
				if (packageFullname.equals(getText(R.string.app_package))) {
					Toast toast = Toast.makeText(getBaseContext(), getText(R.string.apps__launch_hey), Toast.LENGTH_LONG);
					toast.show();
				} else if (State.apps.get(position).getFlagLaunchable()) {
					Toast toast = Toast.makeText(getBaseContext(), getText(R.string.apps__launch) + " \"" + packageName + "\"", Toast.LENGTH_LONG);
					toast.show();
					Intent intent = getPackageManager().getLaunchIntentForPackage(packageFullname);
					startActivity(intent);
				} else {
					Toast toast = Toast.makeText(getBaseContext(), getText(R.string.apps__unable_to_launch) + " \"" + packageName + "\"", Toast.LENGTH_LONG);
					toast.show();
				}

				return true;
			}
		};

		mHandler = new Handler();

		mRunnableOrderby = new Runnable() {
			public void run () {
				// Runs one second after an order change. It re-sorts, brings both spinners back to
				// the State values, and binds a fresh adapter so the list shows the new order.
				Apps.appsSort();

				if ((State.filters < 0) || (State.filters >= Apps.COUNT_FILTERS)) {
					State.filters = Apps.FILTERS_LAUNCHABLE;
				}

				if ((State.orderby < 0) || (State.orderby >= Apps.COUNT_ORDERBY)) {
					State.orderby = Apps.ORDERBY_NAME;
				}

				mSpinnerFilters.setSelection(State.filters);
				mSpinnerOrderby.setSelection(State.orderby);

				AppAdapter appAdapter = new AppAdapter(getBaseContext(), R.layout.item__list, State.apps);
				mListViewApps.setAdapter(appAdapter);
			}
		};

		mDialogMainList = (LinearLayout) findViewById(R.id.dialogMainList);

		mDialogAsyncTask = (RelativeLayout) findViewById(R.id.dialogAsyncTask);
		mDialogAsyncTaskBar = (ProgressBar) findViewById(R.id.dialogAsyncTaskBar);
		mDialogAsyncTaskPercentage = (TextView) findViewById(R.id.dialogAsyncTaskPercentage);
		showDialogAsyncTask = new ShowDialogAsyncTask();

		// The list stays visible until a load starts; onPreExecute then swaps in the progress
		// panel.
		mDialogAsyncTask.setVisibility(View.INVISIBLE);
		mDialogMainList.setVisibility(View.VISIBLE);

		// count item //
		countItem = (Button) findViewById(R.id.countItem);

		// The count button shows how many apps are loaded, or an empty-list text when State.apps
		// is null or has size zero.
		if (State.apps != null) {
			if (State.apps.size() > 0) {
				countItem.setText("" + State.apps.size());
			} else {
				countItem.setText(getText(R.string.apps__count_item__empty_list));
			}
		} else {
			countItem.setText(getText(R.string.apps__count_item__empty_list));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// A load cancelled in onStop runs again from the start.
		if (showDialogAsyncTask.isCancelled()) {
			// A cancelled task cannot be executed again, so a new instance is needed.
			showDialogAsyncTask = new ShowDialogAsyncTask();
			showDialogAsyncTask.execute();
		}

		// Null means nothing has been loaded and size zero means the load found nothing; both
		// cases start a load unless one is already running. The list gets no adapter or click
		// listeners until the restart that follows the load.
		if (State.apps == null) {
			if (showDialogAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				showDialogAsyncTask = new ShowDialogAsyncTask();
			}
			if (showDialogAsyncTask.getStatus() == AsyncTask.Status.PENDING) {
				showDialogAsyncTask.execute();
			}
		} else if (State.apps.size() <= 0) {
			if (showDialogAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				showDialogAsyncTask = new ShowDialogAsyncTask();
			}
			if (showDialogAsyncTask.getStatus() == AsyncTask.Status.PENDING) {
				showDialogAsyncTask.execute();
			}
		} else {
			// Click and long-click listeners are attached only here, when data exists.
			AppAdapter appAdapter = new AppAdapter(getBaseContext(), R.layout.item__list, State.apps);
			mListViewApps.setAdapter(appAdapter);
			mListViewApps.setClickable(true);
			mListViewApps.setOnItemClickListener(this);
			mListViewApps.setLongClickable(true);
			mListViewApps.setOnItemLongClickListener(mLongClickListener);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// If onStart has just executed a task, its status is RUNNING, so neither branch starts
		// another load.
		if (State.apps == null) {
			if (showDialogAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				showDialogAsyncTask = new ShowDialogAsyncTask();
			}
			if (showDialogAsyncTask.getStatus() == AsyncTask.Status.PENDING) {
				showDialogAsyncTask.execute();
			}
		} else if (State.apps.size() <= 0) {
			if (showDialogAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
				showDialogAsyncTask = new ShowDialogAsyncTask();
			}
			if (showDialogAsyncTask.getStatus() == AsyncTask.Status.PENDING) {
				showDialogAsyncTask.execute();
			}
		} else {
			// Restores the index saved in onPause.
			mListViewApps.setSelectionFromTop(State.appsPosition, 0);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if ((State.apps != null) && (State.apps.size() > 0)) {
			int first = mListViewApps.getFirstVisiblePosition();
			int last = mListViewApps.getLastVisiblePosition();
			int count = mListViewApps.getCount();

			// With 50 items and rows 10 to 19 visible, last is 19, which is less than 49, so 10 is
			// saved. With rows 40 to 49 visible, the end of the list is showing and 49 is saved
			// instead.
			if (last < (count - 1)) {
				State.appsPosition = first;
			} else {
				State.appsPosition = last;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// A load still running when the screen is left would restart it over the next screen.
		if (showDialogAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
			// With cancel(false), doInBackground runs to its end, but onPostExecute is skipped, so
			// there is no finish and restart. isCancelled then tells onStart to load again.
			showDialogAsyncTask.cancel(false);
		}
	}

	@SuppressLint("InlinedApi")
	public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
		// Guards against a null or empty list before indexing it by position.
		if ((State.apps != null) && (State.apps.size() > 0)) {
			String packageName = State.apps.get(position).getName();
			String packageFullname = State.apps.get(position).getPackage();

			Toast toast = Toast.makeText(getBaseContext(), getText(R.string.apps__details_of) + " \"" + packageName + "\"", Toast.LENGTH_LONG);
			toast.show();

			Intent intent = new Intent();
			Uri intentPackageUri = Uri.parse("package:" + packageFullname);
			intent.setData(intentPackageUri);
			String intentPutExtraName;
			// The details intent depends on the API level. GINGERBREAD and later use the public
			// settings action. Older versions target InstalledAppDetails explicitly, with the
			// extra key "pkg" on FROYO and another key before it. The package URI and extra are
			// set in every case.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
				intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				intent.addCategory("android.intent.category.DEFAULT");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentPutExtraName = "package";
			} else {
				intent.setAction("android.intent.action.VIEW");
				intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
				if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.FROYO) {
					intentPutExtraName = "pkg";
				} else {
					intentPutExtraName = "com.android.settings.ApplicationPkgName";
				}
			}
			intent.putExtra(intentPutExtraName, packageFullname);
			startActivity(intent);
		}
	}

	public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
		if (parent == mSpinnerOrderby) {
			// An order change is stored only when it is valid, differs from the current order, and
			// data is loaded. A choice made while the list is empty is not remembered.
			if ((position >= 0) && (position < Apps.COUNT_ORDERBY) && (position != State.orderby)) {
				if ((State.apps != null) && (State.apps.size() > 0)) {
					State.orderby = position;
					// Each change posts the runnable again. The runnable reads State.orderby only
					// when it runs.
					mHandler.postDelayed(mRunnableOrderby, 1000);
				}
			}
		} else {
			if ((position >= 0) && (position < Apps.COUNT_FILTERS) && (position != State.filters)) {
				// A new filter causes a full reload through the task, not a re-sort.
				State.filters = position;

				if (showDialogAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
					showDialogAsyncTask = new ShowDialogAsyncTask();
				}
				if (showDialogAsyncTask.getStatus() == AsyncTask.Status.PENDING) {
					showDialogAsyncTask.execute();
				}
			}
		}
	}

	public void onNothingSelected (AdapterView<?> parent) {
	}

	public void onClickButtonRefreshApps (View view) {
		// A press while a load is RUNNING does nothing.
		if (showDialogAsyncTask.getStatus() == AsyncTask.Status.FINISHED) {
			showDialogAsyncTask = new ShowDialogAsyncTask();
		}
		if (showDialogAsyncTask.getStatus() == AsyncTask.Status.PENDING) {
			showDialogAsyncTask.execute();
		}
	}

	private class ShowDialogAsyncTask extends AsyncTask<Void, Integer, Void> {
		/**
		 * The percentage starts at 1 and rises by 33 after each of three steps: 1, 34, 67, 100.
		 */
		int progress_status;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			progress_status = 1;
			mDialogAsyncTaskPercentage.setText(progress_status + "%");
			mDialogAsyncTaskBar.setIndeterminate(false);
			mDialogAsyncTask.setVisibility(View.VISIBLE);
			mDialogMainList.setVisibility(View.INVISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on the worker thread. Each of the three steps publishes progress and then
			// sleeps 10 ms.
			Apps.apps(getBaseContext());
			progress_status += 33;
			publishProgress(progress_status);
			SystemClock.sleep(10);
			Apps.appsSort();
			progress_status += 33;
			publishProgress(progress_status);
			SystemClock.sleep(10);

			// The ranges are normalized here, before the restart's onCreate uses them as spinner
			// positions.
			if ((State.filters < 0) || (State.filters >= Apps.COUNT_FILTERS)) {
				State.filters = Apps.FILTERS_LAUNCHABLE;
			}

			if ((State.orderby < 0) || (State.orderby >= Apps.COUNT_ORDERBY)) {
				State.orderby = Apps.ORDERBY_NAME;
			}
			progress_status += 33;
			publishProgress(progress_status);
			SystemClock.sleep(10);

			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			// values[0] is the newest published percentage.
			mDialogAsyncTaskBar.setProgress(values[0]);
			mDialogAsyncTaskPercentage.setText(values[0] + "%");
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			mDialogAsyncTaskPercentage.setText("OK");
			// Restarting the activity rebuilds the spinners, count and list from the freshly
			// loaded State. This does not happen for a cancelled task.
			finish();
			startActivity(getIntent());
		}
	};
}

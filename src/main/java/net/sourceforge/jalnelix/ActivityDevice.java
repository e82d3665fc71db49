/*
 * Shows device facts. onCreate calls Device.set(this) once, and onStart then copies the Device
 * fields into six text views each time the screen becomes visible. Because the fields are only
 * read in onStart, Device.set must run first, which onCreate's place before onStart guarantees.
 */
package net.sourceforge.jalnelix;

import android.os.Bundle;
import android.widget.TextView;

public class ActivityDevice extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.device__activity);
		Device.set(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		TextView androidVersion = (TextView) findViewById(R.id.androidVersion);
		TextView modelName = (TextView) findViewById(R.id.modelName);
		TextView screenSizeClass = (TextView) findViewById(R.id.screenSizeClass);
		TextView screenDensityClass = (TextView) findViewById(R.id.screenDensityClass);
		TextView displayWidthPixels = (TextView) findViewById(R.id.displayWidthPixels);
		TextView displayHeightPixels = (TextView) findViewById(R.id.displayHeightPixels);

		// The version is shown together with its API level, for example "4.4 (API 19)".
		androidVersion.setText(Device.ANDROID_VERSION + " (API " + Device.ANDROID_API + ")");
		modelName.setText("" + Device.MODEL_NAME);
		screenSizeClass.setText("" + Device.screenSizeClass);
		screenDensityClass.setText("" + Device.screenDensityClass);
		displayWidthPixels.setText("" + Device.displayWidthPixels);
		displayHeightPixels.setText("" + Device.displayHeightPixels);
	}
}

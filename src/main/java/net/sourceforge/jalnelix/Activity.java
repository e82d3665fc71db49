/*
 * Base class for the app's three screens. In onStart it highlights the toolbar button that belongs
 * to the subclass being shown, so each subclass layout must contain that button's id. The three
 * click handlers each start the matching screen as a new activity.
 */
package net.sourceforge.jalnelix;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

public abstract class Activity extends android.app.Activity {
	@Override
	protected void onStart() {
		super.onStart();

		// getClass is compared for exact equality, so a further subclass of one of these screens
		// would get no highlighted button.
		if (getClass().equals(ActivityApps.class)) {
			ImageButton button = (ImageButton) findViewById(R.id.buttonApps);
			button.setBackgroundResource(R.drawable.selected__button__at);
		} else if (getClass().equals(ActivityDevice.class)) {
			ImageButton button = (ImageButton) findViewById(R.id.buttonDevice);
			button.setBackgroundResource(R.drawable.selected__button__at);
		} else if (getClass().equals(ActivityHelp.class)) {
			ImageButton button = (ImageButton) findViewById(R.id.buttonHelp);
			button.setBackgroundResource(R.drawable.selected__button__at);
		}
	}

	public void onClickButtonApps (View view) {
		Intent intent = new Intent(Activity.this, ActivityApps.class);
		startActivity(intent);
	}

	public void onClickButtonDevice (View view) {
		Intent intent = new Intent(Activity.this, ActivityDevice.class);
		startActivity(intent);
	}

	public void onClickButtonHelp (View view) {
		Intent intent = new Intent(Activity.this, ActivityHelp.class);
		startActivity(intent);
	}
}

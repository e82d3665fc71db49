/*
 * Tests the tab bar, ActivityDevice and ActivityHelp. setUp puts the fixture's apps straight into
 * State.apps through Apps.listFlags, so these screens need no queued load. The two text helpers
 * read a TextView's text by id from an activity or a row view, and the other test classes use them
 * too.
 */
package net.sourceforge.jalnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void setUp () {
		Installed.fixture();
		// With State.apps already filled, ActivityApps can open without a load.
		State.apps = Apps.listFlags(org.robolectric.RuntimeEnvironment.getApplication(), Apps.FILTERS_ALL);
	}

	@Test
	public void tabBarOpensEachScreenAndMarksTheCurrentOne () {
		Class<?>[] screens = { ActivityApps.class, ActivityDevice.class, ActivityHelp.class };
		int[] buttons = { R.id.buttonApps, R.id.buttonDevice, R.id.buttonHelp };
		for (int s = 0; s < screens.length; s++) {
			android.app.Activity activity = Robolectric.buildActivity(screens[s].asSubclass(android.app.Activity.class)).setup().get();
			for (int b = 0; b < buttons.length; b++) {
				android.view.View button = activity.findViewById(buttons[b]);
				int background = shadowOf(button.getBackground()).getCreatedFromResId();
				// Only the button for the screen being shown has the selected background.
				assertEquals(b == s, background == R.drawable.selected__button__at);
				button.performClick();
				// Every button starts its screen, including the button for the screen that is
				// already shown.
				assertEquals(screens[b].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	@Config(qualifiers = "w400dp-h600dp-normal-hdpi")
	public void deviceShowsTheDevice () {
		ActivityDevice activity = Robolectric.buildActivity(ActivityDevice.class).setup().get();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		assertEquals(android.os.Build.VERSION.RELEASE + " (API 35)", text(activity, R.id.androidVersion));
		assertEquals(android.os.Build.MODEL, text(activity, R.id.modelName));
		assertEquals("NORMAL", text(activity, R.id.screenSizeClass));
		assertEquals("high (hdpi)", text(activity, R.id.screenDensityClass));
		// The configured width of 400dp at hdpi's 1.5 scale comes to 400 × 1.5 = 600 pixels.
		assertEquals("600", text(activity, R.id.displayWidthPixels));
		assertEquals("" + dm.heightPixels, text(activity, R.id.displayHeightPixels));
		// The 600dp height at the same scale comes to 900 pixels, so the reported height stays
		// above 600 after any decorations.
		assertTrue(dm.heightPixels > 600);
	}

	@Test
	public void helpSwitchesBetweenReadmeAndFeatures () {
		ActivityHelp activity = Robolectric.buildActivity(ActivityHelp.class).setup().get();
		// After the fixture's reset, State.help is 1, so the screen opens on Features.
		assertTrue(text(activity, R.id.textViewStyledtext).startsWith("Features"));
		assertTrue(text(activity, R.id.textViewStyledtext).contains("\u03b1 the app can be launched"));
		((Spinner) activity.findViewById(R.id.spinnerHelp)).setSelection(0);
		Installed.idle(100);
		// Choosing page 0 is saved in State.help as well as shown.
		assertEquals(0, State.help);
		assertTrue(text(activity, R.id.textViewStyledtext).startsWith("Readme"));
		((Spinner) activity.findViewById(R.id.spinnerHelp)).setSelection(1);
		Installed.idle(100);
		assertTrue(text(activity, R.id.textViewStyledtext).startsWith("Features"));
	}

	static String text (android.app.Activity activity, int id) {
		// Reads from the decor view, so any view in the activity's window can be found.
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text (View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}

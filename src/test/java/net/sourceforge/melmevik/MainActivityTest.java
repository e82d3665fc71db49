/*
 * Robolectric test that builds MainActivity through its lifecycle, then checks its log output and
 * its options menu. A helper gathers logged messages by tag, and the test compares them with
 * resource identifiers looked up by name. Both sides must therefore agree on the "id:N, name:X"
 * message format.
 */
package net.sourceforge.melmevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Returns the message text of each ShadowLog entry under the tag, in capture order, or an
	 * empty list if nothing was logged under it.
	 */
	private static List<String> logged (String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startsLogsEveryColourAndDrawableAndHasSettings () {
		// setup() runs create, start and resume, so logging done in those callbacks has happened
		// before the assertions.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView text = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Theme test", text.getText().toString());

		List<String> colors = logged("R.color");
		for (String name : Arrays.asList("amethyst__at", "aqua__at", "celestial__at", "champagne__at", "mango__at",
				"night__at", "shadow__at", "snow__at", "violet__at")) {
			// Expected text is built from the runtime identifier, for example "id:" plus the
			// aqua__at colour id, then ", name:aqua__at".
			assertTrue(name, colors.contains("id:" + activity.getResources().getIdentifier(name, "color", activity.getPackageName()) + ", name:" + name));
		}
		// Together with the loop, this size check fails on any extra or duplicated colour entry
		// beyond the nine names.
		assertEquals(9, colors.size());
		List<String> drawables = logged("R.drawable");
		for (String name : Arrays.asList("aqua__at", "base_for_all_buttons__at", "btn_dropdown__spinner__widget__at",
				"button__widget__at", "ic_launcher", "image_button__widget__at", "normal__btn_dropdown__at",
				"normal__button__at", "pressed__btn_dropdown__at", "pressed__button__at", "selected__btn_dropdown__at",
				"selected__button__at", "shadow__at")) {
			assertTrue(name, drawables.contains("id:" + activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()) + ", name:" + name));
		}
		assertEquals(13, drawables.size());
		assertTrue(logged("android.R.color").contains("id:" + android.R.color.white + ", name:white"));
		// Only non-emptiness is required for framework drawables, unlike the exact lists above.
		assertFalse(logged("android.R.drawable").isEmpty());

		// RoboMenu is an in-memory Menu, so onCreateOptionsMenu can inflate items without a real
		// action bar.
		android.view.Menu menu = new org.robolectric.fakes.RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		MenuItem settings = menu.findItem(R.id.action_settings);
		assertEquals("Settings", settings.getTitle().toString());
	}
}

/*
 * Tests the rules under the screens. An App's permission score is 100 per dangerous permission and
 * 1 per any other, and the boot permission sets its bootable flag. The adapter shows that score
 * with the hundreds in bold. Screen qualifiers map to size and density classes, and out-of-range
 * State values fall back to the first choice. setUp only resets state and declares the three
 * permissions, so each test installs exactly the packages it reads.
 */
package net.sourceforge.jalnelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp () {
		Installed.reset();
	}

	private App app (String pack, String... permissions) throws Exception {
		Installed.install(pack, pack, false, false, 0L, permissions);
		// GET_PERMISSIONS makes the PackageInfo carry the requested permissions that App scores.
		return new App(context.getPackageManager(), context.getPackageManager().getPackageInfo(pack, PackageManager.GET_PERMISSIONS));
	}

	@Test
	public void permissionScoreAndBootFlag () throws Exception {
		App none = app("test.none");
		assertEquals(0, none.getPermissions());
		assertFalse(none.getFlagBootable());
		// Unknown and normal names count 1 each, a dangerous one 100; the boot permission marks it.
		App all = app("test.all", "test.UNKNOWN", Installed.NORMAL, Installed.DANGEROUS, Installed.BOOT);
		// INTERNET, boot and the undeclared name count 1 each and CAMERA counts 100: 1 + 1 + 100 +
		// 1 = 103.
		assertEquals(103, all.getPermissions());
		assertTrue(all.getFlagBootable());
		assertFalse(app("test.normal", Installed.NORMAL).getFlagBootable());
		// A dangerous level that also carries flag bits still counts 100.
		Installed.permission("test.FLAGGED", PermissionInfo.PROTECTION_DANGEROUS | PermissionInfo.PROTECTION_FLAG_INSTANT);
		// The extra flag bits in the protection level do not stop the dangerous level from
		// counting 100.
		assertEquals(100, app("test.flagged", "test.FLAGGED").getPermissions());
	}

	/** The flags text AppAdapter shows for an app with these many dangerous and other permissions. */
	private CharSequence flags (int dangerous, int normals) throws Exception {
		// Only the dangerous names are declared; the others stay unknown, and unknown names count
		// 1 each.
		ArrayList<String> permissions = new ArrayList<String>();
		for (int i = 0; i < dangerous; i++) {
			Installed.permission("test.DANGEROUS" + i, PermissionInfo.PROTECTION_DANGEROUS);
			permissions.add("test.DANGEROUS" + i);
		}
		for (int i = 0; i < normals; i++) {
			permissions.add("test.NORMAL" + i);
		}
		// A package name per mix of counts keeps repeated calls from reinstalling the same
		// package.
		App app = app("test.flags" + dangerous + "." + normals, permissions.toArray(new String[0]));
		ListView parent = new ListView(context);
		AppAdapter adapter = new AppAdapter(context, R.layout.item__list, Collections.singletonList(app));
		return ((TextView) adapter.getView(0, null, parent).findViewById(R.id.flags)).getText();
	}

	/**
	 * Joins the runs of text covered by bold StyleSpans, in the order getSpans returns them.
	 */
	private static String bold (CharSequence text) {
		StringBuilder bold = new StringBuilder();
		Spanned spanned = (Spanned) text;
		for (StyleSpan span : spanned.getSpans(0, text.length(), StyleSpan.class)) {
			if (span.getStyle() == Typeface.BOLD) {
				bold.append(text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)));
			}
		}
		return bold.toString();
	}

	@Test
	public void flagsTextShowsDangerousHundredsInBold () throws Exception {
		assertEquals("", flags(0, 0).toString().trim());
		assertEquals("5", flags(0, 5).toString().trim());
		assertEquals("", bold(flags(0, 5)));
		CharSequence text = flags(2, 0);
		// Two dangerous permissions give 200, and only the hundreds digit, 2, is bold.
		assertEquals("200", text.toString().trim());
		assertEquals("2", bold(text));
		assertEquals("305", flags(3, 5).toString().trim());
		text = flags(1, 12);
		// One dangerous and twelve other permissions give 100 + 12 = 112, with just the 1 in bold.
		assertEquals("112", text.toString().trim());
		assertEquals("1", bold(text));
	}

	@Test
	public void sizeAndDensityClasses () {
		// Each case gives qualifiers, the expected size class and the expected density class;
		// tvdpi is reported as high (hdpi).
		String[][] cases = {
			{ "small-ldpi", "SMALL", "low (ldpi)" },
			{ "normal-mdpi", "NORMAL", "medium (mdpi)" },
			{ "large-tvdpi", "LARGE", "high (hdpi)" },
			{ "xlarge-xhdpi", "XLARGE", "extra high (xhdpi)" } };
		for (String[] c : cases) {
			RuntimeEnvironment.setQualifiers(c[0]);
			android.app.Activity activity = Robolectric.buildActivity(ActivityDevice.class).setup().get();
			// The qualifiers are used as the assertion message, so a failure names its case.
			assertEquals(c[0], c[1], Device.screenSizeClass(activity));
			assertEquals(c[0], c[2], Device.screenDensityClass(activity));
		}
	}

	@Test
	public void stateValuesOutOfRangeFallBackToTheFirst () {
		State.apps = new ArrayList<App>();
		// 8 is one past the last order (0 to 7), -1 is below every filter, and 2 is one past the
		// last help page.
		State.orderby = 8;
		State.filters = -1;
		State.help = 2;
		Robolectric.buildActivity(ActivityApps.class).create();
		Robolectric.buildActivity(ActivityHelp.class).create();
		assertEquals(0, State.orderby);
		assertEquals(0, State.filters);
		assertEquals(0, State.help);

		// The last valid values must be kept as they are, not reset.
		State.orderby = Apps.COUNT_ORDERBY - 1;
		State.filters = Apps.COUNT_FILTERS - 1;
		State.help = Help.COUNT - 1;
		Robolectric.buildActivity(ActivityApps.class).create();
		Robolectric.buildActivity(ActivityHelp.class).create();
		assertEquals(7, State.orderby);
		assertEquals(6, State.filters);
		assertEquals(1, State.help);
	}
}

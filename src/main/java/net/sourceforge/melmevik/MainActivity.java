/*
 * Loads the activity's layout, then uses reflection to walk the int constants of four resource-ID
 * classes: framework colors, app colors, framework drawables and app drawables. Each ID is logged
 * with the entry name that Resources reports for it. The four loops match apart from the class
 * walked and the log tag.
 */
package net.sourceforge.melmevik;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import java.lang.reflect.Field;

public class MainActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main__activity__at);
		
		android.R.color androidColorResources = new android.R.color();
		Class<android.R.color> ac = android.R.color.class;
		Field[] acFields = ac.getDeclaredFields();
		// 枚举
		for(int i = 0, max = acFields.length; i < max; i++)
		{
			final int id;
			try
			{
				// Field.getInt ignores the instance argument for static fields. Any field it
				// cannot read as an int throws, and the catch skips that field.
				id = acFields[i].getInt(androidColorResources);
			}
			catch(Exception err)
			{
				continue;
			}
			// 颜色名
			final String colorName = this.getResources().getResourceEntryName(id);
			Log.i("android.R.color", new StringBuilder().append("id:")
				.append(id).append(", name:").append(colorName).toString());
		}

		// Repeats the same walk over the app's own color IDs. For example, amethyst__at =
		// 0x7f050000 is logged as "id:2131034112, name:amethyst__at", because StringBuilder
		// appends the int in decimal.
		R.color colorResources = new R.color();
		Class<R.color> c = R.color.class;
		Field[] cFields = c.getDeclaredFields();
		// 枚举
		for(int i = 0, max = cFields.length; i < max; i++)
		{
			final int id;
			try
			{
				id = cFields[i].getInt(colorResources);
			}
			catch(Exception err)
			{
				continue;
			}
			// 颜色名
			final String colorName = this.getResources().getResourceEntryName(id);
			Log.i("R.color", new StringBuilder().append("id:")
				.append(id).append(", name:").append(colorName).toString());
		}
		
		// Same walk for framework drawables, logged under its own tag so the output can be
		// filtered by class.
		android.R.drawable androidDrawableResources = new android.R.drawable();
		Class<android.R.drawable> ad = android.R.drawable.class;
		Field[] adFields = ad.getDeclaredFields();
		// 枚举
		for(int i = 0, max = adFields.length; i < max; i++)
		{
			final int id;
			try
			{
				id = adFields[i].getInt(androidDrawableResources);
			}
			catch(Exception err)
			{
				continue;
			}
			// 资源名
			final String drawableName = this.getResources().getResourceEntryName(id);
			Log.i("android.R.drawable", new StringBuilder().append("id:")
				.append(id).append(", name:").append(drawableName).toString());
		}

		// Last walk covers the app's drawables, such as aqua__at (0x7f020000).
		R.drawable drawableResources = new R.drawable();
		Class<R.drawable> d = R.drawable.class;
		Field[] dFields = d.getDeclaredFields();
		// 枚举
		for(int i = 0, max = dFields.length; i < max; i++)
		{
			final int id;
			try
			{
				id = dFields[i].getInt(drawableResources);
			}
			catch(Exception err)
			{
				continue;
			}
			// 资源名
			final String drawableName = this.getResources().getResourceEntryName(id);
			Log.i("R.drawable", new StringBuilder().append("id:")
				.append(id).append(", name:").append(drawableName).toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main__at, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}

}

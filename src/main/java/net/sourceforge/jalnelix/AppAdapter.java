/*
 * Renders each App of a list into a row view showing its icon, name, a line of HTML flag symbols
 * and permission counts, package and version, and install time. The constructor keeps the list it
 * is given, and getView reads that list by position. Each row therefore shows whatever the list
 * holds when the row is drawn.
 */
package net.sourceforge.jalnelix;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.List;

public class AppAdapter extends ArrayAdapter<App> {
	
	private List<App> mObjects;
	private Context mContext;

	public AppAdapter(Context context, int textViewResourceId, List<App> objects) {
		super(context, textViewResourceId, objects);
		mObjects= objects;
		mContext= context;
	}

	@Override
	public View getView (int position, View convertView, ViewGroup parent) {
		// A row handed back by the list is reused and only refilled; a new one is inflated from
		// item__list with no parent.
		View v= convertView;
		if (v == null) {
			LayoutInflater i= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v= i.inflate(R.layout.item__list, null);
		}
		App info= mObjects.get(position);
		if (info != null) {
			ImageView icon= (ImageView) v.findViewById(android.R.id.icon);
			TextView title= (TextView) v.findViewById(android.R.id.title);
			TextView flags= (TextView) v.findViewById(R.id.flags);
			TextView text1= (TextView) v.findViewById(R.id.text1);
			TextView text2= (TextView) v.findViewById(R.id.text2);
			// Each view is filled only if the layout has it, so a layout missing one of these ids
			// still renders the rest.
			if (icon != null) {
				icon.setImageDrawable(info.getIcon());
			}
			if (title != null) {
				title.setText(info.getName());
			}
			if (flags != null) {
				String launchable_styledtext, bootable_styledtext, system_styledtext, permissions_styledtext;
				launchable_styledtext= (info.getFlagLaunchable()) ? "&alpha;" : "";
				bootable_styledtext= (info.getFlagBootable()) ? "&beta;" : "";
				system_styledtext= (info.getFlagSystem()) ? "&thinsp;&sect;&thinsp;" :"";
				// permissions count: hundreds are dangerous ones, the rest normal ones
				int dangerous= info.getPermissions() / 100;
				int normals= info.getPermissions() % 100; 
				if ( !(dangerous > 0) && !(normals > 0) ) {
					permissions_styledtext= "";
				} else if ( !(dangerous > 0) &&  (normals > 0) ) {
					permissions_styledtext= " "+String.valueOf(normals);
				} else if (  (dangerous > 0) && !(normals > 0) ) {
					permissions_styledtext= " <b>"+String.valueOf(dangerous)+"</b><i>00</i>";
				} else if (normals < 10) {
					permissions_styledtext= " <b>"+String.valueOf(dangerous)+"</b><i>0"+normals+"</i>";
				} else {
					permissions_styledtext= " <b>"+String.valueOf(dangerous)+"</b><i>" +String.valueOf(normals)+"</i>";
				}
				flags.setText(Html.fromHtml(
						launchable_styledtext+system_styledtext+bootable_styledtext+permissions_styledtext+" "
				));
			}
			if (text1 != null) {
				// When the name equals the package, only the version is shown so the same text is
				// not repeated.
				if (info.getName().equals(info.getPackage())) {
					text1.setText(""+info.getVersion());
				} else {
					text1.setText(""+info.getPackage()+" "+info.getVersion());
				}
			}
			if (text2 != null) {
				// DateFormat.format reads a Long as milliseconds since the epoch and renders it in
				// the default locale's date and time style.
				text2.setText(
					DateFormat.getDateTimeInstance().format(Long.valueOf(info.getInstalled()))
				);
			}
		}
		return (v);
	}

}

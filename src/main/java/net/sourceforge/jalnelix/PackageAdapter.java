/*
 * Builds list rows for Package items. It reuses a recycled row view when one is given and
 * otherwise inflates the list item layout. Each row shows the name, a package-and-version line,
 * the install time in the default date-time format, and an icon. Any of those widgets that the
 * layout lacks is skipped. Rows are read by position from the same list that the base adapter was
 * given.
 */
package net.sourceforge.jalnelix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.List;

/**
 * Adapter for View list.
 * 
 */
public class PackageAdapter extends ArrayAdapter<Package> {
    /**
     * Same list instance passed to the superclass; getView reads items from it by position.
     */
    private List<Package> mObjects;

    /**
     * Default constructor.
     * 
     * @param context
     *            The context.
     * @param textViewResourceId
     *            The resource id.
     * @param objects
     *            The list of objects to be shown in the view.
     */
    public PackageAdapter(final Context context, final int textViewResourceId,
            final List<Package> objects) {
        super(context, textViewResourceId, objects);
        mObjects = objects;
    }

    /**
     * Sets row views data.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout parameters on the row's root element are not
            // applied by the inflater.
            view = vi.inflate(R.layout.list_item, null);
        }

        Package packageItem = mObjects.get(position);
        // A null entry in the list leaves the view's previous contents in place.
        if (packageItem != null) {
            TextView title = (TextView) view.findViewById(android.R.id.title);
            TextView text1 = (TextView) view.findViewById(android.R.id.text1);
            TextView text2 = (TextView) view.findViewById(android.R.id.text2);
            ImageView icon = (ImageView) view.findViewById(android.R.id.icon);

            if (title != null) {
                title.setText(packageItem.getName());
            }
            if (text1 != null) {
                // Avoids repeating the same string twice. If the name and package are equal and
                // the version is 3, the line reads "3"; otherwise it reads the package, a space,
                // then 3. Appending an empty string makes the argument text, so a numeric version
                // is not taken as a resource id.
                if (packageItem.getName().equals(packageItem.getPackage())) {
                    text1.setText(packageItem.getVersion() + "");
                } else {
                    text1.setText(packageItem.getPackage() + " " + packageItem.getVersion());
                }
            }
            if (text2 != null) {
                text2.setText(DateFormat.getDateTimeInstance().format(packageItem.getInstalled()));
            }
            if (icon != null) {
                icon.setImageDrawable(packageItem.getIcon());
            }
        }

        return view;
    }
}

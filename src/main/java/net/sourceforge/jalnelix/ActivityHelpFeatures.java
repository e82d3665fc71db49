/*
 * Shows a help screen whose single text view holds a help string rendered from HTML markup and
 * scrolls inside the view.
 */
package net.sourceforge.jalnelix;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

/** Displays current features.
 * 
 */
public class ActivityHelpFeatures extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity__help__features);
        
        TextView tvSt = (TextView)findViewById(R.id.textViewStyledtext);
        tvSt.setMovementMethod(new ScrollingMovementMethod());
        // Pins the text to the one colour it shows now, so it no longer changes colour with view
        // state.
        tvSt.setTextColor(tvSt.getCurrentTextColor());
        tvSt.setText(Html.fromHtml(getString(R.string.help__features_styledtext)));
    }

}

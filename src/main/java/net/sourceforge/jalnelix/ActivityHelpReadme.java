/*
 * Shows a readme screen with a text view of HTML-formatted text whose links can be tapped, plus
 * four click handlers that each open a link string from resources. Each handler builds a new view
 * intent on every tap and ignores its View argument. The handlers share no state with each other
 * or with onCreate.
 */
package net.sourceforge.jalnelix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

/** Displays application readme and some links.
 * 
 */
public class ActivityHelpReadme extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__help__readme);
        
        TextView tvSt = (TextView)findViewById(R.id.textViewStyledtext);
        
        tvSt.setMovementMethod(new ScrollingMovementMethod());
        tvSt.setTextColor(tvSt.getCurrentTextColor());
        tvSt.setText(Html.fromHtml(getString(R.string.help__readme_styledtext)));
        // Replaces the scrolling method set above. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and links in the HTML also respond to
        // taps.
        tvSt.setMovementMethod(LinkMovementMethod.getInstance());
        // Links are drawn in the text's own colour rather than a separate link colour.
        tvSt.setLinkTextColor(tvSt.getCurrentTextColor());
    }
    
    public void onClickButtonContribute(View v) {
        Intent viewIntent = new Intent();
        Uri viewUri = Uri.parse(getString(R.string.readme_contribute_link));
        viewIntent.setAction(Intent.ACTION_VIEW);
        // The browsable category limits matches to activities that accept links opened from a
        // browser. startActivity throws if no activity matches.
        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        viewIntent.setData(viewUri);
        startActivity(viewIntent);
    }
    
    public void onClickButtonLicense(View v) {
        Intent viewIntent = new Intent();
        Uri viewUri = Uri.parse(getString(R.string.readme_license_link));
        viewIntent.setAction(Intent.ACTION_VIEW);
        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        viewIntent.setData(viewUri);
        startActivity(viewIntent);
    }
    
    public void onClickButtonSite(View v) {
        Intent viewIntent = new Intent();
        Uri viewUri = Uri.parse(getString(R.string.readme_site_link));
        viewIntent.setAction(Intent.ACTION_VIEW);
        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        viewIntent.setData(viewUri);
        startActivity(viewIntent);
    }
    
    public void onClickButtonDonate(View v) {
        Intent viewIntent = new Intent();
        Uri viewUri = Uri.parse(getString(R.string.readme_donate_link));
        viewIntent.setAction(Intent.ACTION_VIEW);
        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        viewIntent.setData(viewUri);
        startActivity(viewIntent);
    }

}

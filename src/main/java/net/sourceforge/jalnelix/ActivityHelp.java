/*
 * Help screen that shows one of two styled texts from string resources, rendered with
 * Html.fromHtml. A spinner picks between the readme and the features text, and the choice is kept
 * in State.help, so it survives recreating the screen.
 */
package net.sourceforge.jalnelix;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

public class ActivityHelp extends Activity implements OnItemSelectedListener {
	TextView mTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help__activity);
		mTextView = (TextView) findViewById(R.id.textViewStyledtext);

		Spinner spinnerHelp = (Spinner) findViewById(R.id.spinnerHelp);
		if (spinnerHelp != null) {
			ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.help__spinner, R.layout.item__spinner);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerHelp.setAdapter(adapter);
			spinnerHelp.setOnItemSelectedListener(this);

			// An out-of-range stored value falls back to the readme so that setSelection gets a
			// valid position.
			if ((State.help < 0) || (State.help >= Help.COUNT)) {
				State.help = Help.README;
			}
			spinnerHelp.setSelection(State.help);
		}

		mTextView.setMovementMethod(new ScrollingMovementMethod());
		mTextView.setTextColor(mTextView.getCurrentTextColor());

		// This replaces the scrolling method set just above. LinkMovementMethod is a
		// ScrollingMovementMethod subclass, so the text still scrolls and its links also become
		// tappable.
		mTextView.setMovementMethod (LinkMovementMethod.getInstance());
		// Links are drawn in the same color as the surrounding text.
		mTextView.setLinkTextColor(mTextView.getCurrentTextColor());

		// Any value other than README shows the features text.
		if (State.help == Help.README) {
			mTextView.setText(Html.fromHtml(getString(R.string.help__readme_styledtext)));
		} else {
			mTextView.setText(Html.fromHtml(getString(R.string.help__features_styledtext)));
		}
	}

	public void onItemSelected (AdapterView<?> parent, View view, int position, long id) {
		// The spinner position is stored without a range check. The setSelection in onCreate may
		// also arrive here and simply set the same text again.
		State.help = position;

		// A new topic always starts at the top, not at the previous text's scroll offset.
		ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
		if (scrollView != null) {
			scrollView.fullScroll(ScrollView.FOCUS_UP);
		}

		if (State.help == Help.README) {
			mTextView.setText(Html.fromHtml(getString(R.string.help__readme_styledtext)));
		} else {
			mTextView.setText(Html.fromHtml(getString(R.string.help__features_styledtext)));
		}
	}

	public void onNothingSelected (AdapterView<?> parent) {
	}
}

/*
 * Shows the about screen by inflating the activity_about layout; it keeps no state of its own.
 */
package org.drarivel.doaislam;

import android.app.Activity;
import android.os.Bundle;

import com.selvorix.arbainnawawi.R;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}

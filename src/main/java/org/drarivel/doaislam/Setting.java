/*
 * Preference screen built from the setting XML resource; choices saved here, such as the
 * prefFontArab key, are read later by RadioActivity from the shared preferences.
 */
package org.drarivel.doaislam;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.selvorix.arbainnawawi.R;

public class Setting extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
	}
}

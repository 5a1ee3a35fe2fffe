/*
 * Robolectric tests for the single-hadith screen. Each test opens it with an intent holding the
 * title, Arabic text, translation and an empty audio field. They check that the Arabic typeface
 * follows the font saved through Setting, the share text, the about and market menus, and that
 * isOnline follows the active network. Preferences persist within a test, so a font set through
 * Setting applies to the activity opened after it.
 */
package org.drarivel.doaislam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.ListPreference;
import android.view.View;
import android.widget.TextView;

import com.selvorix.arbainnawawi.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioActivityTest {

	/**
	 * Extra keys as MainActivity fills them: nama_doa is the title, radio the Arabic, url the
	 * translation and audio the sound link.
	 */
	private RadioActivity bukaHadits() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), RadioActivity.class);
		i.putExtra("nama_doa", "Hadits 7: Nasihat");
		i.putExtra("radio", "الدين النصيحة");
		i.putExtra("url", "Agama itu adalah nasihat.");
		i.putExtra("audio", "");
		return Robolectric.buildActivity(RadioActivity.class, i).setup().get();
	}

	private TextView teks(RadioActivity radio, int id) {
		return (TextView) radio.findViewById(id);
	}

	@SuppressWarnings("deprecation")
	@Test
	public void arabicTextTakesTheFontChosenInSetting() {
		RadioActivity biasa = bukaHadits();
		// Before any font is chosen, the Arabic and translation views share the same typeface.
		assertEquals(teks(biasa, R.id.url).getTypeface(), teks(biasa, R.id.radio).getTypeface());

		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		ListPreference font = (ListPreference) setting.findPreference("prefFontArab");
		// The font list offers exactly one value, noorehira.ttf.
		assertEquals(Arrays.asList("noorehira.ttf"), Arrays.asList(font.getEntryValues()));
		// setValue saves to the shared preferences, which the next RadioActivity reads during its
		// setup.
		font.setValue("noorehira.ttf");

		RadioActivity radio = bukaHadits();
		assertEquals("noorehira.ttf", shadowOf(teks(radio, R.id.radio).getTypeface()).getFontDescription().getFamilyName());
	}

	@Test
	public void shareSendsTheHadithAsText() {
		RadioActivity radio = bukaHadits();

		shadowOf(radio).clickMenuItem(R.id.menu_share);
		Intent share = shadowOf(radio).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// The shared text is the title, Arabic and translation separated by blank lines, followed
		// by the lint_txt string resource.
		assertEquals("Hadits 7: Nasihat\n\nالدين النصيحة\n\nAgama itu adalah nasihat.\n\n" + radio.getString(R.string.lint_txt),
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menusOpenAboutAndMarket() {
		RadioActivity radio = bukaHadits();

		shadowOf(radio).clickMenuItem(R.id.tabs_manager_about);
		Intent about = shadowOf(radio).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		ArrayList<View> found = new ArrayList<View>();
		// Exactly one view in the opened about screen shows the about_txt string.
		aboutActivity.getWindow().getDecorView().findViewsWithText(found, aboutActivity.getString(R.string.about_txt), View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());

		MainActivityTest.klikMarket(radio);
	}

	@Test
	public void isOnlineFollowsTheActiveNetwork() {
		RadioActivity radio = bukaHadits();
		assertTrue(radio.isOnline());

		ConnectivityManager cm = (ConnectivityManager) radio.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Robolectric reports a connected network by default; setting the active network to null
		// makes isOnline return false.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(radio.isOnline());
	}
}

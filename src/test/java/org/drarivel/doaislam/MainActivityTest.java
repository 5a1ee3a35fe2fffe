/*
 * Robolectric tests for the main hadith list. Rows are written straight into the SQLite store
 * through RadioAswajaDataSource before MainActivity starts. The tests then inspect the ListView,
 * dialogs, toasts and started intents it produces. The static helpers simpan, klikBaris, teks and
 * klikMarket are also called from other test classes. The paths covered are the cutting of long
 * texts in rows, the empty-store prompt, a row click opening RadioActivity, search filtering, the
 * menus, the back key, the ad lifecycle and Arabic reshaping.
 */
package org.drarivel.doaislam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ActionMenuItemView;
import com.selvorix.arbainnawawi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.drarivel.doaislam.sql.AdapterNf;
import org.drarivel.doaislam.sql.RadioAswaja;
import org.drarivel.doaislam.sql.RadioAswajaDataSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Six repeats make the Arabic longer than the 100 characters a row keeps, so row 0 shows the
	 * cut form.
	 */
	static final String ARAB_PANJANG = "إنما الأعمال بالنيات ".repeat(6);
	/**
	 * One repeat is 45 characters, so six give 270, over the 200 characters a row keeps of the
	 * translation.
	 */
	static final String ARTI_PANJANG = "Sesungguhnya setiap amal tergantung niatnya. ".repeat(6);

	/**
	 * Uses the application context, which reaches the same store MainActivity reads later; the
	 * source is opened and closed around the single saveRadio call.
	 */
	static void simpan(RadioAswaja... hadits) {
		RadioAswajaDataSource rads = new RadioAswajaDataSource(RuntimeEnvironment.getApplication());
		rads.open();
		rads.saveRadio(new ArrayList<RadioAswaja>(Arrays.asList(hadits)));
		rads.close();
	}

	/**
	 * The first row stores an empty audio field and long texts; the second has short texts and an
	 * explicit mp3 link. This lets the tests reach both the cut and uncut row forms and both audio
	 * cases.
	 */
	static void simpanDuaHadits() {
		simpan(new RadioAswaja("Hadits 1: Niat", ARAB_PANJANG, ARTI_PANJANG, "", "1", "arbain"),
				new RadioAswaja("Hadits 7: Nasihat", "الدين النصيحة", "Agama itu adalah nasihat.",
						"http://file.app.example/007.mp3", "1", "arbain"));
	}

	static TextView teks(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	/**
	 * Clicks the given position with a null view and id 0, then returns the intent the activity
	 * started, or null if none; the shadow hands out each started intent only once.
	 */
	static Intent klikBaris(MainActivity main, int posisi) {
		ListView lv = (ListView) main.findViewById(R.id.lvMajelis);
		lv.performItemClick(null, posisi, 0);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void listsStoredHadithCuttingLongTexts() {
		simpanDuaHadits();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lv = (ListView) main.findViewById(R.id.lvMajelis);
		assertEquals(2, lv.getAdapter().getCount());
		// A positive height shows setup() also laid the list out, not just filled its adapter.
		assertTrue(lv.getHeight() > 0);

		View panjang = lv.getAdapter().getView(0, null, lv);
		assertEquals("Hadits 1: Niat", teks(panjang, R.id.txtNamaMajelis).getText().toString());
		// Arabic is cut to its first 100 characters and the translation to 200, each followed by
		// "...", and the Arabic view gets the noorehira.ttf typeface.
		assertEquals(ARAB_PANJANG.substring(0, 100) + "...", teks(panjang, R.id.txtAlamat).getText().toString());
		assertEquals(ARTI_PANJANG.substring(0, 200) + "...", teks(panjang, R.id.txtArti).getText().toString());
		assertEquals("noorehira.ttf", shadowOf(teks(panjang, R.id.txtAlamat).getTypeface()).getFontDescription().getFamilyName());

		View pendek = lv.getAdapter().getView(1, null, lv);
		assertEquals("الدين النصيحة", teks(pendek, R.id.txtAlamat).getText().toString());
		assertEquals("Agama itu adalah nasihat.", teks(pendek, R.id.txtArti).getText().toString());
		// With data stored, no Empty Data dialog is raised.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void emptyStoreAsksToDownload() {
		// Nothing is seeded, so startup finds an empty store, shows the toast and asks whether to
		// download.
		Robolectric.buildActivity(MainActivity.class).setup();

		assertEquals("Data kosong", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Empty Data", shadowOf(dialog).getTitle().toString());
		assertEquals("Download First", shadowOf(dialog).getMessage().toString());
		assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
	}

	@Test
	public void rowClickOpensThatHadith() {
		simpanDuaHadits();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		Intent i = klikBaris(main, 1);
		assertEquals(RadioActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("Hadits 7: Nasihat", i.getStringExtra("nama_doa"));
		assertEquals("الدين النصيحة", i.getStringExtra("radio"));
		assertEquals("Agama itu adalah nasihat.", i.getStringExtra("url"));
		assertEquals("http://file.app.example/007.mp3", i.getStringExtra("audio"));

		// Feeding the click's intent into buildActivity checks that RadioActivity shows the full,
		// uncut texts taken from the extras.
		RadioActivity radio = Robolectric.buildActivity(RadioActivity.class, klikBaris(main, 0)).setup().get();
		assertEquals("Hadits 1: Niat", teks(radio.getWindow().getDecorView(), R.id.nama_doa).getText().toString());
		assertEquals(ARAB_PANJANG, teks(radio.getWindow().getDecorView(), R.id.radio).getText().toString());
		assertEquals(ARTI_PANJANG, teks(radio.getWindow().getDecorView(), R.id.url).getText().toString());
		// The first row stored an empty audio field, yet RadioActivity holds a 001.mp3 address, so
		// an empty field is replaced by an address rather than left blank.
		assertEquals("http://file.app.example/001.mp3", radio.audio);
	}

	@Test
	public void searchFiltersByTitleOrTranslationAndCollapseClears() {
		simpanDuaHadits();
		simpan(new RadioAswaja("Hadits 13: Mencintai Saudara", "لا يؤمن أحدكم", "Tidak sempurna iman seseorang.", "", "1", "arbain"));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView lv = (ListView) main.findViewById(R.id.lvMajelis);
		// Finds the search action by its visible Cari text in the view tree and clicks that view,
		// which expands its action view.
		ArrayList<View> cari = new ArrayList<View>();
		main.getWindow().getDecorView().findViewsWithText(cari, "Cari", View.FIND_VIEWS_WITH_TEXT);
		MenuItem itemCari = ((ActionMenuItemView) cari.get(0)).getItemData();
		cari.get(0).performClick();
		assertTrue(itemCari.isActionViewExpanded());

		// Matching ignores case and looks at the title and the translation. NASIHAT hits hadith 7,
		// and iman matches only hadith 13's translation.
		main.editsearch.setText("NASIHAT");
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("Hadits 7: Nasihat", klikBaris(main, 0).getStringExtra("nama_doa"));

		main.editsearch.setText("iman");
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("Hadits 13: Mencintai Saudara", klikBaris(main, 0).getStringExtra("nama_doa"));

		// Arabic text is not searched: a phrase taken from hadith 7's Arabic gives an empty list.
		main.editsearch.setText("النصيحة");
		assertEquals(0, lv.getAdapter().getCount());

		// Collapsing the search view clears the query and brings back all 3 rows.
		itemCari.collapseActionView();
		assertEquals("", main.editsearch.getText().toString());
		assertEquals(3, lv.getAdapter().getCount());
	}

	@Test
	public void menusOpenSettingAboutAndMarket() {
		simpanDuaHadits();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		shadowOf(main).clickMenuItem(R.id.tabs_manager_setting);
		assertEquals(Setting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		shadowOf(main).clickMenuItem(R.id.tabs_manager_about);
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		klikMarket(main);
	}

	/**
	 * Also used by RadioActivityTest; the market item must start an ACTION_VIEW intent on the
	 * store's developer-page address.
	 */
	static void klikMarket(Activity activity) {
		shadowOf(activity).clickMenuItem(R.id.tabs_manager_market);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"), market.getData());
	}

	@Test
	public void backFinishesTheApp() {
		simpanDuaHadits();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// The back key is consumed (returns true), finishes the activity and also kills the app's
		// own process.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void adsRunThroughTheLifecycleAndTheInterstitialTimer() {
		simpanDuaHadits();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Advancing the main looper by 80 seconds lets any delayed interstitial timer fire. Every
		// lifecycle step after it then runs the ad pause, resume and destroy hooks without error.
		ShadowLooper.idleMainLooper(80, TimeUnit.SECONDS);
		controller.pause().resume().pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void addTranslateJoinsArabicLetters() {
		simpanDuaHadits();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView tv = new TextView(main);

		// addTranslate reshapes the about text so Arabic letters become presentation forms in
		// U+FE70 to U+FEFF. The plain two-letter Arabic article therefore no longer appears, while
		// the Latin tail is kept unchanged.
		main.addTranslate(R.string.about_txt, tv, main);
		String joined = tv.getText().toString();
		assertTrue(joined.endsWith(": empat puluh dua hadits pilihan Imam An-Nawawi, dengan teks Arab dan terjemahannya."));
		assertTrue(joined.matches("(?s).*[\\uFE70-\\uFEFF].*"));
		assertFalse(joined.contains("ال"));

		TextView tvAdapter = new TextView(main);
		// AdapterNf has its own addTranslate; an empty adapter is enough to check that it gives
		// exactly the same output.
		new AdapterNf(main, new ArrayList<RadioAswaja>()).addTranslate(R.string.about_txt, tvAdapter, main);
		assertEquals(joined, tvAdapter.getText().toString());
	}
}

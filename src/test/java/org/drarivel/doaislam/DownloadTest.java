/*
 * Robolectric tests for the download offered when the hadith store is empty. Each test starts
 * MainActivity, taps Yes on the dialog it shows, then waits through StubServer for the background
 * work and its posted results. The local stub server serves either files under stubs/www or one
 * fixed body. With no server started, the connection fails. After each test the server is stopped
 * so the next one can bind the same address.
 */
package org.drarivel.doaislam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;

import com.selvorix.arbainnawawi.R;
import com.sun.net.httpserver.HttpServer;

import org.drarivel.doaislam.sql.RadioAswajaDataSource;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	/**
	 * Relies on an empty store so that setup() raises the Empty Data dialog; waitForAsyncTasks
	 * must run after the click, or the assertions would see the list before the download finished.
	 */
	private MainActivity downloadFromDialog() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		StubServer.waitForAsyncTasks();
		return main;
	}

	@Test
	public void downloadStoresAndListsTheHadithReplacingWhatWasStored() throws Exception {
		server = StubServer.serve(null);
		MainActivity main = downloadFromDialog();
		ListView lv = (ListView) main.findViewById(R.id.lvMajelis);
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("Hadits 13: Mencintai Saudara", MainActivityTest.klikBaris(main, 2).getStringExtra("nama_doa"));

		// Refreshing downloads again, yet the store still holds 3 rows afterwards, so the new data
		// replaces the old rows rather than adding to them.
		shadowOf(main).clickMenuItem(R.id.tabs_manager_refresh);
		StubServer.waitForAsyncTasks();
		RadioAswajaDataSource rads = new RadioAswajaDataSource(main);
		rads.open();
		assertEquals(3, rads.getAllMajelis().size());
		assertEquals("الدِّينُ النَّصِيحَةُ", rads.getAllMajelis().get(1).getNama_radio());
		rads.close();
	}

	@Test
	public void serverNotListeningGivesItsToast() throws Exception {
		// No server is started here, so the request cannot connect and the toast starts with the
		// fixed connection-failure prefix.
		downloadFromDialog();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server tidak dapat dihubungi, "));
	}

	@Test
	public void bodyThatIsNotJsonGivesTheParsersMessage() throws Exception {
		server = StubServer.serve("<html>Not Found</html>");
		// The expected text comes from the JSON parser itself, so the test holds whatever wording
		// the org.json implementation gives for an HTML body.
		String pesan = null;
		try {
			new JSONArray("<html>Not Found</html>");
		} catch (JSONException e) {
			pesan = e.getMessage();
		}
		downloadFromDialog();
		assertEquals(pesan, ShadowToast.getTextOfLatestToast());
	}
}

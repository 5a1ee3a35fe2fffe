/*
 * Tests URLLoader's loadUrl task against the stub server. A successful run saves each radio's logo
 * under the FileHelper folder and starts MainActivity with the radio list as a serializable extra.
 * It then finishes the loader. With no server, the task shows a connection-error toast and also
 * finishes.
 */
package org.drarivel.doaislam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;

import org.drarivel.doaislam.libs.FileHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class URLLoaderTest {

	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void loadUrlSavesLogosAndOpensMainActivityWithTheList() throws Exception {
		server = StubServer.serve(null);
		URLLoader loader = Robolectric.buildActivity(URLLoader.class).setup().get();
		// execute hands the task to the AsyncTask serial executor; waitForAsyncTasks waits for it
		// and then runs what it posted to the main looper.
		loader.new loadUrl().execute();
		StubServer.waitForAsyncTasks();

		Intent i = shadowOf(loader).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		assertTrue(loader.isFinishing());
		// Each entry is a map keyed nama_radio, desc, url and logo; logo holds a local path, the
		// folder path followed by 1 for the first entry.
		ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) i.getSerializableExtra("list");
		assertEquals(2, list.size());
		HashMap<String, Object> radio = list.get(0);
		assertEquals("Radio Aswaja", radio.get("nama_radio"));
		assertEquals("Radio dakwah Aswaja", radio.get("desc"));
		assertEquals("http://stream.radio.example/1", radio.get("url"));
		String logo = new FileHelper().getPath() + "1";
		assertEquals(logo, radio.get("logo"));
		// Byte equality shows the saved file is exactly the image served from
		// stubs/www/img/radio.png.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/www/img/radio.png")), Files.readAllBytes(Paths.get(logo)));
		assertEquals("Kajian hadits setiap hari", list.get(1).get("desc"));

		// A file name containing ".." that would point outside the image folder leaves no file at
		// that place.
		loader.downloadImage("http://www.radio.example/img/radio.png", "../x");
		assertFalse(new File(new FileHelper().getPath() + "../x").exists());
	}

	@Test
	public void serverDownGivesTheConnectionErrorToast() throws Exception {
		URLLoader loader = Robolectric.buildActivity(URLLoader.class).setup().get();
		loader.new loadUrl().execute();
		StubServer.waitForAsyncTasks();

		// The loader finishes on failure as well as on success.
		assertEquals("Koneksi Ke Server Error", ShadowToast.getTextOfLatestToast());
		assertTrue(loader.isFinishing());
	}
}

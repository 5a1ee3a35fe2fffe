/*
 * Tests the SQLite data source directly by saving a batch and reading it back through its queries.
 * It also searches, deletes and counts the removed rows. A second test uses the constructor that
 * takes URLLoader's loadUrl task instead of a context.
 */
package org.drarivel.doaislam;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.drarivel.doaislam.sql.RadioAswaja;
import org.drarivel.doaislam.sql.RadioAswajaDataSource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioAswajaDataSourceTest {

	/**
	 * Joins each row's id_radio with ';' so a whole list's order compares as one string; here
	 * id_radio returns the title passed first to the constructor.
	 */
	private static String judul(ArrayList<RadioAswaja> list) {
		StringBuilder sb = new StringBuilder();
		for (RadioAswaja r : list) {
			sb.append(r.getId_radio()).append(';');
		}
		return sb.toString();
	}

	@Test
	public void savesSortsSearchesAndDeletes() {
		RadioAswajaDataSource rads = new RadioAswajaDataSource(RuntimeEnvironment.getApplication());
		rads.open();
		rads.saveRadio(new ArrayList<RadioAswaja>(Arrays.asList(
				new RadioAswaja("Hadits 2: Jibril", "ب", "Islam, iman dan ihsan.", "", "1", "arbain"),
				new RadioAswaja("Hadits 1: Niat", "ج", "Amal tergantung niat.", "a.mp3", "1", "arbain"),
				new RadioAswaja("Hadits 3: Rukun Islam", "ا", "Islam dibangun atas lima perkara.", "", "1", "arbain"))));

		// The rows are saved as 2, 1, 3 but read back as 3, 2, 1, so the query applies its own
		// order. The test data fits both ascending Arabic text and descending title, and
		// getThisDayMajelis_1 gives the same order.
		assertEquals("Hadits 3: Rukun Islam;Hadits 2: Jibril;Hadits 1: Niat;", judul(rads.getThisDayMajelis()));
		assertEquals(judul(rads.getThisDayMajelis()), judul(rads.getThisDayMajelis_1()));
		RadioAswaja niat = rads.getThisDayMajelis().get(2);
		// Field mapping: getNama_radio returns the Arabic text, getUrl the translation and
		// getPath_image the audio link.
		assertEquals("ج", niat.getNama_radio());
		assertEquals("Amal tergantung niat.", niat.getUrl());
		assertEquals("a.mp3", niat.getPath_image());

		// Search ignores case over title and translation. "islam" matches hadith 3's title and
		// hadith 2's translation, and "jibril" matches only hadith 2's title. An Arabic letter
		// matches nothing, so Arabic text is not searched.
		assertEquals("Hadits 3: Rukun Islam;Hadits 2: Jibril;", judul(rads.getSearchMajelis("islam")));
		assertEquals("Hadits 2: Jibril;", judul(rads.getSearchMajelis("jibril")));
		assertEquals("", judul(rads.getSearchMajelis("ا")));

		// deleteAll returns how many rows it removed, 3 here.
		assertEquals(3, rads.deleteAll());
		assertEquals(0, rads.getAllMajelis().size());
		rads.close();
	}

	@Test
	public void opensThroughTheLoaderTask() {
		URLLoader loader = Robolectric.buildActivity(URLLoader.class).setup().get();
		// loader.new loadUrl() creates the inner task bound to this URLLoader instance, which
		// serves as the data source's constructor argument.
		RadioAswajaDataSource rads = new RadioAswajaDataSource(loader.new loadUrl());
		rads.open();
		rads.saveRadio(new ArrayList<RadioAswaja>(Arrays.asList(new RadioAswaja("Hadits 1: Niat", "ج", "Amal tergantung niat.", "", "1", "arbain"))));
		assertEquals("Hadits 1: Niat;", judul(rads.getAllMajelis()));
		rads.close();
	}
}

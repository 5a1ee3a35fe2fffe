/*
 * Stores RadioAswaja entries in the radio table through the Sql helper and reads them back. open
 * must be called before any insert, delete or query, because db is only assigned there. saveRadio
 * adds rows without removing old ones, so deleteAll comes first when the list is being replaced.
 * Every read runs a query over allColumns and turns each cursor row into an entry with
 * cursorToMajelis.
 */
package org.drarivel.doaislam.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;

import org.drarivel.doaislam.URLLoader;

public class RadioAswajaDataSource {
	
	private Sql dbHelper;

	private SQLiteDatabase db;

	private Context context;

	/**
	 * cursorToMajelis reads these columns by position 0 to 5, so changing their order moves values
	 * into the wrong fields.
	 */
	private static String[] allColumns = { Sql.TABLE_RADIO_id,
		Sql.TABLE_RADIO_id_radio, Sql.TABLE_RADIO_nama_radio,Sql.TABLE_RADIO_url,Sql.TABLE_RADIO_path_image,Sql.TABLE_RADIO_deskripsi };
	
	
	public RadioAswajaDataSource(Context context) {
		this.dbHelper = new Sql(context);
	}
	/**
	 * Uses the loader's context to build the helper.
	 */
	public RadioAswajaDataSource(URLLoader.loadUrl loadUrl) {this(loadUrl.getContext());}
	
	/**
	 * On the first call with no database file, the helper's onCreate builds the table.
	 */
	public void open () throws SQLiteException{
		db=dbHelper.getWritableDatabase();
	}
	
	
	public void close () {
		if (db.isOpen()) {
			dbHelper.close();
		  
		}
	}
	
	/**
	 * Inserts one row per entry; SQLite assigns _id, category is not stored, and an empty list
	 * inserts nothing.
	 */
	public void saveRadio(ArrayList<RadioAswaja> radioList) {
		
		for(RadioAswaja radioAswaja:radioList) {
		ContentValues cv = new ContentValues();
		// The id_radio column is declared integer, so a numeric string such as "12" is stored as a
		// number and read back by getString as "12".
		cv.put(Sql.TABLE_RADIO_id_radio, radioAswaja.getId_radio());
		cv.put(Sql.TABLE_RADIO_nama_radio, radioAswaja.getNama_radio());
		cv.put(Sql.TABLE_RADIO_url, radioAswaja.getUrl());
		cv.put(Sql.TABLE_RADIO_path_image, radioAswaja.getPath_image());
		cv.put(Sql.TABLE_RADIO_deskripsi, radioAswaja.getDeskripsi());
		db.insert(Sql.TABLE_RADIO, null, cv);
		}
	    
	}
	
	/**
	 * Returns how many rows were removed.
	 */
	public int deleteAll() {
		
		return db.delete(Sql.TABLE_RADIO, null, null);
	}
	public ArrayList<RadioAswaja> getAllMajelis() {

		ArrayList<RadioAswaja> majelisS = new ArrayList<RadioAswaja>();

		// Sorting by the autoincrement _id gives the rows in the order they were inserted.
		Cursor cursor = db.query(Sql.TABLE_RADIO, allColumns, null,
				null, null, null, Sql.TABLE_RADIO_id+ " asc");

		// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
		// skipped and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			RadioAswaja majelis = cursorToMajelis(cursor);
			majelisS.add(majelis);
			cursor.moveToNext();
		}

		return majelisS;
	}

	/**
	 * Returns every row sorted by nama_radio; no filter is applied.
	 */
	public ArrayList<RadioAswaja> getThisDayMajelis() {

		ArrayList<RadioAswaja> majelisS = new ArrayList<RadioAswaja>();
		
		Cursor cursor = db.query(Sql.TABLE_RADIO, allColumns, null,
				null, null, null, Sql.TABLE_RADIO_nama_radio+ " asc");
		
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			RadioAswaja majelis = cursorToMajelis(cursor);
			majelisS.add(majelis);
			cursor.moveToNext();
		}

		return majelisS;
	}

	/**
	 * Runs the same query as getThisDayMajelis.
	 */
	public ArrayList<RadioAswaja> getThisDayMajelis_1() {

		ArrayList<RadioAswaja> majelisS = new ArrayList<RadioAswaja>();
		
		Cursor cursor= db.query(Sql.TABLE_RADIO, allColumns, null, null,
				null, null, Sql.TABLE_RADIO_nama_radio+ " asc");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			RadioAswaja majelis = cursorToMajelis(cursor);
			majelisS.add(majelis);
			cursor.moveToNext();
		}

		return majelisS;
	}
	
	public ArrayList<RadioAswaja> getSearchMajelis(String text) {
		
		ArrayList<RadioAswaja> majelisS = new ArrayList<RadioAswaja>();
			Cursor cursor = db.query(Sql.TABLE_RADIO, allColumns, Sql.TABLE_RADIO_id_radio + " like ? OR "
					+ Sql.TABLE_RADIO_url + " like ?",
					new String[] { "%" + text + "%", "%" + text + "%" },
					null, null, Sql.TABLE_RADIO_nama_radio+ " asc");
			
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				RadioAswaja majelis = cursorToMajelis(cursor);
				majelisS.add(majelis);
				cursor.moveToNext();
			}

			return majelisS;
	
	}

	
	/**
	 * Fills the entry from column positions; a null cursor gives an entry with all fields empty.
	 */
	private RadioAswaja cursorToMajelis(Cursor cursor) {

		RadioAswaja majelis = new RadioAswaja();

		if (cursor != null) {
			majelis.setId(cursor.getInt(0));
			majelis.setId_radio(cursor.getString(1));
			majelis.setNama_radio(cursor.getString(2));
			majelis.setUrl(cursor.getString(3));
			majelis.setPath_image(cursor.getString(4));
			majelis.setDeskripsi(cursor.getString(5));
		}
		return majelis;
	}

}

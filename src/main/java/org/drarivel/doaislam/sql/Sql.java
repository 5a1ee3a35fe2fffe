/*
 * Opens or creates Radio.db at version 1 and creates the one radio table the first time the
 * database is opened.
 */
package org.drarivel.doaislam.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Sql extends SQLiteOpenHelper{

	/**
	 * Passed to the parent constructor; the helper compares it with the version stored in the file
	 * to decide whether to call onUpgrade.
	 */
	static int SQL_LITE_DATABASE_VERSION=1;
	
	//nama databse
	public static final String DATABASE_NAME="Radio.db";
	
	public static final String TABLE_RADIO="radio";
	/**
	 * The autoincrement key, ordered ascending by getAllMajelis.
	 */
	public static final String TABLE_RADIO_id="_id";
	public static final String TABLE_RADIO_id_radio="id_radio";
	public static final String TABLE_RADIO_nama_radio="nama_radio";
	public static final String TABLE_RADIO_url="url";
	public static final String TABLE_RADIO_path_image="path_image";
	public static final String TABLE_RADIO_deskripsi="deskripsi";
	
//	 Create Database Query
	
	private static final String CREATE_TABLE_RADIO="create table "+TABLE_RADIO+"("+
	TABLE_RADIO_id+" integer primary key autoincrement, "+

	TABLE_RADIO_id_radio +" integer, "+
	TABLE_RADIO_nama_radio+ " text,"+

	TABLE_RADIO_url+ " text,"+
	
	TABLE_RADIO_path_image+" text,"+
	
	TABLE_RADIO_deskripsi+ " text"+
		");";
	
	
	public Sql(Context context) {
		super(context, DATABASE_NAME, null, SQL_LITE_DATABASE_VERSION);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// Runs only when the database file does not yet exist.
		db.execSQL(CREATE_TABLE_RADIO);
		
	}

	/**
	 * Does nothing, so a higher version number leaves the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	
		
	}

}

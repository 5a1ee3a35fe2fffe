/*
 * Holds one radio entry: a numeric row id and six string fields, filled by the six-argument
 * constructor or by the setters.
 */
package org.drarivel.doaislam.sql;

public class RadioAswaja {
	
	/**
	 * Row key from the _id column; only setId assigns it.
	 */
	int id;

	String id_radio,nama_radio,url ,path_image ,deskripsi,category;
/**
 * Sets every field except id, which stays 0.
 */
public RadioAswaja(String id_radio, String nama_radio,String url,String path_image,String deskripsi,String category){
	this.id_radio = id_radio;
	this.nama_radio = nama_radio;
	this.url = url;
	this.path_image = path_image;
	this.deskripsi = deskripsi;
	this.category = category;
	
}


public int getId() {
	return id;
}

public void setId(int id) {
	this.id = id;
}

	/**
	 * Used by the data source, which fills the entry through setters and never sets category.
	 */
	public RadioAswaja(){
	}

	public String getId_radio() {
		return id_radio;
	}
	public void setId_radio(String id_radio) {
		this.id_radio = id_radio;
	}
	public String getNama_radio() {
		return nama_radio;
	}
	public void setNama_radio(String nama_radio) {
		this.nama_radio = nama_radio;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getPath_image() {
		return path_image;
	}


	public void setPath_image(String path_image) {
		this.path_image = path_image;
	}


	public String getDeskripsi() {
		return deskripsi;
	}
	
	public void setDeskripsi(String deskripsi) {
		this.deskripsi = deskripsi;
	}
	
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}

}

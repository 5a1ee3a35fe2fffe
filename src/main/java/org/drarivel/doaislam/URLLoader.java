/*
 * Downloads a JSON array of records over HTTP and saves each record's image to the FileHelper
 * directory, using the record id as the file name. It turns each record into a map of name, logo,
 * url and shortened description. loadUrl does this off the UI thread, then finishes this activity.
 * On success it starts MainActivity with the list as an extra; on failure it shows a toast.
 */
package org.drarivel.doaislam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.selvorix.arbainnawawi.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;
import org.drarivel.doaislam.libs.FileHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class URLLoader extends Activity{
	
	
	ArrayList<HashMap<String,Object>> list;
	JSONArray radio;
	
	/**
	 * Returns the response body with line breaks dropped. It returns an empty string for any
	 * status other than 200 or on a network error, and an empty string makes the JSON parse in
	 * loadUrl fail.
	 */
	public String getJsonRadio() {
		

        StringBuilder builder = new StringBuilder();
        HttpClient client = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet("http://www.radio.example/json/get_all_radio.php");
        
        try {
            HttpResponse response = client.execute(httpGet);
            StatusLine statusLine = response.getStatusLine();
            int statusCode = statusLine.getStatusCode();
            if (statusCode == 200) {
                HttpEntity entity = response.getEntity();
                InputStream content = entity.getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(content));
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
	
	/**
	 * Reads the whole response one byte at a time into a buffer that grows from 100 bytes, then
	 * writes it to the file in one step. An IOException leaves the file unwritten and is ignored.
	 */
	public void downloadImage(String imgUrl,String fileName)
	 {
	  FileHelper fh = new FileHelper();
	  if (!fh.checkDir()){
		  fh.createDir();
	  }
	  File f = new File(fh.getPath()+fileName);
	 
	  try
	  {
		  // Skips the download when the file name resolves outside the image folder. For example,
		  // a name holding "../" leaves the folder after canonicalisation.
		  if (!isInsideDir(new File(fh.getPath()), f)) {
			  return;
		  }
		  URL url = new URL(imgUrl);

		  URLConnection ucon = url.openConnection();

		  InputStream is = ucon.getInputStream();
		  
		  BufferedInputStream bis = new BufferedInputStream(is);
 
		  ByteArrayBuffer baf = new ByteArrayBuffer(100);
		  
		  int current = 0;
		  
		  while ((current = bis.read()) != -1) {
			  baf.append((byte) current);
		  }
		  
		  FileOutputStream fos = new FileOutputStream(f);
		  fos.write(baf.toByteArray());
		  fos.close();
	  }
	  catch(IOException ex)
	  {
	  }
	 }	
	
	/**
	 * Compares canonical paths. The trailing separator makes "/x/img" match "/x/img/a" but not
	 * "/x/img2/a".
	 */
	private static boolean isInsideDir(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}
		return file.getCanonicalPath().startsWith(dirPath);
	}
	
	public class loadUrl extends AsyncTask<String, String, Boolean>{

		public Context getContext() {
			return URLLoader.this;
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			try {
				list = new ArrayList<HashMap<String,Object>>();
				// An empty or malformed response throws JSONException here, and the task returns
				// false.
				radio = new JSONArray(getJsonRadio());
				for (int i = 0; i < radio.length(); i++) {
					JSONObject json = radio.getJSONObject(i);
					HashMap<String,Object> data = new HashMap<String, Object>();
					final String logo = json.getString("path_image");
					downloadImage(logo, json.getString("id_radio"));
					data.put("nama_radio", json.getString("nama_radio"));
					String des = json.getString("deskripsi");
					// Each pattern matches only a one-character name. "<b>Hi</b>" becomes "Hi",
					// but "<br>" and "&amp;" stay.
					des = des.replaceAll("(\\<[a-zA-Z0-9_]>+)", "");
					des = des.replaceAll("(\\</[a-zA-Z0-9_]>+)", "");
					des = des.replaceAll("(\\&[a-zA-Z0-9_];+)", "");
					// Math.min keeps the cut within range for texts shorter than 120 characters. A
					// 200-character text keeps its first 120, then loses the spaces at its ends.
					des = des.substring(0, Math.min(120, des.length())).trim();
					File f = new File(new FileHelper().getPath()+json.getString("id_radio"));
					if (f.exists()){
						// "logo" holds either a String file path or an Integer drawable id, so
						// readers must check the type.
						data.put("logo",f.getPath());
					}else{
						data.put("logo",R.drawable.logo);
					}
					data.put("url", json.getString("url"));					
					data.put("desc", des);
					list.add(data);
				}
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return false;
		
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if(result){
				// Finishes this activity before starting MainActivity. The list of maps travels as
				// a Serializable extra.
				finish();
				Intent i = new Intent();
				i.setClass(URLLoader.this, MainActivity.class);
				i.putExtra("list", list);
				
				startActivity(i);
				
			}else{
				finish();
				Toast.makeText(URLLoader.this, "Koneksi Ke Server Error", Toast.LENGTH_LONG).show();
			}
		}
	}

}

/*
 * A list adapter that turns a list of RadioAswaja items into rows inflated from adapter_menu, and
 * keeps each row's looked-up text views in a ViewHolder stored as the view tag so recycled rows
 * skip findViewById. The row count is taken once, when the adapter is built. For each row, getView
 * puts id_radio in the name field and shows nama_radio and url cut to 100 and 200 characters plus
 * "...". It also makes sure a folder on external storage exists.
 */
package org.drarivel.doaislam.sql;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvorix.arbainnawawi.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.amr.arabic.ArabicUtilities;

public class AdapterNf extends BaseAdapter{
	Context context;
	/**
	 * Set once from the list size in the constructor, so items added to or removed from the list
	 * later do not change getCount.
	 */
	int count=0;
	private String c_tempat;
	ArrayList<RadioAswaja> listMajelis;
	List<RadioAswaja> listMajelisBiasa;
	public static final int progress_bar_type = 0; 

	private ProgressDialog pDialog;
	/**
	 * Only txtNamaMajelis, txtArab and txtArti are assigned in getView; the other views stay null.
	 */
	static class ViewHolder{
		TextView txtTanggal,txtNamaMajelis,txtArab,txtArti,txtLogoMajelis,txtJarak,txtPemateri;
		ImageView imgView;
	}

	public AdapterNf(Context context,ArrayList<RadioAswaja>listMajelis){
		this.context=context;
		this.listMajelis=listMajelis;
		count=listMajelis.size();
	}
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){

			LayoutInflater inflater=(LayoutInflater)context.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.adapter_menu,null);
			holder=new ViewHolder();
			holder.txtNamaMajelis=(TextView)convertView.findViewById(R.id.txtNamaMajelis);
			// The Arabic text field is the view with id txtAlamat in the layout.
			holder.txtArab=(TextView)convertView.findViewById(R.id.txtAlamat);
			holder.txtArti=(TextView)convertView.findViewById(R.id.txtArti);
			
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		// This folder check and the font load below run again for every row that is drawn.
		File filediba=new File(Environment.getExternalStorageDirectory(),"/RawiAndroid/Logo_Majelis/");
		 if (!filediba.exists())
	        {
			 filediba.mkdir();
	            if (!filediba.mkdirs()) {
	               Log.e("Error :: ", "Problem creating Diba folder");           
	            }
	        }
		 Typeface tf =Typeface.createFromAsset(context.getAssets(), "noorehira.ttf");
		 holder.txtArab.setTypeface(tf);
		
		holder.txtNamaMajelis.setText(listMajelis.get(position).getId_radio());
		try {
			// substring throws when the text is shorter than the cut length, and the catch then
			// shows both fields in full. For example, a 40-character name with a 300-character url
			// shows both uncut, because the name throws before the url is cut.
			holder.txtArab.setText(listMajelis.get(position).getNama_radio().substring(0, 100)+"...");
			holder.txtArti.setText(listMajelis.get(position).getUrl().subSequence(0,200)+"...");
			
		} catch (Exception e) {
			// shorter texts are shown in full
			holder.txtArab.setText(listMajelis.get(position).getNama_radio());
			holder.txtArti.setText(listMajelis.get(position).getUrl());
		}
		
		return convertView;
	}
	/**
	 * Loads the string resource and passes it through ArabicUtilities.reshapeSentence before
	 * setting it on the given TextView.
	 */
	public void addTranslate(int rid,TextView txt1,Context context) {
		String textv = context.getResources().getString(rid);
		txt1.setText(ArabicUtilities.reshapeSentence(textv));
	}
}

/*
 * Shows a searchable list of records kept in a local data source and opens the selected record in
 * RadioActivity. On start it reads every stored record. If the store is empty, a dialog offers to
 * download them with LoadListRadio. That task fetches JSON in the background, and fetchResponse
 * parses it, replaces the stored rows and rebuilds the list adapter. Search text re-queries the
 * store through textWatcher. Each click listener reads the shared listRadio field when the click
 * happens, so listRadio must always be the same list the current adapter shows. Banner and
 * interstitial ads are loaded here and follow the activity lifecycle.
 */
package org.drarivel.doaislam;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selvorix.arbainnawawi.R;

import java.util.ArrayList;
import java.util.Locale;

import org.amr.arabic.ArabicUtilities;
import org.drarivel.doaislam.sql.AdapterNf;
import org.drarivel.doaislam.sql.Connection;
import org.drarivel.doaislam.sql.RadioAswaja;
import org.drarivel.doaislam.sql.RadioAswajaDataSource;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends SherlockActivity {

	private ListView lvMajelis;
	private LinearLayout lnCurrentAddress;
	private TextView txtCurrentAddress;
	/**
	 * Declared but not read or written in this file.
	 */
	String latitude,longitude,address,location;
	private AdView mAdView;
	private ArrayList<RadioAswaja> listRadio;
	private RadioAswaja radioAswaja;
	/**
	 * Opened just before each query or write and closed right after, so no connection stays open
	 * between uses.
	 */
	private RadioAswajaDataSource rads;
	EditText editsearch;
	private InterstitialAd mInterstitial;
	
	/**
	 * Creates a new interstitial, starts loading it and calls show at once, before loading can
	 * have finished.
	 */
	public void loadAds(){
		mInterstitial = new InterstitialAd(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.setAdUnitId(getResources().getString(R.string.ad_interestitial));
        mInterstitial.loadAd(adRequest);
        mInterstitial.show();
	}
	
	//---------- Iklan interst-------------
	private void adsIn(long counter){
		// Counter is in milliseconds with a one-second tick, so adsIn(80000) waits 80 s. Only
		// onFinish does work.
		new CountDownTimer(counter, 1000) {
	         public void onTick(long millisUntilFinished) {
	         
			}

			@Override
			public void onFinish() {

				// Reads mInterstitial when the timer ends, so it acts on whichever instance was
				// assigned last.
				displayInterstitial();
			}
		}.start();

	}

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_utama);
		mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // After loadAds, mInterstitial is replaced by the instance created just below, and that is
        // the one the 80-second timer will try to show.
        loadAds();
        adsIn(80000);
        mInterstitial = new InterstitialAd(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.setAdUnitId(getResources().getString(R.string.ad_interestitial));
        mInterstitial.loadAd(adRequest);
        mInterstitial.show();
        
		lvMajelis = (ListView) findViewById(R.id.lvMajelis);
		lnCurrentAddress = (LinearLayout) findViewById(R.id.lnCurrentAddress);
		txtCurrentAddress = (TextView)findViewById(R.id.txtCurrentAddress);
		listRadio = new ArrayList<RadioAswaja>();
		
		rads = new RadioAswajaDataSource(this);
		rads.open();
		// Replaces the empty list created above with every stored record, so a fresh install gives
		// an empty list here.
		listRadio = rads.getAllMajelis();
		
		if(listRadio.isEmpty()){
			
			Toast.makeText(getApplicationContext(), "Data kosong", Toast.LENGTH_SHORT).show();
			
			// The download only starts if the user presses Yes. The empty adapter below is still
			// installed, and it is replaced later by fetchResponse.
			new AlertDialog.Builder(this)
			    .setIcon(android.R.drawable.ic_dialog_info)
			    .setTitle("Empty Data")
			    .setMessage("Download First")
			    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			        @Override
			        public void onClick(DialogInterface dialog, int which) {
			        	new LoadListRadio().execute();
			        }

			    })
			    .setNegativeButton("No", null)
			    .show();
			
			
		}
		
		// Closed before the dialog's download can run. fetchResponse opens its own data source for
		// writing.
		rads.close();
		AdapterNf adapternf = new AdapterNf(MainActivity.this, listRadio);
		// Looks up the same banner view and loads a second request into it.
		mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
		lvMajelis.setAdapter(adapternf);

		// The position indexes listRadio, so the four extras come from the record shown at that
		// row. RadioActivity expects all four keys to be present.
		lvMajelis.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int posi,
					long id) {
				Intent i = new Intent(MainActivity.this, RadioActivity.class);
				i.putExtra("nama_doa", listRadio.get(posi).getId_radio());
				i.putExtra("url", listRadio.get(posi).getUrl());
				i.putExtra("radio", listRadio.get(posi).getNama_radio());
				i.putExtra("audio", listRadio.get(posi).getPath_image());
				startActivityForResult(i, 0);

			}
		});
	}

	/**
	 * Does nothing when the ad has not finished loading, so the timer's one attempt can pass
	 * without showing anything.
	 */
	public void displayInterstitial() {
	    // If Ads are loaded, show Interstitial else show nothing.
	    if (mInterstitial.isLoaded()) {
	      mInterstitial.show();
	    }
	  }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rv = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back ends the whole app process, not just this activity. The event is reported as
			// consumed.
			android.os.Process.killProcess(android.os.Process.myPid());
			rv = true;
			finish();
		} else {
			rv = super.onKeyDown(keyCode, event);
		}
		return rv;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.tabs_manager_menu_search, menu);
		// The search menu item's action view must be an EditText, or this cast fails.
		editsearch = (EditText) menu.findItem(R.id.tabs_manager_search).getActionView();
        editsearch.addTextChangedListener(textWatcher);
        MenuItem menuSearch = menu.findItem(R.id.tabs_manager_search);
        menuSearch.setOnActionExpandListener(new MenuItem.OnActionExpandListener(){

			@Override
			public boolean onMenuItemActionCollapse(MenuItem item) {
				// Clearing the text also fires textWatcher, which runs the search again with an
				// empty string.
				editsearch.setText("");
				editsearch.clearFocus();
                return true;  // Return true to collapse action view
			}

			@Override
			public boolean onMenuItemActionExpand(MenuItem item) {
				editsearch.requestFocus();
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                return true;  // Return true to expand action view
			}
        	
        });
		return super.onCreateOptionsMenu(menu);
	}
	
	
	private TextWatcher textWatcher = new TextWatcher()
	{

	    // Runs on every edit. It lowercases the text with the device locale, queries the store,
	    // and swaps in a new adapter and listener together, so click positions match the filtered
	    // list.
	    public void afterTextChanged(Editable s) {
	    	String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
	    	rads.open();
	    	listRadio = rads.getSearchMajelis(text);
	    	rads.close();
	    	// The adapter here gets the application context, whereas the other adapters get this
	    	// activity.
	    	AdapterNf adapterNf = new AdapterNf(getApplicationContext(), listRadio);
	    	lvMajelis.setAdapter(adapterNf);
	    	lvMajelis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						Intent i = new Intent(getApplicationContext(), RadioActivity.class);
						i.putExtra("nama_doa", listRadio.get(position).getId_radio());
						i.putExtra("url", listRadio.get(position).getUrl());
						i.putExtra("radio", listRadio.get(position).getNama_radio());
						i.putExtra("audio", listRadio.get(position).getPath_image());
						startActivityForResult(i, 0);
 
					}
				});
	    }

	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	    }

	    public void onTextChanged(CharSequence s, int start, int before, int count) {


	    }
	};

	/**
	 * Returns true for the handled items, except that About returns whatever
	 * super.onOptionsItemSelected returns.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.tabs_manager_refresh:
			Toast.makeText(getApplicationContext(), "Update",
					Toast.LENGTH_SHORT).show();
			
			// Same download as the empty-data dialog. On success it replaces every stored row.
			new LoadListRadio().execute();	
			break;
		case R.id.tabs_manager_setting:
			Toast.makeText(getApplicationContext(), "Setting",
					Toast.LENGTH_SHORT).show();
			 startActivity(new Intent(getApplicationContext(), Setting.class));
			break;
		case R.id.tabs_manager_about:
			Intent intent_2 = new Intent(getApplicationContext(),
					AboutActivity.class);
			startActivity(intent_2);
			handled = super.onOptionsItemSelected(item);
			break;
		case R.id.tabs_manager_market:
			Toast.makeText(getApplicationContext(), "Market",
					Toast.LENGTH_SHORT).show();
			Intent intent_3 = new Intent(Intent.ACTION_VIEW);
			intent_3.setData(Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			startActivity(intent_3);

			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Reads the string resource and reshapes it with ArabicUtilities before showing it in the
	 * given view.
	 */
	public void addTranslate(int rid, TextView textView, Context context) {
		String textv = context.getResources().getString(rid);
		textView.setText(ArabicUtilities.reshapeSentence(textv));
	}
    
	/**
	 * Expects a JSON array of objects, each with the six string keys read below. A missing key or
	 * malformed text throws, and the catch shows the exception message in a toast. Parsing
	 * finishes before the store is touched, so a failed parse leaves the stored rows as they were.
	 */
	public void fetchResponse(String response) {

		try {
			JSONArray arrLokasi = new JSONArray(response);
			listRadio = new ArrayList<RadioAswaja>();
			for (int i = 0; i < arrLokasi.length(); i++) {
				JSONObject objRadio = arrLokasi.getJSONObject(i);
				// Field order follows the RadioAswaja constructor. For example, an object's "nim"
				// value becomes what getId_radio returns later in the click handlers.
				radioAswaja = new RadioAswaja(objRadio.getString("nim"),
						objRadio.getString("nama"), objRadio.getString("alamat"),
						objRadio.getString("url_gambar"), objRadio.getString("status"),
						objRadio.getString("kelas"));
				listRadio.add(radioAswaja);
			}

			rads = new RadioAswajaDataSource(this);
			rads.open();
			// Deletes every stored row first, so the store then holds exactly the downloaded
			// records, with no duplicates from earlier downloads.
			rads.deleteAll();
			rads.saveRadio(listRadio);
			rads.close();
			
			AdapterNf adapternf = new AdapterNf(MainActivity.this, listRadio);
			lvMajelis.setAdapter(adapternf);
			lvMajelis.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int posi, long id) {
					Intent i = new Intent(MainActivity.this, RadioActivity.class);
					i.putExtra("nama_doa", listRadio.get(posi).getId_radio());
					i.putExtra("url", listRadio.get(posi).getUrl());
					i.putExtra("radio", listRadio.get(posi).getNama_radio());
					i.putExtra("audio", listRadio.get(posi).getPath_image());
					startActivityForResult(i, 0);

				}
			});

		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Downloads the record list on a worker thread and shows a progress dialog while it runs. The
	 * result string goes back to the UI thread for parsing.
	 */
	private class LoadListRadio extends AsyncTask<Void, Void, String> {

		ProgressDialog dialog;
		boolean running = true;
		

		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			Toast.makeText(MainActivity.this, "Klik back untuk Cancel Update",
					Toast.LENGTH_LONG).show();
			dialog = ProgressDialog.show(MainActivity.this, "", "Sinkronisasi ...");
			// Back only dismisses the dialog, and the background fetch keeps running.
			dialog.setCancelable(true);
			
		}

		@Override
		protected String doInBackground(Void... params) {
			String hasil = "";
			String url = "http://app.example/Api/json_arbain_nawawi.php";
			// Both branches clear running, so the body runs once. A failed request yields an empty
			// string instead of an exception.
			do {
				try {

					hasil = Connection.basic_get(url);
					running = false;
				} catch (Exception e) {
					hasil = "";
					running = false;
				}

			} while (running);
			return hasil;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			dialog.dismiss();
			// An empty result means the fetch failed, so only a toast is shown and the current
			// list stays.
			if (result.equals("") || result == null) {
				Toast.makeText(MainActivity.this, "Server tidak dapat dihubungi, mungin ada kesalaha dalam koneksi ke internet",
						Toast.LENGTH_LONG).show();
			}else{
				fetchResponse(result);
			}

		}
	}
	
	@Override
	 protected void onPause() {
	  // The banner is paused before the activity pauses and resumed after it resumes.
	  mAdView.pause();
	  super.onPause();
	 }

	 @Override
	 protected void onResume() {
	  super.onResume();
	  mAdView.resume();
	 }

	 @Override
	 protected void onDestroy() {
	  mAdView.destroy();
	  super.onDestroy();
	 }
}

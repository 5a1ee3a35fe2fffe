/*
 * Shows one record passed in through intent extras as a title, an Arabic text and a translation.
 * It optionally applies an Arabic font chosen in shared preferences. A share action sends the
 * three texts plus a string resource as plain text. Start-up also sets a default audio address and
 * makes an AudioDoa folder on external storage. A banner ad follows the activity lifecycle.
 */
package org.drarivel.doaislam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fedorvlasov.lazylist.ImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.selvorix.arbainnawawi.R;

import java.io.File;
import java.io.InputStream;

public class RadioActivity extends Activity {

	public ImageLoader imageLoader;
	public static final int progress_bar_type = 0;
	private ProgressDialog pDialog;
	private AdView mAdView;
	ImageView play, stop, rec;
	MediaPlayer mp;
	boolean isRecording = false;
	/**
	 * Filled from the intent extras of the same names. nama_file is not set in this file.
	 */
	String nama_file, nama_doa, radio, url, audio;
	TextView recd;
	Typeface noorehira, terjemah, traditional;
	TextView tvJudulArab, tvTerjemah, tvTeksArab;
	InputStream recordingStream;
	private String c_tempat;

	public static Intent createIntent(Context context) {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radio);
		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());

		tvTerjemah = (TextView) findViewById(R.id.url);		
		tvJudulArab = (TextView) findViewById(R.id.nama_doa);
		tvTeksArab = (TextView) findViewById(R.id.radio);

		// Requires extras, including a non-null "audio", or the lines below throw a
		// NullPointerException.
		Bundle extras = getIntent().getExtras();
		radio = extras.getString("radio");
		url = extras.getString("url");
		nama_doa = extras.getString("nama_doa");
		audio = extras.getString("audio");
		
		// An empty "audio" extra falls back to a fixed audio file address.
		if (audio.equals("")) {
			audio = "http://file.app.example/001.mp3";
		}

		// Makes the AudioDoa folder under external storage root if it is missing, and logs when
		// mkdirs reports no new folder.
		File filediba = new File(Environment.getExternalStorageDirectory(),"/AudioDoa/");
		if (!filediba.exists()) {
			filediba.mkdir();
			if (!filediba.mkdirs()) {
				Log.e("Error :: ", "Problem creating Diba folder");
			}
		}
		showUserSetting();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = new MenuInflater(this);
		menuInflater.inflate(R.menu.menu_radio, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		
		case R.id.menu_share:
			Intent sendIntent = new Intent();
		    sendIntent.setAction(Intent.ACTION_SEND);
		    // Joins title, Arabic text and translation with blank lines, then appends the string
		    // resource, as the shared text.
		    sendIntent.putExtra(Intent.EXTRA_TEXT, tvJudulArab.getText()+"\n\n"+tvTeksArab.getText()+"\n\n"+tvTerjemah.getText()+"\n\n"+getString(R.string.lint_txt));
		    sendIntent.setType("text/plain");
		    startActivity(sendIntent);
		    handled = true;
			break;

		case R.id.tabs_manager_about:
			Intent intent_2 = new Intent(getApplicationContext(),
					AboutActivity.class);
			startActivity(intent_2);
			// Opens About and still passes the item to the superclass, returning its result.
			handled = super.onMenuItemSelected(featureId, item);
			break;
		case R.id.tabs_manager_market:
			Toast.makeText(getApplicationContext(), "Market",
					Toast.LENGTH_SHORT).show();
			Intent intent_3 = new Intent(Intent.ACTION_VIEW);
			intent_3.setData(Uri
					.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
			startActivity(intent_3);
			handled = true;
			break;
		default:
			handled = super.onMenuItemSelected(featureId, item);
		}
		return handled;
	}


	/**
	 * Fills the three text views from the extras. The "url" extra shows in the translation view.
	 * Only the Arabic text view gets the preferred font.
	 */
	private void showUserSetting() {
		SharedPreferences sharedPrefer = PreferenceManager.getDefaultSharedPreferences(this);

		// The stored value is an asset path, and an empty value keeps the layout's default font.
		String FontArab = "" + sharedPrefer.getString("prefFontArab", "");

		if (!FontArab.equals("")) {
			// An asset path that doesn't exist makes createFromAsset throw.
			tvTeksArab.setTypeface(Typeface.createFromAsset(getAssets(), FontArab));
		}

		tvJudulArab.setText(nama_doa);
		tvTeksArab.setText(radio);
		tvTerjemah.setText(url);

		
	}	
	@Override
	 protected void onPause() {
	  mAdView.pause();
	  super.onPause();
	 }

	 @Override
	 protected void onResume() {
	  super.onResume();
	  mAdView.resume();
	 }

	@Override
	public void onDestroy() {
		super.onDestroy();
		mAdView.destroy();
	}
	/**
	 * Returns false when there is no active network, true when one is connected or still
	 * connecting.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    return netInfo != null && netInfo.isConnectedOrConnecting();
	}
}

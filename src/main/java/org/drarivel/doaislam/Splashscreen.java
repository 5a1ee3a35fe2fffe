/*
 * Shows the splash layout for 3.5 seconds on a background thread, then opens MainActivity without
 * a transition and finishes itself. The finally block finishes the splash even if the wait is
 * interrupted, and in that case MainActivity is not started.
 */
package org.drarivel.doaislam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvorix.arbainnawawi.R;

public class Splashscreen extends Activity {

	Thread splashTread; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashscreen);
		
		final Splashscreen sPlashScreen = this;
        splashTread = new Thread() {
                @Override
                public void run() {
                        try {
                                int waited = 0;
                                // Splash screen pause time
                                while (waited < 3500) {
                                        sleep(100);
                                        waited += 100;
                                }
                                Intent intent = new Intent(sPlashScreen,MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                sPlashScreen.finish();
                        } catch (InterruptedException e) {
                        } finally {
                                sPlashScreen.finish();
                        }
                }
        };
        splashTread.start();
	}
		
}

/*
 * A runnable walkthrough rather than an assertion test. It runs the splash, opens MainActivity
 * with the intent the splash started, and accepts the download prompt if the store is empty. It
 * then prints each listed hadith's title, Arabic and translation as a row shows them.
 */
package org.drarivel.doaislam;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvorix.arbainnawawi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app in Robolectric and prints what it shows: mvn -B test -Dtest=Start (see README.md). */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
		splash.splashTread.join();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog exists only when the store is empty; after accepting, waitForAsyncTasks
		// blocks until the download and its posted results finish, so the list is read afterwards.
		if (dialog != null) {
			System.out.println(shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage() + " [Yes]");
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			StubServer.waitForAsyncTasks();
		}
		ListView lv = (ListView) main.findViewById(R.id.lvMajelis);
		System.out.println(lv.getAdapter().getCount() + " hadits");
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// Rows are built fresh from the adapter, so long entries print in their cut form with
			// "...".
			View row = lv.getAdapter().getView(i, null, lv);
			for (int id : new int[] { R.id.txtNamaMajelis, R.id.txtAlamat, R.id.txtArti }) {
				System.out.println(((TextView) row.findViewById(id)).getText());
			}
			System.out.println();
		}
	}
}

/*
 * Checks that the splash screen starts nothing during setup. Only after its splashTread thread
 * ends does it start MainActivity with the no-animation flag and finish itself. Joining the thread
 * removes the timing delay from the test.
 */
package org.drarivel.doaislam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashscreenTest {

	@Test
	public void opensMainActivityAfterTheSplash() throws Exception {
		Splashscreen splash = Robolectric.buildActivity(Splashscreen.class).setup().get();
		assertNull(shadowOf(splash).getNextStartedActivity());
		splash.splashTread.join();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// Comparing all flags to this single flag also proves no other intent flag is set.
		assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags());
		assertTrue(splash.isFinishing());
	}
}

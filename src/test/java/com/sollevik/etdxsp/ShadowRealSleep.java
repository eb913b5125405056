package com.sollevik.etdxsp;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Host part for the tests and the start: Robolectric's paused clock makes SystemClock.sleep return at
 * once, so HomeActivity's ticker thread would flood the main looper. This sleep waits for real.
 */
@Implements(SystemClock.class)
public class ShadowRealSleep extends ShadowPausedSystemClock {
	@Implementation
	protected static void sleep(long ms) {
		try {
			// A real wait on the calling thread, instead of the paused clock's instant return.
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again so the caller, such as the ticker thread, can see it
			// and stop.
			Thread.currentThread().interrupt();
		}
	}
}

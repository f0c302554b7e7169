/*
 * Robolectric shadow that turns DemoApplication.onTerminate into a counter, so the teardown call
 * after each test leaves the test JVM running.
 */
package com.quanezo.bus.home;

import com.quanezo.bus.DemoApplication;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/** DemoApplication.onTerminate ends the process (System.exit); Robolectric calls it after every test. Here it is only counted. */
@Implements(DemoApplication.class)
public class ShadowDemoApplication extends ShadowApplication {
	static volatile int terminated;

	@Implementation
	protected void onTerminate() {
		// The real onTerminate body never runs while this shadow is registered; terminated only
		// counts the calls.
		terminated++;
	}
}

/*
 * Runs a thread that prepares a Looper and then blocks in its loop; the crashHandler field is only
 * stored.
 */
package util;

import android.os.Looper;

class LooperThread extends Thread {
	final CrashHandler crashHandler;

	LooperThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Looper.loop();
	}
}

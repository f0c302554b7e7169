package com.quanezo.bus;

/**
 * HeaderResetTask calls this on the UI thread once the header is fully shown.
 */
public interface RefreshCallback {

	public void onComplete();

}

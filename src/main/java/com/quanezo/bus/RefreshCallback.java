package com.quanezo.bus;

/**
 * HeaderResetTask calls this from its background thread once the header is fully shown.
 */
public interface RefreshCallback {

	public void onComplete();

}

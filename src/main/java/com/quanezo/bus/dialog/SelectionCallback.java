/*
 * Receives a chosen value as a string; AlertSoundDialog reports "-1" when it is closed.
 */
package com.quanezo.bus.dialog;

public interface SelectionCallback {
	public void onSelected(String value);
}

/*
 * Starts the loaded alert sound at full volume on both channels, with priority 0 and normal rate,
 * and saves the stream id so the close listener can stop it.
 */
package com.quanezo.bus.dialog;

import android.media.SoundPool;

class AlertSoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final AlertSoundDialog dialog;

	AlertSoundLoadListener(AlertSoundDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		// loop -1 repeats the sound until it is stopped
		dialog.streamId = dialog.soundPool.play(dialog.soundId, 1, 1, 0, -1, 1);
	}
}

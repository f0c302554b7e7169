/*
 * Starts playback once the SoundPool finishes loading. It plays the stored sound id at full left
 * and right volume, priority 0, normal rate and loop -1, which repeats until stopped. The
 * callback's own id and status are ignored.
 */
package com.quanezo.bus;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
	final NlService service;
	private final SoundPool pool;
	private final int soundId;

	SoundLoadListener(NlService service, SoundPool pool, int soundId) {
		this.service = service;
		this.pool = pool;
		this.soundId = soundId;
	}

	@Override
	public void onLoadComplete(SoundPool sd, int sid, int status) {
		pool.play(soundId, 1, 1, 0, -1, 1);
	}
}

/*
 * Shows a message in a dialog, plays one of two raw sounds on loop and vibrates the device.
 * onCreate picks the sound by type, starts its asynchronous load and attaches both listeners.
 * AlertSoundLoadListener starts playback once loading completes and stores the stream id, which
 * AlertSoundCloseClickListener later uses to stop the sound.
 */
package com.quanezo.bus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quanezo.bus.R;
import util.AppUtil;

public class AlertSoundDialog extends Dialog {
	String message;
	TextView messageView;
	public Button closeButton;
	Context context;
	/**
	 * At most two streams play at once, on the system stream type.
	 */
	final SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
	int soundId;
	/**
	 * Stays 0 until the load-complete listener stores the id of the playing stream.
	 */
	int streamId;
	int type;
	SelectionCallback callback;

	public AlertSoundDialog(Context context, String message, int type, SelectionCallback callback) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.type = type;
		this.callback = callback;
		this.message = message;
	}

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog1);
		// Type 1 selects hctx; any other value falls back to xctx.
		if (type == 1) {
			soundId = soundPool.load(context, R.raw.hctx, 1);
		} else {
			soundId = soundPool.load(context, R.raw.xctx, 1);
		}
		messageView = (TextView) this.findViewById(R.id.str);
		closeButton = (Button) this.findViewById(R.id.butgb);

		messageView.setText(message);
		closeButton.setOnClickListener(new AlertSoundCloseClickListener(this));
		soundPool.setOnLoadCompleteListener(new AlertSoundLoadListener(this));
		AppUtil.vibrate(5000L, context);
	}

}

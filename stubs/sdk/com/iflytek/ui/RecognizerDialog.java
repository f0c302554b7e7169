// Stands in for the iFlytek speech recognizer dialog (a device): it hears the text a run hands it with
// setNextResult (used once), reports it as one result and then the end; nothing handed: an error.
package com.iflytek.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;

import java.util.ArrayList;

public class RecognizerDialog {
	private static String next;
	private RecognizerDialogListener listener;

	public static void setNextResult(String text) {
		next = text;
	}

	public RecognizerDialog(Context context, String params) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows no window and records nothing, while iFlytek's dialog listens on the microphone; here
	 * it replays the text given to setNextResult.
	 */
	public void show() {
		final String heard = next;
		final RecognizerDialogListener l = listener;
		next = null;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (l == null)
				return;
			if (heard == null) {
				l.onEnd(new SpeechError("没有听到说话"));
				return;
			}
			ArrayList<RecognizerResult> results = new ArrayList<RecognizerResult>();
			results.add(new RecognizerResult(heard));
			l.onResults(results, true);
			l.onEnd(null);
		});
	}
}

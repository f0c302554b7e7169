// Stands in for an iFlytek recognition error.
package com.iflytek.speech;

public class SpeechError extends Exception {
	public SpeechError(String message) {
		super(message);
	}
}

/*
 * Shows a message in a dialog with hint, cancel and confirm buttons, and each button only
 * dismisses it through its own listener. The buttons are held in static fields, so every onCreate
 * overwrites them and they always point to the buttons of the latest instance.
 */
package com.quanezo.bus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.quanezo.bus.R;

public class CityDialog extends Dialog {
	String message;
	TextView messageView;
	Context context;

	/**
	 * Null until the first CityDialog has run onCreate.
	 */
	public static Button cancelButton;
	public static Button confirmButton;
	public static Button hintButton;

	public CityDialog(Context context, String message) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.message = message;
	}

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.citydialog);
		messageView = (TextView) this.findViewById(R.id.str);
		cancelButton = (Button) this.findViewById(R.id.butqx);
		confirmButton = (Button) this.findViewById(R.id.butqd);
		hintButton = (Button) this.findViewById(R.id.butbzts);
		hintButton.setOnClickListener(new CityHintClickListener(this));
		cancelButton.setOnClickListener(new CityCancelClickListener(this));
		confirmButton.setOnClickListener(new CityConfirmClickListener(this));
		messageView.setText(message);
	}
}

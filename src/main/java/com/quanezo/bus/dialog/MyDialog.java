/*
 * Reusable message dialog with a cancel button and an optional confirm button, both of which only
 * dismiss it. The texts passed to the constructor are applied in onCreate, and a null confirmText
 * hides the confirm button. The public button fields are set only when onCreate runs, so they are
 * null until the dialog is first shown.
 */
package com.quanezo.bus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanezo.bus.R;

public class MyDialog extends Dialog {
	String cancelText;
	String confirmText;
	TextView messageView;

	public Button cancelButton;
	public Button confirmButton;

	Context context;
	String message;

	public MyDialog(Context context, String message, String cancelText, String confirmText) {
		super(context, R.style.MyDialog);
		this.context = context;
		this.message = message;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
	}

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydialog);
		messageView = (TextView) this.findViewById(R.id.str);
		cancelButton = (Button) this.findViewById(R.id.butqx);
		confirmButton = (Button) this.findViewById(R.id.butqd);
		cancelButton.setText(cancelText);
		// Example: new MyDialog(ctx, msg, "OK", null) shows only the cancel button, labeled OK.
		if (confirmText == null) {
			confirmButton.setVisibility(View.GONE);
		} else {
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText(confirmText);
		}
		cancelButton.setOnClickListener(new MyDialogCancelClickListener(this));
		confirmButton.setOnClickListener(new MyDialogConfirmClickListener(this));
		messageView.setText(message);
	}
}

/*
 * Payment prompt dialog with cancel and confirm buttons: confirm opens the payment page for
 * orderid, and cancel just dismisses the dialog.
 */
package com.quanezo.bus.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.quanezo.bus.R;

public class PayDialog extends Dialog {

	public Button cancelButton;
	public Button confirmButton;
	Context context;
	/**
	 * Set by the caller between construction and the confirm click; PayConfirmClickListener reads
	 * it to build the URL.
	 */
	public String orderid;

	public PayDialog(Context context) {
		super(context, R.style.MyDialog);
		this.context = context;
	}

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zfdialog);
		cancelButton = (Button) this.findViewById(R.id.butqx);
		confirmButton = (Button) this.findViewById(R.id.butqd);

		cancelButton.setOnClickListener(new PayCancelClickListener(this));
		confirmButton.setOnClickListener(new PayConfirmClickListener(this));
	}
	

}

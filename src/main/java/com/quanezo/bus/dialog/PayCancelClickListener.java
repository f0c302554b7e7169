/*
 * Dismisses the payment dialog when cancel is clicked, without opening the payment page.
 */
package com.quanezo.bus.dialog;

import android.view.View;

class PayCancelClickListener implements android.view.View.OnClickListener {
	final PayDialog dialog;

	PayCancelClickListener(PayDialog dialog) {
		super();
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}

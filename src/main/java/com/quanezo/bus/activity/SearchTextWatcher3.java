/*
 * Refilters ZgLineQuery's line list on every text change. An empty query reloads all lines and
 * shows nextButton; any other text filters by that text and hides nextButton.
 */
package com.quanezo.bus.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher3 implements TextWatcher {

	final ZgLineQuery activity;

	SearchTextWatcher3(ZgLineQuery a) {
		this.activity = a;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String key = activity.input.getText().toString();
		// Clearing the field, for example by deleting its last character, takes this branch.
		if (key.equals("")) {
			activity.loadAllLines();
			activity.nextButton.setVisibility(View.VISIBLE);
		} else {
			activity.filterLines(key);
			activity.nextButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}

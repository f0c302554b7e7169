/*
 * Reacts to every edit of ZDQuery's search text: empty text reloads stations through loadStations
 * and shows clearButton, any other text calls searchFuzzy and hides it.
 */
package com.quanezo.bus.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {
    final ZDQuery query;

    SearchTextWatcher2(ZDQuery query) {
        this.query = query;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // The text is read from searchText rather than the callback argument, and a search runs on
        // each keystroke.
        String str = this.query.searchText.getText().toString();
        if (str.equals("")) {
            this.query.loadStations();
            this.query.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.query.searchFuzzy(str);
            this.query.clearButton.setVisibility(View.GONE);
        }
    }
}

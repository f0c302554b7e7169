/*
 * Runs CHQuery's fuzzySearch with the trimmed input every time the text changes; the before and
 * after callbacks do nothing.
 */
package com.quanezo.bus.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Sends the bus-number search on each edit of CHQuery's input.
 */
class BusnoTextWatcher implements TextWatcher {
    final CHQuery owner;

    BusnoTextWatcher(CHQuery q) {
        owner = q;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The field is read rather than s, and trimming keeps leading or trailing spaces from
        // changing the query.
        owner.fuzzySearch(owner.searchInput.getText().toString().trim());
    }
}

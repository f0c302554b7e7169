/*
 * Watches HCStationQuery's search box. Any non-blank text starts a new paged query from page 0;
 * blank text reloads the saved stations instead.
 */
package com.quanezo.bus.activity;

import android.text.Editable;
import android.text.TextWatcher;

import bean.CXXX;

import java.util.ArrayList;

class SearchTextWatcher implements TextWatcher {
    final HCStationQuery owner;

    SearchTextWatcher(HCStationQuery q) {
        owner = q;
    }

    @Override
    public void afterTextChanged(Editable arg0) {

    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String _searchWord = owner.searchEdit.getText().toString().trim();

        if (!_searchWord.equals("")) {
            // Clearing the list and resetting the page turns each text change into a new search,
            // because StationQueryTask appends to this list. Page 0 is sent and selectedIndex is
            // left at 1 for the scroll listener.
            owner.stations = new ArrayList<CXXX>();
            owner.selectedIndex = 0;

            owner.startQuery(_searchWord, owner.selectedIndex++);
        } else {
            owner.loadStations();
        }
    }
}

/*
 * Shows ZDQuery's station list and runs searchFuzzy on the current search text, even when that
 * text is empty.
 */
package com.quanezo.bus.activity;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener {
    final ZDQuery query;

    SearchClickListener2(ZDQuery query) {
        this.query = query;
    }

    public void onClick(View view) {
        this.query.stationList.setVisibility(View.VISIBLE);
        this.query.searchFuzzy(this.query.searchText.getText().toString());
    }
}

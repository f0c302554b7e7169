/*
 * Search button handler: it shows the result list and runs searchOnline with the current text,
 * even when the text is empty.
 */
package com.quanezo.bus.activity;

import android.view.View;

class SearchClickListener
    implements android.view.View.OnClickListener
{

    final HCQuery activity;

    public void onClick(View view)
    {
        activity.resultListView.setVisibility(View.VISIBLE);
        activity.searchOnline(activity.searchInput.getText().toString());
    }

    SearchClickListener(HCQuery hcquery)
    {
        activity = hcquery;
    }
}

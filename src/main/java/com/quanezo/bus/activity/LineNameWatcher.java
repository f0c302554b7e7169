/*
 * Handles every edit of HCQuery's search box. Text longer than five characters is cleared with a
 * warning toast, empty text reloads the station history, and any other text runs searchOnline.
 */
package com.quanezo.bus.activity;

import android.text.Editable;
import android.text.TextWatcher;

import util.AppUtil;

class LineNameWatcher
    implements TextWatcher

{

    final HCQuery activity;

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
		String s = activity.searchInput.getText().toString();
        if(s.length() > 5)
        {
            // setText("") fires onTextChanged again with empty text, so clearing also reloads the
            // history.
            activity.searchInput.setText("");
            AppUtil.showToast(activity, "您输入的路线不合法，请重新输入");
        } else
        if(s.equals(""))
        {
            activity.loadStationHistory();
        } else
        {
            activity.searchOnline(s);
        }
    }

    LineNameWatcher(HCQuery hcquery)
    {
        activity = hcquery;
    }
}

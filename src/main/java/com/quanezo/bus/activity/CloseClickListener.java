/*
 * Click handler that finishes the HCQuery screen it was built with.
 */
package com.quanezo.bus.activity;

import android.view.View;

class CloseClickListener
    implements android.view.View.OnClickListener
{

    final HCQuery activity;

    public void onClick(View view)
    {
        activity.finish();
    }

    CloseClickListener(HCQuery hcquery)
    {
        activity = hcquery;
    }
}

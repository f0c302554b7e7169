/*
 * Negative-button handler for the clear-history confirmation; it only dismisses the dialog and
 * leaves the history as it is.
 */
package com.quanezo.bus.activity;

import android.content.DialogInterface;

class CancelClickListener2
    implements android.content.DialogInterface.OnClickListener
{

    final QueryItemClickListener parent;

    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }

    CancelClickListener2(QueryItemClickListener queryitemclicklistener)
    {
        parent = queryitemclicklistener;
    }
}

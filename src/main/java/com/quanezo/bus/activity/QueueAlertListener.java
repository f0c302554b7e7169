/*
 * Callback for the arrival alert: a "-1" choice clears HCLIST's static selected station and
 * redraws the station list, and any other value changes nothing.
 */
package com.quanezo.bus.activity;

import com.quanezo.bus.dialog.SelectionCallback;

class QueueAlertListener
    implements SelectionCallback
{

    final BusInfoTask task;

    @Override
    public void onSelected(String s)
    {
        if(s.equals("-1"))
        {
            HCLIST.selectedIndex = -1;
            task.activity.stationAdapter.refresh();
        }
    }

    QueueAlertListener(BusInfoTask businfotask)
    {
        task = businfotask;
    }
}

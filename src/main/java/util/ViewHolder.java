/*
 * Holds the TextView found once per inflated grid item so LineStopAdapter.getView can reuse it.
 */
package util;

import android.widget.TextView;

class ViewHolder {  
    TextView text;
    final LineStopAdapter adapter;

    ViewHolder(LineStopAdapter adapter) {
        this.adapter = adapter;
    }
}

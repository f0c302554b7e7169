/*
 * Opens HCLIST for the clicked row of ZDLines, passing that line's name, number and ud taken from
 * passLines at the same position.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LineItemClickListener2 implements AdapterView.OnItemClickListener {
    final ZDLines lines;

    LineItemClickListener2(ZDLines lines) {
        this.lines = lines;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(lines, HCLIST.class);
        // Positions match because LineQueryTask2 builds the adapter from this same passLines list.
        intent.putExtra("lineName", lines.passLines.get(position).getLinename());
        intent.putExtra("lineno", lines.passLines.get(position).getLineno());
        intent.putExtra("lineud", lines.passLines.get(position).getLineud());
        lines.startActivity(intent);
    }
}

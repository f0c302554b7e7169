/*
 * Button click handler on AreaList that opens WDLIST. The extras carry an empty "areaname" and a
 * "type" of "fj".
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class AreaClickListener implements android.widget.Button.OnClickListener {
    final AreaList owner;

    AreaClickListener(AreaList al) {
        owner = al;
    }

    @Override
    public void onClick(View arg0) {
        Bundle _bundle1 = new Bundle();
        _bundle1.putString("areaname", "");
        _bundle1.putString("type", "fj");

        Intent _intent1 = new Intent(owner, WDLIST.class);
        owner.startActivity(_intent1.putExtras(_bundle1));
    }
}

/*
 * Starts GGZXDetail for the tapped announcement, passing that item as JSON under the "value" key
 * of the intent extras.
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import util.AppUtil;

class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final GGZXList owner;

    AnnouncementItemClickListener(GGZXList list) {
        this.owner = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Bundle bundle = new Bundle();
        // position indexes owner.announcements directly, so the adapter must show that same list
        // in the same order, as AnnouncementLoadTask sets it up.
        bundle.putString("value", AppUtil.toJson(owner.announcements
                .get(position)));
        owner.startActivity(new Intent(owner, GGZXDetail.class)
                .putExtras(bundle));
    }
}

/*
 * Opens ZdList for a direction chosen from the scraped link list. It passes the line name, the
 * clicked position as the "ud" string, and the link text without the prefix PageLinksTask added as
 * "fx".
 */
package com.quanezo.bus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class LinkItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final PageLinksTask task;
    private final List links;

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Bundle bundle = new Bundle();
        bundle.putString("linename", task.activity.lineName);
        // The position becomes the direction string, so the second link gives "1".
        bundle.putString("ud", (new StringBuilder()).append(i).toString());
        bundle.putString("fx", ((String)links.get(i)).replace("\u5F00\u5F80\uFF1A", ""));
        task.activity.startActivity((new Intent(task.activity, ZdList.class)).putExtras(bundle));
    }

    LinkItemClickListener(PageLinksTask pagelinkstask, List list)
    {
        task = pagelinkstask;
        links = list;
    }
}

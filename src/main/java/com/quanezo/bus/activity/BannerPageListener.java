/*
 * Keeps the banner title and indicator dots in step with the selected page. It also writes the
 * page into host.refreshCount, so RefreshTask's automatic rotation continues from a page the user
 * swiped to.
 */
package com.quanezo.bus.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quanezo.bus.R;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Page whose dot is currently focused; it starts at 0, matching a pager that opens on its
     * first page.
     */
    private int lastPosition;
    final TabTZGG3 host;

    BannerPageListener(TabTZGG3 host) {
        this.host = host;
        this.lastPosition = 0;
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageSelected(int position)
    {
        host.refreshCount = position;
        // bannerTitles and dotViews are indexed by page position, so both need an entry for every
        // banner page.
        host.bannerTitleView.setText(host.bannerTitles[position]);
        ((View) host.dotViews.get(lastPosition)).setBackgroundResource(R.drawable.dot_normal);
        ((View) host.dotViews.get(position)).setBackgroundResource(R.drawable.dot_focused);
        lastPosition = position;
    }
}

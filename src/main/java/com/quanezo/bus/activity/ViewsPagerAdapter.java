/*
 * Serves a list of prebuilt views as ViewPager pages. Each page key is the view itself, added to
 * the pager when instantiated and removed when destroyed. views is held by reference, so after
 * changing it the pager needs notifyDataSetChanged to see the new count.
 */
package com.quanezo.bus.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class ViewsPagerAdapter extends PagerAdapter {
    public List<View> views;
    final TabTZGG3 host;

    public ViewsPagerAdapter(TabTZGG3 host, List viewList) {
        this.host = host;
        views = viewList;
    }

    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView(views.get(position));
    }

    public void finishUpdate(View container)
    {
    }

    public int getCount()
    {
        return views.size();
    }

    public Object instantiateItem(View container, int position)
    {
        ((ViewPager)container).addView(views.get(position), 0);
        return views.get(position);
    }

    public boolean isViewFromObject(View view, Object object)
    {
        // An identity match works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    public Parcelable saveState()
    {
        // No state is saved, so the pager has nothing to restore.
        return null;
    }

    public void startUpdate(View container)
    {
    }
}

/*
 * Reacts to page changes of the main pager. It highlights the selected tab label and builds a
 * sliding animation for the tab indicator from the previous page to the new one. It then records
 * the page in host.message and host.currIndex and saves currIndex in preferences. The indicator
 * offsets are fixed at construction from host.lastIndex and host.pageIndex, so those must be set
 * before the listener is built.
 */
package com.quanezo.bus.activity;

import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import bean.account.AdInfoReqBean;

import com.quanezo.bus.R;

public class TabPageListener implements ViewPager.OnPageChangeListener {
    final TabTZGG3 host;
    int indicatorX1;
    int indicatorX2;
    int indicatorX3;

    public TabPageListener(TabTZGG3 host) {
        this.host = host;
        // Offset for the second tab; the later offsets are whole multiples of it. For lastIndex 10
        // and pageIndex 80: X1 = 100, X2 = 200, X3 = 300.
        indicatorX1 = (host.lastIndex * 2 + host.pageIndex);
        indicatorX2 = indicatorX1 * 2;
        indicatorX3 = indicatorX1 * 3;
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageSelected(int position)
    {
        TranslateAnimation animation = null;
        String str=null;
        AdInfoReqBean bean=new AdInfoReqBean();
        // Colour for the two unselected labels. The selected label gets rgb(11,179,175) and
        // background t2; the others get t1.
        int unselectedColor = host.getResources().getColor(R.color.black1);
        switch (position) {

            // Any position above 2 only sets str to "1". It changes no label, builds no animation
            // and leaves host.message as it was.
            default:
                str="1";
                animation = null;
                break;
            case 0:
                // The start offset depends on host.currIndex, which still holds the previous page
                // because it is updated only after the switch. Staying on page 0 yields no
                // animation.
                if (host.currIndex == 1)
                    animation = new TranslateAnimation(indicatorX1, 0.0F, 0.0F, 0.0F);
                else if (host.currIndex == 2)
                    animation = new TranslateAnimation(indicatorX2, 0.0F, 0.0F, 0.0F);
                else{if (host.currIndex == 3)
                    animation = new TranslateAnimation(indicatorX3, 0.0F, 0.0F, 0.0F);
                }
                host.text1.setBackgroundResource(R.drawable.t2);
                host.text2.setBackgroundResource(R.drawable.t1);
                host.text3.setBackgroundResource(R.drawable.t1);
                host.text1.setTextColor(Color.rgb(11,179,175));
                host.text2.setTextColor(unselectedColor);
                host.text3.setTextColor(unselectedColor);
                host.message = new Message();
                // what is the page number plus one.
                host.message.what=1;

                str="1";
                break;

            case 1:
                if (host.currIndex == 0)
                    animation =new TranslateAnimation(host.lastIndex, indicatorX1, 0.0F, 0.0F);
                else if (host.currIndex == 2)
                    animation = new TranslateAnimation(indicatorX2, indicatorX1, 0.0F, 0.0F);
                else {
                    if (host.currIndex == 3)
                        animation = new TranslateAnimation(indicatorX3, indicatorX1, 0.0F, 0.0F);
                }
                host.text1.setTextColor(unselectedColor);
                host.text2.setTextColor(Color.rgb(11, 179, 175));
                host.text3.setTextColor(unselectedColor);
                host.text1.setBackgroundResource(R.drawable.t1);
                host.text2.setBackgroundResource(R.drawable.t2);
                host.text3.setBackgroundResource(R.drawable.t1);
                host.message = new Message();
                host.message.what=2;

                str="2";
                break;

            case 2:

                if (host.currIndex == 0)
                    animation =new TranslateAnimation(host.lastIndex, indicatorX2, 0.0F, 0.0F);
                else if (host.currIndex == 1)
                    animation = new TranslateAnimation(indicatorX1, indicatorX2, 0.0F, 0.0F);
                else{if (host.currIndex == 3)
                    animation = new TranslateAnimation(indicatorX3, indicatorX2, 0.0F, 0.0F);}

                host.text1.setTextColor(unselectedColor);
                host.text2.setTextColor(unselectedColor);
                host.text3.setTextColor(Color.rgb(11, 179, 175));
                host.text1.setBackgroundResource(R.drawable.t1);
                host.text2.setBackgroundResource(R.drawable.t1);
                host.text3.setBackgroundResource(R.drawable.t2);
                host.message = new Message();
                host.message.what=3;

                str="3";
                break;
        }
        // The position string is the page number plus one, with "1" also for positions above 2.
        bean.setPosition(str);

        host.currIndex = position;
        // commit writes "currIndex" synchronously before the method returns.
        host.prefs.edit().putInt("currIndex", host.currIndex).commit();
        if (animation != null) {
            animation.setFillAfter(true);
            animation.setDuration(300L);
        }

    }


}

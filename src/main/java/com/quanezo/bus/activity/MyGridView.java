/*
 * GridView that measures itself at the full height of all its rows instead of scrolling on its
 * own.
 */
package com.quanezo.bus.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView{ 
	   
    public MyGridView(Context context) { 
        super(context); 
    } 
 
    public MyGridView(Context context, AttributeSet attrs) { 
        super(context, attrs); 
    } 
 
    public MyGridView(Context context, AttributeSet attrs, int defStyle) { 
        super(context, attrs, defStyle); 
    } 
 
    /**
     * The size is shifted right by two because MeasureSpec keeps the mode in the top two bits.
     * AT_MOST with this large bound lets the grid take as much height as its rows need.
     */
    @Override 
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
        //设置不滚动 
        int expandSpec = MeasureSpec.makeMeasureSpec( 
        Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST); 
        super.onMeasure(widthMeasureSpec, expandSpec); 
 
    } 
   
 
}

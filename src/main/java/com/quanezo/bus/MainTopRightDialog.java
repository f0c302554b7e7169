/*
 * Popup menu for one bus line, opened with the extras "lineName" and "lineud". On create it asks
 * DbHelper whether that line, in that direction and in the saved city, is already collected, and
 * updates the collect row to match. Each row is wired to its own listener, and the collect
 * listener also gets the extras. Any touch that reaches the activity itself closes it.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.DbHelper;

public class MainTopRightDialog extends Activity {
	
	SharedPreferences sp;
	TextView tvsave;
	private LinearLayout ll;
	private LinearLayout llsc;
	private LinearLayout llfx;
	private LinearLayout lldt;
	private LinearLayout llsx;
	
	/**
	 * Created in a field initializer with this activity as its context, so it already exists when
	 * onCreate runs.
	 */
	DbHelper dbHelper = new DbHelper(this);
	 
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
          super.onCreate(savedInstanceState);  
          setContentView(R.layout.main_top_right_dialog);
          
          sp = getSharedPreferences("user_info", MODE_PRIVATE);
          Bundle extras = getIntent().getExtras();
          
          ll = (LinearLayout) findViewById(R.id.main_dialog_layout);
          llsc = (LinearLayout) findViewById(R.id.llsc);
          llfx = (LinearLayout) findViewById(R.id.llfx);
          lldt = (LinearLayout) findViewById(R.id.lldt);
          llsx = (LinearLayout) findViewById(R.id.llsx); 
          tvsave = (TextView)findViewById(R.id.tvsave);
          
          String cityname = sp.getString("cityname", "");
          String linename = extras.getString("lineName");
          // The direction flag becomes the string used in the query: true gives "0", false gives
          // "1".
          String udname = extras.getBoolean("lineud") ? "0" : "1";
          Cursor cursor = dbHelper.queryCollectedLine(cityname, linename, udname);
          // Any matching row counts as collected. The label then reads "已收藏" and
          // setClickable(false) is called on the collect row; otherwise setClickable(true) is
          // called.
          if(cursor.getCount() > 0){
    		  tvsave.setText("已收藏");
    		  llsc.setClickable(false);
    	  } else {
    		  llsc.setClickable(true);
    	  }
    	  // The cursor is only used for its count, so it is closed before the listeners are wired.
    	  cursor.close();
          
          ll.setOnClickListener(new DialogDismissListener(this));
          llsc.setOnClickListener(new CollectClickListener(this, extras));
          llsx.setOnClickListener(new FilterClickListener(this));
          llfx.setOnClickListener(new ShareClickListener(this));
          lldt.setOnClickListener(new NewsClickListener(this));
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {  
    	// Touches not consumed by a child view close the dialog; returning true marks the event as
    	// handled.
    	finish();
        return true;  
    }
}

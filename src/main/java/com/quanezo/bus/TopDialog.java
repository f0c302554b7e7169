/*
 * Popup of four tab labels, each wired to its own listener that receives this activity. A touch
 * that reaches the activity rather than a tab closes it.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

public class TopDialog extends Activity {
	TextView allTab;
	TextView transferTab;
	TextView unpublishedTab;
	TextView notJoinedTab;
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
          super.onCreate(savedInstanceState);  
          setContentView(R.layout.top_dialog);
          
          allTab = (TextView) findViewById(R.id.tvall);
          transferTab = (TextView) findViewById(R.id.tvtc);
          unpublishedTab = (TextView) findViewById(R.id.tvwfb);
          notJoinedTab = (TextView) findViewById(R.id.tvwcy);
          
          allTab.setOnClickListener(new AllTabClickListener(this));
          transferTab.setOnClickListener(new TransferTabClickListener(this));
          unpublishedTab.setOnClickListener(new UnpublishedTabClickListener(this));
          notJoinedTab.setOnClickListener(new NotJoinedTabClickListener(this));
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {  
    	// Returning true marks the touch as consumed after finishing.
    	finish();  
        return true;  
    }
}

/*
 * Refreshes the arrival rows of WaitMes from the shared AppUtil.busArrivals list and reschedules
 * itself through the activity's handler. Up to three entries fill rows 1 to 3, each showing
 * element 0 as text and element 1 as the distance. Rows beyond the list size are hidden along with
 * their divider views. The activity counter i decides whether a call refreshes or only waits one
 * second.
 */
package com.quanezo.bus;

import android.view.View;

import util.AppUtil;

class LinesRefreshRunnable implements Runnable { 
    final WaitMes activity;
    
    LinesRefreshRunnable(WaitMes activity) {
		this.activity = activity;
	}
    @Override
	public void run() {
		// An exception skips both the repost and the increment, so the loop stops until the
		// runnable is posted again.
		try{
			// A refresh runs when i is a multiple of 10 and reposts at once. Later calls wait one
			// second each, so refreshes at i = 0, 10 and 20 come about nine seconds apart.
			if (activity.i % 10 == 0) {  
		        if(AppUtil.busArrivals.size()==0){
		        	activity.tv1.setText("暂无候车信息");
		        	activity.tvdistance1.setText("");
		        }else{
		        	for(int i=0;i<AppUtil.busArrivals.size();i++){
			    		if(i==0){
			    			activity.ll1.setVisibility(View.VISIBLE);
			    			activity.tvts.setVisibility(View.GONE);
			    			activity.tv1.setText(AppUtil.busArrivals.get(i)[0]);
			    			activity.tvdistance1.setText(AppUtil.busArrivals.get(i)[1]);
			    		}else if(i==1){
			    			activity.tvts.setVisibility(View.GONE);
			    			activity.tv2.setVisibility(View.VISIBLE);
			    			activity.ll2.setVisibility(View.VISIBLE);
			    			activity.vi1.setVisibility(View.VISIBLE);
			    			activity.tv2.setText(AppUtil.busArrivals.get(i)[0]);
			    			activity.tvdistance2.setText(AppUtil.busArrivals.get(i)[1]);
			    		}else if(i==2){
			    			activity.tvts.setVisibility(View.GONE);
			    			activity.ll3.setVisibility(View.VISIBLE);
			    			activity.vi2.setVisibility(View.VISIBLE);
			    			activity.tv3.setVisibility(View.VISIBLE);
			    			activity.tv3.setText(AppUtil.busArrivals.get(i)[0]);
			    			activity.tvdistance3.setText(AppUtil.busArrivals.get(i)[1]);
			    		}
			    	} 
		        }
		        // These hide checks also run after a non-empty fill, so a list that shrank from
		        // three entries to one hides rows 2 and 3 again.
		        if(AppUtil.busArrivals.size()<2){
		        	activity.tv2.setVisibility(View.GONE);
		        	activity.ll2.setVisibility(View.GONE);
		        	activity.vi1.setVisibility(View.GONE);
		        }
		        if(AppUtil.busArrivals.size()<3){
		        	activity.ll3.setVisibility(View.GONE);
		        	activity.vi2.setVisibility(View.GONE);
		        	activity.tv3.setVisibility(View.GONE);
		        }
		        activity.mHandler.post(activity.runnable);
			} else {  
				activity.mHandler.postDelayed(activity.runnable, 1000);  
			} 
			activity.i++;
		}catch(Exception e){
			
		}
	}  

  }

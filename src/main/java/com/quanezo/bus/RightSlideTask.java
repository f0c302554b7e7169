/*
 * Slides the content layout's right margin between minus the right menu width and 0 on a
 * background thread. Every 5 ms it adds the signed step passed to execute and publishes each
 * position to the UI thread. The step's sign sets isRightMenuVisible, isSliding is cleared in the
 * background, and onPostExecute applies the clamped final margin.
 */
package com.quanezo.bus;

import android.os.AsyncTask;

class RightSlideTask extends AsyncTask<Integer, Integer, Integer> {
	 final BidirSlidingLayout1 layout;

	 RightSlideTask(BidirSlidingLayout1 layout) {
		this.layout = layout;
	}

	@Override
	 protected Integer doInBackground(Integer... rightMargin) {
	  int rightMarginValue = layout.contentLayoutParams.rightMargin;

	   // Example: with width 240, start 0 and step -40, it publishes -40 through -240. The next
	   // value, -280, is clamped to -240. A zero step never hits a bound and keeps looping.
	   while (true) {
	    rightMarginValue = rightMarginValue + rightMargin[0];

	    if (rightMarginValue < -layout.rightMenuLayoutParams.width) {
	     rightMarginValue = -layout.rightMenuLayoutParams.width;
	     break;
	    }

	    if (rightMarginValue > 0) {
	     rightMarginValue = 0;
	     break;
	    }

	    publishProgress(rightMarginValue);

	    layout.sleep((long) 5);
	   }

	   // A positive step moves the margin toward 0 and records the right menu as hidden. A zero or
	   // negative step records it as shown.
	   if (rightMargin[0] > 0) {
	    layout.isRightMenuVisible = false;
	   } else {
	    layout.isRightMenuVisible = true;
	   }

	   layout.isSliding = false;

	   return rightMarginValue;
	 }

	 @Override
	 protected void onPostExecute(Integer params) {
	   applyRightMargin(params);
	 }

	 @Override
	 protected void onProgressUpdate(Integer... rightMarginValue) {
	   updateLayout(rightMarginValue);
	 }

	 protected void applyRightMargin(Integer params) {
	  layout.contentLayoutParams.rightMargin = params;

	   layout.contentLayout.setLayoutParams(layout.contentLayoutParams);
	 }

	 /**
	  * updateMenuVisibility runs on each intermediate step but not after the final margin.
	  */
	 protected void updateLayout(Integer... rightMarginValue) {
	  layout.contentLayoutParams.rightMargin = rightMarginValue[0];

	  layout.contentLayout.setLayoutParams(layout.contentLayoutParams);
	  layout.updateMenuVisibility();
	 }
	}

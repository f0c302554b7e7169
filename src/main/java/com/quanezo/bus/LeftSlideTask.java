/*
 * Slides the content layout's left margin between minus the left menu width and 0 on a background
 * thread. Every 5 ms it adds the signed step passed to execute and publishes the new position to
 * the UI thread. The step's sign sets isLeftMenuVisible, and isSliding is cleared before
 * onPostExecute applies the final margin.
 */
package com.quanezo.bus;

import android.os.AsyncTask;

class LeftSlideTask extends AsyncTask<Integer, Integer, Integer> {

	 final BidirSlidingLayout1 layout;

	 LeftSlideTask(BidirSlidingLayout1 layout) {
		this.layout = layout;
	}

	@Override
	 protected Integer doInBackground(Integer... leftMargin) {
	  int leftMarginValue = layout.contentLayoutParams.leftMargin;

	   // Example: with menu width 300, start -300 and step 30, it publishes -270 through 0, and
	   // the next value, 30, is clamped to 0. A zero step never reaches either bound, so the loop
	   // would not end.
	   while (true) {
	    leftMarginValue = leftMarginValue + leftMargin[0];

	    if (leftMarginValue < -layout.leftMenuLayoutParams.width) {
	     leftMarginValue = -layout.leftMenuLayoutParams.width;
	     break;
	    }

	    if (leftMarginValue > 0) {
	     leftMarginValue = 0;
	     break;
	    }

	    publishProgress(leftMarginValue);

	    layout.sleep((long) 5);
	   }

	   // A positive step moves the margin toward 0 and records the menu as hidden. A zero or
	   // negative step records it as shown.
	   if (leftMargin[0] > 0) {
	    layout.isLeftMenuVisible = false;
	   } else {
	    layout.isLeftMenuVisible = true;
	   }

	   layout.isSliding = false;

	   return leftMarginValue;
	 }

	 @Override
	 protected void onPostExecute(Integer params) {
	   applyLeftMargin(params);
	 }

	 @Override
	 protected void onProgressUpdate(Integer... leftMarginValue) {
	   updateLayout(leftMarginValue);
	 }

	 protected void applyLeftMargin(Integer params) {
	  layout.contentLayoutParams.leftMargin = params;

	   layout.contentLayout.setLayoutParams(layout.contentLayoutParams);
	 }

	 /**
	  * Menu visibility is refreshed on each intermediate step but not after the final margin in
	  * applyLeftMargin.
	  */
	 protected void updateLayout(Integer... leftMarginValue) {
	  layout.contentLayoutParams.leftMargin = leftMarginValue[0];

	  layout.contentLayout.setLayoutParams(layout.contentLayoutParams);
	  layout.updateMenuVisibility();
	 }
	}

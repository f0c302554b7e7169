/*
 * Receives speech recognition output through shared AppUtil fields. onResults appends to
 * AppUtil.speechResults[0]. On success, onEnd puts that text, without 。, into AppUtil.speechText,
 * and when speechSource is "HCStation" it also opens HCStationQuery with it.
 */
package util;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;

import com.quanezo.bus.activity.HCStationQuery;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialogListener;

import java.util.ArrayList;

class SpeechResultListener implements RecognizerDialogListener {
	
	@Override
	public void onEnd(SpeechError error) {
		if(error==null){
			// Every 。 is removed, not only a trailing one.
			AppUtil.speechText.setText(AppUtil.speechResults[0].replace("。", ""));
			
			CharSequence text = "";
	    	if (text instanceof Spannable) {
	            Spannable spanText = (Spannable)text;
	            Selection.setSelection(spanText, text.length());
	        }
	    	
        	if(AppUtil.speechSource.equals("HCStation")) {
	    		Bundle bundle = new Bundle();
	    		bundle.putString("linename", AppUtil.speechResults[0].replace("。", ""));
	    		// Request code 3 and the extra "linename" are what the starting activity receives
	    		// back from HCStationQuery.
	    		AppUtil.speechActivity.startActivityForResult(new Intent(
						AppUtil.speechContext, HCStationQuery.class).putExtras(bundle), 3); 
			}
		}
	}
	
	

	@Override
	public void onResults(ArrayList<RecognizerResult> results, boolean isLast) {
		// Only the first result of each batch is used. speechResults[0] keeps growing until reset,
		// a null entry would start with the text "null", and an empty list throws.
		AppUtil.speechResults[0] += results.get(0).text.toString();
	}
}

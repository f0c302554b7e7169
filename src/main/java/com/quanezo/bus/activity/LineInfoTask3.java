/*
 * Fetches a line's route in the background and rebuilds Zg1's direction radio group from it. The
 * reply is a MessageRespBean; only errorcode "0000" is used, and its content is parsed as a
 * LineInfoRespBean with up to two directions from getLine0 and getLine1. One button is made per
 * direction, labelled with that direction's last stop, and checking the first one drives
 * DirectionCheckListener.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;
import android.widget.RadioButton;

import bean.MessageRespBean;
import bean.bus.LineInfoRespBean;

import com.quanezo.bus.R;
import com.google.gson.Gson;

import java.util.List;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class LineInfoTask3  extends AsyncTask<String, Void, String>{
	final Zg1 activity;
	
	LineInfoTask3(Zg1 activity) {
		this.activity = activity;
	}
    
    protected String fetch(String[] params) {
        String str = null;
        try {
            // Any failure returns null, which showLineInfo reports as a timeout toast.
            str = new HttpRequester().post(params[0], params[1]);
        } catch (Exception e) {
        }
        return str;
    }
    
    protected void showLineInfo(String content) {
        try {
            if (content == null) {
                AppUtil.showToast(this.activity, "访问超时！请检查您的网络稍后重试。");
                return;
            }
            MessageRespBean message = new Gson().fromJson(content, MessageRespBean.class);
            // Any other code leaves the radio group unchanged and shows no message.
            if (message.getErrorcode().equals("0000")) {
                LineInfoRespBean lineInfoRespBean = new Gson().fromJson(message.getContent(), LineInfoRespBean.class);
                LineInfoRespBean.LineStation lineStation1 = lineInfoRespBean.getLine0();
                LineInfoRespBean.LineStation lineStation2 = lineInfoRespBean.getLine1();
                // The directions of a line picked before go, unchecked and unheard, so check(0) below
                // records this line's first direction.
                this.activity.radioGroup.setOnCheckedChangeListener(null);
                this.activity.radioGroup.clearCheck();
                this.activity.radioGroup.removeAllViews();
                // The new listener is installed before the buttons are added so check(0) below
                // reaches it; lineStation2 tells it whether there are two directions.
                this.activity.radioGroup.setOnCheckedChangeListener(new DirectionCheckListener(this, lineStation2));
                // Each station is a String[] whose element 1 is shown as the name; the last
                // element is the terminus, so an empty list throws and is caught below.
                List list = lineStation1.getStations();
                RadioButton radioButton;
                if (lineStation2 == null) {
                    radioButton = new RadioButton(this.activity);
                    radioButton.setPadding(10, 0, 0, 0);
                    radioButton.setText("开往" + ((String[]) list.get(list.size() - 1))[1]);
                    radioButton.setTextColor(this.activity.getResources().getColor(R.color.black1));
                    radioButton.setId(0);
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                    this.activity.radioGroup.addView(radioButton, -1, -2);
                    this.activity.radioGroup.check(0);
                } else {
                    List list1 = lineStation2.getStations();
                    radioButton = new RadioButton(this.activity);
                    radioButton.setPadding(10, 0, 0, 0);
                    radioButton.setText("开往" + ((String[]) list.get(list.size() - 1))[1]);
                    radioButton.setTextColor(this.activity.getResources().getColor(R.color.black1));
                    radioButton.setId(0);
                    this.activity.radioGroup.addView(radioButton, -1, -2);
                    // The first button is checked before the second is added; ids 0 and 1 map to
                    // lineUd "0" and "1" in DirectionCheckListener.
                    this.activity.radioGroup.check(0);
                    RadioButton radioButton1 = new RadioButton(this.activity);
                    radioButton1.setPadding(10, 0, 0, 0);
                    radioButton1.setText("开往" + ((String[]) list1.get(list1.size() - 1))[1]);
                    radioButton1.setTextColor(this.activity.getResources().getColor(R.color.black1));
                    radioButton1.setId(1);
                    this.activity.radioGroup.addView(radioButton1, -1, -2);
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    protected String doInBackground(String... params) {
        return fetch(params);
    }
    
    protected void onCancelled() {
        super.onCancelled();
    }
    
    protected void onPostExecute(String result) {
        showLineInfo(result);
    }
    
    /**
     * No progress indicator is shown for this request.
     */
    protected void onPreExecute() {
    }
}

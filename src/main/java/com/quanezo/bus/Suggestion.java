/*
 * Feedback form with content, name and mobile fields. The activity registers with AppUtil and
 * hands itself to SubmitClickListener on the submit button.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import util.AppUtil;

public class Suggestion extends Activity {
	SuggestionTask submitTask;
	
	EditText edtcontent;
	EditText edtname;
	EditText edtmobile;
	ProgressDialog progressDialog;
	Button btnsubmit;

	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
          super.onCreate(savedInstanceState);  
          setContentView(R.layout.suggestion);
          
          AppUtil.addActivity(this);
          
          edtcontent = (EditText) findViewById(R.id.edtcontent);
          edtname = (EditText) findViewById(R.id.edtname);
          edtmobile = (EditText) findViewById(R.id.edtmobile);
          btnsubmit = (Button) findViewById(R.id.btnsubmit);
          
          // The listener gets the whole activity, so it can reach the three fields and the
          // submitTask and progressDialog fields.
          btnsubmit.setOnClickListener(new SubmitClickListener(this));
   } 
}

/*
 * Login screen: it inflates the login layout, registers the activity with AppUtil and opens the
 * "user_info" preferences. The login and register buttons are handed to separate listener classes,
 * each given this activity.
 */
package com.quanezo.bus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import util.AppUtil;

public class Login extends Activity{
	EditText userNameEdit;
	EditText passwordEdit;
	Button loginButton;
	Button registerButton;
	
	ProgressDialog progressDialog;
	LoginTask loginTask;
	SharedPreferences userPrefs;
    
    @Override
    protected void onActivityResult(int request, int response, Intent data) {
    	super.onActivityResult(request, response, data);
    	
    	// Whatever request or result code comes back from an activity started here, this screen
    	// reports result 1 to its own caller and closes.
    	setResult(1);
    	finish();
    }
    
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
          super.onCreate(savedInstanceState);  
          setContentView(R.layout.login);
          
          AppUtil.addActivity(this);
          // The same "user_info" preferences file that other screens read for keys such as
          // "cityname".
          userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
          
          userNameEdit = (EditText) findViewById(R.id.login_user_edit);
          passwordEdit = (EditText) findViewById(R.id.login_passwd_edit);
          loginButton = (Button) findViewById(R.id.login_login_btn);
          registerButton = (Button) findViewById(R.id.login_zc_btn);
          loginButton.setOnClickListener(new LoginClickListener(this));
          registerButton.setOnClickListener(new RegisterClickListener(this));
    } 
}

/*
 * Runs a login request off the UI thread and applies its JSON reply to the Login activity.
 * onPreExecute shows a progress indicator, and doInBackground sends the two given strings through
 * HttpRequester. onPostExecute then hides the indicator and either toasts an error, or saves the
 * returned user fields into login.prefs, sets result code 1 and finishes the activity.
 */
package com.quanezo.bus.activity;

import android.os.AsyncTask;

import bean.MessageRespBean;
import bean.account.LoginRespBean;

import com.google.gson.Gson;

import net.api.http.client.HttpRequester;
import util.AppUtil;

class LoginTask extends AsyncTask<String, Void, String> {

	private final Login login;

	LoginTask(Login login) {
		this.login = login;
	}

	@Override
	protected String doInBackground(String... params) {
		return request(params);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		showLoginResult(result);
	}

	@Override
	protected void onPreExecute() {
		try {
			AppUtil.showProgress(login);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Passes params[0] and params[1] straight to HttpRequester.call, so both are required; any
	 * exception is swallowed and yields null, which showLoginResult reports as a timeout toast.
	 */
	protected String request(String... params) {
		String message = null;

		try {
			message = new HttpRequester().call(params[0], params[1]);
		} catch (Exception ex) {
		}

		return message;
	}

	protected void showLoginResult(String result) {
		try {
			AppUtil.dismissProgress();
			if (result == null) {
				AppUtil.showToast(login, "访问超时！请检查您的网络稍后重试。");
			} else {
				final MessageRespBean messageRespBean = new Gson().fromJson(
						result, MessageRespBean.class);

				// Only the "0000" error code counts as success; any other code toasts the server's
				// error info and leaves the Login activity open.
				if (messageRespBean.getErrorcode().equals("0000")) {
					final LoginRespBean.User user = new Gson().fromJson(
							messageRespBean.getContent(), LoginRespBean.class)
							.getUser();

					login.prefs.edit()
							.putString("userid", user.getId() + "").commit();
					login.prefs.edit()
							.putString("nickname", user.getNickname()).commit();
					login.prefs.edit()
							.putString("password", user.getPassword())
							.commit();
					login.prefs.edit().putString("head", user.getHeadpic())
							.commit();
					login.prefs.edit().putString("email", user.getEmail())
							.commit();
					login.prefs.edit().putString("xq", user.getSignature())
							.commit();
					// Sex is stored as text: 0 becomes "女" and every other value becomes "男".
					login.prefs
							.edit()
							.putString("sex",
									user.getSex() == 0 ? "女" : "男").commit();
					login.prefs.edit().putString("birth", user.getBirth())
							.commit();
					
					// The result code is set before finish so that the calling activity receives
					// 1.
					login.setResult(1);
					login.finish();
				} else {
					AppUtil.showToast(login, messageRespBean.getErrorinfo());
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}

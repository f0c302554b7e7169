/*
 * Builds a MessageReqBean from the method, JSON content, stored city, platform 1 and user id. It
 * posts the bean through HttpClient to /zzBusHttpServer/ on serverUrl, Base64-decodes the reply's
 * content, inflates it and reads it as UTF-8, then serializes the whole reply again. The other
 * verbs only delegate to request.
 */
package net.api.http.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import bean.MessageReqBean;
import bean.MessageRespBean;

import com.google.gson.Gson;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import java.io.IOException;

import util.Decompressor;
import util.HttpClient;

/**
 * Sends one server method: POSTs the MessageReqBean envelope to the city's server (prefs ip/port,
 * else the default in res/values) and returns the reply's MessageRespBean JSON with its zipped
 * content inflated. Every verb does the same.
 */
public class HttpRequester {

	public String request(String method, String json) throws IOException {
		SharedPreferences prefs = DemoApplication.getPreferences();
		MessageReqBean req = new MessageReqBean();
		req.setBussno(method);
		req.setContent(json);
		// Without a stored cityno, the request goes out with "0371".
		req.setCityid(prefs.getString("cityno", "0371"));
		req.setPlat(1);
		try {
			// A missing userid parses as 0. A stored value that is not a number, such as an empty
			// string, skips setUserid and leaves the bean's default.
			req.setUserid(Long.parseLong(prefs.getString("userid", "0")));
		} catch (NumberFormatException e) {
		}
		Gson gson = new Gson();
		String reply = HttpClient.post(serverUrl() + "/zzBusHttpServer/", gson.toJson(req));
		// Only content is transformed; errorcode and errorinfo pass through unchanged, and callers
		// parse the returned string again with Gson.
		MessageRespBean resp = gson.fromJson(reply, MessageRespBean.class);
		// Null content is left null and never reaches Base64.decode.
		if (resp.getContent() != null) {
			resp.setContent(new String(Decompressor.inflate(Base64.decode(resp.getContent(), Base64.DEFAULT)), "UTF-8"));
		}
		return gson.toJson(resp);
	}

	/** http://ip:port of the city's server. */
	public static String serverUrl() {
		Context context = DemoApplication.getAppContext();
		SharedPreferences prefs = DemoApplication.getPreferences();
		// Each part falls back on its own, so a stored ip with no stored port uses the resource
		// port.
		return "http://" + prefs.getString("ip", context.getString(R.string.server_ip)) + ":"
				+ prefs.getString("port", context.getString(R.string.server_port));
	}

	/**
	 * post, send, sendData, call, fetch, get and sendRequest all end in the same POST; the verb
	 * name changes nothing.
	 */
	public String post(String method, String json) throws IOException {
		return request(method, json);
	}

	public String send(String method, String json) throws IOException {
		return request(method, json);
	}

	public String sendData(String method, String json) throws IOException {
		return request(method, json);
	}

	public String call(String method, String json) throws IOException {
		return request(method, json);
	}

	public String fetch(String method, String json) throws IOException {
		return request(method, json);
	}

	public String get(String method, String json) throws IOException {
		return request(method, json);
	}

	public String sendRequest(String method, String json) throws IOException {
		return request(method, json);
	}
}

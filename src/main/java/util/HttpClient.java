/*
 * Plain HttpURLConnection calls that return response bodies as UTF-8 text. get and post both open
 * through open, which sets the timeouts, and read through read, which turns any non-200 status
 * into an IOException; query builds its GET URL from the keyword, the city in prefs and the page.
 */
package util;

import android.content.SharedPreferences;

import net.api.http.client.HttpRequester;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Plain HTTP: web pages, the place search and the server's POSTs.
 */
public class HttpClient {

	/** The page at url as text. */
	public static String get(String url) throws IOException {
		return read(open(url));
	}

	/** Places of the current city whose name holds keyword, one page (JSON of bean.MainCXXX). */
	public static String query(String keyword, SharedPreferences prefs, int page) throws IOException {
		// The keyword and city are URL-encoded as UTF-8; the city defaults to "郑州" when prefs have
		// none.
		return get(HttpRequester.serverUrl() + "/zzBusHttpServer/place?query=" + URLEncoder.encode(keyword, "UTF-8")
				+ "&region=" + URLEncoder.encode(prefs.getString("cityname", "郑州"), "UTF-8") + "&page_num=" + page);
	}

	public static String post(String url, String body) throws IOException {
		HttpURLConnection c = open(url);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		// The body is sent as JSON in UTF-8.
		c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		OutputStream out = c.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		return read(c);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// 10 s to connect and 15 s per read, after which the call throws.
		c.setConnectTimeout(10000);
		c.setReadTimeout(15000);
		return c;
	}

	private static String read(HttpURLConnection c) throws IOException {
		// Any status other than 200, including other 2xx codes, is thrown as an IOException
		// carrying the code.
		if (c.getResponseCode() != 200) {
			throw new IOException("HTTP " + c.getResponseCode());
		}
		InputStream in = c.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}

// Stand-in for the app's remote bus server (zzBusHttpServer) and the web pages the app reads from other hosts.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;

public final class BusServer {
	static final String[] PARTS = {"Lines", "Accounts", "Board", "Shop"};
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	public volatile Clock clock = Clock.systemDefaultZone();
	public final Data data = new Data();
	private final HttpServer http;

	private BusServer(String host, int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(host, port), 0);
		http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "bus-server"); t.setDaemon(true); return t; }));
		http.createContext("/", this::handle);
		http.start();
	}

	public static BusServer start(String host, int port) throws IOException {
		return new BusServer(host, port);
	}

	public String host() { return http.getAddress().getAddress().getHostAddress(); }

	public int port() { return http.getAddress().getPort(); }

	public void stop() { http.stop(0); }

	public static void main(String[] args) throws Exception {
		BusServer s = start(args.length > 0 ? args[0] : "127.0.0.1", args.length > 1 ? Integer.parseInt(args[1]) : 8102);
		System.out.println("bus server on http://" + s.host() + ":" + s.port() + "/zzBusHttpServer/");
		Thread.currentThread().join();
	}

	private static Class<?> part(String name) {
		try { return Class.forName("server." + name); } catch (ClassNotFoundException e) { return null; }
	}

	private void handle(HttpExchange x) throws IOException {
		try {
			URI u = x.getRequestURI();
			String path = u.getPath();
			if ("POST".equals(x.getRequestMethod()) && (path.equals("/zzBusHttpServer") || path.equals("/zzBusHttpServer/"))) {
				send(x, 200, "application/json; charset=UTF-8", call(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
				return;
			}
			Map<String, String> q = new LinkedHashMap<>();
			if (u.getRawQuery() != null)
				for (String kv : u.getRawQuery().split("&")) {
					int i = kv.indexOf('=');
					q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
				}
			for (String n : PARTS) {
				Class<?> c = part(n);
				Method m;
				try { m = c == null ? null : c.getMethod("page", BusServer.class, String.class, Map.class); } catch (NoSuchMethodException e) { m = null; }
				Object r = m == null ? null : m.invoke(null, this, path, q);
				if (r != null) { send(x, 200, "text/html; charset=UTF-8", r.toString()); return; }
			}
			send(x, 404, "text/plain; charset=UTF-8", "not found");
		} catch (Exception e) {
			e.printStackTrace();
			send(x, 500, "text/plain; charset=UTF-8", String.valueOf(e));
		}
	}

	private static String dec(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	String call(String body) throws Exception {
		JsonObject env = JsonParser.parseString(body).getAsJsonObject();
		Call c = new Call();
		c.server = this;
		c.method = str(env, "bussno");
		c.userid = str(env, "userid");
		c.cityid = str(env, "cityid");
		String content = str(env, "content");
		JsonElement req = JsonNull.INSTANCE;
		if (content != null && !content.isEmpty() && !"null".equals(content))
			try { req = JsonParser.parseString(content); } catch (RuntimeException e) { req = new com.google.gson.JsonPrimitive(content); }
		c.req = req;
		JsonObject out = new JsonObject();
		Method m = null;
		for (String n : PARTS) {
			Class<?> k = part(n);
			try { if (k != null && c.method != null) { m = k.getMethod(c.method, Call.class); break; } } catch (NoSuchMethodException e) { m = null; }
		}
		String text = null;
		if (m == null) { out.addProperty("errorcode", "9999"); out.addProperty("errorinfo", "unknown method"); }
		else try {
			Object r = m.invoke(null, c);
			text = r instanceof String ? (String) r : GSON.toJson(r);
			out.addProperty("errorcode", "0000");
			out.addProperty("errorinfo", "");
		} catch (InvocationTargetException e) {
			if (!(e.getCause() instanceof Fail)) throw e;
			Fail f = (Fail) e.getCause();
			out.addProperty("errorcode", f.code);
			out.addProperty("errorinfo", f.getMessage());
		}
		if (text != null && "true".equals(str(env, "iszip"))) text = zip(text);
		out.addProperty("content", text);
		return GSON.newBuilder().serializeNulls().create().toJson(out);
	}

	private static String str(JsonObject o, String f) {
		JsonElement e = o.get(f);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	static String zip(String s) {
		Deflater d = new Deflater();
		d.setInput(s.getBytes(StandardCharsets.UTF_8));
		d.finish();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished()) b.write(buf, 0, d.deflate(buf));
		d.end();
		return Base64.getEncoder().encodeToString(b.toByteArray());
	}

	private static void send(HttpExchange x, int code, String type, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, b.length);
		try (OutputStream o = x.getResponseBody()) { o.write(b); }
	}
}

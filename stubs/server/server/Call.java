// Stand-in for the bus server's parsed request: one call of a server method.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class Call {
	public BusServer server;
	public String method, userid, cityid;
	public JsonElement req;

	private JsonElement f(String f) {
		if (req == null || !req.isJsonObject()) return null;
		JsonElement e = ((JsonObject) req).get(f);
		return e == null || e.isJsonNull() ? null : e;
	}

	public String str(String f) {
		JsonElement e = f(f);
		return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	public int num(String f, int def) {
		try { return Integer.parseInt(str(f).trim()); } catch (RuntimeException e) { return def; }
	}

	public double dbl(String f) {
		try { return Double.parseDouble(str(f).trim()); } catch (RuntimeException e) { return 0; }
	}

	public long lng(String f) {
		try { return Long.parseLong(str(f).trim()); } catch (RuntimeException e) { return 0; }
	}
}

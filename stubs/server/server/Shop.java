// Stand-in for the bus server's shop services: areas and sales outlets, ad packets, ad orders, coupons and the
// pay page. Billing is not real: orders stay unpaid unless a test calls markPaid.
package server;

import static server.Accounts.CONTENT;
import static server.Accounts.need;
import static server.Accounts.obj;
import static server.Accounts.paged;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Shop {
	static final Map<Long, JsonObject> orders = new LinkedHashMap<>();
	static long lastId = 10000;

	public static Object AreaInfo(Call c) {
		Set<String> areas = new LinkedHashSet<>();
		for (JsonElement e : CONTENT.getAsJsonArray("nodes")) areas.add(e.getAsJsonObject().get("area").getAsString());
		return obj("lctisshow", CONTENT.get("lctisshow"), "list", areas);
	}

	public static Object ChannelNode(Call c) {
		return nodes(c, "nodes");
	}

	public static Object LctChannelNode(Call c) {
		return nodes(c, "lctNodes");
	}

	/** The outlets of the request's area; with no area, all of them, nearest first when lat/lng are known. */
	private static Object nodes(Call c, String key) {
		String area = c.str("area") == null ? "" : c.str("area");
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : CONTENT.getAsJsonArray(key)) {
			JsonObject n = e.getAsJsonObject();
			if (!area.isEmpty() && !area.equals(n.get("area").getAsString())) continue;
			double d = meters(c, n);
			l.add(obj("name", n.get("name"), "address", n.get("address"), "lat", n.get("lat"), "lng", n.get("lng"),
					"distance", d < 0 ? "" : d < 1000 ? Math.round(d) + "米" : String.format("%.1f公里", d / 1000)));
		}
		if (area.isEmpty()) l.sort(Comparator.comparingDouble(n -> meters(c, n)));
		return paged(l, c);
	}

	private static double meters(Call c, JsonObject n) {
		double la = c.dbl("lat"), ln = c.dbl("lng"), nla = n.get("lat").getAsDouble(), nln = n.get("lng").getAsDouble();
		if (la == 0 || ln == 0) return -1;
		double p1 = Math.toRadians(la), p2 = Math.toRadians(nla), dp = p2 - p1, dl = Math.toRadians(nln - ln);
		double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/** The packets offered on the request's line: those without a "lines" list, and those that name it. */
	public static Object Packet(Call c) throws Fail {
		String line = need(c, "lineno");
		JsonArray a = new JsonArray();
		for (JsonElement e : CONTENT.getAsJsonArray("packets")) {
			JsonObject p = e.getAsJsonObject();
			if (p.has("lines") && !p.getAsJsonArray("lines").toString().contains("\"" + line + "\"")) continue;
			a.add(obj("id", p.get("id"), "minute", p.get("minute"), "price", p.get("price")));
		}
		return obj("packets", a);
	}

	/** A new order, state "2" (unpaid); refused when another live order holds the same line, direction and date. */
	public static synchronized Object AdOrder(Call c) throws Fail {
		String line = need(c, "lineno"), ud = c.str("lineud") == null ? "" : c.str("lineud"), city = c.str("cityid") == null ? c.cityid : c.str("cityid");
		JsonObject p = null;
		for (JsonElement e : CONTENT.getAsJsonArray("packets"))
			if (e.getAsJsonObject().get("id").getAsString().equals(c.str("packetid"))) p = e.getAsJsonObject();
		if (p == null) throw new Fail("1001", "套餐不存在");
		String[] l = Accounts.line(c, city, line, ud);
		long id = ++lastId;
		JsonObject o = obj("orderid", String.valueOf(id), "state", "2", "link", c.str("link") == null ? "" : c.str("link"), "begindate", need(c, "begindate"),
				"enddate", "", "createdate", Accounts.now(c, "yyyy-MM-dd HH:mm:ss"), "price", p.get("price"), "minute", p.get("minute"), "cityid", city,
				"linename", l[0], "lineudn", l[1], "img", c.str("img") == null ? "" : c.str("img"), "reason", "",
				"userid", Accounts.id(c.userid), "lineno", line, "lineud", ud, "packetid", p.get("id"), "paid", false);
		free(o);
		orders.put(id, o);
		return o;
	}

	private static void free(JsonObject o) throws Fail {
		for (JsonObject x : orders.values())
			if (x != o && !x.get("state").getAsString().matches("[89]") && x.get("begindate").equals(o.get("begindate"))
					&& x.get("lineno").equals(o.get("lineno")) && x.get("lineud").equals(o.get("lineud")) && x.get("cityid").equals(o.get("cityid")))
				throw new Fail("1006", "该时段已被购买");
	}

	/** The caller's orders, newest first. */
	public static synchronized Object AdOrderInfo(Call c) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : orders.values()) if (o.get("userid").getAsLong() == Accounts.id(c.userid)) l.add(0, o);
		return obj("list", l);
	}

	/** Re-submits a refused order (state "8" or "9") with a new date and image: back to review, state "5". */
	public static synchronized Object AdOrderRe(Call c) throws Fail {
		JsonObject o = orders.get(c.lng("orderid"));
		if (o == null || o.get("userid").getAsLong() != Accounts.id(c.userid)) throw new Fail("1001", "订单不存在");
		if (!o.get("state").getAsString().matches("[89]")) throw new Fail("1001", "该订单不需要重新提交");
		JsonObject n = o.deepCopy();
		if (c.str("begindate") != null && !c.str("begindate").isEmpty()) n.addProperty("begindate", c.str("begindate"));
		if (c.str("img") != null && !c.str("img").isEmpty()) n.addProperty("img", c.str("img"));
		free(n);
		n.addProperty("state", "5");
		n.addProperty("reason", "");
		orders.put(c.lng("orderid"), n);
		return n;
	}

	/** Coupons not yet expired on the server's date, paged. */
	public static Object Coupon(Call c) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : CONTENT.getAsJsonArray("coupons"))
			if (e.getAsJsonObject().get("enddate").getAsString().compareTo(Accounts.today(c)) >= 0) l.add(e.getAsJsonObject());
		return paged(l, c);
	}

	/** Test hook, the only way an order becomes paid: paid true, and state "2" becomes "3". False when unknown or already paid. */
	public static synchronized boolean markPaid(long orderid) {
		JsonObject o = orders.get(orderid);
		if (o == null || o.get("paid").getAsBoolean()) return false;
		if (o.get("state").getAsString().equals("2")) o.addProperty("state", "3");
		o.addProperty("paid", true);
		return true;
	}

	/** Test hook: refuses an order; a reason mentioning 时间 gives state "9" (时间不符), any other "8" (图片不符). */
	public static synchronized boolean refuse(long orderid, String reason) {
		JsonObject o = orders.get(orderid);
		if (o == null) return false;
		o.addProperty("state", reason.contains("时间") ? "9" : "8");
		o.addProperty("reason", reason);
		return true;
	}

	/** Test accessor: an order as stored, or null. */
	public static synchronized JsonObject order(long orderid) {
		JsonObject o = orders.get(orderid);
		return o == null ? null : o.deepCopy();
	}

	/** The pay page: it states the order's price and that it is unpaid; no payment is taken here. */
	public static synchronized String page(BusServer s, String path, Map<String, String> q) {
		if (!path.equals("/zzBusHttpServer/pay")) return null;
		JsonObject o = orders.get(Accounts.id(q.get("orderid")));
		String body = o == null ? "<p>订单不存在：" + q.getOrDefault("orderid", "") + "</p>"
				: "<p>订单号：" + o.get("orderid").getAsString() + "</p><p>金额：" + o.get("price").getAsInt() + "元</p><p>状态："
						+ (o.get("paid").getAsBoolean() ? "已支付" : "未支付（此服务不受理付款）") + "</p>";
		return "<html><head><meta charset=\"UTF-8\"><title>订单支付</title></head><body>" + body + "</body></html>";
	}
}

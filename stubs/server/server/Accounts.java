// Stand-in for the bus server's account services: device ids, users, feedback, version check, visit log,
// crash reports and the activity page. Data from content.json; state in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class Accounts {
	static final JsonObject CONTENT = Data.load("content.json");
	/** Device ids issued by Init (a test may read them). */
	public static final Map<String, Long> devices = new HashMap<>();
	static final Map<Long, JsonObject> users = new LinkedHashMap<>();
	static final AtomicLong ids = new AtomicLong(1000);
	/** What a test may read: feedback, crash reports, visits (each with userid and date) and the last password mail. */
	public static final List<JsonObject> feedback = new CopyOnWriteArrayList<>(), crashes = new CopyOnWriteArrayList<>(),
			visits = new CopyOnWriteArrayList<>();
	public static volatile String lastMail;

	/** Test hook: the announcements the stand-in lists, for a test to change (and put back). */
	public static JsonArray announcements() {
		return CONTENT.getAsJsonArray("announcements");
	}

	public static synchronized Object Init(Call c) throws Fail {
		String imei = need(c, "imei");
		Long id = devices.get(imei);
		if (id == null) {
			devices.put(imei, id = ids.incrementAndGet());
			users.put(id, obj("id", id, "nickname", "", "password", "", "headpic", "", "email", "", "signature", "", "sex", 1, "birth", ""));
		}
		return obj("tempid", String.valueOf(id));
	}

	public static synchronized Object Login(Call c) throws Fail {
		String nick = need(c, "nickname");
		JsonObject u = byNick(nick);
		if (u == null) throw new Fail("1001", "用户不存在");
		if (!u.get("password").getAsString().equals(c.str("password"))) throw new Fail("1002", "密码错误");
		return obj("user", u);
	}

	public static synchronized Object Register(Call c) throws Fail {
		String nick = need(c, "nickname"), pwd = need(c, "password"), mail = need(c, "email");
		if (byNick(nick) != null) throw new Fail("1003", "该昵称已被注册");
		JsonObject u = users.get(id(c.userid));
		if (u == null) {
			long id = ids.incrementAndGet();
			users.put(id, u = obj("id", id, "headpic", "", "signature", "", "sex", 1, "birth", ""));
		}
		u.addProperty("nickname", nick);
		u.addProperty("password", pwd);
		u.addProperty("email", mail);
		return obj("id", u.get("id"));
	}

	public static synchronized Object RetrievePwd(Call c) throws Fail {
		JsonObject u = byNick(need(c, "nickname"));
		if (u == null || !u.get("email").getAsString().equalsIgnoreCase(need(c, "email").trim()))
			throw new Fail("1004", "昵称与邮箱不匹配");
		lastMail = "To: " + u.get("email").getAsString() + "\n" + u.get("nickname").getAsString() + "，您的密码是：" + u.get("password").getAsString();
		return obj();
	}

	public static Object ModifyInfo(Call c) throws Fail {
		return update(c);
	}

	public static Object PerfectInfo(Call c) throws Fail {
		return update(c);
	}

	private static synchronized Object update(Call c) throws Fail {
		JsonObject u = users.get(c.lng("id") != 0 ? c.lng("id") : id(c.userid));
		if (u == null) throw new Fail("1001", "用户不存在");
		String nick = c.str("nickname");
		if (nick != null) {
			JsonObject o = byNick(nick);
			if (nick.trim().isEmpty() || o != null && o != u) throw new Fail("1003", "该昵称已被注册");
		}
		for (String f : new String[] {"nickname", "password", "headpic", "email", "signature", "birth"})
			if (c.str(f) != null) u.addProperty(f, c.str(f));
		u.addProperty("sex", c.num("sex", u.get("sex").getAsInt()));
		return obj("id", u.get("id"));
	}

	public static Object FeedBack(Call c) throws Fail {
		feedback.add(obj("userid", c.userid, "name", c.str("name"), "link", c.str("link"), "content", need(c, "content"), "date", now(c, "yyyy-MM-dd HH:mm:ss")));
		return obj("count", feedback.size());
	}

	public static Object Version(Call c) {
		JsonObject v = CONTENT.getAsJsonObject("version");
		return obj("version", v.get("version"), "content", v.get("content"), "path", base(c.server) + "/files/" + v.get("file").getAsString());
	}

	public static Object VisitLog(Call c) {
		visits.add(obj("userid", c.userid, "version", c.str("version"), "lat", c.str("lat"), "lng", c.str("lng"), "date", now(c, "yyyy-MM-dd HH:mm:ss")));
		return obj("img", CONTENT.getAsJsonObject("welcome").get("name"));
	}

	public static Object ExceptionInfo(Call c) throws Fail {
		crashes.add(obj("userid", c.userid, "info", need(c, "info"), "date", now(c, "yyyy-MM-dd HH:mm:ss")));
		return obj();
	}

	public static Object Active(Call c) {
		JsonObject a = CONTENT.getAsJsonObject("active");
		String today = today(c);
		boolean on = today.compareTo(a.get("start").getAsString()) >= 0 && today.compareTo(a.get("end").getAsString()) <= 0;
		return obj("state", on ? 1 : 0, "url", on ? base(c.server) + "/zzBusHttpServer/active" : "");
	}

	/** The update file named by Version's path and the activity page named by Active's url. */
	public static String page(BusServer s, String path, Map<String, String> q) {
		JsonObject v = CONTENT.getAsJsonObject("version"), a = CONTENT.getAsJsonObject("active");
		if (path.equals("/files/" + v.get("file").getAsString()))
			return "bus update package, version " + v.get("version").getAsString() + " (stand-in file)";
		if (path.equals("/zzBusHttpServer/active"))
			return "<html><body><h3>" + a.get("title").getAsString() + "</h3><p>" + a.get("body").getAsString() + "</p><p>"
					+ a.get("start").getAsString() + " 至 " + a.get("end").getAsString() + "</p></body></html>";
		return null;
	}

	/** From the lines data (data.json): the caller's city name; a line's {name, terminal in direction ud} ("1" runs back to the first stop). */
	static String cityName(Call c) {
		for (JsonElement e : c.server.data.root.getAsJsonArray("cities"))
			if (e.getAsJsonObject().get("cityid").getAsString().equals(c.cityid)) return e.getAsJsonObject().get("name").getAsString();
		return "";
	}

	static String[] line(Call c, String city, String no, String ud) throws Fail {
		for (JsonElement e : c.server.data.root.getAsJsonArray("lines")) {
			JsonObject l = e.getAsJsonObject();
			if (l.get("city").getAsString().equals(city) && l.get("no").getAsString().equals(no)) {
				JsonArray st = l.getAsJsonArray("stops");
				return new String[] {l.get("name").getAsString(), st.get("1".equals(ud) ? 0 : st.size() - 1).getAsString()};
			}
		}
		throw new Fail("1001", "线路不存在");
	}

	/** Test accessor: a user as stored, or null. */
	public static JsonObject user(long id) {
		synchronized (Accounts.class) { return users.get(id); }
	}

	private static JsonObject byNick(String nick) {
		for (JsonObject u : users.values()) if (u.get("nickname").getAsString().equals(nick)) return u;
		return null;
	}

	static long id(String s) {
		try { return Long.parseLong(s.trim()); } catch (RuntimeException e) { return 0; }
	}

	static String base(BusServer s) {
		return "http://" + s.host() + ":" + s.port();
	}

	static String need(Call c, String f) throws Fail {
		String s = c.str(f);
		if (s == null || s.trim().isEmpty()) throw new Fail("1001", "缺少参数 " + f);
		return s;
	}

	static String now(Call c, String pattern) {
		return LocalDateTime.now(c.server.clock).format(DateTimeFormatter.ofPattern(pattern));
	}

	static String today(Call c) {
		return LocalDate.now(c.server.clock).toString();
	}

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], BusServer.GSON.toJsonTree(kv[i + 1]));
		return o;
	}

	/** {count = all.size(), list = page pageno (1-based) of pagesize (default 10)}. */
	static JsonObject paged(List<JsonObject> all, Call c) {
		int size = Math.max(1, c.num("pagesize", 10)), from = Math.min(all.size(), (Math.max(1, c.num("pageno", 1)) - 1) * size);
		JsonArray a = new JsonArray();
		for (JsonElement e : all.subList(from, Math.min(all.size(), from + size))) a.add(e.deepCopy());
		return obj("count", all.size(), "list", a);
	}
}

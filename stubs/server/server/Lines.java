// Stand-in for the bus server's line, station and bus methods, its place search and the bus company's gps.asp pages.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import server.Data.Dir;
import server.Data.Line;

public final class Lines {
	private Lines() {}

	/** A running bus: its direction, departure index, metres along the line and the station it is at or has left. */
	static final class Bus {
		Dir d;
		int idx;
		double m;
		boolean at;
		double[] pos;
		String plate;
	}

	static double now(BusServer s) {
		return LocalDateTime.now(s.clock).toLocalTime().toSecondOfDay() / 60.0;
	}

	static String hhmm(int m) {
		return String.format("%02d:%02d", m / 60, m % 60);
	}

	static String coord(double v) {
		return String.format(Locale.ROOT, "%.6f", v);
	}

	/** The buses of one direction running now: each left the first station at a timetable departure and runs at the line's speed. */
	static List<Bus> buses(BusServer s, Dir d) {
		List<Bus> r = new ArrayList<>();
		double now = now(s), mpm = d.line.speed * 1000 / 60;
		List<Integer> deps = d.line.departures();
		for (int k = 0; k < deps.size(); k++) {
			double m = (now - deps.get(k)) * mpm;
			if (m < 0 || m > d.length()) continue;
			Bus b = new Bus();
			b.d = d;
			b.m = m;
			while (b.idx + 1 < d.names.size() && d.along.get(b.idx + 1) <= m) b.idx++;
			b.at = m - d.along.get(b.idx) < 30 || b.idx == d.names.size() - 1;
			double[] p = d.at.get(b.idx);
			if (b.idx + 1 < d.names.size()) {
				double[] q = d.at.get(b.idx + 1);
				double f = (m - d.along.get(b.idx)) / Math.max(1, d.along.get(b.idx + 1) - d.along.get(b.idx));
				p = new double[] {p[0] + (q[0] - p[0]) * f, p[1] + (q[1] - p[1]) * f};
			}
			b.pos = p;
			JsonObject city = s.data.city(d.line.city);
			b.plate = city.get("plate").getAsString() + d.line.no + d.ud + String.format("%02d", k);
			r.add(b);
		}
		r.sort(Comparator.comparingDouble(b -> b.m));
		return r;
	}

	static List<Bus> allBuses(Call c) {
		List<Bus> r = new ArrayList<>();
		for (Line l : c.server.data.lines(c.cityid))
			if (l.gps) for (Dir d : l.dirs) r.addAll(buses(c.server, d));
		return r;
	}

	static Line line(Call c, String key) throws Fail {
		Line l = c.server.data.line(c.cityid, key);
		if (l == null) throw new Fail("0001", "暂无该线路信息");
		if (!l.gps) throw new Fail("0002", "线路正常运营，数据维护中！");
		return l;
	}

	static int ud(String s) {
		return "1".equals(s) ? 1 : 0;
	}

	public static Object CityInfo(Call c) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (JsonElement e : c.server.data.root.getAsJsonArray("cities")) {
			JsonObject o = e.getAsJsonObject();
			Map<String, Object> m = new LinkedHashMap<>();
			for (String f : new String[] {"img", "name", "cityid", "isgps", "linever", "stationver"})
				m.put(f, o.get(f).getAsJsonPrimitive().isNumber() ? (Object) o.get(f).getAsInt() : o.get(f).getAsString());
			m.put("ip", c.server.host());
			m.put("port", c.server.port());
			list.add(m);
		}
		return Map.of("list", list);
	}

	public static Object CityInfo_test(Call c) {
		return CityInfo(c);
	}

	static Map<String, Object> station(Dir d) {
		Map<String, Object> m = new LinkedHashMap<>();
		Line l = d.line;
		m.put("carfare", l.fare);
		m.put("firsts", l.first);
		m.put("firstt", l.first);
		m.put("lasts", l.last);
		m.put("lastt", l.last);
		m.put("lineud", d.ud + "");
		m.put("memo", d.names.get(0) + "-" + d.end());
		m.put("offline", List.of());
		List<String[]> st = new ArrayList<>();
		for (int i = 0; i < d.names.size(); i++)
			st.add(new String[] {i + 1 + "", d.names.get(i), d.along.get(i) + "", coord(d.at.get(i)[0]), coord(d.at.get(i)[1])});
		m.put("stations", st);
		return m;
	}

	public static Object LineInfo(Call c) throws Fail {
		Line l = line(c, c.str("linename"));
		int ud = ud(c.str("lineud"));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("line0", station(l.dirs[ud]));
		m.put("line1", station(l.dirs[1 - ud]));
		m.put("isbaidumap", "0");
		return m;
	}

	public static Object BusInfo(Call c) throws Fail {
		Dir d = line(c, c.str("linename")).dirs[ud(c.str("lineud"))];
		List<String[]> rows = new ArrayList<>();
		for (Bus b : buses(c.server, d))
			rows.add(new String[] {b.idx + 1 + "", b.at ? "0" : "1", (int) b.m + "", coord(b.pos[0]), coord(b.pos[1]), "1", b.plate});
		List<String> plan = new ArrayList<>();
		for (int t : d.line.departures()) if (t >= now(c.server) && plan.size() < 6) plan.add(hhmm(t));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("list", rows);
		m.put("planlist", plan);
		m.put("waitbus", plan.isEmpty() ? null : plan.get(0));
		return m;
	}

	static Set<String> names(Call c, String part) {
		Set<String> r = new LinkedHashSet<>();
		for (Line l : c.server.data.lines(c.cityid))
			for (String n : l.dirs[0].names) if (part != null && n.contains(part.trim())) r.add(n);
		return r;
	}

	public static Object FuzzyLine(Call c) {
		String t = c.str("linename") == null ? "" : c.str("linename").trim();
		List<String[]> lines = new ArrayList<>();
		for (Line l : c.server.data.lines(c.cityid))
			if (l.name.contains(t) || l.no.contains(t)) lines.add(new String[] {l.name, l.no});
		return Map.of("lines", lines, "stations", new ArrayList<>(names(c, t)));
	}

	public static Object FuzzyStation(Call c) {
		return Map.of("stations", new ArrayList<>(names(c, c.str("station"))));
	}

	public static Object PassLine(Call c) {
		List<Map<String, String>> list = new ArrayList<>();
		String st = c.str("stationname");
		for (Line l : c.server.data.lines(c.cityid))
			for (Dir d : l.dirs) {
				int i = d.names.indexOf(st);
				if (i < 0 || i == d.names.size() - 1) continue;
				Map<String, String> m = new LinkedHashMap<>();
				m.put("direction", d.end());
				m.put("first", l.first);
				m.put("last", l.last);
				m.put("linename", l.name);
				m.put("lineno", l.no);
				m.put("lineud", d.ud + "");
				list.add(m);
			}
		return Map.of("list", list);
	}

	static double[] here(Call c) {
		return new double[] {c.dbl("lng"), c.dbl("lat")};
	}

	public static Object NearLine(Call c) {
		double[] p = here(c);
		List<String[]> rows = new ArrayList<>();
		for (Line l : c.server.data.lines(c.cityid))
			for (Dir d : l.dirs) {
				int best = -1;
				for (int i = 0; i < d.names.size(); i++)
					if (best < 0 || Data.dist(p, d.at.get(i)) < Data.dist(p, d.at.get(best))) best = i;
				int m = (int) Data.dist(p, d.at.get(best));
				if (m <= 2000)
					rows.add(new String[] {l.name, l.no, d.ud + "", d.names.get(0), d.end(), l.first + "-" + l.last, d.names.get(best), m + ""});
			}
		rows.sort(Comparator.comparingInt(r -> Integer.parseInt(r[7])));
		return Map.of("lines", rows);
	}

	public static Object NearStation(Call c) throws Fail {
		if (c.str("lat") == null || c.str("lat").trim().isEmpty()) throw new Fail("0001", "暂未获取到您的位置");
		double[] p = here(c);
		List<String[]> rows = new ArrayList<>();
		for (Map.Entry<String, double[]> e : c.server.data.stations(c.cityid).entrySet()) {
			int m = (int) Data.dist(p, e.getValue());
			if (m <= 3000) rows.add(new String[] {e.getKey(), coord(e.getValue()[0]), coord(e.getValue()[1]), m + ""});
		}
		if (rows.isEmpty()) throw new Fail("0002", "附近暂无站点");
		rows.sort(Comparator.comparingInt(r -> Integer.parseInt(r[3])));
		return Map.of("stations", rows.subList(0, Math.min(10, rows.size())));
	}

	public static Object Transfer(Call c) {
		String s = c.str("sstation"), e = c.str("estation");
		List<Map<String, String>> list = new ArrayList<>();
		Set<String> seen = new LinkedHashSet<>();
		List<Dir> dirs = new ArrayList<>();
		for (int u = 0; u < 2; u++)
			for (Line l : c.server.data.lines(c.cityid)) dirs.add(l.dirs[u]);
		for (Dir a : dirs) {
			int i = a.names.indexOf(s);
			if (i < 0 || s.equals(e)) continue;
			int j = a.names.indexOf(e);
			if (j > i && seen.add(a.line.name)) {
				String d1 = a.along.get(j) - a.along.get(i) + "";
				list.add(plan(a.line.name, j - i, d1, null, 0, "0", null));
				continue;
			}
			for (int t = i + 1; t < a.names.size(); t++)
				for (Dir b : dirs) {
					int k = b.names.indexOf(a.names.get(t)), m = b.names.indexOf(e);
					if (b.line == a.line || k < 0 || m <= k || !seen.add(a.line.name + "/" + b.line.name)) continue;
					int d1 = a.along.get(t) - a.along.get(i), d2 = b.along.get(m) - b.along.get(k);
					Map<String, String> x = plan(a.line.name, t - i, d1 + "", b.line.name, m - k, d2 + "", a.names.get(t));
					x.put("distance", d1 + d2 + "");
					list.add(x);
				}
		}
		list.sort(Comparator.comparing((Map<String, String> x) -> x.get("transferstation") != null)
				.thenComparingInt(x -> Integer.parseInt(x.get("stationnum1")) + Integer.parseInt(x.get("stationnum2"))));
		return Map.of("list", list.subList(0, Math.min(10, list.size())));
	}

	static Map<String, String> plan(String bus1, int n1, String d1, String bus2, int n2, String d2, String at) {
		Map<String, String> m = new LinkedHashMap<>();
		m.put("busno1", bus1);
		m.put("stationnum1", n1 + "");
		m.put("distance1", d1);
		m.put("busno2", bus2);
		m.put("stationnum2", n2 + "");
		m.put("distance2", d2);
		m.put("distance", d1);
		m.put("transferstation", at);
		return m;
	}

	public static Object FuzzyBusno(Call c) {
		String t = c.str("busno") == null ? "" : c.str("busno").trim().toUpperCase();
		List<String> r = new ArrayList<>();
		for (Bus b : allBuses(c)) if (b.plate.contains(t)) r.add(b.plate);
		r.sort(null);
		return Map.of("busnos", r);
	}

	public static Object Busno(Call c) {
		List<Map<String, String>> r = new ArrayList<>();
		for (Bus b : allBuses(c))
			if (b.plate.equalsIgnoreCase(String.valueOf(c.str("busno")).trim())) {
				Map<String, String> m = new LinkedHashMap<>();
				m.put("line_name", b.d.line.name);
				m.put("run_state", b.at ? "到站 " + b.d.names.get(b.idx) : "驶离 " + b.d.names.get(b.idx));
				m.put("speed", b.at ? "0" : (int) b.d.line.speed + "");
				m.put("site_time", LocalDateTime.now(c.server.clock).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
				m.put("is_up_down", b.d.ud + "");
				m.put("lng", coord(b.pos[0]));
				m.put("lat", coord(b.pos[1]));
				r.add(m);
			}
		return Map.of("list", r);
	}

	public static Object StationAd(Call c) throws Fail {
		Dir d = line(c, c.str("lineno")).dirs[ud(c.str("lineud"))];
		int no = c.num("lable", 0);
		List<Map<String, String>> r = new ArrayList<>();
		if (no >= 1 && no <= d.names.size())
			for (JsonElement e : c.server.data.root.getAsJsonArray("ads")) {
				JsonObject o = e.getAsJsonObject();
				if (o.get("station").getAsString().equals(d.names.get(no - 1)))
					r.add(Map.of("img", "http://" + c.server.host() + ":" + c.server.port() + "/files/" + o.get("img").getAsString(), "link", o.get("link").getAsString()));
			}
		return Map.of("list", r);
	}

	public static String page(BusServer s, String path, Map<String, String> q) {
		if ("/zzBusHttpServer/place".equals(path)) return place(s, q);
		if (!"/gps.asp".equals(path)) return null;
		Line l = s.data.line("0371", q.get("xl"));
		String head = "<html><head><meta charset=\"utf-8\"><title>GPS候车</title><style>body{font-size:14px}</style></head><body><div>";
		if (l == null) return head + "没有找到线路" + q.get("xl") + "</div></body></html>";
		String xl = enc(l.name), ref = q.getOrDefault("ref", "2");
		StringBuilder b = new StringBuilder(head);
		if ("2".equals(ref)) {
			b.append(l.name).append(" 请选择方向：<br>");
			for (Dir d : l.dirs)
				b.append("<a href=\"gps.asp?xl=").append(xl).append("&ud=").append(d.ud).append("&fx=").append(enc(d.end())).append("&ref=3\">").append(d.end()).append("</a><br>");
			return b.append("</div></body></html>").toString();
		}
		Dir d = l.dirs["1".equals(q.get("ud")) || (q.get("ud") == null || q.get("ud").isEmpty()) && l.dirs[1].end().equals(q.get("fx")) ? 1 : 0];
		String base = "gps.asp?xl=" + xl + "&ud=" + d.ud + "&fx=" + enc(d.end());
		if ("3".equals(ref)) {
			b.append(l.name).append(" 开往").append(d.end()).append("<br>【GPS候车查询】<br>");
			for (int i = 0; i < d.names.size(); i++)
				b.append("<a href=\"").append(base).append("&sno=").append(i + 1).append("&hczd=").append(enc(d.names.get(i))).append("&ref=4\">").append(d.names.get(i)).append("</a><br>");
			return b.append("<p>您可以点击站点查看车辆到站信息</p></div></body></html>").toString();
		}
		int sno = Math.max(1, Math.min(d.names.size(), parse(q.get("sno"), 1)));
		b.append(l.name).append(" 开往").append(d.end()).append("<br>候车站点：").append(d.names.get(sno - 1)).append("（第").append(sno).append("站）<br>");
		int n = 0;
		List<Bus> buses = buses(s, d);
		for (int i = buses.size() - 1; i >= 0 && n < 3; i--) {
			Bus bus = buses.get(i);
			if (bus.idx + 1 > sno || bus.idx + 1 == sno && !bus.at) continue;
			b.append("第").append("一二三".charAt(n++)).append("辆车（").append(bus.plate).append("）：");
			if (bus.idx + 1 == sno) b.append("已到站<br>");
			else b.append("距本站").append(sno - bus.idx - 1).append("站，约").append((int) (d.along.get(sno - 1) - bus.m)).append("米<br>");
		}
		if (n == 0) b.append("暂无车辆信息<br>");
		String next = "今日末班车已发出";
		for (int t : l.departures())
			if (t >= now(s)) { next = "始发站下班车发车时间为" + hhmm(t); break; }
		b.append(next);
		return b.append("<br><br>获取最新信息,请点击<a href=\"").append(base).append("&sno=").append(sno).append("&hczd=").append(enc(d.names.get(sno - 1))).append("&ref=4\">刷新</a></div></body></html>").toString();
	}

	static int parse(String s, int def) {
		try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return def; }
	}

	static String enc(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8);
	}

	/** The place search: the region's stations whose name holds the query, 10 a page (JSON of bean.MainCXXX). */
	static String place(BusServer s, Map<String, String> q) {
		String city = "0371", query = q.getOrDefault("query", "");
		for (JsonElement e : s.data.root.getAsJsonArray("cities"))
			if (e.getAsJsonObject().get("name").getAsString().equals(q.get("region"))) city = e.getAsJsonObject().get("cityid").getAsString();
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map.Entry<String, double[]> e : s.data.stations(city).entrySet())
			if (e.getKey().contains(query)) all.add(Map.of("name", e.getKey(), "location", Map.of("lat", e.getValue()[1], "lng", e.getValue()[0])));
		int p = Math.max(0, parse(q.get("page_num"), 0));
		List<Map<String, Object>> page = all.subList(Math.min(all.size(), p * 10), Math.min(all.size(), p * 10 + 10));
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("status", 0);
		r.put("message", "ok");
		r.put("results", page);
		return BusServer.GSON.toJson(r);
	}
}

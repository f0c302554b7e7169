// Stand-in for the bus server's database: the made-up data set data.json (cities, lines, stations, timetable).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Data {
	public final JsonObject root = load("data.json");
	public final List<Line> lines = new ArrayList<>();

	/** One direction of a line: ordered stations with coordinates and the distance (m) along the line. */
	public static final class Dir {
		public Line line;
		public int ud;
		public final List<String> names = new ArrayList<>();
		public final List<double[]> at = new ArrayList<>();
		public final List<Integer> along = new ArrayList<>();

		public String end() { return names.get(names.size() - 1); }

		public int length() { return along.get(along.size() - 1); }
	}

	public static final class Line {
		public String city, name, no, first, last, fare;
		public int headway;
		public double speed;
		public boolean gps;
		public final Dir[] dirs = {new Dir(), new Dir()};

		/** Departure minutes (of the day) from the first station. */
		public List<Integer> departures() {
			List<Integer> r = new ArrayList<>();
			for (int m = min(first); m <= min(last); m += headway) r.add(m);
			return r;
		}
	}

	public Data() {
		for (JsonElement e : root.getAsJsonArray("lines")) {
			JsonObject o = e.getAsJsonObject();
			Line l = new Line();
			l.city = o.get("city").getAsString();
			l.name = o.get("name").getAsString();
			l.no = o.get("no").getAsString();
			l.first = o.get("first").getAsString();
			l.last = o.get("last").getAsString();
			l.fare = o.get("fare").getAsString();
			l.headway = o.get("headway").getAsInt();
			l.speed = o.get("speed").getAsDouble();
			l.gps = !o.has("gps") || o.get("gps").getAsBoolean();
			List<String> stops = new ArrayList<>();
			o.getAsJsonArray("stops").forEach(s -> stops.add(s.getAsString()));
			for (int ud = 0; ud < 2; ud++) {
				Dir d = l.dirs[ud];
				d.line = l;
				d.ud = ud;
				for (int i = 0; i < stops.size(); i++) {
					String n = stops.get(ud == 0 ? i : stops.size() - 1 - i);
					double[] p = station(l.city, n);
					d.along.add(i == 0 ? 0 : d.along.get(i - 1) + (int) Math.round(dist(d.at.get(i - 1), p)));
					d.names.add(n);
					d.at.add(p);
				}
			}
			lines.add(l);
		}
	}

	public JsonObject city(String cityid) {
		for (JsonElement e : root.getAsJsonArray("cities"))
			if (e.getAsJsonObject().get("cityid").getAsString().equals(cityid)) return e.getAsJsonObject();
		return null;
	}

	/** The city's id, "0371" when none is given or known. */
	public String cityOf(String cityid) {
		return cityid != null && city(cityid) != null ? cityid : "0371";
	}

	/** Station name → [lng, lat] of a city. */
	public Map<String, double[]> stations(String cityid) {
		Map<String, double[]> r = new LinkedHashMap<>();
		JsonObject o = root.getAsJsonObject("stations").getAsJsonObject(cityOf(cityid));
		if (o != null)
			for (Map.Entry<String, JsonElement> e : o.entrySet())
				r.put(e.getKey(), new double[] {e.getValue().getAsJsonArray().get(0).getAsDouble(), e.getValue().getAsJsonArray().get(1).getAsDouble()});
		return r;
	}

	double[] station(String cityid, String name) {
		double[] p = stations(cityid).get(name);
		if (p == null) throw new IllegalStateException("data.json: no station " + name);
		return p;
	}

	public List<Line> lines(String cityid) {
		List<Line> r = new ArrayList<>();
		for (Line l : lines) if (l.city.equals(cityOf(cityid))) r.add(l);
		return r;
	}

	/** A line by its number or name ("1", "1路"), or null. */
	public Line line(String cityid, String key) {
		if (key == null) return null;
		for (Line l : lines(cityid))
			if (l.no.equals(key.trim()) || l.name.equals(key.trim()) || l.name.equals(key.trim() + "路")) return l;
		return null;
	}

	/** Metres between two [lng, lat] points (haversine). */
	public static double dist(double[] a, double[] b) {
		double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]);
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[0] - a[0]) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	public static int min(String hhmm) {
		return LocalTime.parse(hhmm).toSecondOfDay() / 60;
	}

	public static JsonObject load(String name) {
		try (InputStream in = BusServer.class.getResourceAsStream("/server/" + name)) {
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			throw new IllegalStateException("cannot load /server/" + name, e);
		}
	}
}

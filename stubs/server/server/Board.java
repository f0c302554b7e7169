// Stand-in for the bus server's board services: announcements, post types, posts with photos, praise and
// reviews. Seed data from content.json; new posts, reviews and praise in memory.
package server;

import static server.Accounts.CONTENT;
import static server.Accounts.need;
import static server.Accounts.obj;
import static server.Accounts.paged;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Board {
	static final List<JsonObject> posts = new ArrayList<>(), reviews = new ArrayList<>();
	static final Map<String, String> photos = new HashMap<>();
	static final Set<String> praised = new HashSet<>();
	static long lastId;

	static {
		for (JsonElement e : CONTENT.getAsJsonArray("posts")) {
			JsonObject p = e.getAsJsonObject().deepCopy();
			lastId = Math.max(lastId, p.get("id").getAsLong());
			JsonElement ph = p.remove("photo");
			p.addProperty("photoname", ph == null ? "" : "p" + p.get("id").getAsLong() + ".png");
			if (ph != null) photos.put(p.get("photoname").getAsString(), ph.getAsString());
			p.addProperty("headpic", "");
			posts.add(p);
		}
		for (JsonElement e : CONTENT.getAsJsonArray("reviews")) {
			JsonObject r = e.getAsJsonObject().deepCopy();
			r.addProperty("headpic", "");
			reviews.add(r);
		}
	}

	public static Object Announcement(Call c) {
		return paged(announcements("announcements"), c);
	}

	public static Object LctAnnouncement(Call c) {
		return paged(announcements("lctAnnouncements"), c);
	}

	public static Object AnnouncementIfNew(Call c) {
		String last = c.str("lastdate") == null ? "" : c.str("lastdate");
		return obj("count", announcements("announcements").stream().filter(a -> a.get("date").getAsString().compareTo(last) > 0).count());
	}

	/** Pinned first, then newest first. */
	private static List<JsonObject> announcements(String key) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : CONTENT.getAsJsonArray(key)) l.add(e.getAsJsonObject());
		l.sort(Comparator.comparing((JsonObject a) -> !a.get("istop").getAsBoolean()).thenComparing(a -> a.get("date").getAsString(), Comparator.reverseOrder()));
		return l;
	}

	public static Object ArciyleType(Call c) {
		return obj("list", CONTENT.get("types"));
	}

	/** typeid null/""/"1" = every type; type null/"1" = all, "2" = the caller's city, "3" = the caller's posts, "4" = posts the caller reviewed. */
	public static synchronized Object ArciyleInfo(Call c) {
		String tid = c.str("typeid"), type = c.str("type");
		long uid = Accounts.id(c.userid);
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject p : posts) {
			if (tid != null && !tid.isEmpty() && !tid.equals("1") && !tid.equals(p.get("typeid").getAsString())) continue;
			if ("2".equals(type) && !p.get("cityid").getAsString().equals(c.cityid) || "3".equals(type) && (uid == 0 || p.get("userid").getAsLong() != uid)
					|| "4".equals(type) && (uid == 0 || reviewsOf(p).stream().noneMatch(r -> r.get("userid").getAsLong() == uid)))
				continue;
			JsonObject o = obj("photo", "", "review", reviewsOf(p).size());
			for (String f : new String[] {"id", "content", "date", "nickname", "headpic", "photoname", "city", "position", "exellent", "istop"})
				o.add(f, p.get(f));
			l.add(o);
		}
		l.sort(Comparator.comparing((JsonObject a) -> !a.get("istop").getAsBoolean()).thenComparing(a -> -a.get("id").getAsLong()));
		return paged(l, c);
	}

	public static synchronized Object Arciyle(Call c) throws Fail {
		String content = need(c, "content"), tid = need(c, "typeid"), photo = c.str("photo");
		boolean open = false;
		for (JsonElement t : CONTENT.getAsJsonArray("types"))
			open |= t.getAsJsonObject().get("id").getAsString().equals(tid) && t.getAsJsonObject().get("allowadd").getAsString().equals("1");
		if (!open) throw new Fail("1001", "该版块不能发帖");
		long id = ++lastId, uid = c.lng("userid") != 0 ? c.lng("userid") : Accounts.id(c.userid);
		String name = "";
		if (photo != null && !photo.isEmpty()) {
			try { Base64.getMimeDecoder().decode(photo); } catch (IllegalArgumentException e) { throw new Fail("1001", "图片格式错误"); }
			photos.put(name = "p" + id + ".jpg", photo);
		}
		JsonObject u = Accounts.user(uid);
		posts.add(obj("id", id, "typeid", tid, "userid", uid, "cityid", c.cityid == null ? "" : c.cityid, "city", Accounts.cityName(c),
				"nickname", c.str("nickname") == null ? "游客" + uid : c.str("nickname"), "content", content, "date", Accounts.now(c, "yyyy-MM-dd HH:mm"),
				"position", c.str("position") == null ? "" : c.str("position"), "exellent", 0, "istop", false, "photoname", name,
				"headpic", u == null ? "" : u.get("headpic").getAsString()));
		return obj("id", id, "photoname", name);
	}

	/** type 5 = the welcome photo named by VisitLog; 1 (full) and 4 (list) = a post's photo, same bytes. */
	public static synchronized Object BigPhoto(Call c) throws Fail {
		String name = need(c, "photoname");
		JsonObject w = CONTENT.getAsJsonObject("welcome");
		String photo = c.num("type", 1) == 5 ? (w.get("name").getAsString().equals(name) ? w.get("photo").getAsString() : null) : photos.get(name);
		if (photo == null) throw new Fail("1001", "图片不存在");
		return obj("photo", photo, "photoname", name);
	}

	public static synchronized Object Exellent(Call c) throws Fail {
		JsonObject p = post(c.lng("arciyleid"));
		long uid = Accounts.id(c.userid);
		if (uid != 0 && !praised.add(uid + "_" + p.get("id").getAsLong())) throw new Fail("1005", "您已经赞过了");
		p.addProperty("exellent", p.get("exellent").getAsInt() + 1);
		return obj("exellent", p.get("exellent"));
	}

	public static synchronized Object ReviewInfo(Call c) throws Fail {
		return paged(reviewsOf(post(c.lng("arciyleid"))), c);
	}

	public static synchronized Object Review(Call c) throws Fail {
		JsonObject p = post(c.lng("arciyleid"));
		long uid = c.lng("userid") != 0 ? c.lng("userid") : Accounts.id(c.userid);
		JsonObject u = Accounts.user(uid);
		reviews.add(obj("arciyleid", p.get("id"), "content", need(c, "content"), "date", c.str("date") == null ? Accounts.today(c) : c.str("date"),
				"nickname", c.str("nickname") == null ? "游客" + uid : c.str("nickname"), "headpic", u == null ? "" : u.get("headpic").getAsString(), "userid", uid));
		return obj("review", reviewsOf(p).size());
	}

	/** Newest first. */
	private static List<JsonObject> reviewsOf(JsonObject p) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject r : reviews) if (r.get("arciyleid").getAsLong() == p.get("id").getAsLong()) l.add(0, r);
		return l;
	}

	private static JsonObject post(long id) throws Fail {
		for (JsonObject p : posts) if (p.get("id").getAsLong() == id) return p;
		throw new Fail("1001", "帖子不存在");
	}
}

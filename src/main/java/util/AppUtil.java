/*
 * Static helpers shared by the app's screens, plus public static fields through which one screen
 * leaves values for another to read. Dates are fixed-width SimpleDateFormat strings, so they can
 * be sliced and compared as text; scheduleReminder reads the HHmm slice of currentTime and the
 * "weekday" preference to write "txday". File helpers all go through readBytes and write, and
 * write creates missing parent folders first; images are kept either as raw bytes or as Base64
 * text, so a reader must know which helper wrote a file. The progress dialog is a single shared
 * instance, and openTalk parks its activity, view and source name in static fields before the
 * recognizer dialog opens.
 */
package util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import bean.WZXX;
import bean.bus.ChannelNodeRespBean;
import bean.bus.TransferRespBean;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.google.gson.Gson;
import com.iflytek.ui.RecognizerDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.database.CityLineDatabase;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Shared helpers and the values screens hand to each other.
 */
public class AppUtil {

	/**
	 * One Gson instance serves every toJson call.
	 */
	private static final Gson gson = new Gson();
	/**
	 * At most one dialog is held: showProgress dismisses the previous one before storing the new
	 * one.
	 */
	private static ProgressDialog progressDialog;

	/** The app's folder on external storage, ending in "/". */
	public static String baseDir = Environment.getExternalStorageDirectory().getPath() + "/sjbus/";
	public static String messageTag = "message";

	/**
	 * Values set by one screen and read by another; being static, they last as long as the process
	 * and hold the last value written.
	 */
	public static Activity currentActivity;
	public static WZXX currentLocation;
	public static String pageUrl = "";
	public static String resultText = "";
	public static String selectedStation = "";
	public static String pickTarget;
	public static String selectedLineName = "";
	public static String selectedLineNo = "";
	public static ChannelNodeRespBean.Node selectedLocation;
	public static TransitRouteLine selectedRoute;
	public static List<String[]> nearStations = new ArrayList<String[]>();
	public static List<String[]> busArrivals = new ArrayList<String[]>();
	public static List<TransferRespBean.Transfer> transferList = new ArrayList<TransferRespBean.Transfer>();
	public static String photoPath;
	public static List<String> imagePaths = new ArrayList<String>();
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static List<Object> cachedList = new ArrayList<Object>();
	public static List<Object> recentItems = new ArrayList<Object>();

	/**
	 * A one-element array; openTalk resets element 0 to "" before each recognition.
	 */
	public static String[] speechResults = { "" };
	/**
	 * These four fields are filled by openTalk so the result listener can find the view and screen
	 * that asked.
	 */
	public static TextView speechText;
	public static String speechSource = "";
	public static Activity speechActivity;
	public static Context speechContext;

	public static void initActivity(Activity activity) {
		currentActivity = activity;
	}

	public static String toJson(Object o) {
		return gson.toJson(o);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showProgress(Context context) {
		// Dismissing first keeps an older dialog from being orphaned when the field is
		// overwritten.
		dismissProgress();
		// The last two flags make it indeterminate and cancelable with the back key.
		progressDialog = ProgressDialog.show(context, null, "正在加载...", true, true);
	}

	public static void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			// Any exception from dismiss is swallowed, so this call never throws past this point.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
		}
		// Cleared even when nothing was showing, so the next isShowing check starts from null.
		progressDialog = null;
	}

	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to nearest: 10 dp at density 1.5 gives 15.5, cast
		// to 15.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void vibrate(long millis, Context context) {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
	}

	public static String getVersionName() {
		Context context = DemoApplication.getAppContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static long createIdPrefix() {
		// Seconds since the epoch, not milliseconds.
		return System.currentTimeMillis() / 1000;
	}

	/** yyyyMMddHHmmss; characters 8 to 11 are the time of day as HHmm. */
	public static String currentTime() {
		// A new formatter on each call, so no SimpleDateFormat instance is shared between threads.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	/** The day, the key of a per-day record. */
	public static String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	public static String getNowTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Compares two "yyyy-MM-dd HH:mm:ss" times: positive when a is later than b. */
	public static int compareDates(String a, String b) {
		// Plain string order works only because both strings share the fixed zero-padded layout,
		// where text order equals time order.
		return a.compareTo(b);
	}

	public static boolean isValidEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	public static String getPinyin(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String[] py = PinyinHelper.toHanyuPinyinStringArray(c);
			// Characters without a reading are kept as they are; for others the first reading is
			// taken with its tone digit removed, so "1路" becomes "1lu".
			sb.append(py != null && py.length > 0 ? py[0].replaceAll("\\d", "") : String.valueOf(c));
		}
		return sb.toString();
	}

	/** The weekdays chosen in prefs "weekday" (digits, 0 = Monday) as short labels. */
	public static String getRepeatDays(SharedPreferences prefs) {
		String weekday = prefs.getString("weekday", "");
		String text = "";
		for (int i = 0; i < 7; i++) {
			// Each digit 0 to 6 is looked up on its own, so "04" yields "一 五 " with a trailing
			// space.
			if (weekday.contains(i + "")) {
				text += "一二三四五六日".charAt(i) + " ";
			}
		}
		return text;
	}

	/**
	 * Writes prefs "txday" = "d,HHmm" for the next chosen weekday (d 1-7, Sunday 7) at time HHmm
	 * after this minute; the days come from prefs "weekday" (digits, 0 = Monday).
	 */
	public static void scheduleReminder(Context context, SharedPreferences prefs, String time) {
		String weekday = prefs.getString("weekday", "");
		Calendar now = Calendar.getInstance();
		// The current minute as HHmm, compared as text with time, which must use the same
		// four-digit form.
		String hhmm = currentTime().substring(8, 12);
		String txday = "";
		// Up to eight days are tried, today through the same weekday next week, stopping at the
		// first match; if no day is chosen, txday stays "" and "" is written.
		for (int i = 0; i <= 7 && txday.equals(""); i++) {
			Calendar day = (Calendar) now.clone();
			day.add(Calendar.DAY_OF_MONTH, i);
			// Maps Calendar's Sunday=1..Saturday=7 to Monday=1..Sunday=7; d - 1 then matches the 0
			// = Monday digits of "weekday".
			int d = day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : day.get(Calendar.DAY_OF_WEEK) - 1;
			// Today only counts if time is strictly later than now. Example: weekday "0", Monday
			// 08:00, time "0730": today fails, days 1 to 6 are not Monday, day 7 gives "1,0730".
			if (weekday.contains((d - 1) + "") && (i > 0 || time.compareTo(hhmm) > 0)) {
				txday = d + "," + time;
			}
		}
		prefs.edit().putString("txday", txday).commit();
	}

	/** The line number of a line of the current city, "" when unknown. */
	public static String getLineNo(String lineName) {
		CityLineDatabase db = new CityLineDatabase(DemoApplication.getAppContext());
		// The city comes from prefs "cityname", with "郑州" as the default.
		Cursor cursor = db.queryLineNo(lineName, DemoApplication.getPreferences().getString("cityname", "郑州"));
		String lineno = "";
		// All rows are read and the last one wins; with no rows the result stays "".
		while (cursor.moveToNext()) {
			lineno = cursor.getString(cursor.getColumnIndex("lineno"));
		}
		cursor.close();
		db.close();
		return lineno;
	}

	/** Distance in metres between two points. */
	public static double calcDistance(double lat1, double lng1, double lat2, double lng2) {
		// Haversine formula on a sphere of radius 6371000 m: one degree of latitude along a
		// meridian gives about 111195 m.
		double r = Math.PI / 180;
		double a = Math.sin((lat2 - lat1) * r / 2);
		double b = Math.sin((lng2 - lng1) * r / 2);
		double h = a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b;
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/** "850米" below a kilometre, else "1.2公里". */
	public static String formatDistance(String metres) {
		double m = Double.parseDouble(metres);
		// Below 1000 the metres are truncated, not rounded: "850.9" gives "850米", while "1234"
		// gives "1.2公里".
		return m < 1000 ? (int) m + "米" : String.format("%.1f公里", m / 1000);
	}

	/** A GPS point in the map's coordinate system. */
	public static LatLng convertToBaidu(LatLng gps) {
		CoordinateConverter converter = new CoordinateConverter();
		converter.from(CoordinateConverter.CoordType.GPS);
		converter.coord(gps);
		return converter.convert();
	}

	public static boolean hasFile(String dir, String name) {
		// A null name counts as missing rather than building a path from it.
		return name != null && new File(dir, name).exists();
	}

	public static void prepareDirectory(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public static String readString(String path) throws IOException {
		return new String(readBytes(new File(path)), "UTF-8");
	}

	private static byte[] readBytes(File file) throws IOException {
		FileInputStream in = new FileInputStream(file);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// Reads until read returns -1 at end of stream, copying 8 KB at a time.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	private static File write(File file, byte[] data) throws IOException {
		// Parent folders are created first, so callers can write into folders that do not exist
		// yet.
		prepareDirectory(file.getParentFile());
		FileOutputStream out = new FileOutputStream(file);
		out.write(data);
		out.close();
		return file;
	}

	/** The file's bytes as Base64 text. */
	public static String encodeImage(String path) {
		try {
			// Any IOException yields "" instead of throwing.
			return Base64.encodeToString(readBytes(new File(path)), Base64.DEFAULT);
		} catch (IOException e) {
			return "";
		}
	}

	/** Saves a Base64 photo as baseDir + dir + "/" + name. */
	public static void saveImage(String dir, String base64, String name) {
		try {
			// The Base64 text is decoded to raw bytes before writing; errors are only printed.
			write(new File(baseDir + dir, name), Base64.decode(base64, Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Caches a bitmap as Base64 text under baseDir + name. */
	public static void saveBitmap(String name, Bitmap bitmap) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		// The file holds Base64 text of the PNG, not PNG bytes, so a reader must decode it first.
		write(new File(baseDir, name), Base64.encode(out.toByteArray(), Base64.DEFAULT));
	}

	public static File saveTempFile(byte[] data) {
		try {
			// The same baseDir + "temp.jpg" File is returned whether or not the write succeeded.
			return write(new File(baseDir + "temp.jpg"), data);
		} catch (IOException e) {
			return new File(baseDir + "temp.jpg");
		}
	}

	/** Scales a picked photo down (longest side at most 800 px) and rewrites it as JPEG. */
	public static void processPhoto(String path) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// The sample size doubles until the longest side fits: 3000×2000 goes 1, 2, 4, giving
		// about 750×500.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 800) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// The scaled JPEG at quality 80 overwrites the original file in place.
		write(new File(path), out.toByteArray());
	}

	/** Shows an image from a URL as the view's background, cached under baseDir. */
	public static void loadImage(ImageView view, String url, Context context, int width, int height) {
		// The file name is the last path segment of the URL.
		String name = url.substring(url.lastIndexOf("/") + 1);
		ImageLoader loader = ImageLoader.getInstance();
		// The shared ImageLoader is set up lazily on first use with the default configuration.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		// The listener receives the width, height, view and file name it needs once the image
		// arrives.
		loader.loadImage(url, new ThumbnailLoadListener(width, context, height, view, name));
	}

	public static void saveMessage(String tag, String message) {
		DemoApplication.getPreferences().edit().putString(tag, message).commit();
	}

	/** Opens the voice recognizer; the text goes to the view. */
	public static void openTalk(Activity activity, TextView view) {
		speechActivity = activity;
		speechContext = activity;
		speechText = view;
		// The simple class name records which screen asked for recognition.
		speechSource = activity.getClass().getSimpleName();
		speechResults[0] = "";
		RecognizerDialog dialog = new RecognizerDialog(activity, "");
		dialog.setListener(new SpeechResultListener());
		dialog.show();
	}
}

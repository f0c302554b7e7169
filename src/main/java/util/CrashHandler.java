/*
 * Process-wide uncaught-exception handler kept as one static instance. init stores the context,
 * remembers the previous default handler and installs this one. On a crash, uncaughtException
 * calls sendCrashReport, which starts a LooperThread, fills deviceInfo with package and Build
 * fields, and joins those with the full cause chain. It then posts the text through
 * ExceptionReportTask. Afterwards the crashing thread sleeps three seconds before the
 * application's onTerminate is called.
 */
package util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import bean.base.ExceptionInfoReqBean;

import com.quanezo.bus.DemoApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	ExceptionReportTask reportTask;
	private static CrashHandler instance = new CrashHandler();
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;
	// 程序的Context对象
	private Context context;
	// 用来存储设备信息
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	// 用于格式化日期
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	
	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return instance;
	}
	
	/**
	 * Returns false only for a null throwable; otherwise it starts the upload and returns true
	 * without waiting for it.
	 */
	private boolean sendCrashReport(Throwable ex) {
		if (ex == null) {
			return false;
		}
		
		new LooperThread(this).start();
		
		// deviceInfo is reused across calls, so a later crash overwrites the same keys instead of
		// adding copies.
		collectDeviceInfo(context);
        
		ExceptionInfoReqBean req = new ExceptionInfoReqBean();
		
		String info = getExceptionInfo(ex);
		
		req.setInfo(info);
		
		reportTask = new ExceptionReportTask(this);
		// The request name and JSON body become urls[0] and urls[1] in
		// ExceptionReportTask.sendRequest.
		reportTask.execute(new String[] {
				"ExceptionInfo",
				AppUtil.toJson(req)});
		return true;
	}
	
	private String getExceptionInfo(Throwable throwable) {
		StringBuffer sb = new StringBuffer();
        // Lines come out as key=value pairs in HashMap order, which has no set order; the stack
        // traces follow them.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		Throwable cause = throwable.getCause();
		// 循环着把所有的异常信息写入writer中
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		return sb.toString();
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		this.context = context;
		// init must run before any crash reaches sendCrashReport, because collectDeviceInfo reads
		// the stored context.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 收集设备参数信息
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is recorded as the text "null".
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info",
					e);
		}
		Field[] fields = Build.class.getDeclaredFields();
		// Every Build field is read reflectively. A field whose get(null) or toString throws, for
		// example a null value, is logged and skipped, and the loop goes on.
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler", field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler", "an error occured when collect crash info", e);
			}
		}
	}
	
	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// sendCrashReport is true for any non-null throwable, so the saved default handler is
		// reached only for a null throwable when one was saved.
		if (sendCrashReport(ex) || defaultHandler == null) {
			try {
				// Blocks the crashing thread for 3000 ms while the report task runs in the
				// background; nothing checks that the upload finished.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}
			//退出程序
			DemoApplication.getInstance().onTerminate();
		} else {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}

/*
 * Handles three Baidu push actions. MESSAGE stores the text under AppUtil.messageTag and toasts
 * it. RECEIVE logs a bind-style reply's method, error code and content, then parses channel_id and
 * user_id from response_params. A notification click posts a notification with sound. Preferences
 * are fetched fresh for each broadcast.
 */
package util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.quanezo.bus.DemoApplication;
import com.quanezo.bus.R;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Push消息处理receiver。
 */
public class PushMessageReceiver extends BroadcastReceiver {

	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	SharedPreferences prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, ">>> Receive intent: \r\n" + intent);
		// Fetched on each broadcast because a receiver instance is not kept between broadcasts.
		prefs = DemoApplication.getPreferences();
		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString("message_string");
			Log.i(TAG, "onMessage: " + message);
			AppUtil.saveMessage(AppUtil.messageTag, message);
			AppUtil.showToast(context, message);

		} else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
			// 处理绑定等方法的返回数据

			// 获取方法
			final String method = intent.getStringExtra("method");
			// 方法返回错误码
			final int errorCode = intent.getIntExtra("error_msg", 0);
			// 返回内容
			final String content = new String(intent.getByteArrayExtra("content"));

			Log.d(TAG, "onMessage: method : " + method);
			Log.d(TAG, "onMessage: result : " + errorCode);
			Log.d(TAG, "onMessage: content : " + content);
			// Any parse failure, such as content that isn't a JSON object or lacks
			// response_params, is printed and otherwise ignored.
			try {
				JSONObject json = (JSONObject) new JSONTokener(content).nextValue();
				JSONObject params = json.getJSONObject("response_params");
				String newChannelId = (String) params.get("channel_id");
				// 用户ID
				String newUserId = (String) params.get("user_id");
				prefs.getString("saleid", "");
				prefs.getString("userid", "");

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {
			Log.d(TAG, "intent=" + intent.toUri(0));
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification();
			notification.icon = R.drawable.ic_launcher;
			notification.tickerText = "精彩瞬间又有更新了，快去看看吧！";
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.audioStreamType = Notification.STREAM_DEFAULT;
			notification.setLatestEventInfo(context, "河南幼儿园温馨提示:", "精彩瞬间又有更新了，快去看看吧！", null);
			// A fixed id of 1 means each click replaces the previous notification.
			manager.notify(1, notification);

		}

	}
}

/*
 * On a connectivity broadcast, shows a long toast when neither wifi nor mobile data is CONNECTED.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        boolean wifiState = false;
        if (NetworkInfo.State.CONNECTED == wifi) {
            wifiState = true;
        }
        boolean netState=wifiState;
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Devices without mobile data may return null here, so the state falls back to null and is
        // not treated as connected.
        NetworkInfo.State gprs = mobileInfo != null ? mobileInfo.getState() : null;
        if (NetworkInfo.State.CONNECTED == gprs) {
        	netState=true;
        }
        // Only the case where both are down warns.
        if (netState==false) {
            Toast.makeText(context, "您的网络连接已中断", Toast.LENGTH_LONG).show();
        }
	}

}

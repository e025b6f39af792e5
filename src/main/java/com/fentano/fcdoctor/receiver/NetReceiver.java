/*
 * Records connectivity in the shared Constants.networkType whenever a broadcast arrives: 1 when
 * the mobile or the Wi-Fi network reports connected, otherwise 0.
 */
package com.fentano.fcdoctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fentano.fcdoctor.Util.Constants;

public class NetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager conMan = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// mobile data network
		NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// wifi
		NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		conMan.getActiveNetworkInfo();

		// A null NetworkInfo, as on a device without that network type, counts as not connected.
		if ((mobile != null && mobile.isConnected()) || (wifi != null && wifi.isConnected())) {
			Constants.networkType = 1;
		}else{
			Constants.networkType = 0;
		}
	}
}

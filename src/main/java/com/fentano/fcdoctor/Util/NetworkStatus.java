/*
 * Sorts connectivity into 0 for none, 1 for Wi-Fi or 2 for mobile, stores the result in
 * Constants.networkType and returns it. When both are connected, Wi-Fi wins, so the result is 1.
 */
package com.fentano.fcdoctor.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

  public static int getNetworkType(Context context) {

  ConnectivityManager connectivityManager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo mobNetInfo = connectivityManager
            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
    NetworkInfo wifiNetInfo = connectivityManager
            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    // Null mobile info, as on a device without a mobile radio, counts as disconnected here.
    if ((mobNetInfo == null || !mobNetInfo.isConnected()) && !wifiNetInfo.isConnected()) {
      // 网络斷开
      Constants.networkType = 0;
    } else {

      if (wifiNetInfo.isConnected()) {

        // wifi网络
        Constants.networkType = 1;

      } else {

        // 手机网络
        Constants.networkType = 2;

      }
    }
    return Constants.networkType;
  }
}

/*
 * Receives system broadcasts and reports to a single registered listener. On each broadcast it
 * queries the connectivity service for mobile, Wi-Fi and active network info, then calls the
 * listener if one is set.
 */
package com.test.recieve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetReciever extends BroadcastReceiver {
    private NetControlInter mNetStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获得ConnectivityManager对象
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取ConnectivityManager对象对应的NetworkInfo对象

        NetworkInfo mobNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        // The listener gets 0 on every broadcast; the network info read above is not passed on.
        if (mNetStateListener != null)
            mNetStateListener.callBackNetState(0);
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setCallBackListener(NetControlInter listener) {
        mNetStateListener = listener;
    }

    public interface NetControlInter {
        public void callBackNetState(int netFlag);
    }
}

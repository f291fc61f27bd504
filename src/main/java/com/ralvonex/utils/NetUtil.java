/*
 * Reports what kind of network is active, and the current session id.
 */
package com.ralvonex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.dravoro.network.http.cookie.JSessionIdManager;

/**
 * 网络状态与当前会话 id。
 */
public class NetUtil {

    /** 无网络 */
    public static final int NETWORK_NONE = 0;
    /** 移动网络 */
    public static final int NETWORK_MOBILE = 1;
    /** wifi（含有线等非计费网络） */
    public static final int NETWORK_WIFI = 2;

    /**
     * 当前网络：0 无网络，1 移动网络，2 wifi。
     */
    public static int getNetState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NETWORK_NONE;
        }
        Network network = cm.getActiveNetwork();
        // Having no active network, no capabilities, or a network without internet capability all
        // count as no network.
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NETWORK_NONE;
        }
        // Cellular is checked first. Any other network with internet capability, such as Wi-Fi or
        // Ethernet, is reported as wifi.
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return NETWORK_MOBILE;
        }
        return NETWORK_WIFI;
    }

    /**
     * 当前会话 id（服务端下发的 JSESSIONID），还没有时为空串。
     */
    public static String getSessionId() {
        String sessionId = JSessionIdManager.getInstance().jSessionIdData().getValue();
        // A missing id becomes the empty string, so callers can append it without a null check.
        return sessionId == null ? "" : sessionId;
    }
}

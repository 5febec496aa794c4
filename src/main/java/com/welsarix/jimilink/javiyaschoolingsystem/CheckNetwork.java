/*
 * Reports whether the device has an active network that is connected.
 */
package com.welsarix.jimilink.javiyaschoolingsystem;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, giving false.
        return info != null && info.isConnected();
    }
}

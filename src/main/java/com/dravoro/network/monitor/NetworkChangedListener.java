/*
 * Callback for network availability, loss and capability changes; every method defaults to doing
 * nothing, so implementers override only what they need.
 */
package com.dravoro.network.monitor;

import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

public interface NetworkChangedListener {
    default void onAvailable(@NonNull Network network) {}
    default void onLost(@NonNull Network network) {}
    default void onCapabilitiesChanged(@NonNull Network network, @NonNull NetworkCapabilities networkCapabilities) {}
}

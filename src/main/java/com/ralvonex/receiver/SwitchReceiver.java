/*
 * A broadcast receiver whose onReceive is empty, so any broadcast delivered to it is ignored.
 */
package com.ralvonex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SwitchReceiver extends BroadcastReceiver {
    public SwitchReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

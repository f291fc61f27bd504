/*
 * Broadcast receiver that takes no action on any intent it receives.
 */
package com.ralvonex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TwitterReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

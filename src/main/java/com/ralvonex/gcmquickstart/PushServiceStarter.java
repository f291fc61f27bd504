/*
 * Starts push setup by sending an explicit broadcast to GetuiCustomReceiver from the application
 * context.
 */
package com.ralvonex.gcmquickstart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dravoro.base_platform.log.LogUtil;

public class PushServiceStarter {
  public static final String TAG = "PushServiceStarter";
  /**
   * Failures are only printed, so a failed start does not reach the caller.
   */
  public static void run(Context context) {
      LogUtil.d(TAG, "initpush Getui sdk...");
      try {
          Context appContext = context.getApplicationContext();
          Intent intent = new Intent("com.dravoro.action.getui.INITIALIZE");
          // Setting the component makes the broadcast explicit, so only GetuiCustomReceiver in
          // this app receives it.
          intent.setComponent(new ComponentName(appContext, GetuiCustomReceiver.class));
          appContext.sendBroadcast(intent);
      } catch (Exception e) {
          e.printStackTrace();
      }
  }
}

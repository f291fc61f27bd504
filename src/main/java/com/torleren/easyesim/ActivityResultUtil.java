/*
 * Starts an IntentSender from a headless RouterFragment attached to the given Activity, so its
 * result reaches a plain callback instead of the Activity's own onActivityResult. Each call adds
 * its own fragment, and the wrapped callback forwards the result and then removes that fragment.
 */
package com.torleren.easyesim;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.IntentSender;

public class ActivityResultUtil {
  public static void startIntentSenderForResult(
      final Activity activity,
      IntentSender intent,
      final int requestCode,
      final Intent fillInIntent,
      final ActivityResultCallback callback
  ) {
    // With no Activity the call only logs and returns, so the caller's callback is never invoked.
    if (activity == null) {
        Logger2.logError("ActivityResultUtil", "startIntentSenderForResult activity == null");
      return;
    }
    final FragmentManager fragmentManager = activity.getFragmentManager();
    final RouterFragment routerFragment = RouterFragment.newInstance();
    //传一个 fragment 进去用于拿到 onActivityResult
    fragmentManager.beginTransaction().add(routerFragment, "ActivityResultUtil").commitAllowingStateLoss();
    //立即执行挂载方法
    fragmentManager.executePendingTransactions();
    // The executePendingTransactions call above attaches the fragment before it starts the sender.
    // The wrapper forwards the result first, and with a null callback the fragment is still
    // removed.
    routerFragment.startIntentSender(intent, requestCode, fillInIntent, new ActivityResultCallback() {
      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (callback != null) {
          callback.onActivityResult(requestCode, resultCode, intent);
        }
        //结束之后，去除该 fragment
        if (fragmentManager != null) {
          // Remove the router fragment created by this call, so overlapping calls keep their own.
          Fragment fragment = routerFragment;
          try {
            // commitAllowingStateLoss lets removal run even after the Activity has saved its
            // state, where plain commit would throw; any failure is logged, not rethrown.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            Logger2.logDebug("ActivityResultUtil", "startIntentSenderForResult finish and remove fragment");
          } catch (Exception e) {
              Logger2.logErrorWithStack("ActivityResultUtil","fragmentManager remove", e);
          }
        }
      }
    });
  }
}

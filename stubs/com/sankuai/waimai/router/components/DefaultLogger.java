// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): writes router
// logs to logcat under the tag "WMRouter"; handleError decides what an error does (here: logs it).
package com.sankuai.waimai.router.components;

import android.util.Log;

import com.sankuai.waimai.router.core.Debugger;

public class DefaultLogger implements Debugger.Logger {

    private static final String TAG = "WMRouter";

    @Override
    public void d(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public void w(String msg) {
        Log.w(TAG, msg);
    }

    @Override
    public void e(String msg) {
        Log.e(TAG, msg);
    }

    @Override
    public void e(Throwable t) {
        handleError(t);
    }

    public void handleError(Throwable t) {
        Log.e(TAG, "router error", t);
    }
}

// Stand-in for MobTech ShareSDK (cn.sharesdk, MobTech repository only, not on Maven Central). A sign-in stand-in: no platform account is ever authorised; asking for the user's info
// ends in onError on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public abstract int getId();

    public int getSortId() {
        return getId();
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** true turns single sign-on through the platform's app off; there is no such app here. */
    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> l.onError(this, ACTION_USER_INFOR,
                new IllegalStateException(getName() + " sign-in is not available")));
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** What is shared to a platform. */
    public static class ShareParams {
    }
}

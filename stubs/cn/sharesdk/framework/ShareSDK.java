// Stand-in for MobTech ShareSDK (cn.sharesdk, MobTech repository only, not on Maven Central): the platforms by name and id.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {

    private static final String[] CLASSES = {
            "cn.sharesdk.facebook.Facebook", "cn.sharesdk.wechat.friends.Wechat",
            "cn.sharesdk.wechat.moments.WechatMoments", "cn.sharesdk.sina.weibo.SinaWeibo",
            "cn.sharesdk.system.email.Email", "cn.sharesdk.system.text.ShortMessage"};

    private static Map<String, Platform> platforms;

    /**
     * This stub never reads the context, which is why getPlatform and platformIdToName can call
     * initSDK(null); its platforms are only the fixed CLASSES list, whereas ShareSDK takes its
     * platform setup from the app's configuration through the context.
     */
    public static synchronized void initSDK(Context context) {
        if (platforms != null) {
            return;
        }
        platforms = new LinkedHashMap<>();
        for (String name : CLASSES) {
            try {
                Platform p = (Platform) Class.forName(name).getDeclaredConstructor().newInstance();
                platforms.put(p.getName(), p);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized void stopSDK(Context context) {
        platforms = null;
    }

    public static synchronized Platform getPlatform(String name) {
        if (platforms == null) {
            initSDK(null);
        }
        return platforms.get(name);
    }

    /** -1 for an unknown name. */
    public static int platformNameToId(String name) {
        Platform p = getPlatform(name);
        return p == null ? -1 : p.getId();
    }

    public static synchronized String platformIdToName(int id) {
        if (platforms == null) {
            initSDK(null);
        }
        for (Platform p : platforms.values()) {
            if (p.getId() == id) {
                return p.getName();
            }
        }
        return null;
    }
}

// Stand-in for MobTech ShareSDK (cn.sharesdk, MobTech repository only, not on Maven Central): lets the app change what is shared to each platform.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}

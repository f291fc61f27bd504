// Stand-in for MobTech ShareSDK (cn.sharesdk, MobTech repository only, not on Maven Central): the stored sign-in of one platform (empty: nobody is signed in here).
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void clear() {
        userId = null;
        userName = null;
        userIcon = null;
    }
}

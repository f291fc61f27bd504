// Stand-in for MobTech ShareSDK (cn.sharesdk, MobTech repository only, not on Maven Central): the Facebook platform.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {

    public static final String NAME = "Facebook";
    static final int ID = 1;

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public int getId() {
        return ID;
    }
}

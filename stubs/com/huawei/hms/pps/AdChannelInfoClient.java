// Stand-in for Huawei PPS (com.huawei.hms.pps, Huawei repository only): the install channel a
// Huawei device records for an app. This device has none, so the answer is null.
package com.huawei.hms.pps;

import android.content.Context;

public class AdChannelInfoClient {

    public static Info getAdChannelInfo(Context context) {
        return null;
    }

    public static class Info {
        private final String channelInfo;
        private final long installTimestamp;

        public Info(String channelInfo, long installTimestamp) {
            this.channelInfo = channelInfo;
            this.installTimestamp = installTimestamp;
        }

        public String getChannelInfo() {
            return channelInfo;
        }

        public long getInstallTimestamp() {
            return installTimestamp;
        }
    }
}

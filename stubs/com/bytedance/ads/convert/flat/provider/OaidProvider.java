// Stand-in for the ByteDance ads convert SDK (com.bytedance.ads.convert, vendor repository, not on
// Maven Central): a source of the device's OAID (the app implements it).
package com.bytedance.ads.convert.flat.provider;

import android.content.Context;

public interface OaidProvider {

    OaidInfo getOaid(Context context);

    boolean isSupported(Context context);

    class OaidInfo {
        public String id;
    }
}

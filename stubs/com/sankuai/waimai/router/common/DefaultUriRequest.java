// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): a page request
// started from a context.
package com.sankuai.waimai.router.common;

import android.content.Context;

public class DefaultUriRequest extends AbsActivityUriRequest {

    public DefaultUriRequest(Context context, String uri) {
        super(context, uri);
    }
}

// Stand-in for WMRouter (com.sankuai.waimai.router, not served by Maven Central): the handler
// Router.init installs; every page request started goes to it.
package com.sankuai.waimai.router.core;

import com.sankuai.waimai.router.common.AbsActivityUriRequest;

public abstract class RootUriHandler {

    /** Starts the page the request's uri names; returns false when no page has that uri. */
    public abstract boolean startUri(AbsActivityUriRequest request);
}

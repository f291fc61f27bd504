/*
 * Captures the account cache's current token and currency and the API base URL each time an
 * instance is created, since field initializers run per construction.
 */
package com.ralvonex.models.pay.model;

import com.ralvonex.data.AccountCacheCenter;
import com.ralvonex.net.HMApi;

public class AdyenCyberSourcePayConfigInfo {
    public String userToken = AccountCacheCenter.getInstance().getToken();
    public String currency = AccountCacheCenter.getInstance().getCurrency();
    public String apiServer = HMApi.BASE_URL;
}

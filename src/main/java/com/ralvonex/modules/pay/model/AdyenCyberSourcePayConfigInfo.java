/*
 * Holds the payment currency, the API base URL and the signed-in user's token, which is read from
 * the account service once, when the object is constructed.
 */
package com.ralvonex.modules.pay.model;

import com.dravoro.base_platform.router.KRouter;
import com.ralvonex.net.HMApi;

import com.dravoro.account_external.service.IAccountService;

public class AdyenCyberSourcePayConfigInfo {
    public String currency;
    public String apiServer;
    public String  userToken;

    public AdyenCyberSourcePayConfigInfo(String currency) {
        userToken = KRouter.get().getService(IAccountService.class, "AccountServiceImpl").getToken();
        this.currency = currency;
        this.apiServer = HMApi.BASE_URL;
    }
}

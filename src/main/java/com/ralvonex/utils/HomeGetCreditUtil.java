package com.ralvonex.utils;

import android.content.Context;

import com.dravoro.base.business.util.UrlUtils;
import com.dravoro.router.Cable;
import com.ralvonex.data.LocalCacheCenter;

/**
 * Opens the credits landing page (how to earn credits) in the in-app web view.
 */
public class HomeGetCreditUtil {

    /**
     * The landing page takes the app platform and the currency the user has chosen; the currency is read when
     * called, so a changed currency shows on the next tap.
     */
    public static void startCreditByWebView(Context context) {
        String url = UrlUtils.getMobileWebBaseUrl() + "credits/landing?app_platform=android&currency="
                + LocalCacheCenter.getInstance().getCurrencySymbol();
        Cable.get().openInternal(context, url);
    }
}

/*
 * Converts prices between currencies using the HKD-based rate map from the routed currency
 * service, returning the result as a string. A rate is found under the source currency code
 * followed by HKD. A missing map or rate yields an empty string rather than a number.
 */
package com.dravoro.base.business.util;

import android.text.TextUtils;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;

import java.util.Map;

public class CurrencyUtils {

    public static String getHKDPrice(String currency, String price) {
        String fee;
        // A matching currency returns price unchanged, without parsing it.
        if (TextUtils.equals(currency, "HKD")) {
            fee = price;
        } else {
            Map<String, Double> tempCurrencyData = KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getCurrencyRateBaseHKD();
            if (tempCurrencyData == null) {
                return "";
            }
            // Keys look like "USDHKD", and the price is multiplied by the rate, e.g. 10 USD at 7.8
            // gives "78.0". A price that fails to parse counts as 0.0.
            Double tempDouble = tempCurrencyData.get(currency + "HKD");
            if (tempDouble == null) {
                return "";
            } else {
                fee = String.valueOf(StringUtils.convertToDouble(price, 0.0) * tempDouble);
            }
        }
        return fee;
    }


    public static String getUSDPrice(String currency, String price) {
        String fee;
        if (TextUtils.equals(currency, "USD")) {
            fee = price;
        } else {
            Map<String, Double> tempCurrencyData = KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getCurrencyRateBaseHKD();
            if (tempCurrencyData == null) {
                return "";
            }
            // The USDHKD rate is checked before the HKD step, so a missing USD rate returns ""
            // even if the source currency's rate exists.
            Double tempDouble = tempCurrencyData.get("USDHKD");
            if (tempDouble == null) {
                return "";
            } else {
                // Converts to HKD first, then divides by the USDHKD rate, e.g. 78 HKD / 7.8 =
                // "10.0". If the HKD step returns "", the result is "" as well.
                String hkdPrice = getHKDPrice(currency, price);
                if (TextUtils.isEmpty(hkdPrice)) {
                    return "";
                }
                fee = String.valueOf(StringUtils.convertToDouble(hkdPrice, 0.0) / tempDouble);
            }
        }
        return fee;
    }


    public static String getHKDPrice(String price) {
        // Takes the app's current currency key as the source currency.
        return getHKDPrice(KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey(), price);
    }

}

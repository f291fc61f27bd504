// Stand-in for the ByteDance ads convert SDK (not on Maven Central): the conversion events the app
// reports, handed to BDConvert.send with their parameters as JSON.
package com.bytedance.ads.convert.event;

import com.bytedance.ads.convert.BDConvert;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertReportHelper {

    public static void onEventV3(String eventName, JSONObject params) {
        BDConvert.send(eventName, params == null ? "{}" : params.toString());
    }

    public static void onLoginEvent(String method, boolean isSuccess) {
        BDConvert.send("log_in", json("method", method, "is_success", isSuccess));
    }

    public static void onEventRegister(String method, boolean isSuccess) {
        BDConvert.send("register", json("method", method, "is_success", isSuccess));
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId, int contentNumber,
            String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        BDConvert.send("purchase", json("content_type", contentType, "content_name", contentName,
                "content_id", contentId, "content_number", contentNumber, "payment_channel", paymentChannel,
                "currency", currency, "is_success", isSuccess, "currency_amount", currencyAmount));
    }

    private static String json(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                o.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o.toString();
    }
}

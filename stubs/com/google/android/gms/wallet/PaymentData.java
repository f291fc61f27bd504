// Stand-in for Google Pay (com.google.android.gms.wallet; play-services-wallet is not served by
// Maven Central): the payment a user chose, as Google Pay's JSON.
package com.google.android.gms.wallet;

import android.content.Intent;

import org.json.JSONObject;

public final class PaymentData {

    private static final String EXTRA_JSON = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA_JSON);
        return json == null ? null : new PaymentData(json);
    }

    void putIntoIntent(Intent data) {
        data.putExtra(EXTRA_JSON, json);
    }

    public String toJson() {
        return json;
    }

    /** The gateway token in paymentMethodData.tokenizationData.token. */
    public PaymentMethodToken getPaymentMethodToken() {
        JSONObject tokenization = null;
        try {
            tokenization = new JSONObject(json).getJSONObject("paymentMethodData").optJSONObject("tokenizationData");
        } catch (Exception ignored) {
            // no token in this payment
        }
        return new PaymentMethodToken(tokenization != null ? tokenization.optString("token", null) : null);
    }

    public static final class PaymentMethodToken {
        private final String token;

        PaymentMethodToken(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}

// Stand-in for Google Pay (com.google.android.gms.wallet; play-services-wallet is not served by
// Maven Central): what a payment asks for, built field by field or from Google Pay's JSON.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing set on this request can be read back: this stub has no getters or toJson, unlike Google
 * Pay's PaymentDataRequest.
 */
public final class PaymentDataRequest {
    String json;
    TransactionInfo transactionInfo;
    final List<Integer> allowedPaymentMethods = new ArrayList<>();
    CardRequirements cardRequirements;
    PaymentMethodTokenizationParameters tokenizationParameters;

    private PaymentDataRequest() {
    }

    public static PaymentDataRequest fromJson(String json) {
        PaymentDataRequest request = new PaymentDataRequest();
        request.json = json;
        return request;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final PaymentDataRequest request = new PaymentDataRequest();

        public Builder setTransactionInfo(TransactionInfo info) {
            request.transactionInfo = info;
            return this;
        }

        public Builder addAllowedPaymentMethod(int method) {
            request.allowedPaymentMethods.add(method);
            return this;
        }

        public Builder setCardRequirements(CardRequirements requirements) {
            request.cardRequirements = requirements;
            return this;
        }

        public Builder setPaymentMethodTokenizationParameters(PaymentMethodTokenizationParameters params) {
            request.tokenizationParameters = params;
            return this;
        }

        public PaymentDataRequest build() {
            return request;
        }
    }
}

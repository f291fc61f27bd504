// Stand-in for Google Pay (com.google.android.gms.wallet; play-services-wallet is not served by
// Maven Central): the amount of a payment request.
package com.google.android.gms.wallet;

public final class TransactionInfo {
    /**
     * Unlike Google Pay's TransactionInfo, this stub has no getters for these fields.
     */
    int totalPriceStatus;
    String totalPrice;
    String currencyCode;

    private TransactionInfo() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final TransactionInfo info = new TransactionInfo();

        public Builder setTotalPriceStatus(int status) {
            info.totalPriceStatus = status;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            info.totalPrice = totalPrice;
            return this;
        }

        public Builder setCurrencyCode(String currencyCode) {
            info.currencyCode = currencyCode;
            return this;
        }

        public TransactionInfo build() {
            return info;
        }
    }
}

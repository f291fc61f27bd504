// Stand-in for Google Pay (com.google.android.gms.wallet; play-services-wallet is not served by
// Maven Central): the old Android Pay cart (total and line items), handed to Braintree.
package com.google.android.gms.wallet;

public final class Cart {
    String currencyCode;
    String totalPrice;
    final java.util.List<LineItem> lineItems = new java.util.ArrayList<>();

    private Cart() {
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Cart value = new Cart();

        public Builder setCurrencyCode(String currencyCode) {
            value.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            value.totalPrice = totalPrice;
            return this;
        }

        public Builder addLineItem(LineItem item) {
            value.lineItems.add(item);
            return this;
        }

        public Cart build() {
            return value;
        }
    }
}

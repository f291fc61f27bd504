// Stand-in for Google Pay (com.google.android.gms.wallet; play-services-wallet is not served by
// Maven Central): one line of an Android Pay cart.
package com.google.android.gms.wallet;

public final class LineItem {
    String currencyCode;
    String totalPrice;
    /**
     * Description, quantity and unit price are stored but have no getters here, unlike Google
     * Pay's LineItem.
     */
    String description;
    String quantity;
    String unitPrice;

    private LineItem() {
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
        private final LineItem value = new LineItem();

        public Builder setCurrencyCode(String currencyCode) {
            value.currencyCode = currencyCode;
            return this;
        }

        public Builder setTotalPrice(String totalPrice) {
            value.totalPrice = totalPrice;
            return this;
        }

        public Builder setDescription(String description) {
            value.description = description;
            return this;
        }

        public Builder setQuantity(String quantity) {
            value.quantity = quantity;
            return this;
        }

        public Builder setUnitPrice(String unitPrice) {
            value.unitPrice = unitPrice;
            return this;
        }

        public LineItem build() {
            return value;
        }
    }
}

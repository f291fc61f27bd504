/*
 * Holds the details of one payment card as plain mutable fields: number, cvv, expiry year and
 * month, card type, a save flag, an icon and a mobile number. An instance comes from the
 * six-argument constructor or from the nested Builder, whose build call passes every staged value
 * through the public setters. No value is checked or normalized on the way in.
 */
package com.dravoro.cashier.model.bean;

public class CardInfos {
    private String icon;
    private String mobileNumber;
    private String cardNumber;
    private String cvv;
    /**
     * Both expiry parts are stored as given with no range check, and each reads as 0 when left
     * unset through the Builder.
     */
    private int expirationYear;
    private int expirationMonth;
    private String cardType;
    private boolean isSave;

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCvv() {
        return cvv;
    }

    public int getExpirationMonth() {
        return expirationMonth;
    }

    public int getExpirationYear() {
        return expirationYear;
    }

    public String getIcon() {
        return icon;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpirationMonth(int expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(int expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setSave(boolean save) {
        isSave = save;
    }


    /**
     * Sets six fields only: icon and mobileNumber stay null, so callers that need them must call
     * the setters afterwards or use the Builder instead.
     */
    public CardInfos(String cardNumber, String cvv, int expirationYear, int expirationMonth,String cardType,boolean isSave) {
        this.cardNumber = cardNumber;
        this.cvv = cvv;
        this.expirationYear = expirationYear;
        this.expirationMonth = expirationMonth;
        this.cardType = cardType;
        this.isSave = isSave;
    }

    /**
     * Reached only through Builder.build. It copies all eight staged values through the setters,
     * so any builder field never set arrives as null, 0 or false.
     */
    private CardInfos(Builder builder) {
        setCardNumber(builder.cardNumber);
        setCvv(builder.cvv);
        setExpirationYear(builder.expirationYear);
        setExpirationMonth(builder.expirationMonth);
        setCardType(builder.cardType);
        setSave(builder.isSave);
        setIcon(builder.icon);
        setMobileNumber(builder.mobileNumber);
    }

    /**
     * Stages card values with chained calls, each returning the same Builder. The Builder keeps
     * its values after build, so calling build twice yields two distinct CardInfos carrying the
     * same values.
     */
    public static final class Builder {
        private String cvv;
        private String cardType;
        private String icon;
        private String cardNumber;
        private int expirationYear;
        private int expirationMonth;
        private boolean isSave;
        private String mobileNumber;

        public Builder() {
        }

        public Builder cvv(String cvv) {
            this.cvv = cvv;
            return this;
        }

        public Builder cardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder icon(String icon) {
            this.icon = icon;
            return this;
        }

        public Builder cardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Builder expirationYear(int expirationYear) {
            this.expirationYear = expirationYear;
            return this;
        }

        public Builder expirationMonth(int expirationMonth) {
            this.expirationMonth = expirationMonth;
            return this;
        }

        /**
         * Sets the value later read back through CardInfos.isSave; it stays false when this is
         * never called.
         */
        public Builder isSave(boolean isSave) {
            this.isSave = isSave;
            return this;
        }

        public Builder mobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }


        public CardInfos build() {
            return new CardInfos(this);
        }
    }
}

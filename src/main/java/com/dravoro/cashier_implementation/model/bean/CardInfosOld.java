/*
 * Parcelable holder for one card's number, cvv, expiry, type, save flag, card art and phone
 * number, so it can be passed between Android components. It can be made three ways: the
 * six-argument constructor, which leaves icon and mobileNumber null; Builder.build(); or the
 * public constructor that takes a Builder and a BuilderConstructorTag. The last two copy every
 * Builder field through the setters. writeToParcel and the Parcel constructor handle the eight
 * fields in one fixed order, and that order must stay identical in both.
 */
package com.dravoro.cashier_implementation.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfosOld implements Parcelable {
    private String cardNumber;//卡号
    private String cvv;
    /**
     * Year and month are plain ints with no range check, and a Builder that never sets them yields
     * 0.
     */
    private int expirationYear;//年
    private int expirationMonth;//月
    private String cardType;//卡类型
    private boolean isSave;
    private String icon;//卡艺术图
    private String mobileNumber;//手机号

    /**
     * The tag is never read, so null is accepted; it only makes this overload distinct, letting
     * code outside the class build an instance from a Builder.
     */
    public CardInfosOld(Builder builder, BuilderConstructorTag tag) {
        this(builder);
    }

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

    //最后一个参数为标识
    public CardInfosOld(String cardNumber, String cvv, int expirationYear, int expirationMonth, String cardType,
                        boolean isSave) {
        // icon and mobileNumber are not assigned here and stay null.
        this.cardNumber = cardNumber;
        this.cvv = cvv;
        this.expirationYear = expirationYear;
        this.expirationMonth = expirationMonth;
        this.cardType = cardType;
        this.isSave = isSave;
    }




    /**
     * Fields are read in exactly the order writeToParcel writes them; a mismatch would shift
     * values into the wrong fields.
     */
    public CardInfosOld(Parcel in) {
        cardNumber = in.readString();
        cvv = in.readString();
        expirationYear = in.readInt();
        expirationMonth = in.readInt();
        cardType = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 that is written.
        isSave = in.readByte() != 0;
        icon = in.readString();
        mobileNumber = in.readString();
    }

    /**
     * Lets Android recreate instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<CardInfosOld> CREATOR = new Creator<CardInfosOld>() {
        @Override
        public CardInfosOld createFromParcel(Parcel in) {
            return new CardInfosOld(in);
        }

        @Override
        public CardInfosOld[] newArray(int size) {
            return new CardInfosOld[size];
        }
    };

    /**
     * Each setter returns the builder for chaining, and fields that are never set keep null, 0 or
     * false.
     */
    public static final class Builder {
        private String cardNumber;
        private String cvv;
        private int expirationYear;
        private int expirationMonth;
        private String cardType;
        private boolean isSave;
        private String icon;
        private String mobileNumber;

        public Builder() {
        }

        /**
         * Each call makes a new instance from the current values, so one builder can produce
         * several cards.
         */
        public CardInfosOld build() {
            return new CardInfosOld(this);
        }

        public Builder cardNumber(String val) {
            cardNumber = val;
            return this;
        }

        public Builder cardType(String val) {
            cardType = val;
            return this;
        }

        public Builder cvv(String val) {
            cvv = val;
            return this;
        }

        public Builder expirationMonth(int val) {
            expirationMonth = val;
            return this;
        }

        public Builder expirationYear(int val) {
            expirationYear = val;
            return this;
        }

        public Builder icon(String val) {
            icon = val;
            return this;
        }

        public Builder isSave(boolean val) {
            isSave = val;
            return this;
        }

        public Builder mobileNumber(String val) {
            mobileNumber = val;
            return this;
        }
    }

    private CardInfosOld(Builder builder) {
        setCardNumber(builder.cardNumber);
        setCvv(builder.cvv);
        setExpirationYear(builder.expirationYear);
        setExpirationMonth(builder.expirationMonth);
        setCardType(builder.cardType);
        setSave(builder.isSave);
        setIcon(builder.icon);
        setMobileNumber(builder.mobileNumber);
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is number, cvv, year, month, type, save byte, icon and phone. A new
        // field must go at the same position here and in the Parcel constructor.
        dest.writeString(cardNumber);
        dest.writeString(cvv);
        dest.writeInt(expirationYear);
        dest.writeInt(expirationMonth);
        dest.writeString(cardType);
        dest.writeByte((byte) (isSave ? 1 : 0));
        dest.writeString(icon);
        dest.writeString(mobileNumber);
    }
}

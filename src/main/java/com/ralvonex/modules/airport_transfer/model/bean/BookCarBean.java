/*
 * A response bean for booking a car. result carries the cart ids, the pickup and waiting times,
 * the provider names, validity and price-change flags, the current and previous totals, and the
 * services offered. Every nested type is Serializable, which lets BookFlightModelBean keep this
 * bean as a field.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class BookCarBean extends BaseResponseBean implements Serializable {

    public ResultBean result;

    public static class ResultBean implements Serializable{

        public String credits;
        public String defaultFlightTime;
        /**
         * The expiry values are longs; this class does not fix their units.
         */
        public long expireAt;
        public long expireIn;
        public String freeWaitEndTime;
        public int journeyMinutes;
        public String overtimeWaitPolicy;
        public String pickupTime;
        public String platformName;
        public String providerName;
        public String resultId;
        public String searchId;
        public String shoppingcartGuid;
        public int shoppingcartId;
        public int trackingActivityId;
        public int trackingPackageId;
        public boolean valid;
        /**
         * Read together with prevTotalPrice, this flag lets a caller show the old total next to
         * the new one.
         */
        public boolean priceChanged;
        public int waitTime;
        public AirportTransferPriceBean totalPrice;
        public AirportTransferPriceBean prevTotalPrice;
        public List<ServicesBean> services;

        /**
         * Each service carries its own price, using the same price type as the totals, along with
         * a selected flag.
         */
        public static class ServicesBean implements Serializable {

            public String credits;
            public String description;
            public String key;
            public String name;
            public boolean selected;
            public AirportTransferPriceBean price;

        }


    }
}

/*
 * A Serializable car offer with ids, name, string prices, capacity, free wait and cancel times,
 * review counts, provider details and two service lists. The only constructor sets carName alone,
 * leaving every other field at its default until a parser or caller fills it.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import java.io.Serializable;
import java.util.List;

public class CarInfoBean implements Serializable {

    public int instance;
    public int packageId;
    public int activityId;
    public String searchId;
    public String carName;
    /**
     * Prices are kept as strings, so any arithmetic or formatting is left to the caller.
     */
    public String sellPrice;
    public String originPrice;
    public String sellPriceWithExchange;
    public String dravoroReferralId;
    public String dravoroReferralType;
    public String availableTime;
    public String vehicleRemark;
    public int platformId;
    public int serviceProviderId;
    public int participate;
    public String participateFormat;

    public String vehicleTypeName;
    public int vehicleTypeId;

    public int maxPassengerCount;
    public int maxLuggageCount;

    public String carImageUrl;
    public String freeWaitTime;
    public String freeCancelTime;

    public String inclusiveDesc;
    public int reviewCount;
    public int reviewStarCount;

    public String serviceProviderName;

    /**
     * mainService and otherService share the ServiceBean type, and each entry has its own selected
     * and optional flags.
     */
    public List<ServiceBean> mainService;
    public List<ServiceBean> otherService;
    public boolean isAllInclude; //全包车辆

    public String placeOrderItemId;

    public CarInfoBean(String carName) {
        this.carName = carName;
    }

    public static class ServiceBean implements Serializable {
        public int id;
        public String serviceDesc;
        public boolean selected;
        public boolean optional;
    }
}

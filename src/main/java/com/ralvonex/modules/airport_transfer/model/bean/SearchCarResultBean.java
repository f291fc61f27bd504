/*
 * A car search response. result holds the search id, airport and travel info, currency, and one
 * TransferTabBean each for public and private transfers. Each tab holds the lowest price, a
 * solution count, filter info, a list of car cards and a flat car list. A card has a type, a
 * vehicle type, a price, and fields for both a CarBundle, which groups several CarInfoBean entries
 * with shared capacity and a minimum price, and a single CarInfoBean.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class SearchCarResultBean extends BaseResponseBean implements Serializable {

    public ResultBean result;

    /**
     * Serializable, like the outer bean.
     */
    public static class ResultBean implements Serializable {

        public String transferSearchResultId;

        public AirportInfoBean airportInfo;
        public TravelInfoBean travelInfo;

        public TransferTabBean publicTransferTab;
        public TransferTabBean privateTransferTab;

        public CurrencyInfoBean currencyInfo;

        public static class TravelInfoBean implements Serializable {

            public String iataCode;
            public String from;
            public String to;
            public String placeId;
            public String travelTime;
            public int passengerCount;
        }

        public static class CurrencyInfoBean implements Serializable {

            public String currency;
            public String currencySymbol;
        }
    }

    /**
     * This class is static, unlike the four classes declared after it.
     */
    public static class TransferTabBean implements Serializable {

        public int transferType;
        public String solutionMinPrice;
        public String solutionMinPriceFormatted;
        public int solutionCount;
        public FilterInfoBean filterInfo;

        public List<CarCardInfoListBean> carCardInfoList;

        public List<CarInfoBean> carInfoList;
    }

    /**
     * FilterInfoBean, TransferServiceListBean, CarCardInfoListBean and CarBundle are inner classes
     * rather than static ones, so each instance holds a reference to an enclosing
     * SearchCarResultBean, and Java serialization writes that outer object along with it.
     */
    public class FilterInfoBean implements Serializable {

        public List<TransferServiceListBean> transferServiceList;
        public String minPrice;
        public String maxPrice;
        public String currentMinPrice;
        public String currentMaxPrice;

        public int resultCount;
    }

    public class TransferServiceListBean implements Serializable{

        public int id;
        public String label;
        public String serviceDesc;
        public boolean optional;
        public boolean selected;
    }


    public class CarCardInfoListBean implements Serializable {

        public int carCardType;

        public int vehicleTypeId;
        public String vehicleTypeName;

        /**
         * This is a double here, whereas CarInfoBean and the tab's prices are strings.
         */
        public double sellPrice;

        public CarBundle carBundle;
        public CarInfoBean carInfo;
    }

    public class CarBundle implements Serializable {

        public String minTransferPrice;
        public String minTransferPriceFormatted;
        public int maxLuggageCount;
        public int maxPassengerCount;

        public String carName;
        public String carCategoryName;
        public String carImageUrl;
        public String vehicleRemark;

        /**
         * carCount is stored separately from carInfoList, and nothing in this class ties the two
         * together.
         */
        public int carCount;

        public List<CarInfoBean> carInfoList;
    }
}

package com.ralvonex.bean;

import com.dravoro.eventtrack.iterable.bean.BaseIterableEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Order or payment event; each list field carries one entry per ordered activity, in the same
 * index order.
 */
public class IterablePaymentEventEntity extends BaseIterableEntity implements Serializable {

    /**
     * {
     * "eventName": "PurchaseOrder",
     * "createdAt": 1506613031544,
     * "dataFields": {
     * "recommended_activity_id_list": [59332, 62100, 49831],
     * "activityID": [59332, 62100],
     * "activityName": ["Jacques-Edouard Berger Observatory and Planetarium", "Park and Go - Southampton"],
     * "activityPrice":  [29, 190],
     * "platform": "mobile",
     * "cityID": [804, 726],
     * "cityName": ["King's Point", "Southampton"]
     * "countryID": [45,84],
     * "countryName": ["Japan","United Kingdom"]
     * "ParticipationDate": ["2017-10-05", "2017-10-31"],
     * "bookingNumber": [223, 1026],
     * "reviewNumber": [12, 5],
     * "reviewRating": [4.91, 4.95],
     * "categoryID": 24,
     * "verticalType": "categoryID",
     * "GMV": 219
     * }
     * }
     *
     * 操作事件（eventName后面会被换行处理）：
     * 1. eventName: AuthLogin(登录)
     * platform: String (表示平台名 mobile, h5, pc)
     * <p>
     * 2.   eventName: AuthRegister(注册)
     * platform: String (表示平台名 mobile, h5, pc)
     * <p>
     * 3.   eventName: ForgotPassword(忘记密码)
     * platform: String (表示平台名 mobile, h5, pc)
     * <p>
     * 4. eventName: VerifyPaypayPincode (paypay 支付验证)
     * platform: String (表示平台名 mobile, h5, pc)
     * <p>
     * 5. eventName: BookingPDFDownload_mobile (3m 订单导航页面的点击轮播图的事件)
     * platform: String (表示平台名 mobile, h5, pc)
     * eventContent: 'voucher_carousel'
     * eventLabel: (如果是 dravoro 品牌馆则是品牌对应的品牌名，如果是非品牌馆则是 'voucher_show_all')
     */

    public String eventName;
    public long createdAt;
    public DataFields dataFields;

    /**
     * Serializable, like the outer entity.
     */
    public static class DataFields implements Serializable {
        public String platform;
        //订单列表
        public List<String> ParticipationDate;
        public List<String> verticalType;
        public List<String> activityImage;
        public List<String> activityName;
        public List<String> pageURL;
        public List<String> cityURL;
        public List<String> cityName;
        public List<String> activityPrice;
        public List<String> countryName;

        /**
         * GMV covers the whole order and is a single value, not a list like the other fields.
         */
        public Double GMV;
        //订单列表
        public List<Long> activityID;
        public List<Long> activity_id_list;
        public List<Long> cityID;
        public List<Long> countryID;
        /**
         * A list of ints here, though the sample shows a single categoryID for the whole order.
         */
        public List<Integer> categoryID;
        public List<Integer> bookingNumber;
        public List<Integer> reviewNumber;
        public List<Float> reviewRating;
    }
}

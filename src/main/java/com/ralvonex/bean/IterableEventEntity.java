package com.ralvonex.bean;

import com.dravoro.eventtrack.iterable.bean.BaseIterableEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Activity page event; dataFields is a flat set shared by several page event types.
 */
public class IterableEventEntity extends BaseIterableEntity implements Serializable {

    /**
     * {
     * "eventName": "startAccessActivity",
     * "createdAt": 1506609945820,
     * "dataFields": {
     * "recommended_activity_id_list": [59332, 62100, 49831],
     * "activityID": 69665,
     * "activityName": "Star Cruises Supper Cruise in Penang",
     * "platform": "mobile",
     * "cityID": 7277,
     * "cityName": "Penang",
     * "countryID": 20,
     * "ParticipationDate": "2017-10-06",
     * "bookingNumber": 28,
     * "reviewNumber": 25,
     * "reviewRating": 4.48,
     * "categoryID": 24,
     * "verticalType": "categoryID",
     * "activityPrice": 57.47
     * }
     * }
     * <p>
     * 发送事件分两类，一类是页面事件（正常访问），一类是操作事件（添加／删除收藏，分享访问等）
     * <p>
     * 页面事件(startAccessXXX)
     * <p>
     * 货币统一用 USD 表示，传的值为按照 api 返回值按照汇率转换的结果
     * <p>
     * eventName: startAccessCategoryPage(sub_directory 页面)
     * 参数:
     * 1. platform: String (表示平台名 mobile, h5, pc)
     * 2. categoryID: int (分类 id)
     * 3. pageURL: String (页面 URL)
     * 4. image: String (分类页面的头图，如果包含多张头图，则去活动头图中靠后的那个)
     * 5. recommended_activity_id_list: List(推荐活动的 id 列表)
     */
    public String eventName;
    /**
     * Epoch milliseconds when the event was created.
     */
    public long createdAt;
    public DataFields dataFields;

    public static class DataFields implements Serializable {
        public String ParticipationDate;
        public String activityImage;
        public long activityID;
        public String activityName;
        public String verticalType;
        /**
         * Boxed so it can be left null where a page event carries no GMV.
         */
        public Float GMV;
        public long categoryID;
        public long cityID;
        public String cityName;
        public String cityURL;
        public long countryID;
        public String pageURL;
        public String image;
        public String platform;
        public List<Integer> recommended_activity_id_list;
        /**
         * Kept as a string, though the sample shows it as a number.
         */
        public String activityPrice;
        public int bookingNumber;
        public int reviewNumber;
        public float reviewRating;
        public String cartValue;
    }
}

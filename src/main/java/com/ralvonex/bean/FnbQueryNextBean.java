package com.ralvonex.bean;

import com.dravoro.network.http.bean.BasePostEntity;

import java.io.Serializable;

/**
 * 分页访问数据依据
 */
public class FnbQueryNextBean extends BasePostEntity implements Serializable {
    /**
     *  请求目标:列表，附近餐厅
     */
    public static final int TARGET_NEARBY = 0;
    /**
     *  请求目标:垂直导航
     */
    public static final int TARGET_VERTICAL = 1;
    /**
     *  请求目标:已订餐厅
     */
    public static final int TARGET_RESERVATION = 2;

    /**
     * Holds one of the TARGET_ constants and selects which list the paging request feeds.
     */
    public int target;
    /**
     * isFilterEmpty and filterCount describe the current filter state alongside the ID arrays
     * below.
     */
    public boolean isFilterEmpty;
    /**
     * Set by the filter page when the nearby restaurants list opened it, so only that list takes the
     * posted filter (and FnbFragment ignores it).
     */
    public boolean isFormNearby;
    public int filterCount;
    public String latlng;
    public int city_id;
    public int page_no;
    public int limit;
    public int sort_type;
    /**
     * Boxed Integer arrays; a null array is left as is, not turned into an empty one.
     */
    public Integer[] cuisine_id_list;
    public Integer[] dish_type_id_list;
    public Integer[] attraction_id_list;
    public Integer[] feature_id_list;
    public Integer[] landmark_id_list;
    public Integer[] location_id_list;
    public Integer[] average_price_range;

}

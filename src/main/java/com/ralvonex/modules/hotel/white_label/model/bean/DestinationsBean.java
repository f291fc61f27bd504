/*
 * Gson response model for destination suggestions: result holds a list of entries, and each entry
 * carries an area_level list of area id and name pairs.
 */
package com.ralvonex.modules.hotel.white_label.model.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class DestinationsBean extends BaseResponseBean {
    @SerializedName("result")
    public List<DestinationBean> result;

    public static class DestinationBean {
        @SerializedName("area_level")
        public List<AreaLevelBean> areaList;

        public static class AreaLevelBean {
            /**
             * A missing area_id parses to 0.
             */
            @SerializedName("area_id")
            public int areaId;
            @SerializedName("area_name")
            public String areaName;
        }
    }
}

/*
 * A response bean holding a place's latitude and longitude as strings under result; the nested
 * ResultBean is Serializable too.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;

public class AddressPlaceDetailBean extends BaseResponseBean implements Serializable {

    /**
     * Builds an instance directly from coordinates, with no response behind it, and leaves the
     * BaseResponseBean fields at their defaults.
     */
    public static AddressPlaceDetailBean makeInstance(String lat,String lng){
        AddressPlaceDetailBean bean = new AddressPlaceDetailBean();
        ResultBean resultBean = new ResultBean();
        resultBean.lat = lat;
        resultBean.lng = lng;
        bean.result = resultBean;
        return bean;
    }

    public ResultBean result;

    public static class ResultBean implements Serializable{

        public String lat;
        public String lng;
    }
}

/*
 * Response body for the airport transfer landing data, where the payload in result holds banners,
 * marketing banners, articles and FAQ entries. Those list types come from other modules' beans, so
 * Java serialization of this object works only if they are serializable too.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import com.dravoro.base_library.net.netbeans.BannerEntity;
import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;
import com.ralvonex.net.netbeans.CityBean;

import java.io.Serializable;
import java.util.List;

public class AirportTransferBean extends BaseResponseBean implements Serializable {

    public ResultBean result;

    public static class ResultBean implements Serializable {
        public List<BannerEntity> banners;
        public List<BannerEntity> market_banners;
        public List<CityBean.Articles> articles;
        /**
         * Reuses the FAQ entry type from the rail home response rather than declaring its own.
         */
        public List<EuropeRailHomeBean.ResultBean.FaqBean.CommonsBean> questions;

    }

}

/*
 * Request body for adding China rail trains to the shopping cart, nested as
 * other_fields.rail_china.rail_china_package, a list of train info entries.
 */
package com.ralvonex.modules.china_rail.book.model;

import com.dravoro.network.http.bean.BasePostEntity;
import com.ralvonex.net.paybean.RailChinaCardBean;

import java.util.List;

public class ChinaRailShoppingcartAddEntity extends BasePostEntity {

    public OtherFieldsBean other_fields;

    public static class OtherFieldsBean {
        public RailChinaBean rail_china;
    }

    public static class RailChinaBean {
        public List<RailChinaCardBean.TrainInfoBean> rail_china_package;
    }
}

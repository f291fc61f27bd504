/*
 * Request body for a booking. It holds top-level activity, cart type and package ids, and a list
 * of price items that each pair a sku_id with a count. Rail package entries sit nested under
 * other_fields.rail_europe.
 */
package com.ralvonex.europe_rail.common;

import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class BookRequestBean extends BasePostEntity {

    public int activity_id;
    public int shoppingcart_type;
    public int package_id;
    public OtherFieldBean other_fields;
    public List<PriceItemsBean> price_items;

    public static class OtherFieldBean {

        public RailEuropeBean rail_europe;

        public static class RailEuropeBean {

            public List<RailEuropePackageIdBean> rail_europe_package;

            /**
             * package_id and solution_id are strings here, unlike the int package_id on the outer
             * bean.
             */
            public static class RailEuropePackageIdBean {
                public String type;
                public String package_id;
                public String solution_id;
            }
        }
    }

    public static class PriceItemsBean {

        public long sku_id;
        public int count;
    }
}

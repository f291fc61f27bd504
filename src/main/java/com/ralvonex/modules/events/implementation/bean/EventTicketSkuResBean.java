/*
 * Models a ticket SKU reply. Its result holds display strings for the total and per-quantity
 * prices, the activity name, a seat count, SKU attribute rows, a seat assignment type, a seat
 * config with a timeout and a reassign flag, and seat-chart info whose category mappings carry a
 * priority used for ordering.
 */
package com.ralvonex.modules.events.implementation.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class EventTicketSkuResBean extends BaseResponseBean {

    public TicketSkuResBean result;

    public class TicketSkuResBean {
        public String order_total_price_str;
        public String activity_name;
        public int seat_count;
        public List<TicketPrices> ticket_prices;
        public List<SkuAttrInfos> sku_attr_infos;
        /**
         * The same kind of value is repeated inside the seat-chart info as its own
         * seat_assign_type field.
         */
        public int seat_assign_type;
        public SeatConfig seat_config;
        public SkuSeatInfo sku_seatsio_info;
    }

    public class SkuSeatInfo implements Serializable {
        public String workspace_key;
        public int activity_id;
        public String chart_key;
        public String category_key;
        public String time_zone;
        public List<CategoryMaps> category_maps;
        public String event_key;
        public int seat_assign_type;
    }


    public class CategoryMaps implements Serializable, Comparable<CategoryMaps> {
        public String dravoro_category;
        public String categoryColor;
        public String seatsio_category_key;
        public int priority;

        /**
         * Orders category maps by ascending priority through subtraction: priorities 1 and 3 give
         * 1 - 3 = -2, so the priority-1 entry sorts first, and equal priorities return 0.
         */
        @Override
        public int compareTo(CategoryMaps o) {
            return priority - o.priority;
        }
    }

    public class SeatConfig implements Serializable {
        public long timeout_seconds;
        public boolean forbid_reassign;
    }

    public class TicketPrices implements Serializable {
        public String quantity_str;
        public String ticket_total_price_str;
    }

    public class SkuAttrInfos implements Serializable {
        public String ticket_name;
        public String ticket_time;
        public String ticket_options;
        public String unit_name;

        public String start_time;
        public String end_time;
    }
}

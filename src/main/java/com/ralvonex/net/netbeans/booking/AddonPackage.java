/*
 * Serializable model of one add-on package: name and option text with markdown render objects,
 * prices kept as strings, a stock flag, unit pricing limits, and schedule_extra entries that pair
 * each date with an id and a stock count.
 */
package com.ralvonex.net.netbeans.booking;

import com.dravoro.base.business.common.bean.MarkdownBean;

import java.io.Serializable;
import java.util.List;

/**
 * <p/>
 * addon package
 */
public class AddonPackage implements Serializable {

    public String package_id;
    public String package_name;
    public String package_option;
    public List<MarkdownBean> package_option_render_obj;
    public String market_price;
    public String sell_price;
    public String available_date;
    public boolean has_stocks;
    public UnitInfoEntity unit_info;
    public String sub_name;
    public List<ScheduleExtra> schedule_extra;

    public static class ScheduleExtra implements Serializable {
        public String date;
        public long id;
        public int stock;
    }

}

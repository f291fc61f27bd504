/*
 * Plain data holder for an activity's id, title, template id, sell price and currency, with nested
 * lists of delivery areas and destinations.
 */
package com.dravoro.base.business.common.bean;

import java.util.List;

public class YSimActivity {
    public String id;
    public String title;
    public String templateId;
    public String sell_price;
    public String currency;
    public YSimInfo ysim_info;
    public static class YSimInfo {
        public List<String> ysim_delivery_area;
        public List<String> ysim_destination;
    }
}

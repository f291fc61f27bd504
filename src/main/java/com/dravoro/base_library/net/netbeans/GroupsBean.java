package com.dravoro.base_library.net.netbeans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One home-page group of cards as returned by the server; items may be null or empty.
 */
public class GroupsBean {
    /**
     * id : 4
     * class_name : hot_deals
     * display_text : Hot Deals
     * type : deals
     * display_type : products_home_a
     * items : [{"id":28,"video":true,"name":"Suntec City Mall","subname":"","type":"product","selling_price":"20","currency":"USD","market_price":"72","detail":"Suntec City Mall is one of the busiest mall in Singapore. It is located at the Raffles Placeï¼Œwithin waking distance to Raffles Place and Promenade MRT. The biggest attraction of Suntec City Mall is its fountain - the Fountain of Wealth which is the biggest fountain in the world. The Mall is divided  into three different level, where these shops are dedicated to people of all different age groups. You will able to buy electronics, books & stationery, computers, cameras and health & beauty products as well as other hottest products like branded bags, shoes and accessories. If you want some games, there are also video gaming centers in levels 1 and 3.","object_type":"package_tickets","location":"","participants_format":"participants","participants":"0","instant":true,"city_name":"Singapore","hot_state":"","review_total":"849","score":4.546,"nemo_score":4.375,"area_url":"/singapore/activitys-p2/","map_image_url":"/uploads/1460452859kjanavo1soae1jem7cyi.jpg","tags":[{"text":"1 day","text_color":"#949494","background_color_left":"#f0f0f0","background_color_right":"#f0f0f0"}],"instance":-1}]
     */

    public int id;
    public String class_name;
    public String display_text;
    public String type = "";
    public String display_type;
    public List<GroupItem> items;
    public ReferralStat stat;
    public List<ContentItem> content_items;


    /**
     * 返回未卖完的Item
     */
    public List<GroupItem> getNotSoldOutItems() {
        // Always returns a new list, empty when items is null or empty, so callers need no null
        // check.
        List<GroupItem> result = new ArrayList<>();
        if (mIsItemsAvailable()) {
            for (GroupItem groupItem : items) {
                // Only items marked sold_out are dropped; items missing the key default to false
                // and are kept.
                if (groupItem.sold_out != true) {
                    result.add(groupItem);
                }
            }
        }
        return result;
    }

    /**
     * Copies this group's stat reference into every item, overwriting any stat the item already
     * had. Items share one ReferralStat instance, so changing it through one item affects all.
     * Does nothing when stat is null or items is null or empty.
     */
    public void putStatInItems() {
        if (stat != null) {
            if (mIsItemsAvailable()) {
                Iterator<GroupItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    iterator.next().stat = stat;
                }
            }
        }

    }

    private boolean mIsItemsAvailable() {
        return items != null && !items.isEmpty();
    }
}

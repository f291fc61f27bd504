package com.ralvonex.net.netbeans;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.VerticalEntranceBean;

import java.util.List;

/**
 * Desc: 搜索起始页 热词 / 热门城市 / 热门活动 及垂直菜单
 */
public class HotWordBeanDravoro extends BaseResponseBean {

    public Result result;

    public static class Result {
        public List<Item> items;
        public List<VerticalEntranceBean> vertical_menus;
    }

    /**
     * One group of hot words; type is "hotword", "city" or "activity".
     */
    public static class Item {
        public String type;
        public String name;
        public List<Value> values;
    }

    /**
     * One entry of a group: a keyword, a city or an activity (id), or a link (area_url).
     */
    public static class Value {
        public String type;
        public String name;
        public int id;
        public String area_url;
    }
}

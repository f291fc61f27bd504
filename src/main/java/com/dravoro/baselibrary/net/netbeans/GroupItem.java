package com.dravoro.baselibrary.net.netbeans;

//组里面的活动内容
@SuppressWarnings("all")
public class GroupItem {

    /*
    #活动
* {"type":"1",<1主题 2活动 3城市 4邀请>
        "name":"apple","image_url":"","groupType":"1",
        "city_name":"city_name","sold_out":false,"instant":false,
        "selling_price":"1","market_price":"3","hot_state":"new<new,normal>",
        "subname":"subname","currency":"currency","participants":"participants<已参与>",
        "score":"score","id":"1"},


#主题
* {"type":"1",
    "image_url":"image_url","groupType":1
    "subname":"12333 pieces of local services",
    "video":false,"name":"Transit Card & WiFi"}
* */
    public String groupType;//总的类型 type<1主题 2活动 3城市 4邀请>
    /**
     * This is separate from groupType; compare it against GroupItemConstants.
     */
    public String type;//大的类型0 default. 1. group
    public String name;
    /**
     * The id is numeric here, while other beans hold ids as strings.
     */
    public int id;
    public String detail;
    public String hot_state;//new / normal
    public String image_url;
    public String selling_price;
    public String market_price;
    public String subname;
    public String currency;
    public String participants;

    public String city_name;//city_name

    public String participants_format;

    public boolean video;//video

    public boolean favorite;

    public boolean sold_out;

    public boolean instant;//instant

    /**
     * A missing score reads as 0.0.
     */
    public float score;

    public String start_time;//预定活动

}

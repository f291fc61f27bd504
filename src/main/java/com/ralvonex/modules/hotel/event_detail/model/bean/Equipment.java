package com.ralvonex.modules.hotel.event_detail.model.bean;

/**
 * Plain holder for one utility row: the label text and the icon location shown beside it.
 */
public class Equipment{

    /**
     * attr_name : "Open 24H"	显示文案名
     * icon : icon地址
     */

    public String attr_name;
    public String icon;

}

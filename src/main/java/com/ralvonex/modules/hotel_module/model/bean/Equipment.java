/*
 * Holds one equipment entry as two public strings, an attribute name and an icon.
 */
package com.ralvonex.modules.hotel_module.model.bean;

/**
 * 设备数据
 */
public class Equipment {

    public String attr_name ;
    public String    icon ;

}

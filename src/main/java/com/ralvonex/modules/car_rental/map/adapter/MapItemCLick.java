/*
 * Receives a clicked link and its title from the car-rental address adapter.
 */
package com.ralvonex.modules.car_rental.map.adapter;

/**
 * 要处理的点击事件
 * adapterClick:adapter中的具体内容点击
 */
public interface MapItemCLick {

    void adapterClick(String deepLink, String title);
}

/*
 * Plain data holder for one card: id, title, description and image URL.
 */
package com.ralvonex.country.introduce.bean;

public class BaseCardItem {
    public String card_id;
    public String card_title;
    public String card_desc;
    public String card_img_url;
}

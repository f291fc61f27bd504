/*
 * Holds three public string fields for an id, an image url and a link.
 */
package com.dravoro.base_library.net.netbeans;

/**
 * 首页banner数据实体
 */

public class BannerEntity {

    public String id;
    public String image_url;
    public String link;

}

/*
 * A banner's id, link and image URL, all as strings.
 */
package com.dravoro.baselibrary.net.netbeans;

public class BannerEntity {

    public String id;
    public String link;
    public String image_url;
}

/*
 * Holds public string fields for an image, creation time, link, title and author.
 */
package com.dravoro.base_library.net.netbeans;

/**
 * 发现栏目内容
 */

public class ContentItem {

    public String img_url;
    public String create_time;
    public String link;
    public String title;
    public String author_name;
    public String author_img;
}

/*
 * Article fields: title, link, image, author name and image, and creation time.
 */
package com.dravoro.baselibrary.net.netbeans;

//匹配到View中的文章item
public class ContentItem
{
    public String title;
    public String link;
    public String img_url;
    public String author_name;
    public String author_img;
    public String create_time;
}

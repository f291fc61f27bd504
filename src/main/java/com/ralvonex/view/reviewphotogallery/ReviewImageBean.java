/*
 * Holds one review photo with its review details; the gallery code here reads only img_url.
 */
package com.ralvonex.view.reviewphotogallery;

import java.io.Serializable;

public class ReviewImageBean implements Serializable{
    public int review_id;//评论id
    public int score;
    public String date;//评论日期
    public String author_name;//评论用户昵称
    public String img_url;//评论图像
    public String translate_content;
}

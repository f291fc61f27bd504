/*
 * Review list response: a page descriptor of total, limit and current_page with a list of review
 * items, each carrying author data, rating, like state, an optional reply and images. Reviews and
 * replies both keep their original text, its language and a translated version, while is_translate
 * sits at page level.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;
import java.util.List;

public class SpecifcEventsReviewBean extends DravoroBaseBean  {

    public ResultBean result;

    public static class ResultBean {

        public int total;
        public int limit;
        public int current_page;//第几页
        public List<ItemBean> item;
        public boolean is_translate;

        public static class ItemBean {

            public String activity_id;
            public String activity_title;
            public String author;
            public String package_name;
            public String avatar;
            public String date;
            public String content;
            public String start_time;
            public String id;
            public boolean has_reply;
            public int like_count;
            public int rating;
            public boolean has_liked;
            public ReplyBean reply;
            public boolean need_translate_button;
            public String translate_content;//翻译的评论内容
            public String translate_language;//翻译的语言
            public String language;//评论本来的语言
            /**
             * Resolves to the nested ReviewImageBean below, not the top-level class of that name
             * in this package.
             */
            public List<ReviewImageBean> review_image;
        }

        /**
         * Shares its simple name with the top-level ReviewImageBean, so code outside this class
         * must qualify it; it is also the only Serializable type here and is reused by the review
         * photo bean.
         */
        public static class ReviewImageBean implements Serializable{

            public String img_url;
            public String img_resize_url;
        }

        public static class ReplyBean {

            public int id;
            public String content;
            public String review_time;
            public String translate_content;//翻译的评论内容
            public String translate_language;//翻译的语言
            public String language;//评论本来的语言

        }
    }
}

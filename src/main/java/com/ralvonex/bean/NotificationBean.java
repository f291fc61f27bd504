/*
 * Holds one page of notifications: Result carries the paging counters and the page's push_list.
 * Each Notification is a flat record with its read flag, image and deep link, with no logic in
 * either type.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

/**
 * 消息通知
 */
public class NotificationBean extends DravoroBaseBean {


    public static class Result {

        public int current_page;
        public int total_count;
        public int total_page;
        /**
         * current_page and total_page together tell a caller whether another page remains after
         * this one.
         */
        public List<Notification> push_list;

    }

    public static class Notification {
        public int id;
        public int action;
        public String category;
        public String content;
        public String history_type;
        public String time;
        public String img;
        public String deep_link;
        public String title;
        public boolean is_read;
        public String version;
    }

    public Result result;
}

/*
 * Response listing theme park entrances. Each entrance has a title, name, id, url, activity ids
 * and a list of cards.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.util.List;

public class ThemeParkEntranceInfoBean extends BaseResponseBean {

    public Result result;
    /**
     * Non-static, unlike ThemeParkEntrance. Each Result is tied to an enclosing
     * ThemeParkEntranceInfoBean and cannot be created with new outside such an instance.
     */
    public class Result
    {
        public List<ThemeParkEntrance> theme_park_entrance;

    }

    public static class ThemeParkEntrance
    {

        public static class Card {
            public String title;
            public int project_id;
            public String jump_url;
            public String img_url;
            /**
             * The sort value is an int, so it reads 0 when absent.
             */
            public int sort;
        }
        public String title;
        public String name;
        public String id;
        public String url;
        /**
         * Activity ids are Integers, while the entrance id above is a String.
         */
        public List<Integer> activity_ids;
        public List<Card> cards;
    }

}

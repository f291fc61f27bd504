/*
 * Serializable record of viewed activities, each an act_id with a long viewed_time, plus a
 * recommendation id and type; the list is null until set.
 */
package com.ralvonex.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PostActivityBean implements Serializable {

    public ArrayList<ActivityViewBean> activity_viewed_list;

    public static class ActivityViewBean implements Serializable {
        /**
         * act_id : 1280
         * viewed_time : 1526546645
         */

        public int act_id;
        public long viewed_time;
    }
    public String recommend_id;
    public String recommend_type;
}

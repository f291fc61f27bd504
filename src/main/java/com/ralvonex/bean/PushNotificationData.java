/*
 * Push payload with top-level routing fields and an itbl block of campaign and template ids, a
 * default action and action buttons; each button pairs a title with an ActionBean of type and
 * data, the same type defaultAction uses.
 */
package com.ralvonex.bean;

import com.google.gson.annotations.SerializedName;
import com.dravoro.network.http.bean.BasePostEntity;

import java.util.List;

public class PushNotificationData extends BasePostEntity{

    public ItblBean itbl;
    public String global_id;
    public String push_type;
    /**
     * Typed Object, so its contents arrive untyped and must be inspected before use.
     */
    public Object extra_info;
    public String action;
    public String request_id;

    public static class ItblBean {

        public int campaignId;
        public ActionButtonsBean.ActionBean defaultAction;
        public String messageId;
        /**
         * Gson maps the JSON key attachment-url here, since a hyphen cannot appear in a Java field
         * name.
         */
        @SerializedName("attachment-url")
        public String attachmenturl;
        public int templateId;
        public List<ActionButtonsBean> actionButtons;

        public static class ActionButtonsBean {
            /**
             * title : BUY
             */

            public String title;
            public ActionBean action;

            public static class ActionBean {
                /**
                 * type : url
                 */

                public String data;
                public String type;
            }
        }
    }
}

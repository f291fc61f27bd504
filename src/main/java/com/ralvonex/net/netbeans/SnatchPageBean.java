package com.ralvonex.net.netbeans;

import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

//页面初始化  接口
public class SnatchPageBean extends BaseResponseBean {

    /**
     * Page content for the campaign screen, with prices, banners, texts and recommended
     * activities.
     */
    public PageDataResult result;

    public static class PageDataResult {

        public String hk_us_price;// (产品)价格
        public String mop_price;// (产品)Mop汇率
        public String activity_banner;// 活动开启后图片	活动图片
        public String activity_title;// 活动名字
        public String queue_banner;// 已经成功获取到入场券图片
        public ArrayList<String> queue_text;// 已经成功获取到入场券，也记得在排队期间尽快完成采购哦！

        public List<MarkdownBean> teams_conditions;
        public List<MarkdownBean> activity_desc;// 活动内容
        /**
         * Recommended activities reuse the item type from SpecifcActivityBean2.
         */
        public List<SpecifcActivityBean2.ResultBean.RecommendActivitiesBean> recommend_activities;

        /** which of the activity's icons the entry page shows */
        public IconSwitch icon_config;
        /** whether the queue page offers "view packages" (the section inventory) */
        public boolean show_view_detail;
        /** end of the queue period */
        public String queue_expires_time;
        /** end of the purchase window once the user's turn comes */
        public String token_expires_time;
        /** the notice shown at the top of the queue page */
        public TextItem queue_middle_text;
        /** the steps from the queue to the ticket */
        public List<TextItem> how_to_get_ticket;
        public List<MarkdownBean> flash_sale_need_attention;

        /** what the queue page shows, taken from this page's data */
        public LineupData getLineupData() {
            LineupData data = new LineupData();
            data.queue_banner = queue_banner;
            data.show_view_detail = show_view_detail;
            data.queue_expires_time = queue_expires_time;
            data.token_expires_time = token_expires_time;
            data.queue_middle_text = queue_middle_text;
            data.how_to_get_ticket = how_to_get_ticket;
            data.flash_sale_need_attention = flash_sale_need_attention;
            data.teams_conditions = teams_conditions;
            return data;
        }

    }


    public static class IconSwitch implements Serializable {
        public boolean instant_confirmation;
        public boolean no_cancel;
        public boolean collect_physical_ticket;
        public boolean mobile_voucher;
        public boolean seat_selection;
    }

    public static class TextItem implements Serializable {
        public String name;
        public String content;
    }

    /** the queue page's data (LineupActivity, passed as a Serializable extra) */
    public static class LineupData implements Serializable {
        public String queue_banner;
        public boolean show_view_detail;
        public String queue_expires_time;
        public String token_expires_time;
        public TextItem queue_middle_text;
        public List<TextItem> how_to_get_ticket;
        public List<MarkdownBean> flash_sale_need_attention;
        public List<MarkdownBean> teams_conditions;
    }

}

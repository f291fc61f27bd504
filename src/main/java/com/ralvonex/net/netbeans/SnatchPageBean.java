package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.ArrayList;
import java.util.List;

//页面初始化  接口
public class SnatchPageBean extends DravoroBaseBean {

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

    }


}

/*
 * A response bean for airport notices: a list of notice strings, plus a detail block whose covid19
 * entry holds tag and banner titles and text. Every level is Serializable, so the whole response
 * can be serialized together.
 */
package com.ralvonex.modules.airport_transfer.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class AirportNoticeBean extends BaseResponseBean implements Serializable{

    public AirportNoticeResultBean result;


    public static class AirportNoticeResultBean implements Serializable{

        public List<String> notice_list;
        public NoticeDetailBean notice_detail;

    }

    /**
     * This is nested directly in AirportNoticeBean, not inside AirportNoticeResultBean, although
     * only that result class refers to it.
     */
    public static class NoticeDetailBean implements Serializable{

        public Covid19Bean covid19;


        public static class Covid19Bean implements Serializable{

            public String tag_title;
            public String tag_description;
            public String banner_title;
            public String banner_content;
        }
    }
}

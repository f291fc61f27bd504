/*
 * Response model for float notices: a result list whose beans each carry start and end time
 * strings, a type and type key, a content title and URL, and lists of city, country and activity
 * id strings.
 */
package com.dravoro.base.business.bg_service.float_notice.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class UserFloatNotice extends BaseResponseBean {

    public List<ResultBean> result;

    public static class ResultBean {

        public String end_time;
        public ContentBean content;
        public int type;
        public String start_time;
        public String type_key;
        public List<String> city_ids;
        public List<String> country_ids;
        public List<String> activity_ids;
    }

    public static class ContentBean implements Serializable{

        public String url;
        public String title;
    }
}

/*
 * Holds float notices, each with a type, a url and title, a start and end time as strings, and
 * lists of city, country and activity ids; only ContentBean is Serializable.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.io.Serializable;
import java.util.List;

public class UserFloatNotice extends DravoroBaseBean
{

    public List<ResultBean> result;

    public static class ResultBean
    {
        public int          type;
        public ContentBean  content;
        public  String      start_time;
        public  String      end_time;
        public  List<String>  city_ids;
        public  List<String>     country_ids;
        public  List<String>     activity_ids;
    }

    public static class ContentBean  implements  Serializable
    {
        public   String    url;
        public   String   title;
    }

}

/*
 * Response model whose result holds one city id, stored as a string such as the sample 4080.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class FnbQueryCityBean extends DravoroBaseBean {


    /**
     * result : {"city_id":"4080"}
     */

    public Result result;

    public static class Result {
        public String city_id;
    }
}

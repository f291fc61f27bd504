/*
 * Response with a show flag and an image count; count is private and readable only through
 * getCount().
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class SpecifcEventsReviewImageShowBean extends DravoroBaseBean {

    /**
     * result : {"should_show":true,"count":95}
     */

    public ResultBean result;

    public static class ResultBean {
        /**
         * should_show : true
         * count : 95
         */

        public boolean should_show;
        /**
         * Stays 0 unless filled from outside this class, since it has no setter.
         */
        private int count;

        public int getCount() {
            return count;
        }
    }
}

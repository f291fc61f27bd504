/*
 * Paged reviews response: total and current page numbers plus the reviews on the current page.
 */
package com.dravoro.baselibrary.net.netbeans;

import java.util.List;

public class ReviewsBean extends DravoroBaseBean {

    public mResult result;

    public class mResult {

        /**
         * Both page numbers are strings, so they have to be parsed before comparing them as
         * numbers; compared as text, "10" sorts before "9".
         */
        public String total_pages;//总页数
        public String current_page;//当前页
        public List<mReviews> reviews;
    }


    public class mReviews {
        public String rating;//几颗星
        public String date;//时间
        public String name;//user name,
        public String content;//内容
    }


}

/*
 * Review list response: besides the inherited success flag and error, result holds the current and
 * total page values as strings and a list of reviews. Each review has name, date, rating and
 * content strings.
 */
package com.dravoro.base_library.net.netbeans;

import java.util.List;

public class ReviewsBean extends DravoroBaseBean{

    /**
     * success : true
     * result : {"review_number":0,"current_page":0,"total_pages":0,"reviews":[]}
     */

    public mResult result;

    public class mResult {
        /**
         * review_number : 0
         * current_page : 0
         * total_pages : 0
         * reviews : []
         */

        public String current_page;
        public String total_pages;
        public List<mReviews> reviews;
    }

    public class mReviews {
        public String name;
        public String date;
        public String rating;
        public String content;
    }
}

/*
 * Suggestion response whose result lists matching cities, passes and keyword strings. Cities reuse
 * JRPassBean.CitiesBean for their id and name. Unlike JRPassBean, these classes are plain fields
 * without Parcelable.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

import java.util.List;

public class JRPassSuggestionBean extends DravoroBaseBean {


    /**
     * result : {"jr_passes":[{"name":"KANSAI WIDE AREA PASS","activity_id":"159329"}],"keywords":["KANS"],"cities":[{"id":39,"name":"Kansai"}]}
     */

    public ResultBean result;

    public static class ResultBean {
        /**
         * id : 39
         * name : Kansai
         */

        public List<JRPassBean.CitiesBean> cities;
        /**
         * name : KANSAI WIDE AREA PASS
         * activity_id : 159329
         */

        public List<JrPassesBean> jr_passes;
        public List<String> keywords;

        public static class JrPassesBean {
            public String name;
            /**
             * Kept as a String even though the sample value is all digits.
             */
            public String activity_id;
        }
    }
}

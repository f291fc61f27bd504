/*
 * Response for online banking payment. The result holds a redirect whose url, method and data are
 * all strings.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class OnlineBankingPayBean extends DravoroBaseBean {

    public static class Redirect {

        public String url;
        public String method;
        public String data;
    }


    public static class Result {
        public Redirect redirect;
    }
    public Result result;

}

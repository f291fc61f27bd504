/*
 * Response bean whose result holds a single avatar URL string.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class AvatarPostBean extends DravoroBaseBean {

    public Result result;

    public class Result {
        public String avatar_url;
    }
}

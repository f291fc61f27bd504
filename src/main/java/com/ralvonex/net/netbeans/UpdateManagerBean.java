/*
 * Response for update checks. The result gives the update URL, message and title as strings, plus
 * an integer code.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Desc: 更新
 */
public class UpdateManagerBean extends DravoroBaseBean {

    public mResult result;
    public class mResult{

        public String updateurl;
        public String updatemsg;
        public String updatetitle;
        public int code;

    }
}

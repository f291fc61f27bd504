/*
 * Response for the name check. Its result wraps one string field, also named result.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Desc: 名字可否注册
 */
public class UserNameExistsBean extends DravoroBaseBean {

        public mResult result;

        public class mResult{
            public String result;
        }
}

/*
 * Response for adding a wish-list entry. Its result carries a single string.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Desc: 添加 心愿单
 */
public class AddWishBean extends DravoroBaseBean {

    public mResult result;

    public class mResult{
        public String result;
    }

}

/*
 * Response for deleting a wish-list entry. Its result declares no fields.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Desc: 删除心愿单
 */
public class DeleteWishBean extends DravoroBaseBean {

    public mResult result;

    public class mResult{
    }

}

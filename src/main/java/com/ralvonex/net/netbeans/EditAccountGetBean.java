/*
 * Response whose result reuses the shared AccountInfosBean type for account info.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base.business.widget.account_info_view.AccountInfosBean;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Desc: 返回 account info
 */
public class EditAccountGetBean extends DravoroBaseBean {

    public AccountInfosBean result;

}

package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Desc: 修改 account info
 */
public class EditAccountPostBean extends DravoroBaseBean {

}

package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

/**
 * Desc: 更新验证码
 */
public class SmsMessageBean extends DravoroBaseBean {
}

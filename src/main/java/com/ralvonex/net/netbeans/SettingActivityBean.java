/*
 * Response type that adds no fields to the shared base bean.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class SettingActivityBean extends DravoroBaseBean {

}

/*
 * Response type whose result object declares no fields.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class SettingLanActivityBean extends DravoroBaseBean {

    public mResult result;
    public class mResult{
    }
}

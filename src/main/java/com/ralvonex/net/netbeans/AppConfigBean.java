/*
 * Response model extending DravoroBaseBean whose only own field holds an AppConfigInfos result.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base.business.common.bean.AppConfigInfos;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class AppConfigBean extends DravoroBaseBean {

    public AppConfigInfos result;

}

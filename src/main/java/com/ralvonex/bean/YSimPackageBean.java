/*
 * Wraps one MyYsimHomeBean.IccidCardBean as the result of a response.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class YSimPackageBean extends DravoroBaseBean {

    public MyYsimHomeBean.IccidCardBean result;
}

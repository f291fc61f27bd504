/*
 * A response bean whose result reuses the ResultBean type from a same-named class in another
 * package. The fully qualified name avoids the name clash.
 */
package com.ralvonex.net.paybean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class DeleteResultBean extends DravoroBaseBean {

    public com.dravoro.cashier_implementation.model.bean.DeleteResultBean.ResultBean result;
}

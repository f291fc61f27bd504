/*
 * Response whose result is left untyped as Object, while the nested Result class has no fields.
 */
package com.ralvonex.bean;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class OrderStickBean extends DravoroBaseBean {

    public Object result;

    public static class Result {
    }
}

/*
 * Response model whose result is an untyped Object; inner mResult holds a message.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class ConfirmBean extends DravoroBaseBean{

    public Object result;

    public class mResult{

        public String message;


    }
}

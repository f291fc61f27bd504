/*
 * Response bean whose result carries a single credits value held as a string.
 */
package com.ralvonex.net.netbeans;

import com.dravoro.base_library.net.netbeans.DravoroBaseBean;

public class OrderReviewBean extends DravoroBaseBean{


    public mResult result;

    public class mResult{
        public String credits;
    }
}

/*
 * Response bean whose result is declared as a plain Object, alongside an empty inner class
 * mResult.
 */
package com.ralvonex.modules.order_detail.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class ChaseBookingBean extends BaseResponseBean{

    /**
     * result :
     * error_message :
     * error_code :
     */

    public Object result;

    public class mResult{
    }


}

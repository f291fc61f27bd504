/*
 * Response to the name post; its private result has no accessor.
 */
package com.ralvonex.modules.stamp_duty.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class AddTravelerResultBean extends BaseResponseBean{

    private Object result;
}

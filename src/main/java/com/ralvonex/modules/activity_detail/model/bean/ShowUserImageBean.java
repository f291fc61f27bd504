/*
 * Response for requestReviewImage; result is private with only a getter, so other code can read it
 * but not replace it.
 */
package com.ralvonex.modules.activity_detail.model.bean;

import com.dravoro.network.http.bean.BaseResponseBean;
import com.ralvonex.bean.SpecifcEventsReviewImageShowBean;

public class ShowUserImageBean extends BaseResponseBean {
    private SpecifcEventsReviewImageShowBean.ResultBean result;

    public SpecifcEventsReviewImageShowBean.ResultBean getResult() {
        return result;
    }
}

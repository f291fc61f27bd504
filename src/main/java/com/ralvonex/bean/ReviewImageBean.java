/*
 * Response wrapper whose private result, a review photo ResultBean, is exposed only through
 * getResult().
 */
package com.ralvonex.bean;

import com.dravoro.network.http.bean.BaseResponseBean;

public class ReviewImageBean extends BaseResponseBean{

    private SpecifcEventsReviewPhotoBean.ResultBean result;

    public SpecifcEventsReviewPhotoBean.ResultBean getResult() {
        return result;
    }
}

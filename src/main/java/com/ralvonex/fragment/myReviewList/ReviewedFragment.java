/*
 * Review list fragment for the reviewed type; it binds data only through the base class and
 * ignores the refresh broadcast.
 */
package com.ralvonex.fragment.myReviewList;

import com.ralvonex.bean.ReviewBaseBean;

public class ReviewedFragment extends MyReviewBaseFragment {
    @Override
    protected String getType() {
        return FRAGMENT_TYPE_REVIEWED;
    }


    @Override
    public void bindReviewData( ReviewBaseBean ticketReviewResultBean , int page , boolean isLastPage ) {
        super.bindReviewData(ticketReviewResultBean, page, isLastPage);
    }
}

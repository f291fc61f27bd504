/*
 * Review list fragment for the pending type; each bound page is also published to the update
 * stream of the activity-scoped ReviewViewModel.
 */
package com.ralvonex.fragment.myReviewList;

import androidx.lifecycle.ViewModelProviders;

import com.ralvonex.bean.ReviewBaseBean;

public class PendingReviewFragment extends MyReviewBaseFragment{
    @Override
    public void bindReviewData( ReviewBaseBean ticketReviewResultBean , int page , boolean isLastPage ) {
        super.bindReviewData(ticketReviewResultBean, page, isLastPage);

        if(getActivity()!=null){
            ReviewViewModel viewModel = ViewModelProviders.of(getActivity()).get(ReviewViewModel.class);
            viewModel.updatePendingTabData().setValue(ticketReviewResultBean);
            // A first page, including a refreshed one, clears the red-dot flag whenever a response
            // bean arrived.
            if (page==1){
                if (ticketReviewResultBean!=null){
                    viewModel.isShowRedDot().setValue(false);
                }
            }

        }
    }

    @Override
    protected String getType() {
        return FRAGMENT_TYPE_PENDING;
    }
}

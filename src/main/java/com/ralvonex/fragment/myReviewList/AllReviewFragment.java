/*
 * Review list fragment for the all-reviews type. After the shared list binding, it pushes every
 * loaded page's response into the activity-scoped ReviewViewModel, so other parts of that activity
 * can observe it.
 */
package com.ralvonex.fragment.myReviewList;

import androidx.lifecycle.ViewModelProviders;

import com.ralvonex.bean.ReviewBaseBean;

public class AllReviewFragment extends MyReviewBaseFragment {
    @Override
    protected String getType() {
        return FRAGMENT_TYPE_ALL;
    }
    @Override
    public void bindReviewData( ReviewBaseBean ticketReviewResultBean, int page, boolean isLastPage ) {
        super.bindReviewData(ticketReviewResultBean, page, isLastPage);

        if(getActivity()!=null){
            ReviewViewModel viewModel = ViewModelProviders.of(getActivity()).get(ReviewViewModel.class);
            viewModel.initPendingTabData().setValue(ticketReviewResultBean);

        }
    }
}

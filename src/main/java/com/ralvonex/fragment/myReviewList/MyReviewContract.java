/*
 * Pairs the view and presenter roles for the review list screen. MyReviewPresenter drives paging
 * and reports request results through View, while MyReviewBaseFragment implements View and
 * forwards user actions to the three Presenter entry points.
 */
package com.ralvonex.fragment.myReviewList;

import androidx.lifecycle.LifecycleOwner;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.INetworkErrorView;
import com.ralvonex.bean.ReviewBaseBean;

public class MyReviewContract {
    public interface View extends IBaseView{
        void loadIndicator(int mode);  //数据加载指示器
        void bindReviewData(ReviewBaseBean ticketReviewResultBean , int page, boolean isLastPage);
        INetworkErrorView getINetWorkView();
        LifecycleOwner getLifecycleOwner();
        String getFragmentType();
        void setEmptyPage();
        void setRecyclerLoadingType(int type);
        void swipeRefresh(boolean bol);
    }
    public interface Presenter{
        void loadData();
        void refreshData();
        void showCreditRuleDialog();
    }
}

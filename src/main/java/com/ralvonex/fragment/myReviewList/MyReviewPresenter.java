/*
 * Loads one review list in pages of 20, choosing the all, reviewed or pending endpoint from the
 * view's fragment type. Each successful loadData records the server's total page count and
 * advances the page counter, so repeated calls walk forward through the pages. refreshData resets
 * both counters to start over. Page 1 drives the spinner and full-page indicator, and later pages
 * drive the list footer.
 */
package com.ralvonex.fragment.myReviewList;

import androidx.lifecycle.LiveData;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.R;
import com.ralvonex.bean.ReviewBaseBean;
import com.ralvonex.common.AbstractObserver;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ToastUtil;

import java.text.MessageFormat;

public class MyReviewPresenter implements MyReviewContract.Presenter {
    private static final int LIMIT=20;
    public MyReviewContract.View mView;
    /**
     * -1 means no page count is known yet, which lets the first request pass the end-of-list
     * check.
     */
    private int mTotalPage = -1;
    /**
     * Next page to request, starting at 1.
     */
    private int mPage = 1;
    public MyReviewPresenter(MyReviewContract.View view) {
        mView = view;
    }
    @Override
    public void loadData() {
        if (mPage==1){
            mView.swipeRefresh(true);
        }
        // Example: with total_page 3, mPage becomes 4 after page 3 succeeds. A further load-more
        // then sets footer type 3, hides the spinner and sends no request.
        if (mTotalPage!=-1&&mPage>mTotalPage){
            mView.setRecyclerLoadingType(3);
            mView.swipeRefresh(false);
            return;
        }
        MyReviewApis myReviewApis = HttpServiceCreator.create(MyReviewApis.class);
        LiveData<Resource<ReviewBaseBean>> myReviewData;
        if (TextUtils.equals(mView.getFragmentType(),MyReviewBaseFragment.FRAGMENT_TYPE_ALL)){
            myReviewData = myReviewApis.getAllReviewBean(mPage,LIMIT);
        }else if(TextUtils.equals(mView.getFragmentType(),MyReviewBaseFragment.FRAGMENT_TYPE_REVIEWED)){
            myReviewData = myReviewApis.getReviewedBean(mPage,LIMIT);
        }else{
            myReviewData  = myReviewApis.getPendingBean(mPage,LIMIT);
        }


        // Captures the page this request was made for, so it can be compared with mPage when the
        // response arrives.
        final int requestPage = mPage;
        myReviewData
                .observe(mView.getLifecycleOwner(),
                        new AbstractObserver<ReviewBaseBean>(mView.getINetWorkView()) {
                            @Override
                            public void dealSuccess(@NonNull ReviewBaseBean reviewBaseBean) {
                                super.dealSuccess(reviewBaseBean);
                                // A response for a page other than the one now expected is outdated.
                                if (requestPage!=mPage){
                                    return;
                                }
                                mTotalPage=reviewBaseBean.result.total_page;
                                // isLastPage is true when this page reaches the reported total;
                                // for example, page 2 of 2 passes true.
                                mView.bindReviewData(reviewBaseBean,mPage,mPage>=mTotalPage);
                                // An empty or missing list switches the view to its empty layout.
                                if (reviewBaseBean.result.ticket_review_list==null||reviewBaseBean.result.ticket_review_list.size()<=0){
                                    mView.setEmptyPage();
                                }

                                if (mPage==1){
                                    mView.swipeRefresh(false);
                                    mView.loadIndicator(3);
                                }

                                if (mPage>=mTotalPage){
                                    mView.setRecyclerLoadingType(3);
                                }else{
                                    mView.setRecyclerLoadingType(1);
                                }
                                // Because the counter advances only here, a failed page is retried
                                // with the same number on the next load-more or reload.
                                mPage++;
                            }

                            @Override
                            public boolean dealFailed(Resource<ReviewBaseBean> reviewBeanResource) {
                                // A failure on page 1 shows the full-page indicator in mode 2 and
                                // stops the spinner. Later pages set only the footer type and
                                // leave the loaded items in place.
                                if (mPage==1){
                                    mView.loadIndicator(2);
                                    mView.swipeRefresh(false);
                                }else{
                                    mView.setRecyclerLoadingType(2);
                                }

                                return super.dealFailed(reviewBeanResource);
                            }

                            @Override
                            public boolean dealNotLogin(Resource<ReviewBaseBean> reviewBeanResource) {
                                return super.dealNotLogin(reviewBeanResource);
                            }

                            @Override
                            public boolean dealOtherError(Resource<ReviewBaseBean> reviewBeanResource) {
                                if (mPage==1){
                                    mView.loadIndicator(4);
                                    mView.swipeRefresh(false);
                                }else{
                                    mView.setRecyclerLoadingType(4);
                                }
                                return super.dealOtherError(reviewBeanResource);
                            }
                        });
    }
    @Override
    public void refreshData() {
        // A non-zero result from the network check counts as connected. Otherwise the counters
        // stay unchanged, the spinner stops and a toast is shown.
        if (CommonUtil.isNetworkAvailable(mView.getContext())!=0){
            mPage=1;
            mTotalPage=-1;
            loadData();
        }else{
            mView.swipeRefresh(false);
            ToastUtil.showToast(mView.getContext(),mView.getContext().getString(R.string.network_unavailable_hint));
        }

    }

    @Override
    public void showCreditRuleDialog() {
        showRuleDialog(mView.getContext());
    }

    /**
     * Static so other screens can show the same dialog with only a Context; MessageFormat fills
     * the content string's placeholders with 80.
     */
    public static void showRuleDialog(Context context) {
        new DravoroMaterialDialog.Builder(context)
                .title(context.getString(R.string.review_rule_dialog_title_5_14))
                .content(MessageFormat.format(context.getString(R.string.review_rule_dialog_content_5_14), 80))
                .positiveButton(context.getString(R.string.view_review_rule_dialog_confirm_5_14), null)
                .build().show();
    }
}

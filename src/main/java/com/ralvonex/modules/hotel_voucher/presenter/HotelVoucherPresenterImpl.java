/*
 * Drives the main voucher list with three kinds of load: a full query, an activities-only refresh,
 * and next-page loading. The filter request comes from an activity-scoped HotelVoucherViewModel.
 * Full and activity results are written back to that ViewModel, whose observer resets paging,
 * while page results are appended to the view. Each request captures a sequence number, and
 * callbacks from any older request are dropped. mQueryType, set by the entry method, picks which
 * loading indicator to hide and how a failure is shown.
 */
package com.ralvonex.modules.hotel_voucher.presenter;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.network.http.Resource;
import com.dravoro.network.common.AbstractObserver;
import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter;
import com.ralvonex.modules.hotel_voucher.contract.HotelVoucherContract;
import com.ralvonex.modules.hotel_voucher.model.HotelVoucherModelImpl;
import com.ralvonex.modules.hotel_voucher.model.HotelVoucherViewModel;
import com.ralvonex.modules.hotel_voucher.model.IHotelVoucherModel;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

public class HotelVoucherPresenterImpl implements HotelVoucherContract.IPresenter {

    public static final String TAG = HotelVoucherPresenterImpl.class.getName();
    /**
     * Query kinds: full reload, activity-list refresh, and next-page append.
     */
    private static final int QUERY_TYPE_ALL = 0;
    private static final int QUERY_TYPE_ACTIVITIES = 1;
    private static final int QUERY_TYPE_PAGE = 2;
    private IHotelVoucherModel mModel;
    private HotelVoucherContract.IView mView;
    private HotelVoucherViewModel mViewModel;
    /**
     * Page numbers start at 1. The index is raised before a page request and lowered again when
     * that page fails or comes back empty.
     */
    private int mPageIndex = 1;
    private boolean mIsLoading;
    /**
     * Set once a short page or an exact total match shows that nothing remains; queryNextPage then
     * does nothing.
     */
    private boolean mIsAllLoaded = false;//当前一组数据是否加载完毕(默认一页十条，每页不足十条表示加载完毕)
    private int mQueryType;
    /**
     * Raised by every queryRaw call. A callback whose captured value no longer matches belongs to
     * a superseded request.
     */
    private int mQuerySeq;

    public HotelVoucherPresenterImpl(HotelVoucherContract.IView view) {
        this.mView = view;
        mModel = new HotelVoucherModelImpl();
        // ViewModelProviders.of(activity) scopes the ViewModel to the activity, so the same
        // request and result LiveData are shared with other users of that activity.
        mViewModel = ViewModelProviders.of(mView.getActivity()).get(HotelVoucherViewModel.class);
        mViewModel.getResultData().observe(
                mView.getLifecycleOwner(), new Observer<HotelVoucherBean.ResultBean>() {
                    @Override
                    public void onChanged(@Nullable HotelVoucherBean.ResultBean result) {
                        if (result != null) {
                            mPageIndex = 1;//重置页码
                            //判断下组返回的数据, 返回完毕则显示"找不到更多相关酒店票"
                            if (result.activities.size() < 10 || 10 == result.total) {
                                mView.showNoMorePages();
                                mIsAllLoaded = true;
                            } else {
                                mIsAllLoaded = false;
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void queryRaw(String countryId, String saleAttrs, String sort, String startDate, String endDate,
                         String priceFrom, String priceTo, String tagIds, String cityIds, int pageIndex, int pageSize) {
        // Cleared for every request; handleSuccess sets it again if this response turns out to be
        // the last page.
        mIsAllLoaded = false;
        mIsLoading = true;
        final int seq = ++mQuerySeq;
        mModel.query(countryId, saleAttrs, sort, startDate, endDate, priceFrom, priceTo, tagIds, cityIds, pageIndex, pageSize)
                .observe(mView.getLifecycleOwner(), new AbstractObserver<HotelVoucherBean>(mView.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull HotelVoucherBean response) {
                        // A stale response returns early and leaves mIsLoading as the newer
                        // request set it.
                        if (seq != mQuerySeq) return;
                        mIsLoading = false;
                        if (response.result == null) {
                            // An empty page rolls the index back, so the next queryNextPage asks
                            // for the same page again.
                            if (mQueryType == QUERY_TYPE_PAGE) {
                                mView.hidePageLoading();
                                mPageIndex--;
                            } else {
                                mView.showNoResult();
                            }
                        } else {
                            handleSuccess(response);
                        }
                    }

                    @Override
                    public boolean dealFailed(Resource<HotelVoucherBean> resource) {
                        // Stale failures are also reported as handled and change no state.
                        if (seq != mQuerySeq) return true;
                        mIsLoading = false;
                        handleFailed(resource);
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<HotelVoucherBean> resource) {
                        if (seq != mQuerySeq) return true;
                        mIsLoading = false;
                        handleFailed(resource);
                        return true;
                    }
                });
    }

    @Override
    public void query() {
        mQueryType = QUERY_TYPE_ALL;
        mView.showLoading();
        //重置页码
        mPageIndex = 1;
        // A request that is already running is not cancelled here. A late response from it is
        // ignored.
        queryInternal(mPageIndex);
    }

    @Override
    public void queryInOrder() {
        mQueryType = QUERY_TYPE_ACTIVITIES;
        mView.showActivitiesLoading();
        mPageIndex = 1;
        queryInternal(mPageIndex);
    }

    @Override
    public void queryByDestinations() {
        mQueryType = QUERY_TYPE_ACTIVITIES;
        mView.showActivitiesLoading();
        mPageIndex = 1;
        queryInternal(mPageIndex);
    }

    @Override
    public void queryNextPage() {
        // Stops duplicate page loads while a request is running, and any load past the last page.
        if (mIsAllLoaded || mIsLoading) return;
        mQueryType = QUERY_TYPE_PAGE;
        mView.showPageLoading();
        // Pre-increment: after page 1 has loaded, this asks for page 2.
        queryInternal(++mPageIndex);
    }

    private void queryInternal(int pageIndex) {
        // Every load reuses the filters stored in the ViewModel. If none are stored, no query is
        // made.
        IBaseHotelVoucherPresenter.Request request = mViewModel.getRequestData().getValue();
        if (request != null) {
            queryRaw(request.countryId, request.saleAttrs, request.sort, request.startDate, request.endDate,
                    request.priceFrom, request.priceTo, request.tagIds, request.cityIds, pageIndex, 10);
        }
    }

    private void handleSuccess(HotelVoucherBean response) {
        int total = response.result.total;
        switch (mQueryType) {
            case QUERY_TYPE_ALL:
                mView.hideLoading();
                // On the main thread, LiveData.setValue notifies active observers at once, so the
                // constructor's observer resets mPageIndex to 1 before the check below runs.
                mViewModel.getResultData().setValue(response.result);
                break;
            case QUERY_TYPE_ACTIVITIES:
                mView.hideActivitiesLoading();
                mViewModel.getResultData().setValue(response.result);
                break;
            case QUERY_TYPE_PAGE:
                mView.hidePageLoading();
                // Appended pages bypass the ViewModel, so mPageIndex keeps its current value for
                // the check below.
                mView.appendActivities(response.result.activities);
                break;
        }
        //判断下组返回的数据, 返回完毕则显示"找不到更多相关酒店票"
        if (response.result.activities.size() < 10 || mPageIndex * 10 == total) {
            mView.showNoMorePages();
            mIsAllLoaded = true;
        }
    }

    private void handleFailed(Resource<HotelVoucherBean> resource) {
        LogUtil.d(TAG, String.format("%s:%s", resource.getErrorCode(), resource.getErrorMessage()));
        switch (mQueryType) {
            case QUERY_TYPE_ALL:
            case QUERY_TYPE_ACTIVITIES:
                // A full query only shows the failure state, while an activity refresh first hides
                // its own indicator.
                if (mQueryType == QUERY_TYPE_ACTIVITIES) {
                    mView.hideActivitiesLoading();
                }
                mView.showLoadFailed();
                break;
            case QUERY_TYPE_PAGE:
                //回退页码
                mPageIndex--;
                mView.showPageLoadFailed();
                break;
        }
    }
}

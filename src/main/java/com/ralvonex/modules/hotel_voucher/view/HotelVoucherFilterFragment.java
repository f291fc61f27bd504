/*
 * Shows the hotel voucher filter panel: a price range, a validity period and item choices. It
 * copies the shared request from the activity-scoped HotelVoucherViewModel and edits only that
 * copy. Each change runs queryByFilters on the presenter, which answers through showLoading,
 * showLoadFailed, showNoResults or updateUI. The back button discards the edits. Tapping the
 * results button publishes the result, a destination update, the request and the filter count to
 * the view model, but only if the local request differs from the shared one. initView must run
 * before initData, since initData fills the adapter and views that initView creates.
 */
package com.ralvonex.modules.hotel_voucher.view;

import androidx.lifecycle.ViewModelProviders;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.base.BaseFragment;
import com.ralvonex.data.LocalCacheCenter;
import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter;
import com.ralvonex.modules.hotel_voucher.contract.HotelVoucherFilterContract;
import com.ralvonex.modules.hotel_voucher.model.HotelVoucherViewModel;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;
import com.ralvonex.modules.hotel_voucher.presenter.HotelVoucherFilterPresenterImpl;
import com.ralvonex.modules.hotel_voucher.view.adapter.HotelVoucherFilterAdapter;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.LoadResultStatusView;

import java.util.Locale;

/**
 * the fragment for filter hotel voucher display
 */
public class HotelVoucherFilterFragment extends BaseFragment implements HotelVoucherFilterContract.IView {
    public static final String TAG = "HotelVoucherFilterFragment";

    public static final String KEY_SHOWN_IN_VERTICAL = "shown_in_vertical";

    /**
     * Read from the arguments in initData. It only chooses the analytics category that
     * getGaCategoryName reports under.
     */
    private boolean mIsShownInVertical;

    private DravoroTitleView mTitle;
    private LoadResultStatusView mViewResults;
    private RecyclerView mRecyclerView;
    private HotelVoucherFilterAdapter mAdapter;
    private HotelVoucherFilterPresenterImpl mPresenter;

    private HotelVoucherViewModel mViewModel;
    /**
     * Working request that all filter edits change. It reaches the view model only through
     * onResultClick.
     */
    private IBaseHotelVoucherPresenter.Request mLocalRequest;
    /**
     * Latest result for mLocalResult's request. updateUI replaces it, and onResultClick publishes
     * it.
     */
    private HotelVoucherBean.ResultBean mLocalResult;

    public static BaseFragment getInstance(boolean isShownInVertical) {
        HotelVoucherFilterFragment f = new HotelVoucherFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOWN_IN_VERTICAL, isShownInVertical);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_voucher_filter, container, false);
        mTitle = view.findViewById(R.id.title);
        mAdapter = new HotelVoucherFilterAdapter(new HotelVoucherFilterAdapter.OnCallback() {
            @Override
            public void onPriceChanged(int lowerValue, int upperValue, int minValue, int maxValue) {

                GTMUtils.pushEvent(getGaCategoryName(),
                        "Price Range Selected",
                        generateGaPrice(lowerValue, upperValue));

                String from = String.valueOf(lowerValue);
                String to = String.valueOf(upperValue);
                // A bound at the slider's end is stored as an empty string, meaning open-ended.
                // For example, with a range of 0 to 500 and a selection of 0 to 300, from becomes
                // "" and to becomes "300".
                if (lowerValue == minValue) {
                    from = "";
                }
                if (upperValue == maxValue) {
                    to = "";
                }

                // An unchanged range skips the query. After a clear, priceFrom is null, and
                // "".equals(null) is false, so the next move always queries.
                if (from.equals(mLocalRequest.priceFrom)
                        && to.equals(mLocalRequest.priceTo)) {
                    return;
                }
                mLocalRequest.priceFrom = from;
                mLocalRequest.priceTo = to;
                mPresenter.queryByFilters(mLocalRequest);
                updateClearButtonState();
            }

            @Override
            public void onDayChanged(String start, String end) {
                GTMUtils.pushEvent(getGaCategoryName(),
                        "Validity Period Selected",
                        String.format("%s-%s", CommonUtil.formatTimeISO8601ToDateWithOutHyphen(start), CommonUtil.formatTimeISO8601ToDateWithOutHyphen(end)));

                // The request holds the dates in the simple format. The analytics label above uses
                // the hyphen-free form of the same ISO 8601 inputs.
                mLocalRequest.startDate = CommonUtil.formatTimeISO8601ToSimple(start);
                mLocalRequest.endDate = CommonUtil.formatTimeISO8601ToSimple(end);
                mPresenter.queryByFilters(mLocalRequest);
                updateClearButtonState();
            }

            @Override
            public void onItemChanged(int id, String value, int type, boolean shouldAdd) {
                // Only additions of type 0 or 1 send an event. Removals and other types go
                // straight to the request update below.
                if (shouldAdd) {
                    if (type == 0) {
                        GTMUtils.pushEvent(getGaCategoryName(),
                                "Including Breakfast Selected");
                    } else if (type == 1) {
                        GTMUtils.pushEvent(getGaCategoryName(),
                                "Property Type Clicked",
                                String.valueOf(id));
                    }
                }
                // The adapter helper applies the selection to mLocalRequest before the query reads
                // it.
                HotelVoucherFilterAdapter.generateSaleAttrsOrTagsForRequest(mLocalRequest,
                        id,
                        value,
                        type,
                        shouldAdd);
                mPresenter.queryByFilters(mLocalRequest);
                updateClearButtonState();
            }

            @Override
            public void onViewCalendarClick() {
                GTMUtils.pushEvent(getGaCategoryName(),
                        "View Validity Period Calendar Clicked");
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mViewResults = view.findViewById(R.id.view_results);

        return view;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mIsShownInVertical = getArguments().getBoolean(KEY_SHOWN_IN_VERTICAL);
        }

        mViewModel = ViewModelProviders.of(mBaseActivity).get(HotelVoucherViewModel.class);
        // Both getValue calls assume the view model was filled before this fragment opens; a null
        // value would throw here. onResultClick later compares this object with the shared value
        // using equals.
        mLocalRequest = mViewModel.getRequestData().getValue().newInstance();
        mLocalResult = mViewModel.getResultData().getValue();
        // This uses mTitle, so initView must already have run.
        updateClearButtonState();

        mAdapter.initModels(mLocalRequest, mLocalResult);
        mViewResults.setResultTotalMode(mLocalResult.total);

        // The presenter is created last. The adapter callbacks and click listeners call
        // mPresenter, so they rely on initData having completed first.
        mPresenter = new HotelVoucherFilterPresenterImpl(this);
    }

    @Override
    protected void initEvent() {
        mTitle.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        mTitle.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled at once because the four filter groups are nulled below,
                // which makes getFilterCounts zero.
                mTitle.setRightTvEnable(false);

                mAdapter.clearFilters();
                mLocalRequest.priceFrom = null;
                mLocalRequest.priceTo = null;
                mLocalRequest.startDate = null;
                mLocalRequest.endDate = null;
                mLocalRequest.saleAttrs = null;
                mLocalRequest.tagIds = null;
                mPresenter.queryByFilters(mLocalRequest);
            }
        });
        mViewResults.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onReloadClick() {
                mPresenter.queryByFilters(mLocalRequest);
            }

            @Override
            public void onResultClick() {
                //GTM
                GTMUtils.pushEvent(getGaCategoryName(),
                        "View Filter Results Clicked");

                // The panel closes first. If the local request equals the shared one, nothing is
                // published and the caller keeps its current result.
                getFragmentManager().popBackStack();

                if (mLocalRequest.equals(mViewModel.getRequestData().getValue())) return;

                // The result is set before the request. LiveData setValue delivers synchronously
                // to active observers, so request observers already see the new result.
                mViewModel.getResultData().setValue(mLocalResult);
                mViewModel.getDestinationUpdate().setValue(new Object());
                mViewModel.getRequestData().setValue(mLocalRequest);
                mViewModel.getFilterCounts().setValue(getFilterCounts());
            }
        });
    }

    private static String generateGaPrice(int lowerValue, int upperValue) {
        String currency = LocalCacheCenter.getInstance().getCurrency();
        // Locale.US keeps the digits in ASCII. With currency "USD", 100 and 300 give
        // "USD100-USD300".
        return String.format(Locale.US, "%s%d-%s%d", currency, lowerValue, currency, upperValue);
    }

    private String getGaCategoryName() {
        return mIsShownInVertical ? "Hotel Voucher Vertical Screen（Standalone）" : "Hotel Voucher Vertical Screen（Destination shell）";
    }

    /**
     * Counts filter groups, not values. Dates count once only when both are set, and price counts
     * once when either bound is set. For example, priceTo "300" with an empty priceFrom plus one
     * saleAttrs value gives 2.
     */
    private int getFilterCounts() {
        int count = 0;
        if (!TextUtils.isEmpty(mLocalRequest.startDate) && !TextUtils.isEmpty(mLocalRequest.endDate)) {
            count++;
        }
        if (!TextUtils.isEmpty(mLocalRequest.priceFrom) || !TextUtils.isEmpty(mLocalRequest.priceTo)) {
            count++;
        }
        if (!TextUtils.isEmpty(mLocalRequest.saleAttrs)) {
            count++;
        }
        if (!TextUtils.isEmpty(mLocalRequest.tagIds)) {
            count++;
        }
        return count;
    }

    private void updateClearButtonState() {
        mTitle.setRightTvEnable(getFilterCounts() > 0);
    }

    @Override
    public void showLoading() {
        mViewResults.setLoadingMode();
    }

    @Override
    public void showLoadFailed() {
        mViewResults.setReloadMode();
    }

    @Override
    public void showNoResults() {
        mViewResults.setNullResultMode();
    }

    @Override
    public void updateUI(HotelVoucherBean.ResultBean resultBean) {
        mLocalResult = resultBean;
        mViewResults.setResultTotalMode(resultBean.total);

        mAdapter.updateSaleAttrsAndTagsModel(resultBean);
    }
}

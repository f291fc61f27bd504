/*
 * Filter page for hotel vouchers. It takes the current request and result from an activity-scoped
 * view model, changes a request object of its own as the user picks dates, prices, sale attributes
 * or tags, and asks the presenter to re-query after each change. The presenter answers through
 * updateUI, showLoading, showNoResults and showLoadFailed, which drive the adapter and the status
 * view. The shared view model is written only when the user confirms the results and the request
 * differs from the one it holds. initData uses views and the adapter that initView creates, so it
 * has to run after initView.
 */
package com.ralvonex.modules.hotel.voucher.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseFragment;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.R;
import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter;
import com.ralvonex.modules.hotel_voucher.contract.HotelVoucherFilterContract;
import com.ralvonex.modules.hotel_voucher.model.HotelVoucherViewModel;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;
import com.ralvonex.modules.hotel_voucher.presenter.HotelVoucherFilterPresenterImpl;
import com.ralvonex.modules.hotel_voucher.view.adapter.HotelVoucherFilterAdapter;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.LoadResultStatusView;

import java.util.Locale;

public class HotelVoucherFilterFragment extends BaseFragment implements HotelVoucherFilterContract.IView {

    public static final String TAG = HotelVoucherFilterFragment.class.getSimpleName();

    /**
     * Argument key that selects which page name is used in analytics events.
     */
    public static final String KEY_SHOWN_IN_VERTICAL = "shown_in_vertical";

    private HotelVoucherViewModel vm;
    private boolean shownInVertical;

    /**
     * Set from newInstance() on the view model's request. Every filter callback edits this object,
     * and it is published to the view model only on result click.
     */
    private IBaseHotelVoucherPresenter.Request requestData;
    private HotelVoucherBean.ResultBean resultData;

    private DravoroTitleView titleView;
    private RecyclerView recyclerView;
    private HotelVoucherFilterAdapter filterAdapter;
    private LoadResultStatusView statusView;

    private HotelVoucherFilterPresenterImpl presenter;

    public static BaseFragment getInstance(boolean shownInVertical) {
        HotelVoucherFilterFragment fragment = new HotelVoucherFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SHOWN_IN_VERTICAL, shownInVertical);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Date counts once only when both ends are set, price counts once when either bound is set,
     * and sale attributes count once however many there are. Each comma-separated tag id counts
     * separately. For example, both dates, priceTo "500", any saleAttrs and tagIds "3,7" give
     * 1+1+1+2 = 5. Empty strings count as unset, so an open price bound of "" adds nothing.
     */
    private int countActiveFilters() {
        int count = 0;
        if (!TextUtils.isEmpty(requestData.startDate) && !TextUtils.isEmpty(requestData.endDate)) {
            count++;
        }
        if (!TextUtils.isEmpty(requestData.priceFrom) || !TextUtils.isEmpty(requestData.priceTo)) {
            count++;
        }
        if (!TextUtils.isEmpty(requestData.saleAttrs)) {
            count++;
        }
        if (!TextUtils.isEmpty(requestData.tagIds)) {
            // split drops trailing empty strings, so both "3,7" and "3,7," count as 2.
            count += requestData.tagIds.split(",").length;
        }
        return count;
    }

    private String getPageName() {
        // The argument picks which of the two page names is sent as the analytics category.
        return shownInVertical ? "Hotel Voucher Vertical Screen（Standalone）" : "Hotel Voucher Vertical Screen（Destination shell）";
    }

    private void updateRightTvState() {
        int activeFilterCount = countActiveFilters();
        // The reset action on the right of the title is enabled only while at least one filter is
        // active.
        titleView.setRightTvEnable(activeFilterCount > 0);
    }

    @Override
    protected void initData() {
        // Without arguments the flag keeps its default of false.
        if (getArguments() != null) {
            shownInVertical = getArguments().getBoolean(KEY_SHOWN_IN_VERTICAL);
        }
        // Scoped to the hosting activity, so this fragment shares the view model with the
        // activity's other fragments. Both getValue() results are dereferenced, so the request and
        // the result must already be set before this page opens.
        vm = new ViewModelProvider(mBaseActivity).get(HotelVoucherViewModel.class);
        requestData = vm.getRequestData().getValue().newInstance();
        resultData = vm.getResultData().getValue();

        // Runs after requestData is assigned, because the count reads from it.
        updateRightTvState();
        filterAdapter.initModels(requestData, resultData);
        statusView.setResultTotalMode(resultData.total);
        // The presenter is created last, after the adapter has been filled from the current
        // request and result.
        presenter = new HotelVoucherFilterPresenterImpl(this);
    }

    @Override
    protected void initEvent() {
        titleView.getLeftImageBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        titleView.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset disables its own button first, clears the adapter's selections, nulls all
                // six request filters and then re-queries with the emptied request.
                titleView.setRightTvEnable(false);
                filterAdapter.clearFilters();
                requestData.priceFrom = null;
                requestData.priceTo = null;
                requestData.startDate = null;
                requestData.endDate = null;
                requestData.saleAttrs = null;
                requestData.tagIds = null;
                presenter.queryByFilters(requestData);
            }
        });

        statusView.setOnResultListener(new LoadResultStatusView.OnResultListener() {
            @Override
            public void onReloadClick() {
                presenter.queryByFilters(requestData);
            }

            @Override
            public void onResultClick() {
                // The page is popped before the comparison, so the page closes even when nothing
                // has changed.
                GaEventTracker.pushEvent(getPageName(), "View Filter Results Clicked");
                getFragmentManager().popBackStack();
                // If the edited request equals the one the view model holds, nothing is published.
                if (requestData.equals(vm.getRequestData().getValue())) {
                    return;
                }
                //update UI
                vm.getResultData().setValue(resultData);
                vm.getDestinationUpdate().setValue(new Object());
                vm.getRequestData().setValue(requestData);
                vm.getFilterCounts().setValue(countActiveFilters());
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_voucher_filter, container, false);
        titleView = view.findViewById(R.id.title);

        filterAdapter = new HotelVoucherFilterAdapter(new HotelVoucherFilterAdapter.OnCallback() {
            @Override
            public void onDayChanged(String startDay, String endDay) {
                // The analytics summary joins the two formatted dates with a hyphen.
                String summary = String.format("%s-%s", CommonUtil.formatTimeISO8601ToDateWithOutHyphen(startDay),
                        CommonUtil.formatTimeISO8601ToDateWithOutHyphen(endDay));
                GaEventTracker.pushEvent(getPageName(), "Validity Period Selected", summary);
                // The request stores the dates in CommonUtil's simple format, not in the ISO
                // strings the adapter supplies.
                requestData.startDate = CommonUtil.formatTimeISO8601ToSimple(startDay);
                requestData.endDate = CommonUtil.formatTimeISO8601ToSimple(endDay);
                presenter.queryByFilters(requestData);
                //show right view
                updateRightTvState();
            }

            @Override
            public void onItemChanged(int id, String name, int type, boolean isChecked) {
                // Analytics fire only when an item is checked: type 0 sends the breakfast event,
                // type 1 sends the property-type event with the id, and other types send none.
                if (isChecked) {
                    if (type == 0) {
                        GaEventTracker.pushEvent(getPageName(), "Including Breakfast Selected");
                    } else if (type == 1) {
                        GaEventTracker.pushEvent(getPageName(), "Property Type Clicked", String.valueOf(id));
                    }
                }
                // The adapter's static helper writes the change into requestData's sale attributes
                // or tag ids before the query runs.
                HotelVoucherFilterAdapter.generateSaleAttrsOrTagsForRequest(requestData, id, name, type, isChecked);
                presenter.queryByFilters(requestData);

                updateRightTvState();
            }

            @Override
            public void onPriceChanged(int averagePriceStart, int averagePriceEnd, int minValue, int maxValue) {
                GaEventTracker.pushEvent(getPageName(), "Price Range Selected", formatPriceRange(averagePriceStart, averagePriceEnd));
                String from = String.valueOf(averagePriceStart);
                String to = String.valueOf(averagePriceEnd);
                // A bound at the slider's limit becomes "", meaning open-ended. With limits 0 and
                // 1000, choosing 0 to 500 gives from "" and to "500".
                if (averagePriceStart == minValue) {
                    from = "";
                }
                if (averagePriceEnd == maxValue) {
                    to = "";
                }
                // An unchanged range returns here without a query, but after its analytics event
                // has been sent. While the bounds are still null, equals is false, so the first
                // change always goes through.
                if (from.equals(requestData.priceFrom) && to.equals(requestData.priceTo)) {
                    return;
                }
                requestData.priceFrom = from;
                requestData.priceTo = to;
                presenter.queryByFilters(requestData);
                updateRightTvState();
            }

            @Override
            public void onViewCalendarClick() {
                GaEventTracker.pushEvent(getPageName(), "View Validity Period Calendar Clicked");
            }
        });

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mBaseActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(filterAdapter);

        statusView = view.findViewById(R.id.view_results);
        return view;
    }

    @Override
    public void updateUI(HotelVoucherBean.ResultBean resultBean) {
        // Keeps the latest result, so a later result click publishes what the page last showed.
        resultData = resultBean;
        statusView.setResultTotalMode(resultBean.total);
        filterAdapter.updateSaleAttrsAndTagsModel(resultBean);
    }

    @Override
    public void showLoading() {
        statusView.setLoadingMode();
    }

    @Override
    public void showNoResults() {
        statusView.setNullResultMode();
    }

    @Override
    public void showLoadFailed() {
        statusView.setReloadMode();
    }

    private static String formatPriceRange(int minAvg, int maxAvg) {
        // The currency key comes from the router's currency service, and Locale.US keeps the
        // digits ASCII. For prices 100 and 300 the text is the key, "100-", the key again, then
        // "300".
        String currencyKey = KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getAppCurrencyKey();
        return String.format(Locale.US, "%s%d-%s%d", currencyKey, minAvg, currencyKey, maxAvg);
    }
}

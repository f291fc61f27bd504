/*
 * Drives the white-label hotel page, with every request sent through the API built in the
 * constructor and observed against view.getLifecycleOwner(). queryVerticalInfo has to run first:
 * it stores the supplier list that findSupplier and querySupplierInfo read, picks the tab, and
 * only then chains the package sale request. A country tab change goes through queryActivityInfo,
 * and a search goes through querySupplierEntranceInfo. Each of these reports its success or
 * failure back to the view together with the id the request was made for.
 */
package com.ralvonex.modules.hotel.white_label.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.network.common.AbstractObserver;
import com.dravoro.network.common.ObserverWithIndicator;
import com.dravoro.network.common.ObserverWithProgressView;
import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.http.Resource;
import com.ralvonex.modules.hotel.white_label.api.HotelWhiteLabelApi;
import com.ralvonex.modules.hotel.white_label.contract.HotelWhiteLabelPresenter;
import com.ralvonex.modules.hotel.white_label.contract.HotelWhiteLabelView;
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierEntranceBean;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierListBean;
import com.ralvonex.modules.hotel.white_label.model.bean.WhiteLabelFilterBean;

import java.util.List;

/**
 * Loads the white-label hotel page through HotelWhiteLabelApi: the supplier list (shown with the
 * page indicator), then the package sale section of the page's location; the supplier tabs are
 * served from the loaded list, and a search asks the server for the supplier's entrance link.
 */
public class HotelWhiteLabelPresenterImpl implements HotelWhiteLabelPresenter {

    /**
     * Receives every result, and also supplies the lifecycle owner and the indicator, progress and
     * error views that the observers are built with.
     */
    private final HotelWhiteLabelView view;
    private final HotelWhiteLabelApi api;
    /**
     * Supplier list from the last successful queryVerticalInfo. It is null before that, or when
     * the answer had no result or no list, and findSupplier reads it.
     */
    private List<SupplierListBean.ResultBean.SupplierBean> suppliers;

    public HotelWhiteLabelPresenterImpl(HotelWhiteLabelView view) {
        this.view = view;
        // Built once per presenter, and every query below shares this instance.
        this.api = HttpServiceCreator.create(HotelWhiteLabelApi.class);
    }

    /**
     * The tab of the requested supplier is selected when the list has it, else the one the server
     * marks selected, else the first.
     */
    @Override
    public void queryVerticalInfo(final int supplierId, final String countryId, final String cityId) {
        // The supplier list is fetched by city only; supplierId and countryId are used only once
        // the answer arrives.
        api.querySupplierInfo(cityId).observe(view.getLifecycleOwner(),
                new ObserverWithIndicator<SupplierListBean>(view.getIndicatorView(), view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull SupplierListBean data) {
                        // The base indicator observer's own success handling runs before the page
                        // is built.
                        super.dealSuccess(data);
                        // Overwritten on every answer, so a later querySupplierInfo searches the
                        // newest list.
                        suppliers = data.result == null ? null : data.result.supplierList;
                        // With no suppliers the page is left as it is: initUI is not called and
                        // the package sale section is never requested.
                        if (suppliers == null || suppliers.isEmpty()) {
                            return;
                        }
                        // Example: a supplierId of 7 matches the entry whose supplierInfo.id is 7.
                        // An id absent from the list falls through to the server's selected flag,
                        // and after that to the first entry.
                        SupplierListBean.ResultBean.SupplierBean selected = findSupplier(supplierId);
                        if (selected == null) {
                            for (SupplierListBean.ResultBean.SupplierBean item : suppliers) {
                                if (item.supplierInfo != null && item.supplierInfo.isSelected) {
                                    selected = item;
                                    break;
                                }
                            }
                        }
                        if (selected == null) {
                            selected = suppliers.get(0);
                        }
                        // When the chosen entry has no supplierInfo, the requested supplierId is
                        // passed on as the selected tab id.
                        view.initUI(suppliers, selected.supplierInfo == null ? supplierId : selected.supplierInfo.id);
                        view.updateSupplierInfoOf(selected);
                        // Requested only after the supplier list succeeds. The city wins over the
                        // country, so an empty or null cityId asks with countryId.
                        queryPackageSale(TextUtils.isEmpty(cityId) ? countryId : cityId);
                    }
                });
    }

    /**
     * The country tab's location goes as the query, so the answer is that country's activities.
     */
    @Override
    public void queryActivityInfo(String cityId, final String countryId) {
        // Opposite priority to queryVerticalInfo: here the country wins, and the city is only the
        // fallback.
        final String query = TextUtils.isEmpty(countryId) ? cityId : countryId;
        api.queryPackageSaleInfo(query, PackageSaleBean.PACKAGE_TEMPLATE_ID).observe(view.getLifecycleOwner(),
                new AbstractObserver<PackageSaleBean>(null) {
                    @Override
                    public void dealSuccess(@NonNull PackageSaleBean data) {
                        // countryId travels with the answer, and
                        // HotelPackageSaleAdapter.showActivityList drops an answer whose countryId
                        // is not the selected tab.
                        view.showActivityList(countryId, data);
                    }

                    @Override
                    public boolean dealFailed(Resource<PackageSaleBean> response) {
                        // The failure is reported with countryId, even when the request was made
                        // with cityId.
                        view.showPackageSaleListFailed(countryId);
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<PackageSaleBean> response) {
                        view.showPackageSaleListFailed(countryId);
                        return true;
                    }
                });
    }

    @Override
    public void querySupplierInfo(int supplierId) {
        // Served from the stored list with no request. The view gets null when the id is missing
        // or no list has loaded yet.
        view.updateSupplierInfoOf(findSupplier(supplierId));
    }

    @Override
    public void querySupplierEntranceInfo(final int supplierId, WhiteLabelFilterBean filterBean) {
        // The filter builds the query map for this supplier, and the same id also goes in the path
        // argument.
        api.querySupplierEntranceInfo(supplierId, filterBean.generateQueryMap(supplierId)).observe(view.getLifecycleOwner(),
                new ObserverWithProgressView<SupplierEntranceBean>(view.getLoadProgressView(), view.getNetworkErrorView()) {
                    @Override
                    public void dealSuccess(@NonNull SupplierEntranceBean data) {
                        // The base progress-view handling runs before the view is notified.
                        super.dealSuccess(data);
                        // supplierId is echoed back so the view knows which supplier's entrance
                        // answer arrived.
                        view.notifySupplierEntranceInfo(supplierId, data.getResult());
                    }

                    @Override
                    public boolean dealFailed(Resource<SupplierEntranceBean> response) {
                        // The base failure handling runs first, then the view hears of the failure
                        // for this supplier.
                        super.dealFailed(response);
                        view.notifySupplierEntranceInfoFailed(supplierId);
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<SupplierEntranceBean> response) {
                        super.dealOtherError(response);
                        view.notifySupplierEntranceInfoFailed(supplierId);
                        return true;
                    }
                });
    }

    /**
     * Package sale section (template "3") of the page's location; a failure is reported with the
     * location that was asked for.
     */
    private void queryPackageSale(final String query) {
        // Same request as queryActivityInfo, but the answer goes to the page's section through
        // showPackageSaleList rather than to a country tab.
        api.queryPackageSaleInfo(query, PackageSaleBean.PACKAGE_TEMPLATE_ID).observe(view.getLifecycleOwner(),
                new AbstractObserver<PackageSaleBean>(null) {
                    @Override
                    public void dealSuccess(@NonNull PackageSaleBean data) {
                        view.showPackageSaleList(data);
                    }

                    @Override
                    public boolean dealFailed(Resource<PackageSaleBean> response) {
                        // The failure carries the exact location that was queried, whether it was
                        // the city or the country fallback.
                        view.showPackageSaleListFailed(query);
                        return true;
                    }

                    @Override
                    public boolean dealOtherError(Resource<PackageSaleBean> response) {
                        view.showPackageSaleListFailed(query);
                        return true;
                    }
                });
    }

    @Nullable
    private SupplierListBean.ResultBean.SupplierBean findSupplier(int supplierId) {
        // Null before the first load, or when the last answer carried no list.
        if (suppliers == null) {
            return null;
        }
        for (SupplierListBean.ResultBean.SupplierBean item : suppliers) {
            // The first match wins and entries without supplierInfo are skipped, so a repeated id
            // resolves to the earlier entry.
            if (item.supplierInfo != null && item.supplierInfo.id == supplierId) {
                return item;
            }
        }
        return null;
    }
}

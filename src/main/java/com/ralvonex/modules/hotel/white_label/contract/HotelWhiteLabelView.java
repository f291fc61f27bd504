package com.ralvonex.modules.hotel.white_label.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravoro.base_library.base.IBaseView;
import com.dravoro.base_library.base.IIndicatorViewGetter;
import com.ralvonex.modules.hotel.voucher.model.bean.HotelVoucherBean;
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierEntranceBean;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierListBean;

import java.util.List;

/**
 * The white-label hotel page, as HotelWhiteLabelPresenter drives it. The page's indicator shows
 * the loading of the supplier list.
 */
public interface HotelWhiteLabelView extends IBaseView, IIndicatorViewGetter {

    /**
     * Builds the supplier tabs, with defaultSupplierId selected.
     */
    void initUI(List<SupplierListBean.ResultBean.SupplierBean> suppliers, int defaultSupplierId);

    void showVoucherList(@NonNull List<HotelVoucherBean.ResultBean> list);

    void showVoucherCards(@NonNull HotelVoucherBean.ResultBean voucherBean);

    /**
     * The package sale activities of the city picked in the activity section.
     */
    void showActivityList(String cityName, @NonNull PackageSaleBean packageSaleBean);

    void showPackageSaleList(@NonNull PackageSaleBean packageSaleBean);

    void showPackageSaleListFailed(String packageSaleId);

    /**
     * Shows the selected supplier's promotion, FAQ and terms; null leaves the page as it is.
     */
    void updateSupplierInfoOf(@Nullable SupplierListBean.ResultBean.SupplierBean status);

    /**
     * The supplier's search page for the current filter is ready to open.
     */
    void notifySupplierEntranceInfo(int supplierId, @Nullable SupplierEntranceBean.Result result);

    void notifySupplierEntranceInfoFailed(int supplierId);
}

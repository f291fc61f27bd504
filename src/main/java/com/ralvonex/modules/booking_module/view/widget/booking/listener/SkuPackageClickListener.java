package com.ralvonex.modules.booking_module.view.widget.booking.listener;

import androidx.annotation.Nullable;

import com.ralvonex.net.netbeans.order.ActivityPackagesBean;

/**
 * Told the package the SKU selection maps to; null while the selection maps to no single package.
 */
public interface SkuPackageClickListener {
    void onSelectedPackageChanged(@Nullable ActivityPackagesBean.Package selectedPackage);
}

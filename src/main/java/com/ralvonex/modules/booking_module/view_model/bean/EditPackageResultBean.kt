/*
 * Pairs a chosen package with an optional date as one value.
 */
package com.ralvonex.modules.booking_module.view_model.bean

import com.ralvonex.net.netbeans.order.ActivityPackagesBean

/**
 * selectedDate may be null; equality compares both fields.
 */
data class EditPackageResultBean(
    val selectedPackage: ActivityPackagesBean.Package,
    val selectedDate: String?
)

/*
 * At application creation, registers a KDi factory lambda that builds a CashierServiceImpl for
 * ICashierService, so KDi lookups of that interface rely on onCreate having run first.
 */
package com.dravoro.cashier_implementation.init

import android.app.Application
import com.dravoro.cashier_external.service.ICashierService
import com.dravoro.cashier_implementation.impl.CashierServiceImpl
import com.dravoro.di.KDi
import com.dravoro.platform_service_api.api.app.IAppLifecycleCallback

class PaymentAppLifecycleCallback : IAppLifecycleCallback {
    override fun onCreate(application: Application) {
        KDi.instance.register(ICashierService::class.java) { CashierServiceImpl() }
    }
}

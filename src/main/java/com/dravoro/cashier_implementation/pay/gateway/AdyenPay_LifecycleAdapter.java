/*
 * Routes lifecycle events from an owner to an AdyenPay instance, calling only its onDestroy when
 * ON_DESTROY arrives and ignoring the catch-all onAny pass.
 */
package com.dravoro.cashier_implementation.pay.gateway;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdyenPay_LifecycleAdapter implements GeneratedAdapter {
    final AdyenPay adyenPay;

    AdyenPay_LifecycleAdapter(AdyenPay Receiver) {
        this.adyenPay = Receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With no logger the call always runs; otherwise it runs only when the logger approves
            // onDestroy.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                adyenPay.onDestroy();
            }
        }
    }
}

/*
 * Forwards lifecycle events to AliPay: only ON_DESTROY calls its onDestroy, and the onAny pass and
 * all other events are ignored.
 */
package com.dravoro.cashier.pay;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AliPay_LifecycleAdapter implements GeneratedAdapter {

    final AliPay pay;

    AliPay_LifecycleAdapter(AliPay pay) {
        this.pay = pay;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // A given logger must approve the call first; with no logger, onDestroy runs directly.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                pay.onDestroy();
            }
            return;
        }
    }

}

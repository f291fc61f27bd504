/*
 * Forwards lifecycle events from an observed owner to an AdyenCreditcardPay. Calls flagged onAny
 * are ignored, and only ON_DESTROY leads to a call, to onDestroy. When a MethodCallsLogger is
 * given, that call runs only if the logger's approveCall agrees.
 */
package com.dravoro.cashier_implementation.pay.gateway;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdyenCreditcardPay_LifecycleAdapter implements GeneratedAdapter {

    final AdyenCreditcardPay mReceiver;

    AdyenCreditcardPay_LifecycleAdapter(AdyenCreditcardPay receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                mReceiver.onDestroy();
            }
            return;
        }
    }
}

/*
 * Forwards lifecycle events to AdyenCreditcardPay. Only ON_DESTROY reaches it, closing its open
 * 3DS2 transaction; the onAny pass and every other event do nothing.
 */
package com.dravoro.cashier.pay;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AdyenCreditcardPay_LifecycleAdapter implements GeneratedAdapter {

    final AdyenCreditcardPay pay;

    AdyenCreditcardPay_LifecycleAdapter(AdyenCreditcardPay pay) {
        this.pay = pay;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                            boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, onDestroy runs only if approveCall agrees; without a logger it runs
            // directly.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                pay.onDestroy();
            }
            return;
        }
    }

}

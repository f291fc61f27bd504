/*
 * Routes lifecycle events to a PayChannel. Only ON_DESTROY triggers onDestroy, and when a logger
 * is present, its approveCall must allow the call first.
 */
package com.dravoro.cashier.pay;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PayChannel_LifecycleAdapter implements GeneratedAdapter {

    final PayChannel payChannel;

    PayChannel_LifecycleAdapter(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // There is no any-event handler, so the onAny pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                payChannel.onDestroy();
            }
        }
    }
}

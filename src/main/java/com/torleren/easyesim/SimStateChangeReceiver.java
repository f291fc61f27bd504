/*
 * Listens for SIM state broadcasts, reads slot, subscription id and state from the intent extras,
 * and dispatches LOADED, IMSI and ABSENT to handlers. The IMSI and ABSENT handlers only log. The
 * LOADED handler looks for the ICCID of the subscription in that slot, logs when it is missing,
 * and then unregisters this receiver. Handling therefore stops after the first LOADED broadcast
 * with an accepted subscription id.
 */
package com.torleren.easyesim;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SubscriptionInfo;

import java.util.List;
import java.util.Locale;

import static com.torleren.easyesim.Logger2.logErrorWithStack;
import static com.torleren.easyesim.Logger2.logInfo;

public class SimStateChangeReceiver extends BroadcastReceiver {

    private final static String TAG = "SimStateChangeReceiver";

    /**
     * The context argument is neither stored nor used.
     */
    public SimStateChangeReceiver(Context context) {
    }

    public void finish(Context context) {

        logInfo(TAG, "finish");
        try {
            // unregisterReceiver throws when this receiver is not registered, for example if
            // finish runs twice; that exception is caught and logged.
            context.unregisterReceiver(this);
        } catch (Exception e) {
            logErrorWithStack(TAG, "unregisterReceiver", e);
        }
    }

    public final void onLoaded2(Context ctx, int slotIndex, int subId) {
        logInfo(TAG, "onLoaded()");

        String iccId = null;

        List<SubscriptionInfo> enabledSubscriptionList = TelephonyUtil.getEnabledSubscriptionList(ctx);
        if (enabledSubscriptionList == null || enabledSubscriptionList.isEmpty()) {
            logInfo(TAG, "enabledSubscriptionList == null");
        } else {
            try {
                for (SubscriptionInfo info : enabledSubscriptionList) {
                    // Takes the first enabled subscription whose slot matches. If none matches,
                    // iccId stays null and only the log below records it.
                    if (info.getSimSlotIndex() == slotIndex) {
                        iccId = info.getIccId();
                        break;
                    }
                }
            } catch (Throwable e) {
                logErrorWithStack(TAG, "onLoaded", e);
            }
            if (iccId == null || iccId.isEmpty()) {
                logInfo(TAG, "iccid not loaded");
            }
        }

        finish(ctx);
    }

    public final void onImsi2(int slotIndex, int subId) {
        logInfo(TAG, "onImsi()");
    }

    public final void onAbsent2(int slotIndex, int subId) {
        logInfo(TAG, "onAbsent()");
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        // The slot is read from "phone" first and falls back to "slot"; -1 means neither extra was
        // present.
        int slot = intent.getIntExtra("phone", -1);
        if (slot == -1) {
            slot = intent.getIntExtra("slot", -1);
        }
        int subId = intent.getIntExtra("subscription", -1);
        String simState = intent.getStringExtra("ss");
        logInfo(TAG, String.format(Locale.ENGLISH, "onReceive(slot: %d, subscriptionId: %d, simState: %s)", slot, subId, simState));
        // only handle valid subscription ids
        if (subId < 0 || subId > 2147482647) {
            return;
        }
        // A missing "ss" extra leaves simState null; such a broadcast is ignored.
        if (simState == null) {
            return;
        }
        // Any other state value is ignored.
        switch (simState) {
            case "LOADED":
                onLoaded2(ctx, slot, subId);
                break;
            case "IMSI":
                onImsi2(slot, subId);
                break;
            case "ABSENT":
                onAbsent2(slot, subId);
                break;
            default:
                break;
        }
    }

}

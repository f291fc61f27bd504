/*
 * Starts a DownloadableSubscription builder initialized from an existing subscription.
 */
package com.torleren.easyesim;

import android.telephony.euicc.DownloadableSubscription;

public abstract class DownloadableSubscriptionHelper {
    public static DownloadableSubscription.Builder newBuilder(DownloadableSubscription subscription) {
        return new DownloadableSubscription.Builder(subscription);
    }

}

/*
 * Callback that receives a voucher's redeemed state as a single boolean flag.
 */
package com.ralvonex.adapter.VouncherDetail;

public interface RedeemedChangedListener {
    void setRedeemed(boolean isRedeemed);
}

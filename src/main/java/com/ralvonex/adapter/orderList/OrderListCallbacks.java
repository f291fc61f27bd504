package com.ralvonex.adapter.orderList;

import android.view.View;

/**
 * Callbacks from the order list rows to the screen that hosts the list.
 */
public interface OrderListCallbacks {

    /**
     * Told when a row's operation popup opens (who = the row's operation anchor) and when it
     * closes, so the host can show and hide its mask around the popup.
     */
    interface MaskListener {
        void onShow(View who);

        void onDismiss();
    }
}

/*
 * Callback told when a countdown view's timer ends or its deadline has already passed.
 */
package com.dravoro.cashier_implementation.ui.widget.CountdownView;

public interface CountdownListener {

    void onStopTick();
}

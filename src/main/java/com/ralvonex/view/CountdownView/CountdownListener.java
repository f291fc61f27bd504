/*
 * Callback contract with one no-argument method, onStopTick, for implementers to supply.
 */
package com.ralvonex.view.CountdownView;

public interface CountdownListener {
    void onStopTick();
}

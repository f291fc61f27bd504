package com.dravoro.base.business.widget.count_down_view;

/**
 * Called when a countdown reaches its end.
 */
public interface CountdownListener {
    void onStopTick();
}

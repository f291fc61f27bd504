package com.ralvonex.modules.airport_transfer.view.event;

/**
 * Posted by the filter screen to ask the result screen to filter the current search on the
 * server: selected service ids and the price range.
 */
public class FilterCarEvent {
    private final int[] service;
    private final float maxPrice;
    private final float mixPrice;

    public FilterCarEvent(int[] service, float maxPrice, float mixPrice) {
        this.service = service;
        this.maxPrice = maxPrice;
        this.mixPrice = mixPrice;
    }

    public int[] getService() {
        return service;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    /** The lower bound of the price range. */
    public float getMixPrice() {
        return mixPrice;
    }
}

package com.ralvonex.modules.hotel.white_label.contract;

/**
 * Looks up destination suggestions for the white-label filter.
 */
public interface DestinationPresenter {

    /**
     * Searches areas matching the keyword for the given supplier; a newer call replaces one still
     * in flight.
     */
    void queryDestinations(String keyword, int supplierId);
}

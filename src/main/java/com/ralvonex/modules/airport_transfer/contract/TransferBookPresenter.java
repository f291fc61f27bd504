package com.ralvonex.modules.airport_transfer.contract;

import com.ralvonex.modules.airport_transfer.model.bean.AddCartBean;

/** Queries of the booking page. */
public interface TransferBookPresenter {

    void getBookCarDetail(int flightDirection, String resultId, String searchId, String airportCode, int platformId);

    void shoppingCartAdd(AddCartBean addCart);

    /** Asks for the car's current price and availability for the given pickup time. */
    void refreshCarDetail(String airportCode, int flightDirection, String pickupTime, String resultId, String searchId, int platformId);
}

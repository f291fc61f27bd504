package com.ralvonex.modules.airport_transfer.contract;

import com.dravoro.base_library.base.IBaseView;
import com.ralvonex.modules.airport_transfer.model.bean.AddressAutoCompleteBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirlineBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportAutoCompleteBean;
import com.ralvonex.modules.airport_transfer.model.bean.FlightsBean;
import com.ralvonex.modules.airport_transfer.model.bean.HotAirportAndCityBean;

/**
 * Screens of the airport-transfer search: the airport / address / airline search page and the
 * flight search page. Each screen overrides the callbacks of the queries it runs; a *Failed
 * callback returns true when the screen handled the failure itself, false to let the shared
 * error view show it.
 */
public interface TransferSearchView extends IBaseView {

    default void autoCompleteAirportSuccess(AirportAutoCompleteBean airportAutoCompleteBean) {
    }

    default boolean autoCompleteAirportFailed() {
        return false;
    }

    default void autoCompleteAddressSuccess(AddressAutoCompleteBean addressAutoCompleteBean) {
    }

    default boolean autoCompleteAddressFailed() {
        return false;
    }

    default void getHotAirportAndCitySuccess(HotAirportAndCityBean hotAirportAndCityBean) {
    }

    default boolean getHotAirportAndCityFailed() {
        return false;
    }

    default void getAirlineSuccess(AirlineBean airlineBean) {
    }

    default boolean getAirlineFailed() {
        return false;
    }

    default void simpleFlightSearchSuccess(FlightsBean flightsBean) {
    }

    default boolean simpleFlightSearchFailed() {
        return false;
    }

    default void advancedFlightSearchSuccess(FlightsBean flightsBean) {
    }

    default boolean advancedFlightSearchFailed() {
        return false;
    }
}

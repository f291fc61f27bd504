package com.ralvonex.modules.hotel.white_label.contract;

import com.ralvonex.modules.hotel.white_label.model.bean.WhiteLabelFilterBean;

/**
 * Loads the white-label hotel page: suppliers, the package sale section and a supplier's search
 * entrance.
 */
public interface HotelWhiteLabelPresenter {

    /**
     * First load (and reload) of the page for the supplier, country and city it was opened with.
     */
    void queryVerticalInfo(int supplierId, String countryId, String cityId);

    /**
     * Package sale activities of a city, for the activity section's city switch.
     */
    void queryActivityInfo(String cityId, String countryId);

    /**
     * Info of the supplier whose tab was selected.
     */
    void querySupplierInfo(int supplierId);

    /**
     * The supplier's search page link for the filter (destination, dates, guests).
     */
    void querySupplierEntranceInfo(int supplierId, WhiteLabelFilterBean filterBean);
}

package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import com.airbnb.epoxy.EpoxyAttribute;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

/**
 * Count line above the voucher activity list: how many activities the query found, in which
 * country (the country of the result's first city).
 */
public abstract class HotelVoucherActivityIndicationModel extends CommonActivityIndicationModel {
    @EpoxyAttribute
    int count;
    @EpoxyAttribute
    String countryName;

    @Override
    public String getText() {
        return StringUtils.getStringByPlaceHolder(ApplicationContainer.getApplication(), R.string.hotel_voucher_activity_count,
                new String[]{"count", "country"}, new Object[]{count, countryName == null ? "" : countryName});
    }
}

package com.ralvonex.modules.hotel_voucher.model;

import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

/**
 * Hotel voucher list query: one page of vouchers for a country, filtered by sale attribute,
 * dates, price range, tags and cities, in the given sort.
 */
public interface IHotelVoucherModel {
    CancelableWithResourceLiveData<HotelVoucherBean> query(String countryId, String saleAttrs, String sort, String startDate,
                                                           String endDate, String priceFrom, String priceTo, String tagIds,
                                                           String cityIds, int pageIndex, int pageSize);
}

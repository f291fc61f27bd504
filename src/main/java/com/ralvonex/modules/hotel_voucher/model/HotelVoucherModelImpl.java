package com.ralvonex.modules.hotel_voucher.model;

import com.dravoro.network.http.HttpServiceCreator;
import com.dravoro.network.livedata.CancelableWithResourceLiveData;
import com.ralvonex.modules.hotel_voucher.api.HotelVoucherApi;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

public class HotelVoucherModelImpl implements IHotelVoucherModel {

    /**
     * The country goes as the query text; the page is sent as its first item's offset, so page 1
     * of 20 starts at 0 and page 2 at 20.
     */
    @Override
    public CancelableWithResourceLiveData<HotelVoucherBean> query(String countryId, String saleAttrs, String sort, String startDate,
                                                                  String endDate, String priceFrom, String priceTo, String tagIds,
                                                                  String cityIds, int pageIndex, int pageSize) {
        int start = Math.max(pageIndex - 1, 0) * pageSize;
        return HttpServiceCreator.create(HotelVoucherApi.class)
                .query(countryId, saleAttrs, sort, startDate, endDate, priceFrom, priceTo, tagIds, cityIds, start, pageSize);
    }
}

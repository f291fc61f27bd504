package com.ralvonex.modules.snatch.bean;

import com.ralvonex.net.postinfoentity.BookingAddEntity;

import java.util.List;

/**
 * Body of the seat-lock request: the package, arrangement and units the user picked on the activity page
 * (SpecifcActivityBean2.ConcertInfo.selection_detail).
 */
public class SeatDetailEntity {

    public SelectionDetail selection_detail;

    public static class SelectionDetail {
        public long activity_id;
        public long arrangement_id;
        public long package_id;
        public List<BookingAddEntity.PriceItem> sku_list;
    }
}

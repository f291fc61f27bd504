package com.ralvonex.modules.hotel.api.implementation.ui.fragment;

import static org.junit.Assert.assertSame;

import com.dravoro.hotel_external.bean.HotelRoomInfo;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

/** Hotels: the detail page's booking bar shows the room that costs least. */
public class BasePriceComparatorTest {

    private static HotelRoomInfo room(String floor, String original) {
        return new Gson().fromJson("{\"baseQuote\":{\"quote\":{\"floor\":\"" + floor + "\",\"original\":\"" + original + "\"}}}",
                HotelRoomInfo.class);
    }

    @Test
    public void cheapestRoomIsTheOneWithTheLowestPriceToPay() {
        // A room at 80 (listed 200) costs less than one at 100 (listed 120): the rooms go by the price to pay
        HotelRoomInfo discounted = room("80", "200");
        HotelRoomInfo plain = room("100", "120");
        assertSame(discounted, Collections.min(List.of(plain, discounted), new BasePriceComparator<>()));
    }
}

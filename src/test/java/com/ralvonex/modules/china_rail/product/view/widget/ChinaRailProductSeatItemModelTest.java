/*
 * Checks that a reused seat row shows or hides its book button according to the seat bound last.
 * Three seat models, with counts "0", "30" and "", share one inflated row and holder. The sold-out
 * seat is bound first, so the later binds must undo its state. The price and currency stay the
 * same throughout, so only the ticket count differs between the models.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.myApp;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class ChinaRailProductSeatItemModelTest {

    /**
     * Fixes the price, so the ticket count string `num` is the only input that varies between
     * models.
     */
    private static ChinaRailInfoListBean.ResultBean.SeatBean seat(String name, String num) {
        ChinaRailInfoListBean.ResultBean.SeatBean seat = new ChinaRailInfoListBean.ResultBean.SeatBean();
        seat.name = name;
        seat.num = num;
        seat.price = "553.5";
        return seat;
    }

    @Test
    public void aReusedSeatRowShowsTheBookButtonOnlyForASeatOnSale() {
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir() + "/kv_cache");
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ChinaRailProductSeatItemModel soldOut = new ChinaRailProductSeatItemModel("CNY", seat("Hard sleeper", "0"), s -> { });
        ChinaRailProductSeatItemModel plenty = new ChinaRailProductSeatItemModel("CNY", seat("Soft sleeper", "30"), s -> { });
        ChinaRailProductSeatItemModel noCount = new ChinaRailProductSeatItemModel("CNY", seat("Hard seat", ""), s -> { });
        // The layout comes from the sold-out model; all three models bind into this one row.
        View row = LayoutInflater.from(context).inflate(soldOut.getDefaultLayout(), null);
        ChinaRailProductSeatItemModel.ViewHolder holder = soldOut.createNewHolder(null);
        holder.bindView(row);
        // Binding the sold-out seat first leaves the button in its sold-out state for the next
        // bind to reverse.
        soldOut.bind(holder);

        // The row of a sold-out seat, reused for a seat with 30 tickets left, can book it
        plenty.bind(holder);
        // Count "30" must bring the button back after the "0" bind.
        assertEquals(View.VISIBLE, holder.mBookNow.getVisibility());
        // A seat with no ticket count is shown sold out, without the book button
        noCount.bind(holder);
        assertEquals(View.GONE, holder.mBookNow.getVisibility());
    }
}

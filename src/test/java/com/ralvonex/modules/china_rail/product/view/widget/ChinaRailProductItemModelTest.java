/*
 * Checks two things about a train row model: the row shows the lowest seat price, and a tap on a
 * row bound to a sold-out train does not reach the seat-panel callback. A helper builds a train
 * with one seat for each price string given. Both models bind into one shared holder, as a list
 * reusing a row would. The callback records every show flag it receives, so an empty record proves
 * it never ran.
 */
package com.ralvonex.modules.china_rail.product.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.myApp;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = myApp.class)
public class ChinaRailProductItemModelTest {

    /**
     * Seats follow the order of the price arguments; an empty string stands for a seat that has no
     * price.
     */
    private static ChinaRailInfoListBean.ResultBean.TrainItemInfo train(boolean soldOut, String... prices) {
        ChinaRailInfoListBean.ResultBean.TrainItemInfo train = new ChinaRailInfoListBean.ResultBean.TrainItemInfo();
        train.train_code = "G101";
        train.currency = "CNY";
        train.sold_out = soldOut;
        train.seat = new ArrayList<>();
        for (String price : prices) {
            ChinaRailInfoListBean.ResultBean.SeatBean seat = new ChinaRailInfoListBean.ResultBean.SeatBean();
            seat.price = price;
            train.seat.add(seat);
        }
        return train;
    }

    @Test
    public void aTrainRowShowsItsLowestSeatPriceAndOnlyABuyableRowOpensItsSeats() {
        // MMKV is set up under the test app's files directory before any model is created or
        // bound.
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir() + "/kv_cache");
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<Boolean> opened = new ArrayList<>();
        // Both models share one callback, which adds each show flag it gets to `opened`.
        ChinaRailProductItemModel buyable = new ChinaRailProductItemModel(context, train(false, "81.0", ""), (model, show) -> opened.add(show));
        ChinaRailProductItemModel soldOut = new ChinaRailProductItemModel(context, train(true, "553.5"), (model, show) -> opened.add(show));
        // A single inflated row and holder serves both models; only the last bind decides how the
        // row behaves.
        View row = LayoutInflater.from(context).inflate(buyable.getDefaultLayout(), null);
        ChinaRailProductItemModel.ViewHolder holder = buyable.createNewHolder(null);
        holder.bindView(row);

        // A seat with no price does not hide the lowest price, 81.0
        buyable.bind(holder);
        // The shown text is passed as the failure message. Prices "81.0" and "" must give 81.0;
        // the empty price must not take its place.
        assertTrue(holder.mFromTv.getText().toString(), holder.mFromTv.getText().toString().contains("81.0"));
        // The row reused for a sold-out train does not open a seat panel when tapped
        soldOut.bind(holder);
        // performClick runs whatever click handling the sold-out bind left on the row.
        holder.rootView.performClick();
        assertEquals(List.of(), opened);
    }
}

/*
 * Binds one ExistingBookingModel.ViewHolder first to an order with a ticket and then to an order
 * without tickets, checking that the row's ticket list has an adapter after the first bind and
 * none after the second.
 */
package com.ralvonex.userinfo.feedback;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.google.gson.Gson;
import com.ralvonex.R;
import com.ralvonex.adapter.BaseEpoxyHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExistingBookingModelTest {

    /** A recycled row bound to an order without tickets no longer shows the previous order's tickets. */
    @Test
    public void recycledRowOfAnOrderWithoutTicketsShowsNoTickets() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        // Only order_no and tickets are set; the second order has no tickets key, so Gson leaves
        // that field as the class initialises it.
        OrderListBean.Order withTickets = gson.fromJson("{\"order_no\":\"A100\",\"tickets\":[{}]}", OrderListBean.Order.class);
        OrderListBean.Order withoutTickets = gson.fromJson("{\"order_no\":\"B200\"}", OrderListBean.Order.class);
        ExistingBookingModel first = new ExistingBookingModel(withTickets, app, null);
        ExistingBookingModel.ViewHolder holder = first.createNewHolder(new FrameLayout(app));
        View row = LayoutInflater.from(app).inflate(R.layout.item_existing_booking_fragment, null);
        // bindView is reached by reflection to attach the inflated row to the holder, as the list
        // would when creating a row.
        Method bindView = BaseEpoxyHolder.class.getDeclaredMethod("bindView", View.class);
        bindView.setAccessible(true);
        bindView.invoke(holder, row);
        RecyclerView tickets = row.findViewById(R.id.rv_ticket);

        first.bind(holder);
        assertNotNull(tickets.getAdapter());

        // A new model reuses the same holder, as a recycled row would.
        new ExistingBookingModel(withoutTickets, app, null).bind(holder);
        assertNull(tickets.getAdapter());
    }
}

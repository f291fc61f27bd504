/*
 * A Robolectric test runs the presenter's food-reservation status update on a ticket whose
 * extra-fields object is empty, then checks that the ticket and order statuses are left unchanged.
 * The view is a dynamic proxy that answers only getContext and getLifecycleOwner, with a live
 * activity, and returns null for every other call. This lets the presenter be built without a real
 * detail page.
 */
package com.ralvonex.modules.order_detail.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.modules.order_detail.contract.OrderDetailContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/** The order detail presenter on a food reservation order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderDetailPresenterTest {

    @Test
    public void fnbOrderWithoutReservationInfoKeepsItsStatus() {
        // setup() takes the activity through create, start and resume, so the proxy hands the
        // presenter a lifecycle owner that is already active.
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderDetailContract.IView view = (OrderDetailContract.IView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OrderDetailContract.IView.class}, (proxy, method, args) -> {
                    // If the presenter comes to call a view method that returns a primitive, the
                    // null from the next line fails with a NullPointerException when it is
                    // unboxed.
                    if (method.getName().equals("getContext") || method.getName().equals("getLifecycleOwner")) return page;
                    return null;
                });
        OrderDetailPresenter presenter = new OrderDetailPresenter(view);
        OrderDetailBean bean = new OrderDetailBean();
        bean.result = new OrderDetailBean.Result();
        bean.result.order_status = "Confirmed";
        OrderDetailBean.Ticket ticket = new OrderDetailBean.Ticket();
        ticket.ticket_status = "Confirmed";
        // The other-fields object is created but none of its fields are set, which is the case
        // under test.
        ticket.other_fields = new OrderDetailBean.TicketOtherField();

        // A food reservation booking whose extra fields carry no reservation info opens its detail page
        // with the status the server gave, instead of crashing the page.
        presenter.updateFnbStatus("fnb_reservation", ticket, bean);
        // Both expected values are the ones set before the call.
        assertEquals("Confirmed", ticket.ticket_status);
        assertEquals("Confirmed", bean.result.order_status);
    }
}

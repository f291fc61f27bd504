/*
 * Drives the payment result page with a paid order built by hand. The status row model is tested
 * on its own first: a holder is created, bound to the view the model builds, and only then bound
 * to the model, the same order a list uses, before its title is read. Then the whole adapter gets
 * the order and two recommendation answers.
 */
package com.ralvonex.adapter.PaymentResult;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ralvonex.R;
import com.ralvonex.net.netbeans.PayResultBean;
import com.ralvonex.net.netbeans.PayResultRecommendBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The payment result page of a paid order without a ticket list, and with a recommendation without a result or a city. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayResultAdapterTest {

    @Test
    public void paidOrderWithoutTicketsOrCityShowsSuccessAndExploresTheMainPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MMKV.initialize(activity.getFilesDir() + "/kv_cache");
        PayResultBean paid = new PayResultBean();
        paid.result = new PayResultBean.Result();
        paid.result.order = new PayResultBean.Order();
        // Payment status 4 with order status 2 is the pair this test uses for a paid order, so the
        // status row must read as a success.
        paid.result.order.payment_status = 4;
        paid.result.order.order_status = 2;
        paid.result.order.email = "ana.lima@example.com";

        PaymentStateModel state = new PaymentStateModel(paid, activity);
        FrameLayout parent = new FrameLayout(activity);
        PaymentStateModel.ViewHolder holder = state.createNewHolder(parent);
        holder.bindView(state.buildView(parent));
        state.bind(holder);
        assertEquals(activity.getString(R.string.payresult_success), holder.nameText.getText().toString());

        PayResultAdapter adapter = new PayResultAdapter(activity);
        adapter.bindResultData(paid, "1");
        PayResultRecommendBean recommend = new PayResultRecommendBean();
        // The recommend bean goes in twice, first with no result and then with an empty result, so
        // both empty shapes pass through bindRecommendData. With no city in either, the button
        // must still lead to the main page.
        adapter.bindRecommendData(recommend);
        recommend.result = new PayResultRecommendBean.ResultBean();
        adapter.bindRecommendData(recommend);
        assertEquals(PaymentButtonModel.MAIN_ACTIVITY, adapter.buttonModel.clickType);
    }
}

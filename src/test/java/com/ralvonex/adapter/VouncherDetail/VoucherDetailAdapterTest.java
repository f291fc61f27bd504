/*
 * Parses a voucher answer for template 11 whose voucher_details object is empty, binds it, and
 * lays out a real RecyclerView by hand. The check passes only if every model the adapter holds
 * became a child view. A section that threw while binding or measuring would fail the test.
 */
package com.ralvonex.adapter.VouncherDetail;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralvonex.net.netbeans.VoucherDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** Job: the voucher page lists a booking's voucher sections. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoucherDetailAdapterTest {

    @Test
    public void railEuropeVoucherWithoutRailDetailsShows() {
        // A Rail Europe voucher (template 11) whose details hold no rail_europe: the page lists its sections, no crash
        VoucherDetailBean bean = new Gson().fromJson("{\"result\":{\"activity_template_id\":11,\"ticket_language\":\"en_US\","
                + "\"booking_reference_no\":\"B1\",\"voucher_details\":{}}}", VoucherDetailBean.class);
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoucherDetailAdapter adapter = new VoucherDetailAdapter(page, page.getSupportFragmentManager());
        // Only the bean and the locale carry data here; the list argument is empty and the last
        // argument is null.
        adapter.bindData(bean, new ArrayList<>(), "en_US", null);
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(adapter);
        page.setContentView(list);
        // A fixed 1080-pixel width and up to 20000 pixels of height let the list create and bind
        // views for as many items as fit. The assertion below expects that to be all of them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(adapter.getItemCount(), list.getChildCount());
    }
}

/*
 * Small helpers build a refund ticket that always has two adult refundable units, plus the add-ons
 * given. Two things are checked. First, the adapter's block on going on follows the add-on package
 * hint as it is added and removed. Second, an add-on whose normal units are null breaks neither
 * the page's count maps nor the adapter's lookup of add-on titles. The page is created with new
 * rather than through an activity controller, so only its fields and plain methods are used.
 */
package com.ralvonex.adapter.applyRefund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.activity.ApplyRefundActivity;
import com.ralvonex.entity.AddAndSubBtnStates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: the partial refund form of a ticket with add-ons holds the user back only while a minimum-count hint shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApplyRefundAdapterTest {

    /**
     * The sku doubles as the price name, so each unit is labelled by its sku.
     */
    private static OrderDetailBean.Unit unit(String sku, int count) {
        OrderDetailBean.Unit unit = new OrderDetailBean.Unit();
        unit.sku_id = sku;
        unit.price_name = sku;
        unit.count = count;
        return unit;
    }

    private static OrderListBean.AddOnBean addOn(String name, List<OrderDetailBean.Unit> units) {
        OrderListBean.AddOnBean addOn = new OrderListBean.AddOnBean();
        addOn.name = name;
        addOn.normal_units = units;
        // Every add-on built here needs at least two in its package; the hint calls below pass the
        // same 2.
        addOn.package_min_pax = 2;
        return addOn;
    }

    private static OrderDetailBean.Ticket ticket(OrderListBean.AddOnBean... addOns) {
        OrderDetailBean.Ticket ticket = new OrderDetailBean.Ticket();
        // Arrays.asList alone gives a fixed-size list, so each list is copied into an ArrayList.
        ticket.refundable_units = new ArrayList<>(Arrays.asList(unit("adult", 2)));
        ticket.add_on_list = new ArrayList<>(Arrays.asList(addOns));
        return ticket;
    }

    private static ApplyRefundAdapter adapterFor(OrderDetailBean.Ticket ticket) {
        ApplyRefundAdapter adapter = new ApplyRefundAdapter();
        adapter.bindData(ticket, RuntimeEnvironment.getApplication(), null, new AddAndSubBtnStates(), "HKD");
        return adapter;
    }

    @Test
    public void removedAddOnHintNoLongerHoldsTheRefundBack() {
        ApplyRefundAdapter adapter = adapterFor(ticket(addOn("Lunch", new ArrayList<>(Arrays.asList(unit("lunch", 2))))));
        adapter.addAddOnPackageLimitHintModel("lunch", 2);
        // While the hint model for "lunch" is present, unSettlementToNext must answer true. After
        // the hint is removed it must answer false.
        assertTrue(adapter.unSettlementToNext(null));
        // The hint goes away once the user picks a count the add-on allows
        adapter.removeAddOnPackageLimitHintModel("lunch");
        assertFalse(adapter.unSettlementToNext(null));
    }

    @Test
    public void addOnWithoutNormalUnitsLeavesTheFormWorking() {
        // One add-on has no normal units
        OrderDetailBean.Ticket ticket = ticket(addOn("Photo", null), addOn("Lunch", new ArrayList<>(Arrays.asList(unit("lunch", 2)))));
        ApplyRefundActivity page = new ApplyRefundActivity();
        page.ticket = ticket;
        page.mRefundableUnits = ticket.refundable_units;
        page.initCountMapsFromUnits();
        // Photo's null normal units are skipped, yet the lunch count of 2 still reaches
        // packageTotalBySku and the page counts an add-on as selected.
        assertEquals(2, page.packageTotalBySku.get("lunch"));
        assertFalse(page.isNoAddOnSelected());

        ApplyRefundAdapter adapter = adapterFor(ticket);
        adapter.addAddOnPackageLimitHintModel("lunch", 2);
        // Photo has no normal units, yet the Lunch title model is still found, at index 1.
        assertEquals(1, adapter.getAddOnTitleModelIndex("lunch"));
        assertTrue(adapter.unSettlementToNext(null));
    }
}

/*
 * Checks how the payment detail adapter turns price items into list models. The first test calls
 * addPriceItems directly with two items. The second binds a whole hotel order parsed from JSON
 * that carries an add-on ticket. That test subclasses the adapter anonymously so its initializer
 * can walk the adapter's models list and collect the text of each UnitCountHeaderModel.
 */
package com.ralvonex.adapter.paymentDetail;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ralvonex.bean.PaymentDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job: the payment detail lists each price item of the booking with its units. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentDetailAdapterTest {

    @Test
    public void everyPriceItemIsListed() {
        PaymentDetailBean bean = new PaymentDetailBean();
        bean.result = new PaymentDetailBean.Result();
        bean.result.activity_template_id = 1;
        // An item without details (the adults) is followed by one with a unit (a child)
        PaymentDetailBean.PriceItem adults = new PaymentDetailBean.PriceItem();
        adults.participants = "2 x Adult";
        PaymentDetailBean.PriceItem child = new PaymentDetailBean.PriceItem();
        child.participants = "1 x Child";
        PaymentDetailBean.PriceDetail unit = new PaymentDetailBean.PriceDetail();
        unit.price_name = "Child";
        child.details = new ArrayList<>(Arrays.asList(unit));
        PaymentDetailAdapter adapter = new PaymentDetailAdapter();
        // The price items are passed as a list of their own rather than set on bean.result; the
        // last argument is null.
        adapter.addPriceItems(RuntimeEnvironment.getApplication(), bean, Arrays.asList(adults, child), null);
        // the adults' header, then the child's header and unit row
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void addOnTicketsOfAHotelOrderShowNoneOfItsRooms() {
        // a hotel order of one room, with an add-on ticket bought with it
        PaymentDetailBean bean = new Gson().fromJson("{\"result\":{\"activity_template_id\":16,"
                + "\"price_items\":[{\"participants\":\"1 x Room\",\"details\":[{\"price_name\":\"Room\"}]}],"
                + "\"other_fields\":{\"hotel_api\":{\"payment_detail\":{\"payments\":[{\"title\":\"Room 1: Deluxe\",\"currency\":\"HKD\"}]}}},"
                + "\"addon_tickets\":[{\"activity_template_id\":1,\"package_name\":\"Airport Express\","
                + "\"price_items\":[{\"participants\":\"2 x Adult\",\"details\":[{\"price_name\":\"Adult\"}]}]}]}}",
                PaymentDetailBean.class);
        // Template 16 with a hotel_api payment titled "Room 1: Deluxe" makes this a hotel order.
        // The add-on ticket inside it has template 1 and one adult price item of its own.
        List<String> headers = new ArrayList<>();
        new PaymentDetailAdapter() {
            {
                bindData(RuntimeEnvironment.getApplication(), bean);
                for (Object model : models) {
                    if (model instanceof UnitCountHeaderModel) headers.add(((UnitCountHeaderModel) model).text);
                }
            }
        };
        // Exactly one header is expected, the room payment's title. A room header repeated under
        // the add-on ticket, or any header from the add-on's adult item, would fail the check.
        assertEquals(Arrays.asList("Room 1: Deluxe"), headers);
    }
}

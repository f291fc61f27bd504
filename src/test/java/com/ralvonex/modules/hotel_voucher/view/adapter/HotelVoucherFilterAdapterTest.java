/*
 * Robolectric test that the voucher filter adapter builds its models from an answer whose
 * tag-template mapping is an empty array, using a request with default values and a do-nothing
 * callback.
 */
package com.ralvonex.modules.hotel_voucher.view.adapter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HotelVoucherFilterAdapterTest {

    @Test
    public void anEmptyTagTemplateListStillBuildsTheFilters() {
        // Every method called on this proxy returns null and does nothing else.
        HotelVoucherFilterAdapter.OnCallback callback = (HotelVoucherFilterAdapter.OnCallback) Proxy.newProxyInstance(
                HotelVoucherFilterAdapter.OnCallback.class.getClassLoader(), new Class<?>[]{HotelVoucherFilterAdapter.OnCallback.class}, (p, m, a) -> null);
        HotelVoucherFilterAdapter adapter = new HotelVoucherFilterAdapter(callback);
        // The answer has a price range from "0" to "500" and an empty template_tag_mapping, so no
        // tag rows can be made from it.
        HotelVoucherBean.ResultBean result = new Gson().fromJson(
                "{\"price\":{\"from\":\"0\",\"to\":\"500\"},\"template_tag_mapping\":[]}", HotelVoucherBean.ResultBean.class);

        // A country whose answer has no tag templates opens the filter with its date and price rows, no crash
        adapter.initModels(new IBaseHotelVoucherPresenter.Request(), result);
        // Two items means only the date and price rows were built, and nothing was added for the
        // empty mapping.
        assertEquals(2, adapter.getItemCount());
    }
}

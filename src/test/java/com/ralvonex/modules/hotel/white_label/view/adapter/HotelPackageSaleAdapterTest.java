/*
 * Robolectric test that a late package-sale answer for a country tab the user has left does not
 * overwrite the activities shown for the tab now selected. The adapter is given a supplier and an
 * answer with two countries, and its package section model is taken. Tab selections are made
 * through that model's listener, and two country answers then arrive in the reverse of their tab
 * order.
 */
package com.ralvonex.modules.hotel.white_label.view.adapter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierListBean;
import com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model.HotelPackageSaleModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HotelPackageSaleAdapterTest {

    /**
     * Builds a PackageSaleBean from JSON with one activity info entry of template id "3", the
     * given country objects, and one activity with id 1 and the given title.
     */
    private static PackageSaleBean answer(String countries, String title) {
        return new Gson().fromJson("{\"result\":{\"activity_info_list\":[{\"template_id\":\"3\",\"country_info_list\":[" + countries
                + "],\"activity_info\":{\"activities\":[{\"id\":1,\"title\":\"" + title + "\"}]}}]}}", PackageSaleBean.class);
    }

    private static class ShownAdapter extends HotelPackageSaleAdapter {
        ShownAdapter() {
            // A dynamic proxy stands in for Callback: every call on it returns null and does
            // nothing else.
            super((Callback) Proxy.newProxyInstance(Callback.class.getClassLoader(), new Class<?>[]{Callback.class}, (p, m, a) -> null));
        }

        HotelPackageSaleModel packageSection() {
            // Reads the adapter's models list; after showSupplierOf and showPackageSale, the
            // package section is expected at index 0.
            return (HotelPackageSaleModel) models.get(0);
        }
    }

    @Test
    public void aLateAnswerForATabNoLongerSelectedDoesNotReplaceTheShownActivities() {
        ShownAdapter adapter = new ShownAdapter();
        adapter.showSupplierOf(new SupplierListBean.ResultBean.SupplierBean());
        adapter.showPackageSale(answer("{\"country_id\":\"JP\"},{\"country_id\":\"KR\"}", "Tokyo stay"));
        HotelPackageSaleModel section = adapter.packageSection();

        // The user taps Korea, then Japan again; Japan's answer comes first, Korea's late one must not put
        // Seoul stays under the Japan tab
        section.getOnModelListener().onSelect(1);
        section.getOnModelListener().onSelect(0);
        adapter.showActivityList("JP", answer("{\"country_id\":\"JP\"}", "Osaka stay"));
        adapter.showActivityList("KR", answer("{\"country_id\":\"KR\"}", "Seoul stay"));
        // Only JP is selected once both answers are in, so its "Osaka stay" must be the first
        // activity.
        assertEquals("Osaka stay", section.getActivityList().get(0).getTitle());
    }
}

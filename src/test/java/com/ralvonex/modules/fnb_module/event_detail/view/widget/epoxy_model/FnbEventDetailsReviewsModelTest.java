package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FnbEventDetailsReviewsModelTest {

    private static SpecifcActivityBean2.ResultBean restaurant(String json) {
        return new Gson().fromJson(json, SpecifcActivityBean2.ResultBean.class);
    }

    @Test
    public void aBlockReusedForARestaurantWithOneReviewShowsThatReviewAndItsReadMoreLine() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        FnbEventDetailsReviewsModel first = new FnbEventDetailsReviewsModel(context, restaurant("{\"review_count\":0,\"latest_best_review_v2\":["
                + "{\"author\":\"Aki\",\"date\":\"2024-05-01\",\"rating\":100,\"content\":\"Fresh fish\"},{\"author\":\"Ben\",\"date\":\"2024-05-01\",\"rating\":80,\"content\":\"Good rice\"}]}"), false, null);
        FnbEventDetailsReviewsModel second = new FnbEventDetailsReviewsModel(context, restaurant("{\"review_count\":3,\"latest_best_review_v2\":["
                + "{\"author\":\"Cai\",\"date\":\"2024-05-01\",\"rating\":100,\"content\":\"Rich broth\"}]}"), false, null);
        View block = LayoutInflater.from(context).inflate(first.getDefaultLayout(), null);
        FnbEventDetailsReviewsModel.Hodel holder = first.createNewHolder(null);
        holder.bindView(block);
        first.bind(holder);

        // The block is rebound to a restaurant with one review and three counted
        second.bind(holder);
        assertEquals(View.GONE, block.findViewById(R.id.review_another).getVisibility());
        assertEquals(View.VISIBLE, block.findViewById(R.id.line).getVisibility());
    }
}

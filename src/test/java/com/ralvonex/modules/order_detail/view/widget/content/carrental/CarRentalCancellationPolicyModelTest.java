/*
 * Checks that a car rental cancellation policy row built with an empty rule list shows the
 * non-refundable string. The application is wrapped in the app theme so the layout's themed
 * attributes resolve. The holder is created and bound to a freshly inflated default layout before
 * model.bind, which writes to the holder's views.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarRentalCancellationPolicyModelTest {

    @Test
    public void aCarRentalWithNoCancellationPolicyShowsItIsNonRefundable() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CarRentalCancellationPolicyModel model = new CarRentalCancellationPolicyModel(context, new ArrayList<>());
        FrameLayout list = new FrameLayout(context);
        CarRentalCancellationPolicyModel.ViewHolder holder = model.createNewHolder(list);
        holder.bindView(LayoutInflater.from(context).inflate(model.getDefaultLayout(), list, false));

        // A car rental order whose booking has no cancellation rules says it is non-refundable
        model.bind(holder);
        // The expected text comes from resources, so the check holds in any locale the test runs
        // under.
        assertEquals(context.getString(R.string.order_detail_non_refundable), holder.noRefundText.getText().toString());
    }
}

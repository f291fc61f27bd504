/*
 * Checks that the traveller info block clears lines left by an earlier booking when its holder is
 * rebound. One model has a single traveller line and the other an empty list. The block is
 * inflated from the first model's default layout and attached to a holder. The first model binds
 * it, then the second, after which the holder's linear layout must have no children.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TravelerInfoModelTest {

    @Test
    public void aBlockReusedForABookingWithoutTravellersShowsNoOtherTravellers() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Both models get the same -1, so only their line lists differ between the two binds.
        TravelerInfoModel withTraveller = new TravelerInfoModel(List.of("Name: Ann Lee"), context, -1);
        TravelerInfoModel without = new TravelerInfoModel(List.of(), context, -1);
        View block = LayoutInflater.from(context).inflate(withTraveller.getDefaultLayout(), null);
        TravelerInfoModel.ViewHolder holder = withTraveller.createNewHolder(new FrameLayout(context));
        holder.bindView(block);
        withTraveller.bind(holder);

        // The block that showed Ann Lee is rebound to a booking with no traveller lines; it shows none
        without.bind(holder);
        assertEquals(0, holder.mLinearLayout.getChildCount());
    }
}

/*
 * Builds the ICCID chooser adapter with two entries, passing the first as the initial pick, and
 * drives one view holder by hand: it binds the second row, taps it, then binds it again. The
 * tapped row must still carry its check mark afterward.
 */
package com.ralvonex.modules.activity_detail.view.adapter;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ContextThemeWrapper;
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
public class ChooseIccidAdapterTest {

    @Test
    public void theTappedCardKeepsItsCheckMarkWhenItsRowIsRebound() {
        // The theme wrapper lets the row layout resolve the app's theme attributes when it is
        // inflated.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ChooseIccidAdapter adapter = new ChooseIccidAdapter(context, List.of("8985200000000001", "8985200000000002"),
                new ChooseIccidAdapter.ClickListener() {
                    @Override
                    public void onSelectIccid(String iccid) {
                    }

                    @Override
                    public void onAddToCart() {
                    }
                }, "8985200000000001");
        // Uses view type 0 and a throwaway FrameLayout parent; the same holder serves both binds,
        // as a recycled row would.
        ChooseIccidAdapter.ViewHolder second = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(second, 1);
        second.itemView.performClick();

        // Scrolling rebinds the tapped row; its check mark stays
        adapter.onBindViewHolder(second, 1);
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the check mark must
        // be.
        assertNotNull(second.mIccidTv.getCompoundDrawables()[2]);
    }
}

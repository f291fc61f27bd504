/*
 * Checks that a voucher description card still shows a tip's title and text when the tip arrives
 * without a background colour. The Epoxy model is given the tag content and its layout is inflated
 * under the app theme. Its holder is then bound the way Epoxy would before the two text views are
 * read.
 */
package com.ralvonex.modules.fnb_module.event_detail.view.widget.epoxy_model;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralvonex.R;
import com.ralvonex.modules.fnb_module.event_detail.model.FnbActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FnbEventDetailsVoucherDescriptionModelTest {

    @Test
    public void aTipWithoutABackgroundColourStillShowsItsText() {
        // The server sends the tip with no background colour
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Only the first argument "tips", the title and the subtitle are set; every other argument
        // is null.
        FnbEventDetailsVoucherDescriptionModel_ model = new FnbEventDetailsVoucherDescriptionModel_()
                .tagContent(new FnbActivityInfo.ActivityTagContent("tips", null, "Voucher tips", null, "Use it at any branch", null, null));
        View card = LayoutInflater.from(context).inflate(model.getDefaultLayout(), null);
        // The holder takes the inflated card through bindView before the model binds to it.
        FnbEventDetailsVoucherDescriptionModel.Holder holder = model.createNewHolder(null);
        holder.bindView(card);
        model.bind(holder);

        assertEquals("Voucher tips", ((TextView) card.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("Use it at any branch", ((TextView) card.findViewById(R.id.subTitleTv)).getText().toString());
    }
}

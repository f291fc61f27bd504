/*
 * Checks that binding a banner row whose tracking id is "12_" does not throw and still fills in
 * the title. One banner with a deep link, a title and that tracking info is wrapped in the
 * ticket's banner info; the model is built from the ticket, its holder inflated, and the title
 * read after bind.
 */
package com.ralvonex.modules.order_detail.view.widget.content.ttd;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dravoro.order_external.order_detail.bean.BannerInfoBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BannerInfoModelTest {

    @Test
    public void aBannerWhoseTrackingIdEndsInAnUnderscoreShowsItsTitle() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Positional arguments; the nulls leave the banner's other fields unset, so only the link,
        // title and tracking id take part.
        BannerInfoBean.Result.Banner banner = new BannerInfoBean.Result.Banner(null, "dravoro://home", "Save 10% on your next trip",
                null, new BannerInfoBean.Result.Banner.TrackInfo(null, "12_"));
        OrderDetailBean.Ticket ticket = new OrderDetailBean.Ticket();
        // List.of gives an unmodifiable one-element list, so the row has exactly one banner to
        // show.
        ticket.banner_info = new BannerInfoBean.Result(List.of(banner));
        BannerInfoModel model = new BannerInfoModel(ticket, context);
        FrameLayout list = new FrameLayout(context);
        BannerInfoModel.ViewHolder holder = model.createNewHolder(list);
        // The holder gets its inflated views before bind, which reads them.
        holder.bindView(LayoutInflater.from(context).inflate(model.getDefaultLayout(), list, false));

        // The banner's tracking id is "12_"; the order page does not crash and the banner shows its title
        model.bind(holder);
        // Reached only if bind returned normally, so the assertion covers both the missing crash
        // and the title.
        assertEquals("Save 10% on your next trip", holder.title.getText().toString());
    }
}

/*
 * Checks that the event location row's view-map control survives a venue whose latitude is empty
 * and then null. The model is built from the venue, given a holder inflated from its own default
 * layout, bound, and then clicked twice.
 */
package com.ralvonex.modules.order_detail.view.widget.content.event;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dravoro.order_external.order_detail.bean.EventDetailBean;
import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventLocationModelTest {

    @Test
    public void tappingViewMapOfAVenueWithoutCoordinatesDoesNotCrash() {
        // Wraps the application in the app theme so the row's layout can resolve its themed
        // attributes when inflated.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // VenueInfo is an inner, non-static class, so it needs an enclosing EventDetailBean
        // instance to be created.
        EventDetailBean.VenueInfo venue = new EventDetailBean().new VenueInfo();
        venue.venue_name = "Tokyo Dome";
        venue.venue_latitude = "";
        EventLocationModel model = new EventLocationModel(context, venue);
        FrameLayout list = new FrameLayout(context);
        EventLocationModel.ViewHolder holder = model.createNewHolder(list);
        // The holder gets its views before model.bind reads them, in the order a list adapter
        // would use.
        holder.bindView(LayoutInflater.from(context).inflate(model.getDefaultLayout(), list, false));
        model.bind(holder);

        // The venue has an empty latitude and no longitude; tapping View map does not crash the order page
        holder.getViewMap().performClick();
        // Changes the bean already handed to the model and clicks again; the test passes as long
        // as neither click throws.
        venue.venue_latitude = null;
        holder.getViewMap().performClick();
    }
}

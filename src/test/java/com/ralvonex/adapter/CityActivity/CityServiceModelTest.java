/*
 * Calls bind and unbind on the city services model directly, on a view outside any list, in orders
 * a recycling list can produce. One case binds twice with no unbind and counts the tiles; the
 * other reuses a view from the last section for a section with its background turned off.
 */
package com.ralvonex.adapter.CityActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.net.netbeans.TravelService;
import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** Job: a city page lists the city's travel services. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityServiceModelTest {

    /**
     * The services differ only in type.
     */
    private static TravelService service(String type) {
        TravelService service = new TravelService();
        service.type = type;
        return service;
    }

    @Test
    public void aRebindShowsEachServiceOnce() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Two services, so a rebind that appended to the tiles instead of replacing them would
        // show 4 rather than 2.
        CityServiceModel model = new CityServiceModel(new ArrayList<>(Arrays.asList(service("wifi"), service("fnb"))), "21", 3);
        CityServiceView view = model.buildView(new FrameLayout(context));
        model.bind(view);
        // the list is bound to the same view again, with no unbind in between
        model.bind(view);
        // The tile list's id comes from the library's R class, not the app's.
        RecyclerView tiles = view.findViewById(com.dravoro.R.id.city_service_rv);
        assertEquals("service tiles", 2, tiles.getAdapter().getItemCount());
    }

    @Test
    public void aViewOnceFramedAsTheLastSectionShowsAnotherSectionUnframed() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        CityServiceModel last = new CityServiceModel(new ArrayList<>(Arrays.asList(service("wifi"))), "21", 3);
        // isShowBackground(false) returns the model, marking this section as not framed.
        CityServiceModel other = new CityServiceModel(new ArrayList<>(Arrays.asList(service("fnb"))), "21", 3).isShowBackground(false);
        CityServiceView view = last.buildView(new FrameLayout(context));
        last.bind(view);
        last.unbind(view);
        // the same view, reused, now shows a section that is not the last
        other.bind(view);
        // A null background and zero side margins show the last section's framing was reset, not
        // kept on the reused view.
        assertNull("background", view.getBackground());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals("left margin", 0, params.leftMargin);
        assertEquals("right margin", 0, params.rightMargin);
    }
}

/*
 * Checks that the popular-routes model's city tab list, once measured and laid out, answers a tap
 * on the second tab by loading that city's routes into the route list. A helper builds city beans
 * with a chosen number of blank route beans. The test then binds a freshly inflated row through
 * the model's holder, lays out the city list so it has child views, and sends a down and an up
 * touch at the centre of the second tab.
 */
package com.ralvonex.modules.china_rail.entrance.view.adpater;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean.ResultBean.PopularRouteBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The China rail entrance's popular routes: city tabs above, the chosen city's routes below. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChinaRailPopulModelTest {

    /**
     * Gives the city a route list of `routes` blank route beans; with 0 the list is empty but not
     * null.
     */
    private static PopularRouteBean city(String name, int routes) {
        PopularRouteBean city = new PopularRouteBean();
        city.name = name;
        city.routes = new ArrayList<>();
        for (int i = 0; i < routes; i++) city.routes.add(new PopularRouteBean.RoutesBean());
        return city;
    }

    @Test
    public void tabTapShowsTheCitysRoutesWhenTheFirstCityHasNone() {
        // The first city has no routes; a tap on the second city's tab lists its two routes
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Copied into an ArrayList, which, unlike the result of List.of, can be changed.
        List<PopularRouteBean> cities = new ArrayList<>(List.of(city("Beijing", 0), city("Shanghai", 2)));
        ChinaRailPopulModel model = new ChinaRailPopulModel(context, cities, route -> { });
        View row = LayoutInflater.from(context).inflate(R.layout.model_china_rail_popular_route, null);
        // The holder is made with a null parent; bindView then looks its views up in the inflated
        // row.
        ChinaRailPopulModel.ViewHolder holder = model.createNewHolder(null);
        holder.bindView(row);
        // Without a measure and layout pass the RecyclerView adds no children, so getChildAt(1)
        // below would return null.
        holder.mCityRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        holder.mCityRecyclerView.layout(0, 0, 1080, holder.mCityRecyclerView.getMeasuredHeight());
        View tab = holder.mCityRecyclerView.getChildAt(1);
        // Child bounds are relative to the list, and so is the touch, giving the tab's centre in
        // the list's own coordinates.
        float x = (tab.getLeft() + tab.getRight()) / 2f, y = (tab.getTop() + tab.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a tap, not a drag or a long press.
        holder.mCityRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        holder.mCityRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        // Shanghai was built with 2 routes, so the list now holds its routes and not Beijing's 0.
        assertEquals(2, holder.mRouterRecyclerView.getAdapter().getItemCount());
    }
}

/*
 * Robolectric test of the voucher list's destination filter. The filter is given two cities and a
 * selection string, shown in a plain activity, and one of its tags is clicked. A listener records
 * each selection string passed to onCityOrClearClick, which is what the filter reports when the
 * chosen cities change.
 */
package com.ralvonex.modules.hotel.voucher.view.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.ApplicationContainer;
import com.ralvonex.R;
import com.ralvonex.search.bean.SearchResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The destination filter of the hotel voucher list: its city tags and what removing one leaves selected. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DestinationSearchFilterViewTest {

    /**
     * Builds a city with only its id and name set; the filter needs no other field here.
     */
    private static SearchResultBean.CityItem city(int id, String name) {
        SearchResultBean.CityItem city = new SearchResultBean.CityItem();
        city.id = id;
        city.city_name = name;
        return city;
    }

    @Test
    public void removingATagDropsThatCity() {
        // The earlier selection holds a city the list no longer has; removing the "Osaka" tag
        // leaves Tokyo selected, not Osaka
        ApplicationContainer.init(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        page.setTheme(R.style.AppTheme);
        DestinationSearchFilterView filter = new DestinationSearchFilterView(page);
        page.setContentView(filter);
        List<String> queried = new ArrayList<>();
        filter.setListener(new DestinationSearchFilterView.DestinationFilterListener() {
            @Override
            public void onDestinationClick(List<SearchResultBean.CityItem> cities, String selectCityIds) {
            }

            @Override
            public void onCityOrClearClick(String selectedCityIds) {
                queried.add(selectedCityIds);
            }
        });
        List<SearchResultBean.CityItem> cities = new ArrayList<>(List.of(city(1, "Tokyo"), city(2, "Osaka")));
        // The selection is a comma-separated id string: 99 matches no city in the list, while 1
        // and 2 are Tokyo and Osaka.
        filter.init(cities, "99,1,2");
        // Idling lets the tag RecyclerView lay out its children, which getChildAt needs.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView tags = filter.findViewById(R.id.search_sub_list);
        // Tags follow list order, so child 1 is Osaka.
        TextView osaka = (TextView) tags.getChildAt(1);
        assertEquals("Osaka", osaka.getText().toString());
        osaka.performClick();
        // Exactly one callback arrives, with "1": removing Osaka drops id 2, and id 99, which no
        // listed city has, is not carried over either.
        assertEquals(List.of("1"), queried);
    }
}

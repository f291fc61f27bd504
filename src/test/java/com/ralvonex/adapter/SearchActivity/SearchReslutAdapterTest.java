package com.ralvonex.adapter.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.google.gson.Gson;
import com.ralvonex.search.bean.SearchResultBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Job: a country's search result lists its destinations, four at first, all of them on "View all", four again on "View less". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchReslutAdapterTest {

    @Test
    public void viewAllAndViewLessShowTheDestinationRows() {
        StringBuilder cities = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            cities.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"city_name\":\"City ").append(i)
                    .append("\",\"country_name\":\"Japan\",\"image\":\"\"}");
        }
        SearchResultBean bean = new Gson().fromJson("{\"result\":{\"destinations\":[" + cities + "]}}", SearchResultBean.class);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        SearchReslutAdapter adapter = new SearchReslutAdapter(page, null, false);
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        list.setAdapter(adapter);
        page.setContentView(list);
        adapter.bindCityDatas(bean, "japan");
        // the title, two rows of two cities, the white section
        assertEquals(4, layOut(list, adapter));

        // 9 destinations: "View all" adds three rows (cities 5 to 9), "View less" takes the same three away;
        // each row on the screen shows its own destinations
        adapter.insertDestinationModels();
        assertEquals(7, layOut(list, adapter));
        adapter.removeDestinationModels();
        assertEquals(4, layOut(list, adapter));
    }

    /** Lets the page lay the list out and its animations end; checks each row on the screen shows the model at its place. */
    private static int layOut(RecyclerView list, SearchReslutAdapter adapter) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            assertSame("row " + position, adapter.sectionModels.get(position), ((EpoxyViewHolder) list.getChildViewHolder(list.getChildAt(i))).getModel());
        }
        return adapter.getItemCount();
    }
}

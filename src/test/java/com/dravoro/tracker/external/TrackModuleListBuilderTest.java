/*
 * Checks that rows of a RecyclerView tracked with KTracker.trackModuleList keep the object ids
 * given with their list's custom key, even after a later withCustomKey call with another key. The
 * list is measured and laid out by hand, then each row's object id is read with TagUtil.
 */
package com.dravoro.tracker.external;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.tracker.internal.util.TagUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TrackModuleListBuilderTest {

    // The rows come up after another caller has asked for a type with a different custom key.
    @Test
    public void rowsKeepTheCustomKeyTheirListWasGiven() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The adapter makes two rows of 100 by 10 pixels and binds nothing.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        KTracker.trackModuleList(list, "NearbyHotel")
                .setObjectIdList(KTracker.ObjectType.withCustomKey("hotel_id"), Arrays.asList(7, 8)).commit();
        // Asking for another key before the rows exist is the case under test; the rows must still
        // show hotel_id.
        KTracker.ObjectType.withCustomKey("poi_id");

        // The list has no window, so it is measured exactly at 100 by 100 and laid out by hand;
        // both 10-pixel rows fit.
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        list.measure(exactly, exactly);
        list.layout(0, 0, 100, 100);
        assertEquals(2, list.getChildCount());
        // The object id joins key and value with an underscore: hotel_id and 7 give hotel_id_7.
        assertEquals("hotel_id_7", TagUtil.getObjectId(list.getChildAt(0)));
        assertEquals("hotel_id_8", TagUtil.getObjectId(list.getChildAt(1)));
    }
}

/*
 * Checks that a tag row reused for a second item shows only that item's tags. One view is bound
 * through two generated models in turn, first with two tags and then with one, and the adapter of
 * its inner tag list is counted.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HorizontalTagViewTest {

    /**
     * Runs bind and then handlePostBind at position 0, so each binding goes through both steps
     * before the view is inspected.
     */
    private static void bind(HorizontalTagViewModel_ model, HorizontalTagView view) {
        model.bind(view);
        model.handlePostBind(view, 0);
    }

    @Test
    public void aRecycledTagRowShowsOnlyTheTagsOfTheItemNowBound() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // The same view instance receives both bindings, as a recycled list row would.
        HorizontalTagView view = new HorizontalTagView(context);
        List<TagItem> first = new ArrayList<>();
        first.add(new TagItem("Tours", 1, true));
        first.add(new TagItem("Food", 2, false));
        bind(new HorizontalTagViewModel_().tagList(first), view);

        // The same row is bound again for another item with one tag
        List<TagItem> second = new ArrayList<>();
        second.add(new TagItem("Hotels", 3, true));
        bind(new HorizontalTagViewModel_().tagList(second), view);
        RecyclerView tags = view.findViewById(R.id.recyclerView);
        // Expects 1; if the earlier two tags were kept alongside the new one the count would be 3.
        assertEquals(1, tags.getAdapter().getItemCount());
    }
}

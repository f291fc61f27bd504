/*
 * Checks that a row of the single-select destination adapter, after showing the checked
 * all-destinations node, shows no check and reports no pick once rebound to a region node. Two
 * nodes are built: the first with a null bean and checked, the second with a bean. The adapter
 * reports picks into a collecting list. One view holder is bound to position 0, then to position
 * 1, before its text is checked and tapped.
 */
package com.ralvonex.modules.category.things_to_do.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.widget.treelist.Node;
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
public class SingleSelectDestinationAdapterTest {

    @Test
    public void aRowReusedForARegionIsNeitherCheckedNorPicksTheAllDestinationsRow() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<Object> picked = new ArrayList<>();
        List<Node> nodes = new ArrayList<>();
        // This node's null bean and checked state are what must not carry over into the reused
        // row.
        nodes.add(new Node.Builder("All destinations").bean(null).isChecked(true).build());
        nodes.add(new Node.Builder("Asia").bean("Asia").build());
        // picked::add receives whatever the adapter reports as picked, so an empty list afterwards
        // means the tap chose nothing.
        SingleSelectDestinationAdapter adapter = new SingleSelectDestinationAdapter(context, picked::add, nodes, 0, false, R.drawable.expand_more_black);
        // A bare FrameLayout in the themed context serves as the parent for the created row.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);

        // The checked "All destinations" row is rebound to a region; it shows no check and a tap picks nothing
        adapter.onBindViewHolder(row, 1);
        SingleSelectDestinationAdapter.MultiTreeHoder holder = (SingleSelectDestinationAdapter.MultiTreeHoder) row;
        assertFalse(holder.text.isChecked());
        holder.text.performClick();
        // An empty list shows the tap on the reused row reached no pick callback.
        assertEquals(List.of(), picked);
    }
}

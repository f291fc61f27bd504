/*
 * Shows one full-width row in an Epoxy list that holds a formatted activity count. bind takes the
 * TextView found by CountsHolder.bindView, writes formatCount's text for the counts field, and
 * then keeps the holder. A later updateCount can then rewrite the visible text straight away
 * without a rebind. Before any bind, updateCount only stores the value.
 */
package com.ralvonex.adapter.SearchActivity;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;

/**
 * 单独的activity counts
 */
public class ActivityCountsModel extends EpoxyModelWithHolder<ActivityCountsModel.CountsHolder> {

    /**
     * Raw count text. formatCount parses it only to choose a wording and inserts the string itself
     * unchanged.
     */
    public String counts;
    /**
     * The last holder passed to bind. updateCount writes through it once it is set.
     */
    public CountsHolder holder;

    @Override
    public CountsHolder createNewHolder(ViewParent parent) {
        return new CountsHolder();
    }

    public class CountsHolder extends EpoxyHolder {
        public TextView countsText;

        @Override
        public void bindView(View itemView) {
            countsText = itemView.findViewById(R.id.activity_counts_tv);
        }
    }

    /**
     * The count is parsed with StringUtils.convertToInt, with 0 as the fallback argument. A parsed
     * value below 2, such as "0" or "1", picks the single-form string, and "2" or "15" picks the
     * plural one. The original string, not the parsed number, fills the chosen pattern.
     */
    public final String formatCount(Context context, String count) {
        String formatTxt;
        int value = StringUtils.convertToInt(count,0);
        if (value < 2){
            formatTxt = String.format(context.getString(R.string.search_activity_activity_count_single),""+count);
        }else {
            formatTxt = String.format(context.getString(R.string.search_activity_activity_count),""+count);
        }
        return formatTxt;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_activity_counts;
    }

    public void updateCount(String count) {
        // String.valueOf turns a null argument into the text "null" rather than keeping null in
        // counts.
        this.counts = String.valueOf(count);
        if (holder != null) {
            holder.countsText.setText(formatCount(holder.countsText.getContext(), count));
        }
    }

    @Override
    public void bind(CountsHolder holder) {
        super.bind(holder);
        holder.countsText.setText(formatCount(holder.countsText.getContext(), counts));
        // The holder is stored only after its text is set, so updateCount never writes to a holder
        // that bind has not filled.
        this.holder = holder;
    }

    /**
     * Returning the whole span count makes this row fill every column of a grid.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}

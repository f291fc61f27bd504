/*
 * Title row model that sets its background resource, text, text color and text size in sp onto a
 * KTextView each time it binds. The size defaults to 14 sp, and a color of 0 falls back to
 * activity_price_guarantee.
 */
package com.ralvonex.adapter.SearchActivity;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.ColorRes;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

public class SearchTitleModel extends EpoxyModelWithHolder<SearchTitleModel.TitleViewHolder>{
    public String titleText;
    /**
     * Color resource id; 0 means no color was set.
     */
    public int titleColor = 0;
    public int titleTextSize = 14;
    /**
     * Resource given to setBackgroundResource on each bind; left at 0, it removes the row's
     * background.
     */
    @ColorRes
    public int backgroundRes;

    public SearchTitleModel () {
    }

    @Override
    public TitleViewHolder createNewHolder(ViewParent parent) {
        return new TitleViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.view_search_title;
    }

    @Override
    public void bind(TitleViewHolder holder) {
        super.bind(holder);
        holder.itemView.setBackgroundResource(backgroundRes);
        holder.titleView.setText(titleText);
        // The fallback is written back into the field, so later binds of this model keep it
        // without repeating the check.
        titleColor = titleColor == 0? R.color.activity_price_guarantee: titleColor;
        holder.titleView.setTextColor(holder.titleView.getContext().getResources().getColor(titleColor));
        // Taking the size in sp makes the text follow the user's font scale.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
    }

    /**
     * The title always fills a whole grid row.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class TitleViewHolder extends EpoxyHolder{
        public KTextView titleView;
        public View itemView;
        @Override
        public void bindView(View itemView) {
            // The background is applied on each bind, so a recycled holder takes the background
            // of the model bound to it.
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.title_tv);
        }
    }
}

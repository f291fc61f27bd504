/*
 * Renders a collapsible block of markdown entries for an activity detail list item, or hides it
 * when there are none. bind rebuilds the container from the bean's what_we_love_render_obj list,
 * then registers a layout callback on the MaxHeightView. That callback shows the view-more toggle
 * only while the block is collapsed and its measured height has reached a cap taken from a
 * dimension resource. Tapping the toggle sets the holder's expanded flag and asks the
 * MaxHeightView to show everything; bind clears the flag so a reused holder starts collapsed.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.dravoro.widget.MaxHeightView;
public class ActivityActivityInfoModel extends EpoxyModelWithHolder<ActivityActivityInfoModel.ViewHolder> {
    private SpecifcActivityBean2.ResultBean mResultBean;

    public ActivityActivityInfoModel(SpecifcActivityBean2.ResultBean mResultBean) {
        this.mResultBean = mResultBean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ActivityActivityInfoModel.ViewHolder();
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);

        // A null or empty list hides both the toggle and the capped area, and returns before the
        // container is rebuilt or a layout callback is registered.
        if (mResultBean.what_we_love_render_obj == null || mResultBean.what_we_love_render_obj.isEmpty()) {
            holder.viewMore.setVisibility(View.GONE);
            holder.maxHeightView.setVisibility(View.GONE);
            return;
        }
        holder.maxHeightView.setVisibility(View.VISIBLE);
        holder.viewMore.setVisibility(View.VISIBLE);
        holder.expanded = false;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Holders are reused, so markdown views from an earlier bind must be dropped before new
        // ones are added, or they would stack up.
        holder.maxHeightContent.removeAllViews();
        for (MarkdownBean data : mResultBean.what_we_love_render_obj) {
            DravoroMarkdownView markdownView = new DravoroMarkdownView(holder.maxHeightContent.getContext());
            markdownView.bindDataOnView(data);
            holder.maxHeightContent.addView(markdownView, params);
        }

        // getDimension returns pixels as a float and the cast truncates, so a value of 200.8 px
        // becomes a cap of 200.
        final int maxHeight = (int) holder.maxHeightContent.getResources().getDimension(R.dimen.activity_info_max_height);
        holder.maxHeightView.setOnLayoutListener(new MaxHeightView.OnLayoutListener() {
            @Override
            public void onLayout() {
                // Reaching the cap exactly counts as cut off; once expanded, the toggle stays
                // hidden whatever the height.
                if (!holder.expanded && holder.maxHeightView.getMeasuredHeight() >= maxHeight) {
                    holder.viewMore.setVisibility(View.VISIBLE);
                } else {
                    holder.viewMore.setVisibility(View.GONE);
                }

                // The section view is decided here, at layout time, and is shown only when the
                // bean has no images.
                if (mResultBean.images != null && !mResultBean.images.isEmpty()) {
                    holder.section.setVisibility(View.GONE);
                } else {
                    holder.section.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_activity_info;
    }

    class ViewHolder extends EpoxyHolder {

        KTextView viewMore;
        MaxHeightView maxHeightView;
        LinearLayout maxHeightContent;
        View section;
        boolean expanded;
        @Override
        protected void bindView(View itemView) {
            maxHeightView = itemView.findViewById(R.id.item_activity_info_max_height_view);
            maxHeightContent = itemView.findViewById(R.id.item_activity_info_ll_content_maxheight);
            viewMore = itemView.findViewById(R.id.item_activity_inf_tv_view_more);
            section = itemView.findViewById(R.id.item_activiy_inf_section);
            viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout callback registered in bind reads this flag, so the toggle stays
                    // hidden on later layouts.
                    expanded = true;
                    viewMore.setVisibility(View.GONE);
                    maxHeightView.showAll();
                }
            });
        }
    }
}

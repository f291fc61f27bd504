/*
 * Fills a terms item with markdown views inside a height-capped MaxHeightView, with policy entries
 * first and then other entries. bind clears the container, appends both lists in that order and
 * registers a layout callback. That callback shows the view-more toggle while the content is
 * collapsed and its measured height has reached a cap taken from a dimension resource. The holder
 * handles the toggle click itself: it marks itself expanded and asks the MaxHeightView to show all
 * content.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.dravoro.widget.MaxHeightView;
public class ActivityTermsModel extends EpoxyModelWithHolder<ActivityTermsModel.ViewHolder> {
    private SpecifcActivityBean2.ResultBean mResultBean;

    public ActivityTermsModel(SpecifcActivityBean2.ResultBean mResultBean) {
        this.mResultBean = mResultBean;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container is cleared once, before both lists, so a reused holder holds only this
        // bind's entries; if both lists are null or empty, the container stays empty.
        holder.content.removeAllViews();
        if (mResultBean.policy_render_obj != null && !mResultBean.policy_render_obj.isEmpty()) {
            for (MarkdownBean data : mResultBean.policy_render_obj) {
                DravoroMarkdownView view = new DravoroMarkdownView(holder.content.getContext());
                view.bindDataOnView(data);
                holder.content.addView(view, params);
            }
        }

        // These views are appended after the policy views in the same container, so two policy
        // entries and one other entry give three views in that order.
        if (mResultBean.other_render_obj != null && !mResultBean.other_render_obj.isEmpty()) {
            for (MarkdownBean data: mResultBean.other_render_obj) {
                DravoroMarkdownView view = new DravoroMarkdownView(holder.content.getContext());
                view.bindDataOnView(data);
                holder.content.addView(view, params);
            }
        }


        // The float pixel size is truncated to int, so 180.6 px yields a cap of 180.
        final int maxHeight = (int) holder.maxHeightView.getResources().getDimension(R.dimen.terms_condition_max_height);
        holder.maxHeightView.setOnLayoutListener(new MaxHeightView.OnLayoutListener() {
            @Override
            public void onLayout() {
                // At or above the cap the content is treated as truncated unless already expanded;
                // otherwise the toggle is hidden.
                if (!holder.expanded && holder.maxHeightView.getMeasuredHeight() >= maxHeight) {
                    holder.viewMore.setVisibility(View.VISIBLE);
                } else {
                    holder.viewMore.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_specific_activity_terms;
    }

    /**
     * The holder acts as its own click listener, so the expanded flag sits next to the views that
     * the layout callback reads.
     */
    class ViewHolder extends EpoxyHolder implements View.OnClickListener {
        LinearLayout content;
        View viewMore;
        MaxHeightView maxHeightView;
        boolean expanded;
        @Override
        protected void bindView(View itemView) {
            content = itemView.findViewById(R.id.content);
            viewMore = itemView.findViewById(R.id.view_more);
            maxHeightView = itemView.findViewById(R.id.max_height_view);
            viewMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Once this is set, the layout callback keeps the toggle hidden on every later layout
            // of this holder.
            expanded = true;
            viewMore.setVisibility(View.GONE);
            maxHeightView.showAll();
        }
    }
}

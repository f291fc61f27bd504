/*
 * Epoxy model for a blank spacer row placed above or below content. The holder finds the left and
 * right space views once in bindView, and bind shows or hides both together according to the flag
 * chosen at construction.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * 在顶部底部添加一个 空白的 view  ， 用于隔开一点内容
 */
public class ActivityTopBottomSpaceModel extends EpoxyModelWithHolder<ActivityTopBottomSpaceModel.SpaceHolder> {


    /**
     * Defaults to false, so the no-argument constructor hides both side spaces. GONE means they
     * take no room at all.
     */
    private boolean showLeftrightMargin = false;

    public ActivityTopBottomSpaceModel() {
    }

    public ActivityTopBottomSpaceModel(boolean showLeftrightMargin) {
        this.showLeftrightMargin = showLeftrightMargin;
    }

    @Override
    protected SpaceHolder createNewHolder(ViewParent parent) {
        return new SpaceHolder();
    }


    @Override
    public void bind(SpaceHolder holder) {
        super.bind(holder);
        // Both side views are set on every bind, so a recycled holder never keeps the other
        // model's margin state.
        if (showLeftrightMargin) {
            holder.spaceLeft.setVisibility(View.VISIBLE);
            holder.spaceRight.setVisibility(View.VISIBLE);
        } else {
            holder.spaceLeft.setVisibility(View.GONE);
            holder.spaceRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_activity_top_bottom_space;
    }


    class SpaceHolder extends EpoxyHolder {

        View spaceLeft;
        View spaceRight;


        @Override
        protected void bindView(View itemView) {

            spaceLeft = itemView.findViewById(R.id.space_left);
            spaceRight = itemView.findViewById(R.id.space_right);

        }
    }
}

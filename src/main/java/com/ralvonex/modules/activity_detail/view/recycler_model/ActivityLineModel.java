/*
 * Draws a horizontal divider whose left and right margins are set in dp for each model instance.
 * The margins go through a ConstraintSet applied to the root ConstraintLayout.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import android.view.View;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

/**
 * 这根线的样子是：两边默认留16dp的空隙，中间为细线
 * <p>
 * 特别说明：因为要设置margin，而设置margin必须用{@link ConstraintSet#setMargin(int, int, int)}方法，
 * 这个方法需要通过{@link ConstraintLayout}调用，所以xml一定要是使用{@link ConstraintLayout}
 */
public class ActivityLineModel extends EpoxyModelWithHolder<ActivityLineModel.ViewHolder> {

    /**
     * Margins are in dp and converted to px in bindView and bind; both default to 16.
     */
    private int marginLeftDp;
    private int marginRightDp;
    /**
     * One ConstraintSet per model, reused. Each use starts with clone, which replaces its earlier
     * state with the current layout, so nothing from a previous holder carries over.
     */
    private ConstraintSet mConstraintSet;

    public ActivityLineModel() {
        this(16, 16);
    }

    public ActivityLineModel(int marginLeftDp, int marginRightDp) {
        this.marginLeftDp = marginLeftDp;
        this.marginRightDp = marginRightDp;
        mConstraintSet = new ConstraintSet();
    }

    @Override
    protected ActivityLineModel.ViewHolder createNewHolder(ViewParent parent) {
        return new ActivityLineModel.ViewHolder();
    }

    @Override
    public void bind(ActivityLineModel.ViewHolder holder) {
        super.bind(holder);
        // Margins are applied again on every bind because a recycled view may still carry another
        // line model's margins.
        mConstraintSet.clone(holder.mConstraintLayout);
        // With the default 16 dp and a screen density of 2.0, the line sits 32 px in from each
        // edge.
        mConstraintSet.setMargin(R.id.line_view, ConstraintSet.LEFT, CommonUtil.dip2px(holder.mConstraintLayout.getContext(), marginLeftDp));
        mConstraintSet.setMargin(R.id.line_view, ConstraintSet.RIGHT, CommonUtil.dip2px(holder.mConstraintLayout.getContext(), marginRightDp));
        mConstraintSet.applyTo(holder.mConstraintLayout);
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.view_line_bg;
    }

    class ViewHolder extends EpoxyHolder {

        View mView;
        ConstraintLayout mConstraintLayout;

        @Override
        protected void bindView(View itemView) {
            mView = itemView.findViewById(R.id.line_view);
            // The cast requires the layout root to be a ConstraintLayout; any other root throws
            // ClassCastException here.
            mConstraintLayout = (ConstraintLayout) itemView;


            // Applying the margins when the holder is created gives the line its spacing before
            // the first bind runs.
            mConstraintSet.clone(mConstraintLayout);
            mConstraintSet.setMargin(R.id.line_view, ConstraintSet.LEFT, CommonUtil.dip2px(mConstraintLayout.getContext(), marginLeftDp));
            mConstraintSet.setMargin(R.id.line_view, ConstraintSet.RIGHT, CommonUtil.dip2px(mConstraintLayout.getContext(), marginRightDp));
            mConstraintSet.applyTo(mConstraintLayout);
        }
    }
}

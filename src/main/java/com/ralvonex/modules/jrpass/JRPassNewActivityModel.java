/*
 * Epoxy model for a single activity card, placed either in the horizontal pager or in a vertical
 * grid. The holder finds the card view, and bind passes the section and view type to it. bind then
 * sets margins by type: top, bottom and left are zeroed for the horizontal pager, while the grid
 * gets 16 dp on each side and 8 dp on top and bottom.
 */
package com.ralvonex.modules.jrpass;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.modules.jrpass.bean.SectionsBean;

public class JRPassNewActivityModel extends EpoxyModelWithHolder<JRPassNewActivityModel.ViewHolder> {

    public SectionsBean.ResultBean.SectionBean section;
    public Context mContext;
    public int viewType;

    public static final int VIEW_TYPE_HORIZONTAL = 0;
    public static final int VIEW_TYPE_VERTICALL = 1;

    public JRPassNewActivityModel(SectionsBean.ResultBean.SectionBean section, int viewType) {
        this.section = section;
        this.viewType = viewType;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_jrpass_new_activity;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Taken from the bound view so dip2px can convert dp to pixels for this screen's density.
        mContext = holder.view.getContext();
        holder.view.bindDataOnView(section, viewType);
        if (viewType == VIEW_TYPE_HORIZONTAL) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.view.getLayoutParams();
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.leftMargin = 0;
            // Setting the params again after editing the margins makes the view lay out with the
            // new values.
            holder.view.setLayoutParams(layoutParams);
        } else {
            // Requires the card's parent to be laid out by a GridLayoutManager; otherwise this
            // cast throws ClassCastException.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.view.getLayoutParams();
            layoutParams.leftMargin = CommonUtil.dip2px(mContext, 16);
            layoutParams.rightMargin = CommonUtil.dip2px(mContext, 16);
            layoutParams.topMargin = CommonUtil.dip2px(mContext, 8);
            layoutParams.bottomMargin = CommonUtil.dip2px(mContext, 8);
            holder.view.setLayoutParams(layoutParams);
        }

    }

    public class ViewHolder extends EpoxyHolder {
        public JRPassNewActivityView view;

        @Override
        public void bindView(View itemView) {
            view = itemView.findViewById(R.id.jrpass_activity_view);
        }
    }
}

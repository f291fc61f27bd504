/*
 * Epoxy model for one group-item card, used both in the horizontal pager and in a vertical grid.
 * The holder finds the JRPassActivityView in the inflated layout, and bind fills that view and
 * sets its margins to suit the view type.
 */
package com.ralvonex.adapter.JRPassModel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.R;

public class JRPassActivityModel extends EpoxyModelWithHolder<JRPassActivityModel.ViewHolder> {

    public Context mContext;
    public GroupItem groupItem;
    public static final int VIEW_TYPE_HORIZONTAL = 0;
    public static final int VIEW_TYPE_VERTICALL  = 1;
    /**
     * Only VIEW_TYPE_HORIZONTAL gets the horizontal margins; any other value, not only 1, takes
     * the grid branch.
     */
    public int viewType;

    public JRPassActivityModel(GroupItem groupItem, int viewType ) {

        this.groupItem = groupItem;
        this.viewType = viewType;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_jrpass_activity;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mContext = holder.activityView.getContext();
        holder.activityView.bindDataOnView(groupItem, viewType);

        if(viewType == VIEW_TYPE_HORIZONTAL) {
            // The cast needs activityView to be the item view placed directly in the RecyclerView.
            // Left, top and bottom margins go to 0 so cards sit flush in the pager, while the
            // right margin from the layout is kept.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.activityView.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            holder.activityView.setLayoutParams(layoutParams);
        } else {
            // This branch requires the list to use a GridLayoutManager, whose LayoutParams the
            // cast expects. It gives 16 dp on both sides and 8 dp above and below, converted with
            // dip2px.
            ViewGroup.MarginLayoutParams layoutParams = (GridLayoutManager.LayoutParams) holder.activityView.getLayoutParams();
            layoutParams.leftMargin = CommonUtil.dip2px(mContext, 16);
            layoutParams.rightMargin = CommonUtil.dip2px(mContext, 16);
            layoutParams.topMargin = CommonUtil.dip2px(mContext, 8);
            layoutParams.bottomMargin = CommonUtil.dip2px(mContext, 8);
            holder.activityView.setLayoutParams(layoutParams);
        }
    }

    public class ViewHolder extends EpoxyHolder {
        public View itemView;
        public JRPassActivityView activityView;

        @Override
        public void bindView(View itemView) {
            this.itemView = itemView;
            activityView = (JRPassActivityView) itemView.findViewById(R.id.jrpass_activity_view);
        }
    }
}

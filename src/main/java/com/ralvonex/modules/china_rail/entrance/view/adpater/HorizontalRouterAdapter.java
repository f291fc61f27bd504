/*
 * Renders route cards for the two-row popular-routes grid, binding each RoutesBean into a
 * ChinaRailCardPopuRouterView. Its list is the one the owning model refills in place when a city
 * tab changes. Each bind sets margins from the item's grid position and fixes the card width to a
 * share of the screen width.
 */
package com.ralvonex.modules.china_rail.entrance.view.adpater;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;
import com.ralvonex.modules.china_rail.entrance.view.widget.ChinaRailCardPopuRouterView;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class HorizontalRouterAdapter extends RecyclerView.Adapter<HorizontalRouterAdapter.ViewHolder> {

    private Context mContext;

    @NonNull
    private List<ChinaRailEntranceBean.ResultBean.PopularRouteBean.RoutesBean> mPopularRouteBeanList;

    public HorizontalRouterAdapter(Context context, @NonNull List<ChinaRailEntranceBean.ResultBean.PopularRouteBean.RoutesBean> categoryItemModels) {
        mContext = context;
        mPopularRouteBeanList = categoryItemModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.model_china_rail_router_layout, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.mChinaRailCardPopuRouterView.bindViewData(mPopularRouteBeanList.get(position));

        ViewGroup.LayoutParams layoutParams = holder.mItemView.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // In the two-row grid, positions 0 and 1 form the first column, so they get dip2px(16)
            // on the left as the outer edge. Every later column gets dip2px(8) as the gap between
            // cards.
            if (position == 0 || position == 1)
                marginLayoutParams.leftMargin = CommonUtil.dip2px(mContext, 16);
            else
                marginLayoutParams.leftMargin = CommonUtil.dip2px(mContext, 8);

            // Odd positions sit in the bottom row and get dip2px(4) on top to separate them from
            // the card above. Even positions are reset to 0 because holders are recycled.
            if (position % 2 == 1)
                marginLayoutParams.topMargin = CommonUtil.dip2px(mContext, 4);
            else
                marginLayoutParams.topMargin = CommonUtil.dip2px(mContext, 0);
        }

        // This uses integer math. On a 1080-pixel-wide screen each card is 1080 * 2 / 5 = 432
        // pixels, so two cards fill four fifths of the width.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) * 2 / 5;

        // Setting the params again makes the view request a new layout with the changed width and
        // margins.
        holder.mItemView.setLayoutParams(layoutParams);

    }

    @Override
    public int getItemCount() {
        return mPopularRouteBeanList == null ? 0 : mPopularRouteBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private ChinaRailCardPopuRouterView mChinaRailCardPopuRouterView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mChinaRailCardPopuRouterView = (ChinaRailCardPopuRouterView) itemView.findViewById(R.id.rail_china_item_card);
        }
    }

}

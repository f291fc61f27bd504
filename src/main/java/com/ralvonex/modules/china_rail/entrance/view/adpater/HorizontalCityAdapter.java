/*
 * Turns a list of PopularRouteBean entries into text tabs, one per city. Each tab shows the city's
 * name and copies the entry's slected flag into the TextView's selected state. The list is held by
 * reference, so the owning model changes flags in place and calls notifyDataSetChanged to redraw.
 */
package com.ralvonex.modules.china_rail.entrance.view.adpater;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;

import java.util.List;

//水平放置标签

public class HorizontalCityAdapter extends RecyclerView.Adapter<HorizontalCityAdapter.CategoryViewHolder> {

    private Context mContext;

    @NonNull
    private List<ChinaRailEntranceBean.ResultBean.PopularRouteBean> mPopularRouteBeanList;

    public HorizontalCityAdapter(Context context, @NonNull List<ChinaRailEntranceBean.ResultBean.PopularRouteBean> categoryItemModels) {
        mContext = context;
        mPopularRouteBeanList = categoryItemModels;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.model_city_label, parent, false);
        return new CategoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {

        // The margin is set only when the params support one. Each tab, the first included, gets
        // dip2px(8) on the left.
        ViewGroup.LayoutParams layoutParams = holder.mItemView.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = CommonUtil.dip2px(mContext, 8);
        }

        // Both branches are needed because holders are recycled. A reused view would otherwise
        // keep the previous city's selected state.
        if (mPopularRouteBeanList.get(position).slected)
            holder.mLabelTv.setSelected(true);
        else
            holder.mLabelTv.setSelected(false);

        String labelName = mPopularRouteBeanList.get(position).name;
        holder.mLabelTv.setText(labelName);
        // Padding is 12 horizontally and 6 vertically, each passed through dip2px, and it is
        // reapplied on every bind.
        holder.mLabelTv.setPadding(CommonUtil.dip2px(mContext,12), CommonUtil.dip2px(mContext,6), CommonUtil.dip2px(mContext,12), CommonUtil.dip2px(mContext,6));

    }

    @Override
    public int getItemCount() {
        // A null list reports zero items rather than throwing.
        return mPopularRouteBeanList == null ? 0 : mPopularRouteBeanList.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private View mItemView;

        private TextView mLabelTv;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            mLabelTv = (TextView) itemView.findViewById(R.id.labelTv);
        }
    }

}

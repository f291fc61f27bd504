/*
 * Shows popular routes as a horizontal strip of city tabs above a two-row, horizontally scrolling
 * grid of route cards. The ViewHolder is an inner class, so its setup in bindView reads the
 * model's city list and listener and writes the model's adapter fields. The router adapter and the
 * model share one mRouterList instance. A tab tap swaps that list's contents and notifies the
 * adapter instead of replacing it. Route taps report the RoutesBean at the tapped position to
 * OnRouterClickListener.
 */
package com.ralvonex.modules.china_rail.entrance.view.adpater;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.StickRecycleView.RecyclerItemClickListener;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailEntranceBean;

import java.util.ArrayList;
import java.util.List;

public class ChinaRailPopulModel extends EpoxyModelWithHolder<ChinaRailPopulModel.ViewHolder> {
    Context mContext;
    List<ChinaRailEntranceBean.ResultBean.PopularRouteBean> mCityList;
    OnRouterClickListener mOnRouterClickListener;


    public ChinaRailPopulModel(Context context, List<ChinaRailEntranceBean.ResultBean.PopularRouteBean> cityList, OnRouterClickListener onRouterClickListener) {
        mContext = context;
        mCityList = cityList;
        mOnRouterClickListener = onRouterClickListener;
    }

    @Override
    protected ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_popular_route;
    }

    /**
     * Binding adds nothing here; all wiring happens in ViewHolder.bindView when Epoxy creates the
     * holder.
     */
    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
    }

    class ViewHolder extends EpoxyHolder {


        RecyclerView mCityRecyclerView;
        RecyclerView mRouterRecyclerView;

        @Override
        protected void bindView(View itemView) {
            mCityRecyclerView = itemView.findViewById(R.id.model_popular_route_city_rv);
            mRouterRecyclerView = itemView.findViewById(R.id.model_popular_route_rv);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);

            mCityRecyclerView.setLayoutManager(linearLayoutManager);


            // With spanCount 2 and HORIZONTAL orientation the grid has two rows and fills column
            // by column, so positions 0 and 1 share the first column.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false);

            mRouterRecyclerView.setLayoutManager(mGridLayoutManager);

            mHorizontalCityAdapter = new HorizontalCityAdapter(mContext, mCityList);

            mCityRecyclerView.setAdapter(mHorizontalCityAdapter);

            // The first city is preselected only if it has routes. mCityList must be non-empty, or
            // get(0) throws. The router adapter is created either way, so a later tab click finds it.
            if (!CommonUtil.checkListEmpty(mCityList.get(0).routes)) {
                mCityList.get(0).slected = true;
                // Only the city strip is notified here. The router adapter is created afterwards
                // from the already-filled list, so it needs no notification.
                mHorizontalCityAdapter.notifyDataSetChanged();
                mRouterList.clear();
                mRouterList.addAll(mCityList.get(0).routes);
            }

            mHorizontalRouterAdapter = new HorizontalRouterAdapter(mContext, mRouterList);
            mRouterRecyclerView.setAdapter(mHorizontalRouterAdapter);

            mCityRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Clears every flag first so exactly one tab ends up selected.
                    for (int i = 0; i < mCityList.size(); i++)
                        mCityList.get(i).slected = false;

                    mCityList.get(position).slected = true;
                    mHorizontalCityAdapter.notifyDataSetChanged();
                    mRouterList.clear();
                    // A city with null routes leaves the grid empty instead of keeping the
                    // previous city's routes.
                    if (mCityList.get(position).routes != null)
                        mRouterList.addAll(mCityList.get(position).routes);
                    mHorizontalRouterAdapter.notifyDataSetChanged();
                    // Returns the grid to its first card, since the previous city's scroll offset
                    // may exceed the new list's length.
                    mRouterRecyclerView.scrollToPosition(0);

                }
            }));


            mRouterRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // The position indexes mRouterList, which holds the routes of the currently
                    // selected city.
                    if (mOnRouterClickListener != null)
                        mOnRouterClickListener.onRouter(mRouterList.get(position));
                }
            }));

        }

    }

    HorizontalCityAdapter mHorizontalCityAdapter;
    HorizontalRouterAdapter mHorizontalRouterAdapter;

    /**
     * Owned by the model and shared with HorizontalRouterAdapter. It must be changed in place and
     * not reassigned, or the adapter keeps showing the old list.
     */
    List<ChinaRailEntranceBean.ResultBean.PopularRouteBean.RoutesBean> mRouterList = new ArrayList<>();

    public interface OnRouterClickListener {

        void onRouter(ChinaRailEntranceBean.ResultBean.PopularRouteBean.RoutesBean cityName);
    }
}

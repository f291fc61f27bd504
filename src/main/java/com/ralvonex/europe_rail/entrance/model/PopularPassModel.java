/*
 * Shows a list of activities as a horizontal carousel inside a single row of the page. When it
 * binds its views, the holder sets up a horizontal layout manager and a divider between items.
 * Each bind then creates a fresh adapter and fills it with one item model per activity. Each model
 * gets its index and the list size so the card can set its edge margins.
 */
package com.ralvonex.europe_rail.entrance.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;

import java.util.List;

public class PopularPassModel extends EpoxyModelWithHolder<PopularPassModel.ViewHolder> {

    private Context mContext;
    private final List<EuropeRailHomeBean.ResultBean.TopDestinationPassBean.ActivitiesBean> mActivities;

    public PopularPassModel(Context context, List<EuropeRailHomeBean.ResultBean.TopDestinationPassBean.ActivitiesBean> activities) {
        mContext = context;
        mActivities = activities;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // A new adapter on each bind means the carousel shows exactly mActivities and keeps no
        // models from an earlier bind.
        PopularPassAdapter adapter = new PopularPassAdapter();
        holder.mRecyclerView.setAdapter(adapter);
        adapter.bindModel(mActivities);
    }

    @Override
    public boolean shouldSaveViewState() {
        return true;
    }

    @Override
    public void bind(ViewHolder holder, List<Object> payloads) {
        super.bind(holder, payloads);
    }

    @Override
    public void bind(ViewHolder holder, EpoxyModel<?> previouslyBoundModel) {
        super.bind(holder, previouslyBoundModel);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_top_destination_pass;
    }

    class ViewHolder extends EpoxyHolder {

        RecyclerView mRecyclerView;

        @Override
        protected void bindView(View itemView) {
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            // This setup lives in bindView rather than bind, so the layout manager and divider are
            // added once per holder instead of stacking another decoration on every bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, LinearLayout.HORIZONTAL);
            Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.divider_europe_rail_12_transparent);
            dividerItemDecoration.setDrawable(divider);
            mRecyclerView.addItemDecoration(dividerItemDecoration);
        }
    }

    public class PopularPassAdapter extends EpoxyAdapter {

        /**
         * Adds one PopularPassItemModel per activity, in order; an empty list adds nothing. For
         * three activities, the models get indices 0, 1 and 2, each with size 3, so only index 2
         * takes the last-card margins.
         */
        void bindModel(List<EuropeRailHomeBean.ResultBean.TopDestinationPassBean.ActivitiesBean> activities) {
            int size = activities.size();

            for (int i = 0; i < size; i++) {
                addModel(new PopularPassItemModel(mContext, i, size, activities.get(i)));
            }
        }
    }
}

/*
 * Epoxy model that shows a list of related activities as a horizontal scrolling row. The holder
 * sets a horizontal LinearLayoutManager on the row once. Each bind attaches a new adapter filled
 * with one RelevantActivityItemModel per activity, giving each its index and the total count so
 * the items can choose their margins.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.View;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.HorizontalRecycleView;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.PayResultRecommendBean;

import java.util.List;

/**
 * desc: pay result relevant activities
 */

public class RelevantActivityModel extends EpoxyModelWithHolder<RelevantActivityModel.ViewHolder> {

    private final Context mContext;
    private final List<PayResultRecommendBean.ResultBean.ActivitiesBean> mRelevantActivities;

    public RelevantActivityModel(Context context, List<PayResultRecommendBean.ResultBean.ActivitiesBean> activitiesList) {
        mContext = context;
        mRelevantActivities = activitiesList;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_detail_relevant_activities;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // A fresh adapter on each bind means the row is rebuilt from the list held now; the list
        // must be non-null, and an empty list gives an empty row.
        TemplateAdapter groupAdapter = new TemplateAdapter();
        holder.mHorizontalRecycleView.setAdapter(groupAdapter);
    }

    private class TemplateAdapter extends EpoxyAdapter {
        private TemplateAdapter() {
            super();
            int count = mRelevantActivities.size();
            for (int i = 0; i < count; i++) {
                // The stat argument is null, so items in this row carry no referral stat to the
                // view or the detail screen.
                addModel(new RelevantActivityItemModel(mContext, i, count, mRelevantActivities.get(i), null));
            }
        }
    }

    public class ViewHolder extends EpoxyHolder {

        private HorizontalRecycleView mHorizontalRecycleView;

        @Override
        protected void bindView(View itemView) {
            mHorizontalRecycleView = itemView.findViewById(R.id.horizontalRecycleView);
            mHorizontalRecycleView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }

    }
}

/*
 * Hosts a horizontally scrolling list of related activities inside the detail page. Each bind
 * builds a fresh adapter holding one RelevantActivityItemModel per activity, in list order. Each
 * item is told its index and the list size so the first and last cards get edge margins, and none
 * is given a referral stat.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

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

public class RelevantActivityModel extends EpoxyModelWithHolder<RelevantActivityModel.ViewHolder> {
    private final Context mContext;
    private final List<PayResultRecommendBean.ResultBean.ActivitiesBean> mRelevantActivities;

    public RelevantActivityModel(Context context, List<PayResultRecommendBean.ResultBean.ActivitiesBean> relevantActivities) {
        mContext = context;
        mRelevantActivities = relevantActivities;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // A new adapter is created on every bind, so the item models are rebuilt from the current
        // list each time; an empty list gives an empty row.
        holder.mHorizontalRecycleView.setAdapter(new TemplateAdapter());
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_detail_relevant_activities;
    }

    private class TemplateAdapter extends EpoxyAdapter{
        private TemplateAdapter(){
            // The size is read once, so every item gets the same total.
            int totalSize = mRelevantActivities.size();
            for(int i=0;i<totalSize; i++){
                RelevantActivityItemModel model = new RelevantActivityItemModel(mContext,i,
                        totalSize,mRelevantActivities.get(i),null);
                addModel(model);
            }
        }
    }

    public class ViewHolder extends EpoxyHolder {

        private HorizontalRecycleView mHorizontalRecycleView;

        @Override
        protected void bindView(View view) {
            mHorizontalRecycleView = view.findViewById(R.id.horizontalRecycleView);
            // Set once per inflated layout, before bind attaches any adapter.
            mHorizontalRecycleView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));


        }
    }

}

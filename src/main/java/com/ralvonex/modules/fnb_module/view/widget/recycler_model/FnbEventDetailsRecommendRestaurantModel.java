/*
 * Renders the recommended-restaurants section as a nested RecyclerView. The holder gives the inner
 * list a two-column GridLayoutManager once, when its view is created. bind then installs a fresh
 * TemplateAdapter, which turns each RecommendActivitiesBean into a
 * FnbEventDetailsRecommendRestaurantItemModel.
 */
package com.ralvonex.modules.fnb_module.view.widget.recycler_model;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import java.util.List;

public class FnbEventDetailsRecommendRestaurantModel extends EpoxyModelWithHolder<FnbEventDetailsRecommendRestaurantModel.Holder>{


    private Context context;
    private final List<SpecifcActivityBean2.ResultBean.RecommendActivitiesBean> mRelevantActivities;
    public FnbEventDetailsRecommendRestaurantModel(Context context, List<SpecifcActivityBean2.ResultBean.RecommendActivitiesBean> relevantActivities) {
        this.context = context;
        this.mRelevantActivities = relevantActivities;

    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        // A new adapter on every bind rebuilds all item models from mRelevantActivities. An empty
        // list yields an empty grid.
        holder.rv.setAdapter(new TemplateAdapter());
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_event_details_recommend_restaurant;
    }

    class Holder extends EpoxyHolder{

        RecyclerView rv;

        @Override
        protected void bindView(@NonNull View itemView) {
            rv = itemView.findViewById(R.id.model_fnb_event_details_recommend_restaurant_rv);
            rv.setLayoutManager(new GridLayoutManager(context, 2));
        }
    }

    private class TemplateAdapter extends EpoxyAdapter{

        private TemplateAdapter() {
            // size() is called directly, so the list given to the model's constructor must be
            // non-null.
            final int totalSize = mRelevantActivities.size();
            // The loop index becomes the item's position, which the item model uses to choose left
            // or right column margins. With five beans, for example, indices 0, 2 and 4 go left.
            // The referral stat is passed as null.
            for (int index = 0; index < totalSize; index++) {
                final SpecifcActivityBean2.ResultBean.RecommendActivitiesBean relevantActivitiesBean = mRelevantActivities.get(index);
                final FnbEventDetailsRecommendRestaurantItemModel itemModel = new
                        FnbEventDetailsRecommendRestaurantItemModel(context, index, totalSize, relevantActivitiesBean, null);
                addModel(itemModel);
            }
        }
    }
}

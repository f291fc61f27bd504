/*
 * Epoxy model for a full-width section header built from a SearchPoiInfo, showing a title and an
 * optional "view all" link. Bind picks the title, falling back to a string resource. It wires the
 * link's tap depending on which of more_deep_link and more_title are present.
 */
package com.ralvonex.search.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.tracker.external.KTracker;
import com.ralvonex.R;
import com.ralvonex.search.bean.SearchPoiInfo;
import com.ralvonex.utils.deeplink.DeepLinkManager;

public class SearchPoiInfoTitleModel extends EpoxyModelWithHolder<SearchPoiInfoTitleModel.ViewHolder> {
    public Context context;
    public SearchPoiInfo poiInfo;

    public SearchPoiInfoTitleModel(Context context, SearchPoiInfo poiInfo) {
        this.poiInfo = poiInfo;
        this.context = context;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_search_poi_info_title;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // With no info, the holder keeps whatever text and listener an earlier bind left on it.
        if (poiInfo == null){
            return;
        }
        // When both link and label are present, it shows the label, opens the link, and reports a
        // click under the TopPlacesToGo_ViewAll module.
        if (!TextUtils.isEmpty(poiInfo.more_deep_link) && !TextUtils.isEmpty(poiInfo.more_title)){
            holder.viewAllView.setText(poiInfo.more_title);
            holder.viewAllView.setOnClickListener(v -> {
                DeepLinkManager.newInstance(v.getContext()).linkTo(poiInfo.more_deep_link);
                KTracker.trackModule(v, "TopPlacesToGo_ViewAll").trackClick();
            });

        } else if (!TextUtils.isEmpty(poiInfo.more_deep_link)) {
            // Without a more title, a non-empty more_deep_link still opens on tap.
            holder.viewAllView.setOnClickListener(v -> DeepLinkManager.newInstance(context).linkTo(poiInfo.more_deep_link));
        } else {
            // With no deep link, this clears any listener that a recycled holder kept from an
            // earlier bind.
            holder.viewAllView.setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(poiInfo.title)){
            holder.titleView.setText(poiInfo.title);
        }else{
            // An empty or null title falls back to a string resource, resolved through the stored
            // context.
            holder.titleView.setText(context.getText(R.string._17773).toString());
        }

    }

    @Override
    public void unbind(@NonNull ViewHolder holder) {
        super.unbind(holder);
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView titleView, viewAllView;

        @Override
        public void bindView(@NonNull View view) {
            titleView = view.findViewById(R.id.poi_title_ktv);
            viewAllView = view.findViewById(R.id.poi_all_ktv);
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}

/*
 * Epoxy model for one card in a horizontal row of places. Bind sizes the card, loads the banner,
 * fills in title and city, forwards taps to the listener, and registers exposure and click
 * tracking with the card's position. Position and itemCount come from the adapter, which creates
 * one model per item.
 */
package com.ralvonex.search.viewmodel;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.tracker.external.KTracker;
import com.dravoro.widget.image.KImageView;
import com.ralvonex.R;
import com.ralvonex.search.bean.SearchPoiInfo;

public class SearchPoiItemModel extends EpoxyModelWithHolder<SearchPoiItemModel.ViewHolder> {

    public SearchPoiInfo.ItemsBean item;
    public OnItemClickedListener itemClickListener;
    /**
     * Index of this card and the total number of cards in its row. itemCount decides whether the
     * width is capped, and both values feed tracking.
     */
    public int position, itemCount;

    public SearchPoiItemModel(SearchPoiInfo.ItemsBean itemsBean, SearchPoiItemModel.OnItemClickedListener itemClickedListener, int position, int itemCount) {
        this.item = itemsBean;
        this.itemClickListener = itemClickedListener;
        this.itemCount = itemCount;
        this.position = position;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }


    @Override
    public int getDefaultLayout() {
        return R.layout.view_search_relust_poi;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        int screenWidth = ScreenUtil.getScreenWidth(holder.rootView.getContext());

        // Screen width minus 28dp and minus 10.4% of the width, truncated to int. For example, on
        // a 1080px screen where 28dp is 84px: 1080 - 84 - 112.32 = 883.68, so 883.
        int maxWidth = (int) (screenWidth - CommonUtil.dip2px(holder.rootView.getContext(), 28f) - (screenWidth * 0.104));
        // When there are several cards, each one is capped. A lone card's cap is lifted to
        // Integer.MAX_VALUE so a reused holder does not keep an earlier cap.
        if (itemCount > 1){
            holder.rootView.setMaxWidth(maxWidth);
        } else {
            holder.rootView.setMaxWidth(Integer.MAX_VALUE);
        }
        holder.bannerView.load(item.banner_url);
        holder.titleView.setText(item.title);
        holder.destinationView.setText(item.city_name);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Requires a non-null listener; a null one throws when the card is tapped.
                itemClickListener.itemClickedListener(item);
            }
        });
        // Position and total come from the adapter's loop, so tracking reports the card's index
        // within its row.
        KTracker.trackModule(holder.rootView, "TopPlacesToGo_Card_LIST")
                .setPosition(this.position, this.itemCount)
                .setObjectId(KTracker.ObjectType.POI, item.poi_id)
                .trackExposure()
                .trackClick();

    }

    public class ViewHolder extends EpoxyHolder {

        public ConstraintLayout rootView;
        public KImageView bannerView;
        public KTextView titleView, destinationView;

        @Override
        public void bindView(@NonNull View view) {
            rootView = view.findViewById(R.id.poi_view);
            bannerView = view.findViewById(R.id.poi_image_kiv);
            titleView = view.findViewById(R.id.poi_title_ktv);
            destinationView = view.findViewById(R.id.poi_destination_ktv);
        }
    }

    /**
     * item click listener
     */
    public interface OnItemClickedListener {
        /**
         * Receives the bean of the tapped card.
         */
        void itemClickedListener(SearchPoiInfo.ItemsBean item);

    }
}

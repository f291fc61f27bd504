/*
 * Horizontal list row that spans the full grid width. It hands its adapter the POI beans and a
 * shared click listener, and the adapter turns each bean into a SearchPoiItemModel. Bind keeps the
 * base behaviour and paints the list background white.
 */
package com.ralvonex.search.viewmodel;

import android.graphics.Color;

import com.ralvonex.adapter.BaseHorizontalRVModel;
import com.ralvonex.search.bean.SearchPoiInfo;

import java.util.List;

public class SearchPoiModel extends BaseHorizontalRVModel {

    public List<SearchPoiInfo.ItemsBean> items;
    public SearchPoiItemModel.OnItemClickedListener itemClickListener;

    public SearchPoiModel(List<SearchPoiInfo.ItemsBean> items, SearchPoiItemModel.OnItemClickedListener itemClickedListener) {
        this.items = items;
        this.itemClickListener = itemClickedListener;
    }

    @Override
    public BaseAdaper createAdapter() {
        // The adapter takes the list and listener as they are when it is created.
        return new SearchPoiAdapter(items, itemClickListener);
    }


    @Override
    public void bind(BaseHorizontalRVModel.ViewHolder holder) {
        super.bind(holder);
        holder.mRecyclerView.setBackgroundColor(Color.WHITE);
    }


    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }




    public static class SearchPoiAdapter extends BaseHorizontalRVModel.BaseAdaper {

        public List<SearchPoiInfo.ItemsBean> items;
        public SearchPoiItemModel.OnItemClickedListener itemClickListener;


        public SearchPoiAdapter(List<SearchPoiInfo.ItemsBean> items, SearchPoiItemModel.OnItemClickedListener itemClickedListener) {
            this.items = items;
            this.itemClickListener = itemClickedListener;
        }

        @Override
        public void bindData() {
            // Requires a non-null list; an empty one adds no models.
            int size = items.size();
            for (int i = 0; i < size; i++) {
                // Every card gets its index and the same total. With three items they are (0,3),
                // (1,3), (2,3).
                addModel(new SearchPoiItemModel(items.get(i), itemClickListener, i, size));
            }

        }
    }
}

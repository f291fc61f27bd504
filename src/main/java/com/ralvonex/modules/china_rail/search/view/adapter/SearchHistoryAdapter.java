/*
 * Shows up to five past two-place searches as "from → to" rows in a RecyclerView and hands the
 * tapped row's search bean to a registered listener. The list is held by reference, and
 * setDataChanged swaps it and triggers a full rebind. getItemCount caps the row count, so
 * onBindViewHolder only ever reads the first five entries. The listener field is read when a click
 * fires, so it can be set or replaced after the rows are bound.
 */
package com.ralvonex.modules.china_rail.search.view.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.common.biz.ChinaRailSearchBiz;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {
    /**
     * Upper bound on rows shown, however long the history list is.
     */
    private static final int MAX_SHOW_ITEM_NUM = 5;
    private Context mContext;
    private List<ChinaRailSearchBiz.DoublePlaceSearchBean> mSearchHistory;
    /**
     * One builder is reused for every bind instead of allocating a new one per row; it is emptied
     * before each use.
     */
    private final StringBuilder mStringBuidler;

    private ItemClickedListener mItemClickedListener;

    public SearchHistoryAdapter(Context context, List<ChinaRailSearchBiz.DoublePlaceSearchBean> searchHistory) {
        mContext = context;
        mSearchHistory = searchHistory;
        mStringBuidler = new StringBuilder();
    }

    public void setDataChanged(List<ChinaRailSearchBiz.DoublePlaceSearchBean> searchHistory) {
        mSearchHistory = searchHistory;
        notifyDataSetChanged();
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_europe_rail_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        // Reset first, or the text of the previously bound row would stay in front of this one.
        mStringBuidler.setLength(0);
        ChinaRailSearchBiz.DoublePlaceSearchBean doublePlaceSearchBean = mSearchHistory.get(position);
        mStringBuidler
                .append(doublePlaceSearchBean.fromPlace.name)
                .append(" → ")
                .append(doublePlaceSearchBean.toPlace.name);
        holder.mTvHistory.setText(mStringBuidler.toString());
        // The click handler reads the bean back from the view's tag, so it gets the bean most
        // recently bound to this recycled view.
        holder.itemView.setTag(doublePlaceSearchBean);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mItemClickedListener != null) {
                    ChinaRailSearchBiz.DoublePlaceSearchBean tag = (ChinaRailSearchBiz.DoublePlaceSearchBean) v.getTag();

                    mItemClickedListener.onItemClickedListener(tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, such as one passed to the constructor before data arrives, shows as empty
        // rather than failing.
        if (mSearchHistory == null) {
            return 0;
        }

        // Example: with 8 history entries this returns 5, so positions 0–4 are bound; with 3
        // entries it returns 3.
        if (mSearchHistory.size() > MAX_SHOW_ITEM_NUM) {
            return MAX_SHOW_ITEM_NUM;
        }

        return mSearchHistory.size();
    }

    public interface ItemClickedListener {
        void onItemClickedListener(ChinaRailSearchBiz.DoublePlaceSearchBean doublePlaceSearchBean);
    }

    public void setItemClickedListener(ItemClickedListener listener) {
        this.mItemClickedListener = listener;
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        KTextView mTvHistory;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            mTvHistory = (KTextView) itemView.findViewById(R.id.item_tv_history);
        }
    }

}

/*
 * Shows the most recent from-to searches as text rows of the form "from → to", at most three of
 * them. A tapped row reports its entry to the registered listener. The list reference is replaced
 * wholesale by setDataChanged, which triggers a full refresh.
 */
package com.ralvonex.europe_rail.entrance.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.europe_rail.entrance.biz.EuropeSearchBiz;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {

    public interface ItemClickedListener {
        void onItemClickedListener(EuropeSearchBiz.DoublePlaceSearchBean doublePlaceSearchBean);
    }

    /**
     * Row cap applied in getItemCount; a history of 5 entries yields 3 rows, showing entries 0 to
     * 2.
     */
    private static final int MAX_SHOW_ITEM_NUM = 3;

    private Context mContext;
    private List<EuropeSearchBiz.DoublePlaceSearchBean> mSearchHistory;
    private ItemClickedListener mItemClickedListener;
    /**
     * A single builder is reused for every bind and reset with setLength(0) first, so text from
     * the previous row never leaks into the next.
     */
    private final StringBuilder mStringBuidler;

    public SearchHistoryAdapter(Context context, List<EuropeSearchBiz.DoublePlaceSearchBean> searchHistory) {
        mContext = context;
        mSearchHistory = searchHistory;
        mStringBuidler = new StringBuilder();
    }

    /**
     * Stores the given list reference as is and redraws every row.
     */
    public void setDataChanged(List<EuropeSearchBiz.DoublePlaceSearchBean> searchHistory) {
        mSearchHistory = searchHistory;
        notifyDataSetChanged();
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchHistoryViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_europe_rail_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchHistoryViewHolder holder, int position) {
        mStringBuidler.setLength(0);
        EuropeSearchBiz.DoublePlaceSearchBean station = mSearchHistory.get(position);
        mStringBuidler.append(station.fromPlace.name)
                .append(" \u2192 ")
                .append(station.toPlace.name);

        holder.mTvHistory.setText(mStringBuidler.toString());
        // The entry is stored in the view tag, so the click handler reads whichever entry the
        // recycled view currently shows. The listener field is read at click time, so a listener
        // set after binding still receives clicks.
        holder.itemView.setTag(station);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickedListener != null) {
                    EuropeSearchBiz.DoublePlaceSearchBean bean = (EuropeSearchBiz.DoublePlaceSearchBean) v.getTag();
                    mItemClickedListener.onItemClickedListener(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if (mSearchHistory == null) {
            return 0;
        } else {
            if (mSearchHistory.size() > MAX_SHOW_ITEM_NUM) {
                return MAX_SHOW_ITEM_NUM;
            } else {
                return mSearchHistory.size();
            }
        }
    }

    public void setItemClickedListener(ItemClickedListener itemClickedListener) {
        mItemClickedListener = itemClickedListener;
    }

    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        KTextView mTvHistory;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            mTvHistory = (KTextView) itemView.findViewById(R.id.item_tv_history);
        }
    }
}

/*
 * Lists station suggestions for a typed search key in a RecyclerView, or a single row saying
 * nothing matched that key. setDataChanged and setNoData switch between these two modes through
 * the mNoData flag. getItemViewType, onCreateViewHolder, onBindViewHolder and getItemCount all
 * read that flag, so every row has the same type at any one time. Tapping a suggestion passes its
 * station bean to the registered listener. City entries show a location icon and an "all stations"
 * caption, while other stations show a station icon and their city.
 */
package com.ralvonex.modules.china_rail.search.view.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.common.bean.ChinaRailSuggestionStationBean;

import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ChinaRailSuggestionStationBean.ResultBean.StationBean> mSearchSuggestionStations;
    private final StringBuilder mStringBuidler;

    private ItemClickedListener mItemClickedListener;
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int TYPE_NORMAL = 0x1;
    private final int TYPE_NODATA = 0x2;
    /**
     * True while the single no-result row is shown in place of the list.
     */
    private boolean mNoData = false;

    /**
     * Only used to fill the no-result message, and only set by setNoData.
     */
    private String mSearchKey;

    public SearchSuggestionAdapter(Context context, List<ChinaRailSuggestionStationBean.ResultBean.StationBean> searchSuggestionStations) {
        mContext = context;
        mSearchSuggestionStations = searchSuggestionStations;
        mStringBuidler = new StringBuilder();
    }

    public void setDataChanged(List<ChinaRailSuggestionStationBean.ResultBean.StationBean> searchSuggestionStations) {
        // Leaving no-data mode here lets a new result list show again after an empty search.
        mNoData = false;
        mSearchSuggestionStations = searchSuggestionStations;
        notifyDataSetChanged();
    }

    public void setNoData(String name){
        this.mSearchKey = name;
        mNoData = true;
        // The list is dropped, and in this mode getItemCount reports exactly one row whatever the
        // list held.
        mSearchSuggestionStations = null;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NODATA){
            return new NoDataViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_simple_search_no_data, parent, false));
        }else{
            return new SearchHistoryViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_simple_search_note, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the mode, never on the position.
        if (!mNoData){
            return TYPE_NORMAL;
        }else{
            return TYPE_NODATA;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) != TYPE_NODATA){
            SearchHistoryViewHolder holder = (SearchHistoryViewHolder) viewHolder;
            mStringBuidler.setLength(0);
            // Only reached in normal mode with rows to show, because getItemCount returns 0 for a
            // null list and positions stay below the list size.
            ChinaRailSuggestionStationBean.ResultBean.StationBean stationBean = mSearchSuggestionStations.get(position);
            // A city entry stands for all of its stations, so it gets the generic caption instead
            // of a city name.
            if (stationBean.isTypeCity()){
                holder.mIconIv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_fnb_location_black));
                holder.mDescTv.setText(mContext.getResources().getString(R.string.china_rail_all_stations));
            }else{
                holder.mIconIv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_search_station));
                holder.mDescTv.setText(stationBean.city);
            }
            holder.mTitleTv.setText(stationBean.name);
            // The tag carries the bean to the click handler, so a recycled view reports the
            // station last bound to it.
            holder.itemView.setTag(stationBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while no listener is set.
                    if (mItemClickedListener != null) {
                        ChinaRailSuggestionStationBean.ResultBean.StationBean tag = (ChinaRailSuggestionStationBean.ResultBean.StationBean) v.getTag();

                        mItemClickedListener.onItemClickedListener(tag);
                    }
                }
            });
        }else{
            NoDataViewHolder noDataHolder = (NoDataViewHolder) viewHolder;

            // The "keyword" placeholder in the string resource is replaced by the search key
            // passed to setNoData; if setNoData was called with null, that null is what gets
            // passed as the replacement.
            noDataHolder.mDescTv.setText(StringUtils.getStringByPlaceHolder(mContext, R.string.china_rail_try_a_different_search,
                    new String[]{"keyword"}, new String[]{mSearchKey}));
        }
    }

    @Override
    public int getItemCount() {
        // Normal mode counts the list entries, and a null list gives 0.
        if (!mNoData){
            if (mSearchSuggestionStations == null) {
                return 0;
            }

            return mSearchSuggestionStations.size();
        }else{
            // No-data mode always shows exactly one row, the message row.
            return 1;
        }
    }

    public interface ItemClickedListener {
        void onItemClickedListener(ChinaRailSuggestionStationBean.ResultBean.StationBean stationBean);
    }

    public void setItemClickedListener(ItemClickedListener listener) {
        this.mItemClickedListener = listener;
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder {
        private KTextView mDescTv;
        public NoDataViewHolder(View itemView) {
            super(itemView);
            mDescTv = (KTextView) itemView.findViewById(R.id.descTv);
        }
    }

    /**
     * Holds the icon, title and caption views of one suggestion row from item_simple_search_note.
     */
    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIconIv;
        private LinearLayout mContentLl;
        private KTextView mTitleTv;
        private KTextView mDescTv;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            mIconIv = (ImageView) itemView.findViewById(R.id.iconIv);
            mContentLl = (LinearLayout) itemView.findViewById(R.id.contentLl);
            mTitleTv = (KTextView) itemView.findViewById(R.id.titleTv);
            mDescTv = (KTextView) itemView.findViewById(R.id.descTv);
        }
    }

}

/*
 * Lists station suggestions for a search box in one of two modes. In normal mode there is one row
 * per station. In no-data mode there is a single row that quotes the search key. The mNoData flag
 * picks the mode: setNoData sets it, and setDataChanged clears it. Both then redraw everything.
 * View type, bind branch and row count are all derived from that flag rather than from the
 * position.
 */
package com.ralvonex.europe_rail.entrance.adapter;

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
import com.ralvonex.bean.europe_rail.EuropeRailHomeBean;

import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickedListener {
        void onItemClickedListener(EuropeRailHomeBean.ResultBean.StationsBean station);
    }

    /**
     * View-type ids returned by getItemViewType; any value other than TYPE_NODATA is treated as a
     * normal station row.
     */
    private final int TYPE_NORMAL = 1;
    private final int TYPE_NODATA = 2;

    private Context mContext;
    private List<EuropeRailHomeBean.ResultBean.StationsBean> mSearchSuggestionStations;
    private ItemClickedListener mItemClickedListener;
    /**
     * When true, the adapter shows exactly one no-results row and ignores the station list.
     */
    private boolean mNoData = false;
    private String mSearchKey;
    private final StringBuilder mStringBuidler;

    public SearchSuggestionAdapter(Context context, List<EuropeRailHomeBean.ResultBean.StationsBean> station) {
        mContext = context;
        mSearchSuggestionStations = station;
        mStringBuidler = new StringBuilder();
    }

    /**
     * Leaves no-data mode so stations show again; a null list here gives zero rows.
     */
    public void setDataChanged(List<EuropeRailHomeBean.ResultBean.StationsBean> station) {
        mNoData = false;
        mSearchSuggestionStations = station;
        notifyDataSetChanged();
    }

    /**
     * Drops the station list and keeps the key for the prompt; getItemCount then returns exactly
     * 1.
     */
    public void setNoData(String searchKey) {
        mSearchKey = searchKey;
        mNoData = true;
        mSearchSuggestionStations = null;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_NODATA) {
            return new SearchHistoryViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_simple_search_note, parent, false));
        } else {
            return new NoDataViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_simple_search_no_data, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, because the adapter is always wholly in one mode.
        if (!mNoData) {
            return TYPE_NORMAL;
        } else {
            return TYPE_NODATA;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_NODATA) {
            SearchHistoryViewHolder itemHolder = (SearchHistoryViewHolder) holder;
            mStringBuidler.setLength(0);

            EuropeRailHomeBean.ResultBean.StationsBean station = mSearchSuggestionStations.get(position);
            // City entries get a location icon and a description built by filling the "City Name"
            // and "Country Name" placeholders of a string resource. Other entries get the station
            // icon and the country name alone.
            if (station.isTypeCity()) {
                itemHolder.mIconIv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_fnb_location_black));
                String word = StringUtils.getStringByPlaceHolder(mContext, R.string.europe_rail_station_search_city_description,
                        new String[]{"City Name", "Country Name"},
                        new String[]{station.city_name, station.country_name});
                itemHolder.mDescTv.setText(word);
            } else {
                itemHolder.mIconIv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_search_station));
                itemHolder.mDescTv.setText(station.country_name);
            }
            itemHolder.mTitleTv.setText(station.name);
            // As in the history list, the station is kept in the tag and the listener is looked up
            // on click, so recycled rows report the station they currently show.
            itemHolder.itemView.setTag(station);

            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickedListener != null) {
                        EuropeRailHomeBean.ResultBean.StationsBean station =
                                (EuropeRailHomeBean.ResultBean.StationsBean) v.getTag();
                        mItemClickedListener.onItemClickedListener(station);
                    }
                }
            });
        } else {
            NoDataViewHolder noDataHolder = (NoDataViewHolder) holder;
            // Fills the "keyword" placeholder of the no-results prompt with the key saved by
            // setNoData.
            String word = StringUtils.getStringByPlaceHolder(mContext, R.string.europe_rail_search_no_results_prompt,
                    new String[]{"keyword"}, new String[]{mSearchKey});
            noDataHolder.mDescTv.setText(word);
        }
    }

    @Override
    public int getItemCount() {
        if (!mNoData) {
            // In normal mode a null list yields zero rows.
            return mSearchSuggestionStations == null ? 0 : mSearchSuggestionStations.size();
        } else {
            return 1;
        }
    }

    public void setItemClickedListener(ItemClickedListener itemClickedListener) {
        mItemClickedListener = itemClickedListener;
    }

    /**
     * Holder for a station suggestion row, despite its name; it is bound only in normal mode.
     */
    class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIconIv;
        private LinearLayout mContentLl;
        private KTextView mTitleTv;
        private KTextView mDescTv;

        public SearchHistoryViewHolder(View view) {
            super(view);
            mIconIv = (ImageView) view.findViewById(R.id.iconIv);
            mContentLl = (LinearLayout) view.findViewById(R.id.contentLl);
            mTitleTv = (KTextView) view.findViewById(R.id.titleTv);
            mDescTv = (KTextView) view.findViewById(R.id.descTv);
        }
    }

    class NoDataViewHolder extends RecyclerView.ViewHolder {

        private KTextView mDescTv;

        public NoDataViewHolder(View itemView) {
            super(itemView);
            mDescTv = (KTextView) itemView.findViewById(R.id.descTv);
        }
    }
}

package com.ralvonex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.baselibrary.net.netbeans.destination.SearchResultBeanDravoro;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;

import java.util.List;

/**
 * Lists city search results in a RecyclerView and lets the hosting activity return the chosen city
 * to whoever opened it. onCreateViewHolder inflates a single row layout, and onBindViewHolder
 * fills in the city name, the country name and an icon for each row. A tap on a row puts the city
 * name and the city id into a result Intent, sets RESULT_OK, finishes the activity and plays a
 * fade-in and bottom-out transition. updateData swaps in a whole new list and redraws every row,
 * and a null list shows no rows.
 */
public class SearchCityAdapter extends RecyclerView.Adapter {

    public List<SearchResultBeanDravoro.Result> results;
    public BaseActivity activity;

    public SearchCityAdapter(List<SearchResultBeanDravoro.Result> results, BaseActivity activity) {
        this.results = results;
        this.activity = activity;
    }

    /**
     * Stores the caller's list reference as it is and redraws every row, since no per-item change
     * events are sent.
     */
    public void updateData(List<SearchResultBeanDravoro.Result> lists) {
        results = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before any results arrive.
        if (results == null) {
            return 0;
        } else {
            return results.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchResultBeanDravoro.Result result = results.get(position);
        // This cast holds because onCreateViewHolder only ever creates CityViewHolder instances.
        CityViewHolder cityViewHolder = (CityViewHolder) holder;
        cityViewHolder.mTvCityName.setText(result.name);

        // The listener is set again on each bind, so a recycled row returns the result it now
        // shows and not an earlier one.
        cityViewHolder.mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("intent_data_city_name", result.city_name);
                // The id is sent as a String extra, so the receiver must read it with
                // getStringExtra.
                intent.putExtra("intent_data_city_id", String.valueOf(result.id));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                // Called right after finish, so it sets the exit animation of this closing
                // activity.
                activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_bottom_out);
            }
        });

        // These city ids get the JR Pass icon
        if (result.id == 100 || result.id == 213 || result.id == 288) {
            // Both branches set an image, so a recycled row never keeps the icon of its previous
            // city.
            cityViewHolder.mLogoIv.setImageResource(R.drawable.icon_jrpass);
        } else {
            cityViewHolder.mLogoIv.setImageResource(R.drawable.icon_fnb_location_black);
        }
        cityViewHolder.mTvCountryName.setText(result.country_name);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_city, parent, false);
        return new CityViewHolder(view);
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        public ImageView mLogoIv;

        public LinearLayout mLlContent;

        public KTextView mTvCityName;

        public KTextView mTvCountryName;

        public CityViewHolder(View itemView) {
            super(itemView);
            mLogoIv = (ImageView) itemView.findViewById(R.id.logoIv);
            mLlContent = (LinearLayout) itemView.findViewById(R.id.item_search_city_ll_content);
            mTvCityName = (KTextView) itemView.findViewById(R.id.item_search_city_tv_city_name);
            mTvCountryName = (KTextView) itemView.findViewById(R.id.item_search_city_tv_country_name);
        }

    }
}

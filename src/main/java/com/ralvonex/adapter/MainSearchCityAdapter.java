/*
 * Adapter for destination keyword search results, where each row is a city or a country entry.
 * updateData swaps the list and redraws every row. Binding sets the name and shows the country
 * line only for city rows. It also picks the rail pass icon or the location icon. A click on a
 * country entry opens the country screen. A click on a city opens the city or rail pass screen
 * only when the host is MainActivity or AllDestinationsActivity, and logs analytics events in any
 * host.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvonex.modules.main_destinations.bean.MainDestinationsKeyWordSearchResultBean;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.biz.JRPassBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.modules.main_destinations.AllDestinationsActivity;
import com.ralvonex.search.SearchReslutActivity;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;

import java.util.List;

public class MainSearchCityAdapter extends RecyclerView.Adapter {

    private List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> mDataList;
    /**
     * Compared with city_type to choose the rail pass icon.
     */
    private static String RAIL_TYPE = "rail";
    /**
     * The constructor only accepts a BaseActivity, so activities are started from an activity
     * context.
     */
    private Context mContext;

    public MainSearchCityAdapter(List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> dataList, BaseActivity context) {
        mDataList = dataList;
        mContext = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, and notifyDataSetChanged rebinds every
     * row.
     */
    public void updateData(List<MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root's layout params apply.
        return new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_destinations_search_result, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 绑定数据
            final MainDestinationsKeyWordSearchResultBean.ResultBean.CitiesBean citiesBean = mDataList.get(position);
            // The cast holds because onCreateViewHolder only ever creates CityViewHolder.
            CityViewHolder cityViewHolder = (CityViewHolder) holder;
            cityViewHolder.mTvCityName.setText(citiesBean.city_name);
            cityViewHolder.mLlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type 1 marks a country entry
                    if (citiesBean.appLocalBeanType == 1) {
                        // The country screen receives the entry's city_name, with empty strings
                        // and 0 for the other arguments.
                        SearchReslutActivity.goCountryActivity(mContext, citiesBean.city_name, "", "", 0);
                    } else {
                        // In any other host, a city click opens nothing but the events below are
                        // still sent.
                        if (mContext instanceof MainActivity || mContext instanceof AllDestinationsActivity) {
                            // The numeric id is passed to JRPassBiz as a string.
                            String mainDestinationid = String.valueOf(citiesBean.id);
                            Intent intent = JRPassBiz.jumpCityViewOrJRPass(mContext, mainDestinationid);
                            mContext.startActivity(intent);
                            
                        }
                        // Sent for every city click, whether or not a screen was started.
                        MixpanelUtil.saveEntrancePath("Destination Listing Search Result Clicked");
                        GTMUtils.pushEvent(ScreenConstant.MAIN_PAGE_DESTINATIONS_SCREEN, "Destination Clicked On Search Result");
                    }
                }
            });
            // Both branches set visibility because holders are recycled: a row hidden for a
            // country would otherwise stay hidden when reused for a city.
            if (citiesBean.appLocalBeanType == 1) {
                cityViewHolder.mTvCountryName.setVisibility(View.GONE);
            } else {
                cityViewHolder.mTvCountryName.setVisibility(View.VISIBLE);
                cityViewHolder.mTvCountryName.setText(citiesBean.country_name);
            }
            
            
            // Ids 100, 213 and 288, or a city_type of "rail" (null-safe), get the rail pass icon
            // and all others the location icon. Both branches set an image so a recycled row never
            // keeps the previous icon.
            if (citiesBean.id == 100 || citiesBean.id == 213 || citiesBean.id == 288 || TextUtils.equals(citiesBean.city_type,RAIL_TYPE)) {
                cityViewHolder.mLogoIv.setImageResource(R.drawable.icon_jrpass);
            }else{
                cityViewHolder.mLogoIv.setImageResource(R.drawable.icon_fnb_location_black);
            }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty list, not an error.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not need to search the view tree
     * again.
     */
    public class CityViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mLlContent;
        public KTextView mTvCityName;
        public KTextView mTvCountryName;
        public ImageView mLogoIv;

        public CityViewHolder(View itemView) {
            super(itemView);
            mLlContent = (LinearLayout) itemView.findViewById(R.id.item_search_city_ll_content);
            mTvCityName = (KTextView) itemView.findViewById(R.id.item_search_city_tv_city_name);
            mTvCountryName = (KTextView) itemView.findViewById(R.id.item_search_city_tv_country_name);
            mLogoIv = (ImageView) itemView.findViewById(R.id.logoIv);
        }
    }

}

/*
 * Displays the introduction header. bind copies the title and city name into the two TextViews
 * found by the holder, and the row always spans the full grid width.
 */
package com.selrorex.city_introduce.recycler_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

/**
 * 主要展示城市名称和头部的标题
 */
public class CityIntroduceHeaderModel extends EpoxyModelWithHolder<CityIntroduceHeaderModel.ViewHolder> {

    public String title;
    public String cityName;

    public CityIntroduceHeaderModel(String title, String cityName) {
        this.title = title;
        this.cityName = cityName;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_introduce_header;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        // Both texts are set on every bind, so a recycled holder never keeps the previous model's
        // title or name.
        holder.mTitleTv.setText(title);
        holder.getCityNameTv().setText(cityName);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView mTitleTv;
        public TextView cityNameTv;

        public TextView getCityNameTv() {
            return cityNameTv;
        }

        @Override
        public void bindView(View itemView) {
            mTitleTv = itemView.findViewById(R.id.titleTv);
            cityNameTv = itemView.findViewById(R.id.cityNameTv);
        }

    }

}

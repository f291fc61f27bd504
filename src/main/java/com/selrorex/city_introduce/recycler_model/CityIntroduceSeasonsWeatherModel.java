/*
 * Renders one season card with its month range, high and low temperatures, and description, laid
 * out two per row. bind chooses Celsius or Fahrenheit through CityBiz for the country, fills the
 * texts and sets margins by position and spanCount. The model keeps the bound holder so that, as a
 * TemperatureChangeObserver, onTemperatureModeChanged can redraw the temperatures in place. unbind
 * releases the holder.
 */
package com.selrorex.city_introduce.recycler_model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.biz.CityBiz;
import com.ralvonex.net.netbeans.CityBean;

/**
 * 季节和天气
 */
public class CityIntroduceSeasonsWeatherModel extends
        EpoxyModelWithHolder<CityIntroduceSeasonsWeatherModel.ViewHolder>
        implements GroupTitleWeatherModel.TemperatureChangeObserver {
    public Context context;
    public CityBean.SessionWeather sessionWeather;
    /**
     * The index among the season cards. Even positions get the outer left margin and odd ones the
     * outer right margin.
     */
    public int position;
    public int spanCount;
    public String countryCode;
    /**
     * One builder is reused for every text. Each use starts with setLength(0), so a field never
     * carries the previous value.
     */
    public final StringBuilder textBuilder;
    public ViewHolder holder;

    public CityIntroduceSeasonsWeatherModel(Context context, CityBean.SessionWeather sessionWeather, int position, int spanCount,String countryCode) {
        this.context = context;
        this.sessionWeather = sessionWeather;
        this.position = position;
        this.spanCount = spanCount;
        this.countryCode = countryCode;
        textBuilder = new StringBuilder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_introduce_seasons_weather;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        // The holder is kept so that onTemperatureModeChanged can update the bound views later. It
        // is cleared on unbind.
        this.holder = holder;
        // In Celsius the stored values are cast to int, which truncates toward zero. A high of
        // 25.7 shows as "25°" and a low of -3.6 shows as "-3°".
        if (CityBiz.isShowTemperatureC(context,countryCode)) {
            textBuilder.setLength(0);
            holder.mHighTemperatureTv.setText(textBuilder.append((int) sessionWeather.high).append("°"));
            textBuilder.setLength(0);
            holder.mLowTemperatureTv.setText(textBuilder.append((int) sessionWeather.low).append("°"));
        } else {
            textBuilder.setLength(0);
            this.holder.mHighTemperatureTv.setText(textBuilder.append(CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(sessionWeather.high, 0)) + "").append("°"));
            textBuilder.setLength(0);
            this.holder.mLowTemperatureTv.setText(textBuilder.append(CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(sessionWeather.low, 0)) + "").append("°"));
        }

        textBuilder.setLength(0);
        holder.mSeasonMonthTv.setText(textBuilder.append(sessionWeather.month_from_i18n).append(" - ").append(sessionWeather.month_to_i18n));
        holder.getDescTv().setText(sessionWeather.desc);
        // With two columns or fewer, every card gets a 16 dp left margin and no bottom margin, and
        // odd positions add a 16 dp right margin.
        if (spanCount<=2){
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = CommonUtil.dip2px(context, 16f);
            lp.bottomMargin = CommonUtil.dip2px(context, 0f);
            if (position % 2 != 0) {
                lp.rightMargin = CommonUtil.dip2px(context, 16f);
            }
            holder.mItemView.setLayoutParams(lp);
        }else {
            // With more columns, even positions take a 16 dp left margin, and odd ones take 7.5 dp
            // left plus 16 dp right. Positions 0 and 1, the first row, also get a 40 dp bottom
            // margin. For example, position 1 gets left 7.5, right 16 and bottom 40.
            if (position % 2 == 0) {
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = CommonUtil.dip2px(context, 16f);
                if (position < 2){
                    lp.bottomMargin = CommonUtil.dip2px(context, 40f);
                }
                holder.mItemView.setLayoutParams(lp);
            } else {
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.leftMargin = CommonUtil.dip2px(context, 7.5f);
                if (position < 2){
                    lp.bottomMargin = CommonUtil.dip2px(context, 40f);
                }
                lp.rightMargin = CommonUtil.dip2px(context, 16f);
                holder.mItemView.setLayoutParams(lp);
            }
        }

    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // The reference is cleared only if it is this same holder, so unbinding an older holder
        // does not drop a newer one that is still bound.
        if (this.holder == holder) {
            this.holder = null;
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Half the grid, so two cards share a row. With totalSpanCount 4, each card takes 2.
        return totalSpanCount / 2;
    }

    @Override
    public void onTemperatureModeChanged(boolean showCelsius) {
        // When the model is not bound there are no views to update. The next bind picks the unit
        // itself.
        if (holder == null) {
            return;
        }
        // Same formatting as bind, but the unit comes from showCelsius instead of
        // CityBiz.isShowTemperatureC.
        if (showCelsius) {
            textBuilder.setLength(0);
            holder.mHighTemperatureTv.setText(textBuilder.append((int) sessionWeather.high).append("°"));
            textBuilder.setLength(0);
            holder.mLowTemperatureTv.setText(textBuilder.append((int) sessionWeather.low).append("°"));
        } else {
            textBuilder.setLength(0);
            holder.mHighTemperatureTv.setText(textBuilder.append(CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(sessionWeather.high, 0)) + "").append("°"));
            textBuilder.setLength(0);
            holder.mLowTemperatureTv.setText(textBuilder.append(CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(sessionWeather.low, 0)) + "").append("°"));
        }
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView mSeasonMonthTv;
        public TextView mHighTemperatureTv;
        public TextView mLowTemperatureTv;
        public TextView descTv;
        public View mItemView;

        public TextView getDescTv() {
            return descTv;
        }

        @Override
        public void bindView(View itemView) {
            // The root view is kept so that bind can replace its layout params.
            mItemView = itemView;
            mSeasonMonthTv = itemView.findViewById(R.id.seasonMonthTv);
            mHighTemperatureTv = itemView.findViewById(R.id.highTemperatureTv);
            mLowTemperatureTv = itemView.findViewById(R.id.lowTemperatureTv);
            descTv = itemView.findViewById(R.id.descTv);
        }
    }
}

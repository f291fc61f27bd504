/*
 * Shows one day of a weather forecast: an icon chosen from the weather code, the weekday label, a
 * short date, and the high and low temperatures. In Celsius mode the temperatures appear as given
 * with a degree sign. Otherwise they are parsed and converted through CityBiz.
 * updateIsShowtemperatureC changes the mode and redraws the bound holder at once.
 */
package com.ralvonex.adapter.CityActivity;

import android.view.ViewParent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.biz.CityBiz;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.utils.CommonUtil;

/**
 * 7天天气的余下对象
 */
public class WeatherModel extends EpoxyModelWithHolder<WeatherModel.WeatherHolder>{
    /**
     * The holder currently bound, or null when the model is not shown.
     */
    private WeatherHolder mWeatherHolder;
    private boolean mIsShowTemperatureC;
    private String mTemperature;
    private CityBean.Weather mWeather;

    public WeatherModel(boolean isShowTemperatureC, String temperature, CityBean.Weather weather){
        mIsShowTemperatureC = isShowTemperatureC;
        mTemperature = temperature;
        mWeather = weather;
    }

    /**
     * When nothing is bound, only the flag is stored, and the next bind applies it.
     */
    public void updateIsShowtemperatureC(boolean isShowTemperatureC){
        mIsShowTemperatureC = isShowTemperatureC;
        if(mWeatherHolder != null){
            initTemperature(mWeatherHolder);
        }
    }

    @Override
    protected WeatherHolder createNewHolder(ViewParent parent) {
        return new WeatherHolder();
    }

    @Override
    public void bind(WeatherHolder holder) {
        super.bind(holder);
        // The holder is kept so updateIsShowtemperatureC can redraw it. It is cleared on unbind.
        mWeatherHolder = holder;
        holder.mImvWeather.setImageResource(CityBiz.getWeatherIcon(mWeather.code));
        holder.mTvWeek.setText(mWeather.week_i18n);
        // Keeps the first ten characters of the date before formatting. A date shorter than ten
        // characters makes substring throw.
        holder.mTvDate.setText(CommonUtil.formatTimeYMDToMd(mWeather.date.substring(0, 10), holder.mTvDate.getContext()));
       initTemperature(holder);
    }

    @Override
    public void unbind(WeatherHolder holder) {
        super.unbind(holder);
        // Clears the field only when it is the same holder, so unbinding an older holder after a
        // rebind keeps the newer one.
        if(mWeatherHolder == holder){
            mWeatherHolder = null;
        }
    }

    private void initTemperature(WeatherHolder holder){
        if(mIsShowTemperatureC){
            holder.mTvHighTemperature.setText(mWeather.high + "°");
            holder.mTvLowTemperature.setText(mWeather.low + "°");
        }else{
            // The high and low strings are parsed to doubles, with 0.0 passed as the default,
            // before the Fahrenheit conversion.
            holder.mTvHighTemperature.setText(String.valueOf(CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(mWeather.high, 0.0))) + "°");
            holder.mTvLowTemperature.setText(String.valueOf(CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(mWeather.low, 0.0))) + "°");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_weather;
    }

    /**
     * Finds the row's views once in bindView so that bind and initTemperature can reuse them.
     */
    public static class WeatherHolder extends EpoxyHolder {
        ImageView mImvWeather;
        TextView mTvHighTemperature;
        TextView mTvLowTemperature;
        TextView mTvDate;
        TextView mTvWeek;

        @Override
        protected void bindView(View itemView) {
            mImvWeather = (ImageView) itemView.findViewById(R.id.weather_imv_weather_icon);
            mTvHighTemperature = (TextView) itemView.findViewById(R.id.weather_tv_high);
            mTvLowTemperature = (TextView) itemView.findViewById(R.id.weather_tv_low);
            mTvDate = (TextView) itemView.findViewById(R.id.weather_tv_date);
            mTvWeek = (TextView) itemView.findViewById(R.id.weather_tv_week);
        }
    }
}

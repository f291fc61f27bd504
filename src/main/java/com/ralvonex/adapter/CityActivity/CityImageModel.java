/*
 * Shows a city cover image with a temperature line as one Epoxy row. bind loads the stored URL
 * into the cover view through the shared ImageLoader and keeps the holder in mHolder, so
 * updateTemp and showCityBg can later change the same views without a rebind. Both of those calls
 * do nothing until a bind has happened.
 */
package com.ralvonex.adapter.CityActivity;

import android.view.ViewParent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CityImageModel extends EpoxyModelWithHolder<CityImageModel.CityImageHolder> {
    /**
     * Cover URL given at construction. showCityBg loads a different URL without replacing this
     * one, so a later rebind shows this URL again.
     */
    private String mImgUrl;
    /**
     * Most recently bound holder. Nothing in this class clears it, so updates go to whichever
     * views were bound last.
     */
    public CityImageHolder mHolder;

    public CityImageModel(String imgUrl) {
        mImgUrl = imgUrl;
    }

    @Override
    protected CityImageHolder createNewHolder(ViewParent parent) {
        return new CityImageHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_city_image;
    }


    @Override
    public void bind(CityImageHolder holder) {
        super.bind(holder);
        mHolder = holder;
        if(TextUtils.isEmpty(mImgUrl)){
        }
        ImageLoader.getInstance().displayImage(mImgUrl, holder.mCityImvCover);
    }

    /**
     * Sets the icon from the type code and appends the unit to the text, so "23" is shown as "23°C
     * ".
     */
    public void updateTemp(String temperature, String type) {
        if(mHolder != null) {
            mHolder.mImvTemperature.setImageResource(getWeatherIcon(type));
            mHolder.mTvTemperature.setText(temperature + "°C ");
        }
    }

    public void showCityBg(String imgUrl) {
        if(mHolder != null) {
            ImageLoader.getInstance().displayImage(imgUrl, mHolder.mCityImvCover);
        }
    }

    /**
     * Maps the codes "1" to "7" to weather_1 to weather_7. TextUtils.equals tolerates null, so
     * null, "8" or any other value falls through to the default weather_1.
     */
    private int getWeatherIcon(String weatherType) {
        int iconRes = R.drawable.weather_1;
        if(TextUtils.equals(weatherType, "1")) {
            iconRes =  R.drawable.weather_1;
        }else if(TextUtils.equals(weatherType, "2")) {
            iconRes =  R.drawable.weather_2;
        }else if(TextUtils.equals(weatherType, "3")) {
            iconRes =  R.drawable.weather_3;
        }else if(TextUtils.equals(weatherType, "4")) {
            iconRes =  R.drawable.weather_4;
        }else if(TextUtils.equals(weatherType, "5")) {
            iconRes =  R.drawable.weather_5;
        }else if(TextUtils.equals(weatherType, "6")) {
            iconRes =  R.drawable.weather_6;
        }else if(TextUtils.equals(weatherType, "7")) {
            iconRes =  R.drawable.weather_7;
        }

        return iconRes;
    }

    class CityImageHolder extends EpoxyHolder {

        ImageView mCityImvCover;
        KTextView mTvTemperature;
        ImageView mImvTemperature;

        @Override
        protected void bindView(View itemView) {
            // The three views are looked up once per holder and reused on every later bind.
            mCityImvCover = itemView.findViewById(R.id.city_imv_cover);
            mTvTemperature = itemView.findViewById(R.id.city_tv_temperature);
            mImvTemperature = itemView.findViewById(R.id.city_imv_temperature);
        }
    }


}

/*
 * Dialog fragment that shows one CityBean.WeatherForecast: today's icon, high and low, date and
 * weekday at the top, and a list of forecast rows below. getInstance stores the forecast as a
 * parcelable under the "weather" key, and onCreateView reads it back, so instances should be made
 * through getInstance. A showCelsius flag, first chosen from the forecast's temperature field,
 * drives both the header text and every row model. The temperature switch flips the flag, rewrites
 * the header, pushes the new unit to the adapter and logs an analytics event.
 */
package com.ralvonex.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.R;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.adapter.CityActivity.WeatherModel;
import com.ralvonex.biz.CityBiz;
import com.ralvonex.net.netbeans.CityBean;
import com.ralvonex.utils.CommonUtil;
import com.ralvonex.view.TemperatureSwitchView;

import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ScreenUtil;

import java.util.List;

/**
 * 天气详情弹窗
 */
public class WeatherDialog extends BaseDialogFragment {
    private TemperatureSwitchView temperatureSwitch;
    private ImageView weatherIcon;
    private TextView highText;
    private TextView lowText;
    private TextView dateText;
    private TextView weekText;

    private RecyclerView forecastList;
    private TextView closeButton;

    /**
     * Set in onCreateView from the arguments. updateTemperatureText and the adapter both read it,
     * so neither can run before the view is created.
     */
    private CityBean.WeatherForecast forecast;

    private WeatherForecastAdapter forecastAdapter;

    private boolean showCelsius = false;

    /**
     * In Celsius mode the stored high and low strings are shown as they are. In the other mode
     * each string is parsed to a double, with 0.0 when parsing fails, and then passed through
     * CityBiz.convertTemperatureC2F.
     */
    private void updateTemperatureText() {
        if (showCelsius) {
            highText.setText(forecast.weather.high + "°");
            lowText.setText(forecast.weather.low + "°");
        } else {
            highText.setText(String.valueOf(CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(forecast.weather.high, 0.0))) + "°");
            lowText.setText(String.valueOf(CityBiz.convertTemperatureC2F(StringUtils.convertToDouble(forecast.weather.low, 0.0))) + "°");
        }
    }

    /**
     * The forecast goes into the arguments bundle, which the fragment framework restores when the
     * fragment is re-created; constructor arguments would not survive this.
     */
    public static WeatherDialog getInstance(CityBean.WeatherForecast weatherForecast) {
        WeatherDialog dialog = new WeatherDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("weather", weatherForecast);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, because the dialog is built after this and takes
        // the style at that point.
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_weather, container);
        // 数据解析
        forecast = getArguments().getParcelable("weather");

        // 数据加载
        temperatureSwitch = (TemperatureSwitchView) view.findViewById(R.id.weather_temperature_switch);
        weatherIcon = (ImageView) view.findViewById(R.id.weather_imv_weather_icon);
        highText = (TextView) view.findViewById(R.id.weather_tv_high);
        lowText = (TextView) view.findViewById(R.id.weather_tv_low);
        dateText = (TextView) view.findViewById(R.id.weather_tv_date);
        weekText = (TextView) view.findViewById(R.id.weather_tv_week);
        forecastList = (RecyclerView) view.findViewById(R.id.weather_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(forecastList.getContext());
        forecastList.setLayoutManager(layoutManager);
        closeButton = (TextView) view.findViewById(R.id.weather_tv_close);

        weatherIcon.setImageResource(CityBiz.getWeatherIcon(forecast.weather.code));
        // The unit is chosen from the context and the forecast's temperature field. The switch is
        // set to match before the header text and the adapter are built, so all three start out
        // agreeing.
        showCelsius = CityBiz.isShowTemperatureC(weatherIcon.getContext(), forecast.temperature);
        if (showCelsius) {
            temperatureSwitch.initTemperatureC();
        } else {
            temperatureSwitch.initTemperatureF();
        }
        updateTemperatureText();

        // The adapter gets the starting flag here. Later changes reach it only through
        // updateIsShowtemperatureC in the switch callback.
        forecastAdapter = new WeatherForecastAdapter(showCelsius, forecast.temperature, forecast.forecast);
        forecastList.setAdapter(forecastAdapter);

        temperatureSwitch.setOnTemperatureChange(new TemperatureSwitchView.OnTemperatureChange() {
            @Override
            public void onTemperatureChange(boolean cSelected) {
                showCelsius = cSelected;
                updateTemperatureText();
                forecastAdapter.updateIsShowtemperatureC(showCelsius);
                // The analytics label records the unit the user switched to.
                String label = cSelected ? "C" : "F";
                GaEventTracker.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2, "Temperature Switch Button Clicked", label);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WeatherDialog.this.dismissAllowingStateLoss();
            }
        });

        weekText.setText(forecast.weather.week_i18n);
        // Only the first 10 characters of the date go to the formatter, and substring throws if
        // the date string is shorter than that.
        dateText.setText(CommonUtil.formatTimeYMDToMd(forecast.weather.date.substring(0, 10), dateText.getContext()));

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //设置宽度为屏宽 90%
            int width = (int) (ScreenUtil.getScreenWidth(weatherIcon.getContext()) * 0.9);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
    }

    /**
     * Builds one WeatherModel per forecast entry up front. The list is iterated directly, so it
     * must not be null.
     */
    private static class WeatherForecastAdapter extends EpoxyAdapter {
        public WeatherForecastAdapter(boolean showCelsius, String temperatureC, List<CityBean.Weather> dataList) {
            for (CityBean.Weather weather : dataList) {
                addModel(new WeatherModel(showCelsius, temperatureC, weather));
            }
        }

        public void updateIsShowtemperatureC(boolean isShowtemperatureC) {
            // Walks Epoxy's models list and updates the unit flag on each WeatherModel; models of
            // other types are skipped.
            for (EpoxyModel model : models) {
                if (model instanceof WeatherModel) {
                    ((WeatherModel) model).updateIsShowtemperatureC(isShowtemperatureC);
                }
            }
        }
    }

}

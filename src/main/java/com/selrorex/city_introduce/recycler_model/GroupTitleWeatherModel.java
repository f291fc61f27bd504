/*
 * Epoxy model for a full-width group header showing a title and a Celsius/Fahrenheit switch. bind
 * sets the title and hooks the switch so that each change goes to every registered
 * TemperatureChangeObserver and is then logged as a tracking event. It then puts the switch in the
 * starting unit that CityBiz chooses for this context and city code. Observers sit in a Vector
 * that is read only when the switch changes, so any observer added before a change receives that
 * change.
 */
package com.selrorex.city_introduce.recycler_model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;
import com.ralvonex.biz.CityBiz;
import com.ralvonex.view.TemperatureSwitchView;

import java.util.Vector;

public class GroupTitleWeatherModel extends EpoxyModelWithHolder<GroupTitleWeatherModel.GroupHolder> {

    public String title;
    public Context context;
    public String cityCode;

    // observers
    public Vector temperatureObservers = new Vector();

    public GroupTitleWeatherModel(Context context, String title, String cityCode) {
        this.context = context;
        this.title = title;
        this.cityCode = cityCode;
    }

    /**
     * Skips the add when the public observer list has been set to null. The Vector allows
     * duplicates, so an observer added twice is called twice.
     */
    public void addTemperatureChangeObserver(TemperatureChangeObserver temperatureObserver) {
        if(temperatureObservers != null) {
            temperatureObservers.add(temperatureObserver);
        }
    }

    @Override
    public GroupHolder createNewHolder(ViewParent parent) {
        return new GroupHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_city_group_weather_title;
    }

    @Override
    public void bind(GroupHolder groupHolder) {
        groupHolder.titleView.setText(title);

        // Each bind replaces the switch's listener, so a recycled holder reports only to the model
        // bound most recently.
        groupHolder.temperatureSwitchView.setOnTemperatureChange(new TemperatureSwitchView.OnTemperatureChange() {
            @Override
            public void onTemperatureChange(boolean isCelius) {
                // Observers are told first. The tracking event follows with the label "C" for
                // Celsius or "F" for Fahrenheit.
                notifyObserversTemperatureChanged(isCelius);
                if (isCelius){
                    GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2,"Travel Tips Temperature Switch Button Clicked","C");
                }else {
                    GTMUtils.pushEvent(ScreenConstant.CITY_DESTINATION_PAGE_V2,"Travel Tips Temperature Switch Button Clicked","F");
                }
            }
        });
        boolean isShowTemperatureC = CityBiz.isShowTemperatureC(context,cityCode);
        // True starts the switch in Celsius and false starts it in Fahrenheit.
        if (isShowTemperatureC) {
            groupHolder.temperatureSwitchView.initTemperatureC();
        }else{
            groupHolder.temperatureSwitchView.initTemperatureF();
        }
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Calls each observer in the order it was added, passing true for Celsius and false for
     * Fahrenheit.
     */
    public void notifyObserversTemperatureChanged(boolean tem){
        for(TemperatureChangeObserver temperatureChangeObserver : (Vector< TemperatureChangeObserver>)temperatureObservers){
            temperatureChangeObserver.onTemperatureModeChanged(tem);
        }
    }
    public interface TemperatureChangeObserver {
        public void onTemperatureModeChanged(boolean isTemperatureC);
    }

    public static class GroupHolder extends EpoxyHolder {
        public TextView titleView;
        public TemperatureSwitchView temperatureSwitchView;

        @Override
        public void bindView(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.titleTv);
            temperatureSwitchView = (TemperatureSwitchView)itemView.findViewById(R.id.temperatureSwitchView);
        }
    }
}

/*
 * Shows a two-option Celsius/Fahrenheit switch built from two inflated text views, with the flag
 * curShowTemperatureC deciding which option is styled as selected. Styling comes from XML
 * attributes at construction and later from the resource setters, and every path ends in
 * updateTemperatureViews so colors and backgrounds follow the flag. A tap on the unselected option
 * flips the flag, sends a local broadcast carrying the new value, restyles, saves the choice
 * through CityBiz and then notifies the optional listener.
 */
package com.ralvonex.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ralvonex.R;
import com.ralvonex.biz.CityBiz;

/**
 * 温度切换
 */
public class TemperatureSwitchView extends LinearLayout {

    /**
     * Action of the local broadcast sent when a tap changes the unit; receivers read the new value
     * from the extra below.
     */
    public static final String ACTION_TEMPERATURE_TYPE_CHANGE = "action_temperature_type_change";
    /**
     * Boolean extra: true after a switch to Celsius, false after a switch to Fahrenheit.
     */
    public static final String INTENT_DATA_IS_TEMPERATURE_C = "intent_data_is_temperature_c";

    public TextView  tvTemperatureC;
    public TextView  tvTemperatureF;
    public int       selectTextColor;
    public int       unselectTextColor;
    /**
     * These drawables stay null when there are no attrs or the attribute is absent, and
     * updateTemperatureViews then sets a null background.
     */
    public Drawable  temperatureCSelectBg;
    public Drawable  temperatureCUnselectBg;
    public Drawable  temperatureFSelectBg;
    public Drawable  temperatureFUnselectBg;
    /**
     * Starts as Celsius, so a new view shows Celsius selected until initTemperatureF or a tap
     * changes it.
     */
    public boolean   curShowTemperatureC = true;
    public OnTemperatureChange temperatureChangeListener;

    public TemperatureSwitchView(Context context) {
        this(context, null);
    }

    public TemperatureSwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaches the layout to this view; the two lookups below depend on its ids, and a missing
        // id would leave a field null for the calls that follow.
        LayoutInflater.from(context).inflate(R.layout.view_temperature_switch, this, true);
        tvTemperatureF = (TextView) this.findViewById(R.id.weather_tv_temperature_f);
        tvTemperatureC = (TextView) this.findViewById(R.id.weather_tv_temperature_c);

        // Only when attrs are given are they read; with null attrs both colors stay 0 and all four
        // drawables stay null until the setters are used.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TemperatureSwitchView);
            // The fallback colors apply only when the attribute is absent from the XML.
            selectTextColor = ta.getColor(R.styleable.TemperatureSwitchView_temperatureSelectColor, getResources().getColor(R.color.white));
            unselectTextColor = ta.getColor(R.styleable.TemperatureSwitchView_temperatureUnselectColor, getResources().getColor(R.color.use_coupon_dark_text_color));
            temperatureCSelectBg = ta.getDrawable(R.styleable.TemperatureSwitchView_temperaturecSelectBg);
            temperatureCUnselectBg = ta.getDrawable(R.styleable.TemperatureSwitchView_temperaturecUnselectBg);
            temperatureFSelectBg = ta.getDrawable(R.styleable.TemperatureSwitchView_temperaturefSelectBg);
            temperatureFUnselectBg = ta.getDrawable(R.styleable.TemperatureSwitchView_temperaturefUnselectBg);
            // Recycled after the last read, so the TypedArray must not be used after this line.
            ta.recycle();
        }

        // Applies the starting style so the view is consistent before any tap.
        updateTemperatureViews(curShowTemperatureC);

        tvTemperatureC.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected Celsius option does nothing: no broadcast, no save,
                // no callback.
                if (!curShowTemperatureC){
                    curShowTemperatureC = true;

                    Intent intent = new Intent(ACTION_TEMPERATURE_TYPE_CHANGE);
                    // The flag is already updated here, so the extra carries the new unit, true.
                    intent.putExtra(INTENT_DATA_IS_TEMPERATURE_C, curShowTemperatureC);
                    LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(intent);

                    // Sets the flag again (already true) and restyles both options.
                    initTemperatureC();
                    // Saves Celsius; the listener is called only after this.
                    CityBiz.saveTemperatureC(v.getContext());
                    //外部监听切换温度
                    if (temperatureChangeListener != null) {
                        temperatureChangeListener.onTemperatureChange(curShowTemperatureC);
                    }
                }
            }
        });

        tvTemperatureF.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the Celsius handler: only a tap while Celsius is shown switches to
                // Fahrenheit, and the extra then carries false.
                if (curShowTemperatureC){
                    curShowTemperatureC = false;

                    Intent intent = new Intent(ACTION_TEMPERATURE_TYPE_CHANGE);
                    intent.putExtra(INTENT_DATA_IS_TEMPERATURE_C, curShowTemperatureC);
                    LocalBroadcastManager.getInstance(v.getContext()).sendBroadcast(intent);

                    initTemperatureF();
                    CityBiz.saveTemperatureF(v.getContext());
                    //外部监听切换温度
                    if (temperatureChangeListener != null) {
                        temperatureChangeListener.onTemperatureChange(curShowTemperatureC);
                    }
                }
            }
        });
    }


    /**
     * Styles from the argument alone: the chosen option gets selectTextColor and its select
     * background, the other gets the unselect pair. It does not write curShowTemperatureC, so
     * passing a value other than the flag leaves style and state out of step.
     */
    public final void updateTemperatureViews(boolean isTemperatureC){
        if(isTemperatureC) {
            tvTemperatureC.setTextColor(selectTextColor);
            tvTemperatureF.setTextColor(unselectTextColor);
            tvTemperatureC.setBackground(temperatureCSelectBg);
            tvTemperatureF.setBackground(temperatureFUnselectBg);
        }else {
            tvTemperatureC.setTextColor(unselectTextColor);
            tvTemperatureF.setTextColor(selectTextColor);
            tvTemperatureC.setBackground(temperatureCUnselectBg);
            tvTemperatureF.setBackground(temperatureFSelectBg);
        }
    }

    /**
     * 显示摄氏度
     */
    public void initTemperatureC(){
        // Programmatic switch: restyles without the broadcast, save or listener callback that a
        // tap triggers.
        curShowTemperatureC = true;
        updateTemperatureViews(curShowTemperatureC);
    }

    /**
     * Fahrenheit counterpart of initTemperatureC, likewise without broadcast, save or callback.
     */
    public void initTemperatureF() {
        curShowTemperatureC = false;
        updateTemperatureViews(curShowTemperatureC);
    }

    public boolean isCurShowTemperatureC() {
        return curShowTemperatureC;
    }

    /**
     * Holds one listener; a new call replaces the old one, and null removes it.
     */
    public void setOnTemperatureChange(OnTemperatureChange listener){
        this.temperatureChangeListener = listener;
    }

    /**
     * 设置摄氏度selected背景
     * @param drawableRes 背景资源
     */
    public void setTemperatureCSelectBg(@DrawableRes int drawableRes){
        // Each setter resolves the resource at once and restyles, so the change shows immediately
        // on whichever option is currently displayed.
        temperatureCSelectBg = ContextCompat.getDrawable(getContext(), drawableRes);
        updateTemperatureViews(curShowTemperatureC);
    }

    /**
     * 设置摄氏度unselected背景
     * @param drawableRes 背景资源
     */
    public void setTemperatureCUnselectBg(@DrawableRes int drawableRes){
        temperatureCUnselectBg = ContextCompat.getDrawable(getContext(), drawableRes);
        updateTemperatureViews(curShowTemperatureC);
    }

    /**
     * 设置华氏度selected背景
     * @param drawableRes 背景资源
     */
    public void setTemperatureFSelectBg(@DrawableRes int drawableRes){
        temperatureFSelectBg = ContextCompat.getDrawable(getContext(), drawableRes);
        updateTemperatureViews(curShowTemperatureC);
    }

    /**
     * 设置华氏度unselected背景
     * @param drawableRes 背景资源
     */
    public void setTemperatureFUnselectBg(@DrawableRes int drawableRes){
        temperatureFUnselectBg = ContextCompat.getDrawable(getContext(), drawableRes);
        updateTemperatureViews(curShowTemperatureC);
    }

    /**
     * 设置摄氏度和华氏度selected字体颜色
     */
    public void setTemperatureSelectTextColor(@ColorRes int textColor){
        // Used for the selected option whether that is Celsius or Fahrenheit.
        selectTextColor = ContextCompat.getColor(getContext(), textColor);
        updateTemperatureViews(curShowTemperatureC);
    }

    /**
     * 设置摄氏度和华氏度unselected字体颜色
     */
    public void setTemperatureUnselectTextColor(@ColorRes int textColor){
        // Used for the unselected option in both states.
        unselectTextColor = ContextCompat.getColor(getContext(), textColor);
        updateTemperatureViews(curShowTemperatureC);
    }

    /**
     * 温度切换接口
     */
    public interface OnTemperatureChange {
        /**
         * 用户点击切换温度
         * @param isTemperatureC true, c摄氏度，false，f华氏度
         */
        void onTemperatureChange(boolean isTemperatureC);
    }
}

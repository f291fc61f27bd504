/*
 * Builds on DestinationView and adds a click handler to each city card it binds. A click first
 * pushes a tracking event carrying the card's city id, then calls an optional listener. Next it
 * asks the Flutter navigator to try the JR Pass route for that id. Only when that call returns
 * false does it open the city page through CityAbTestUtil.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dravoro.cs_flutter.FlutterAdd2App;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.bean.CityCardBean;
import com.ralvonex.flutter.navigator.FlutterAdd2AppNavigatorBusinessExtKt;
import com.ralvonex.modules.citiy.CityAbTestUtil;

public class SearchCityView extends DestinationView {
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClick();
    }

    public SearchCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchCityView(Context context) {
        super(context);
    }

    public SearchCityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bindDataOnView(final CityCardBean cityCard) {
        super.bindDataOnView(cityCard);
        // The handler is replaced on every bind, so the city id it captures always belongs to the
        // card now shown.
        setClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                GTMUtils.pushEvent(ScreenConstant.SEARCH_RESULT_PAGE_COUNTRY, "Country List City Clicked", String.valueOf(cityCard.cityId));
                // The listener is optional: it is skipped when unset, and it runs before
                // navigation starts.
                if (onItemClickListener != null) onItemClickListener.onClick();
                // The city page is the fallback and opens only when the JR Pass navigation reports
                // that it did not handle this id.
                if (!FlutterAdd2AppNavigatorBusinessExtKt.tryNavigateToJRPass(FlutterAdd2App.getInstance().getFlutterAdd2AppNavigator(), String.valueOf(cityCard.cityId))) {
                    CityAbTestUtil.startPage(getContext(), String.valueOf(cityCard.cityId));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}

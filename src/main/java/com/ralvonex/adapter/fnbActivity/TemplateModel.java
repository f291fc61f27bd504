/*
 * Hands one ThemeItem, together with the city id, city name and layout type, to an FnbTemplateView
 * each time the row is bound, always passing "-1" as the third argument. The view comes from
 * model_fnb_template, and all drawing is done by bindDataOnView.
 */
package com.ralvonex.adapter.fnbActivity;

import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.bean.ThemeItem;
import com.ralvonex.view.FnbTemplateView;

public class TemplateModel extends EpoxyModel<FnbTemplateView> {

    private String mCityId;
    private String mCityName;
    private ThemeItem mTemplate;
    private String mLayoutType;

    public TemplateModel(String cityId, ThemeItem data, String layoutType, String cityName) {
        this.mCityId = cityId;
        this.mTemplate = data;
        mLayoutType = layoutType;
        mCityName = cityName;
    }

    @Override
    public void bind(FnbTemplateView view) {
        super.bind(view);
        view.bindDataOnView(mTemplate, mCityId, "-1", mLayoutType, mCityName);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_fnb_template;
    }
}

/*
 * Category fragment variant that puts a back arrow on the title bar's left image. getInstance
 * stores the city and country ids in the fragment arguments under keys whose strings equal
 * CategoryActivity's extra keys.
 */
package com.ralvonex.modules.category.main_category.view;

import android.os.Bundle;
import android.view.View;

import com.ralvonex.R;

/**
 * Category page with a back arrow in the title bar.
 */
public class BackPressCategoryFragment extends com.ralvonex.modules.category.main_category.view.CategoryFragment {


    /**
     * Argument keys; their string values are the same as CategoryActivity's intent extra keys.
     */
    public static final String INTENT_DATA_CITY_ID = "intent_data_city_id";
    public static final String INTENT_DATA_COUNTRY_ID = "intent_data_country_id";


    /**
     * Either id may be null; it is stored as given.
     */
    public static BackPressCategoryFragment getInstance(String cityId, String countryId) {
        BackPressCategoryFragment fragment = new BackPressCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_DATA_CITY_ID, cityId);
        bundle.putString(INTENT_DATA_COUNTRY_ID, countryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public BackPressCategoryFragment() {
        super();
    }


    @Override
    public String getGaScreenName() {
        return null;
    }

    @Override
    public void bindViews(View view) {
        // titleView is used only after super.bindViews has run, so the parent's binding comes
        // first.
        super.bindViews(view);
        titleView.setLeftImg(R.drawable.back_red);
    }


}

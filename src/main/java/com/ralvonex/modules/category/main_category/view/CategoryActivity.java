/*
 * Hosts the category screen. start and starterIntent put the city and country ids into the intent,
 * and initView reads them back. On first creation only, initView adds a BackPressCategoryFragment
 * built from those ids to the container. The no-argument start sends no extras, so both ids come
 * back as null.
 */
package com.ralvonex.modules.category.main_category.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.R;

public class CategoryActivity extends BaseActivity {


    public static final String INTENT_DATA_CITY_ID = "intent_data_city_id";
    public static final String INTENT_DATA_COUNTRY_ID = "intent_data_country_id";

    /**
     * Copied from the intent in initView; null when the extra was not supplied.
     */
    private String cityId;
    private String countryId;


    public static void start(Context context) {
        Intent starter = new Intent(context, CategoryActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context,
                             String city_id, String country_id) {
        Intent starter = starterIntent(context, city_id, country_id);
        context.startActivity(starter);
    }

    /**
     * Builds the intent without starting it, for callers that need to launch or wrap it
     * themselves.
     */
    public static Intent starterIntent(Context context,
                                       String city_id, String country_id) {
        Intent starter_intent = new Intent(context, CategoryActivity.class);
        starter_intent.putExtra(INTENT_DATA_CITY_ID, city_id);
        starter_intent.putExtra(INTENT_DATA_COUNTRY_ID, country_id);
        return starter_intent;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Read on every initView, including after recreation, though they are used only when the
        // fragment is first added.
        cityId = getIntent().getStringExtra(INTENT_DATA_CITY_ID);
        countryId = getIntent().getStringExtra(INTENT_DATA_COUNTRY_ID);

        // The layout is set before the fragment transaction so the activity_container view exists
        // to receive it.
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            CategoryFragment categoryFragment = BackPressCategoryFragment.getInstance(cityId, countryId);
            // Adds the fragment only on first creation; a recreated activity keeps the restored
            // instance.
            transaction.add(R.id.activity_container, categoryFragment);
            transaction.commit();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {

    }
}

/*
 * Opens a screen that hosts HotelWhiteLabelFragment and passes it a supplier and location through
 * intent extras. getStartIntent copies the four LaunchArgs fields into extras and start launches
 * that intent. initView reads the extras back, with the defaults ID_NULL and true when they are
 * missing, and adds the fragment to the container only on first creation.
 */
package com.ralvonex.modules.hotel.white_label.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseFragment;

public class HotelWhiteLabelActivity extends BaseActivity {

    /**
     * The supplier ids are 0 for none and 1 to 3 for the three named suppliers; isFromHomePage
     * defaults to true, the same default that initView uses when it reads the extra.
     */
    public static final class LaunchArgs {
        public static final int ID_NULL   = 0;
        public static final int ID_BOOKING = 1;
        public static final int ID_AGODA = 2;
        public static final int ID_HOTELS = 3;

        public boolean isFromHomePage = true;
        public int supplierId;
        public String cityId;
        public String countryId;

        /**
         * Any id outside 1 to 3, including ID_NULL, gives an empty string.
         */
        public static String getSupplierName(int supplierId) {
            switch (supplierId) {
                case ID_BOOKING: return "Booking.com";
                case ID_AGODA: return "Agoda";
                case ID_HOTELS: return "Hotels.com";
                default: return "";
            }
        }
    }

    public static Intent getStartIntent(Context context, LaunchArgs launchArgs) {
        Intent starter = new Intent(context, HotelWhiteLabelActivity.class);
        starter.putExtra("com.dravoro.extra.SUPPLIER_ID", launchArgs.supplierId);
        starter.putExtra("com.dravoro.extra.IS_FROM_HOME_PAGE", launchArgs.isFromHomePage);
        starter.putExtra("com.dravoro.extra.CITY_ID", launchArgs.cityId);
        starter.putExtra("com.dravoro.extra.COUNTRY_ID", launchArgs.countryId);
        return starter;
    }

    public static void start(Context context, LaunchArgs launchArgs) {
        Intent starter = getStartIntent(context, launchArgs);

        context.startActivity(starter);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);
        // When the activity is recreated, the fragment manager restores the fragment it added
        // before, so adding another here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        // Missing extras become supplier 0, from home page true, and null city and country ids.
        BaseFragment frag = HotelWhiteLabelFragment.getInstance(
                getIntent().getIntExtra("com.dravoro.extra.SUPPLIER_ID", LaunchArgs.ID_NULL),
                getIntent().getBooleanExtra("com.dravoro.extra.IS_FROM_HOME_PAGE", true),
                getIntent().getStringExtra("com.dravoro.extra.CITY_ID"),
                getIntent().getStringExtra("com.dravoro.extra.COUNTRY_ID"));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_load_fragment, frag, "");
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void refresh() {

    }
}

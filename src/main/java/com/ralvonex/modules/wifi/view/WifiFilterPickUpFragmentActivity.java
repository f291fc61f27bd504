/*
 * Opens the pick-up filter screen for a result and forwards its extras into a
 * WifiFilterPickUpFragment. goWifiFilterPickUpFragment puts the two country lists and the selected
 * ids into the intent. initView reads them back and builds the fragment from them. The fragment
 * sets the result on this activity and finishes it.
 */
package com.ralvonex.modules.wifi.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.ralvonex.R;
import com.ralvonex.bean.WifiFilterOptionsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Host activity for the wifi pick-up filter. It loads WifiFilterPickUpFragment;
 * goWifiFilterTypeFragment opens the type filter in WifiFilterTypeFragmentActivity.
 */
public class WifiFilterPickUpFragmentActivity extends BaseAnimBottomToUpActivity {

    private WifiFilterPickUpFragment fragment;

    /**
     * Copies of the launch extras, kept only to build the fragment's arguments.
     */
    private List inCountries;
    private List otherCountries;
    private String pickUpIds;

    public WifiFilterPickUpFragmentActivity() {

    }

    /**
     * The lists are cast to ArrayList, so callers must pass ArrayList instances or null. The
     * caller gets the result through requestCode, with the checked ids under
     * WifiPageFragment.RESULT_PICK_UP_DATA.
     */
    public static void goWifiFilterPickUpFragment(BaseActivity baseActivity, List<WifiFilterOptionsBean.DestPickupCountriesBean> inCountries, List<WifiFilterOptionsBean.DestPickupCountriesBean> otherCountries, String pickUpIds, int requestCode) {
        Intent intent = new Intent(baseActivity, WifiFilterPickUpFragmentActivity.class);

        ArrayList toAryList = (ArrayList) inCountries;
        intent.putParcelableArrayListExtra(WifiFilterPickUpFragment.DATA_INDESTPICKUPCOUNTRIESBEANDATA, toAryList);

        ArrayList toAryList1 = (ArrayList) otherCountries;
        intent.putParcelableArrayListExtra(WifiFilterPickUpFragment.DATA_OTHERLOCATIONPICKUPCOUNTRIESBEAN, toAryList1);

        intent.putExtra(WifiFilterPickUpFragment.DATA_PICKUPDESTIDS, pickUpIds);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the type filter in WifiFilterTypeFragmentActivity, which reads these type-picker extras.
     */
    public static void goWifiFilterTypeFragment(BaseActivity baseActivity, List<WifiFilterOptionsBean.TypeBean>activityTypes, List<WifiFilterOptionsBean.TypeBean>pickUpTypes, String selectedActTypeIds, String selectedPickupTypeIds, int requestCode) {
        Intent intent = new Intent(baseActivity, WifiFilterTypeFragmentActivity.class);

        ArrayList toAryActivityTypes = (ArrayList) activityTypes;
        intent.putParcelableArrayListExtra(WifiFilterTypeFragment.DATA_Wifi_ACTIVITY_TYPE, toAryActivityTypes);

        ArrayList toAryPicktypes = (ArrayList) pickUpTypes;
        intent.putParcelableArrayListExtra(WifiFilterTypeFragment.DATA_Wifi_PICK_TYPE, toAryPicktypes);

        intent.putExtra(WifiFilterTypeFragment.DATA_SELECTED_ACT_TYPE_IDS, selectedActTypeIds);
        intent.putExtra(WifiFilterTypeFragment.DATA_SELECTED_PICK_TYPE_IDS, selectedPickupTypeIds);
        baseActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);

        inCountries = getIntent().getParcelableArrayListExtra(WifiFilterPickUpFragment.DATA_INDESTPICKUPCOUNTRIESBEANDATA);
        otherCountries = getIntent().getParcelableArrayListExtra(WifiFilterPickUpFragment.DATA_OTHERLOCATIONPICKUPCOUNTRIESBEAN);
        pickUpIds=getIntent().getStringExtra(WifiFilterPickUpFragment.DATA_PICKUPDESTIDS);
        // When the container already holds a fragment, as after the activity is recreated, that
        // fragment is kept with its own arguments, and adding another would stack a second one on
        // top.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment) != null) {
            return;
        }
        fragment = WifiFilterPickUpFragment.getInstance(inCountries,otherCountries,pickUpIds);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Started with commitAllowingStateLoss, so the add is not lost if state has already been
        // saved. The fragment is added only when the container does not already hold one.
        transaction.add(R.id.activity_load_fragment, fragment, "");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvent() {

    }


}

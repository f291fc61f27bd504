/*
 * Hosts WifiFilterTypeFragment in the activity_load_fragment container, passing on the option
 * lists and preselected id strings from its Intent. goWifiFilterTypeFragment builds that Intent
 * and starts the activity for a result, which the fragment sets with both id strings before
 * finishing this activity.
 */
package com.ralvonex.modules.wifi.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.ralvonex.R;
import com.ralvonex.bean.WifiFilterOptionsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi filter type activity
 */
public class WifiFilterTypeFragmentActivity extends BaseAnimBottomToUpActivity {

    public WifiFilterTypeFragment fragment;
    /**
     * Read from the Intent with the fragment's keys and passed unchanged to the fragment; null
     * when the extra is missing.
     */
    public List activityTypes; //wifi 服务筛选列表
    public List pickUpTypes;//自取：可收取

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);
        activityTypes = getIntent().getParcelableArrayListExtra(WifiFilterTypeFragment.DATA_Wifi_ACTIVITY_TYPE);
        pickUpTypes = getIntent().getParcelableArrayListExtra(WifiFilterTypeFragment.DATA_Wifi_PICK_TYPE);
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up here instead of a second one being added.
        if (savedInstanceState != null) {
            fragment = (WifiFilterTypeFragment) getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment);
        }
        if (fragment == null) {
            // The selected id strings go straight from this Intent into the fragment arguments
            // without being parsed.
            fragment = WifiFilterTypeFragment.getInstance(activityTypes, pickUpTypes, getIntent().getStringExtra(WifiFilterTypeFragment.DATA_SELECTED_ACT_TYPE_IDS), getIntent().getStringExtra(WifiFilterTypeFragment.DATA_SELECTED_PICK_TYPE_IDS));
            //这里添加Fragment
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.activity_load_fragment, fragment, "");
            // Allowing state loss avoids an exception if the commit runs after the activity state
            // has been saved.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {

    }

    /**
     * Lists must be ArrayLists because of the casts; requestCode comes back to the caller's
     * onActivityResult together with the two id extras.
     */
    public static void goWifiFilterTypeFragment(BaseActivity context, List<WifiFilterOptionsBean.TypeBean> activityTypes, List<WifiFilterOptionsBean.TypeBean> pickUpTypes, String selectedAccTypeIds, String selectedPickUpTypeIds, int requestCode) {
        Intent intent = new Intent(context, WifiFilterTypeFragmentActivity.class);
        intent.putParcelableArrayListExtra(WifiFilterTypeFragment.DATA_Wifi_ACTIVITY_TYPE, (ArrayList<? extends Parcelable>) activityTypes);
        intent.putParcelableArrayListExtra(WifiFilterTypeFragment.DATA_Wifi_PICK_TYPE, (ArrayList<? extends Parcelable>) pickUpTypes);
        intent.putExtra(WifiFilterTypeFragment.DATA_SELECTED_ACT_TYPE_IDS, selectedAccTypeIds);
        intent.putExtra(WifiFilterTypeFragment.DATA_SELECTED_PICK_TYPE_IDS, selectedPickUpTypeIds);
        context.startActivityForResult(intent, requestCode);
    }

}

/*
 * Hosts WifiDestinationFragment in the activity_load_fragment container, passing it the area list
 * and saved area string from the Intent. goFilterDestinationFragment builds that Intent and starts
 * the activity without asking for a result.
 */
package com.ralvonex.modules.wifi.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity;
import com.ralvonex.R;
import com.ralvonex.bean.WifiFilterOptionsBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *Wifi 租赁目的地筛选页面
 *
 * **/
public class WifiFiterDestinationctivity extends BaseAnimBottomToUpActivity {

    public WifiDestinationFragment destinationFragment;
    /**
     * The initial empty list is replaced by the Intent extra and becomes null if that extra is
     * missing.
     */
    public List areaList = new ArrayList();
    public String savedArea;
   @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);
        areaList = getIntent().getParcelableArrayListExtra(WifiDestinationFragment.AREA_LIST);
        savedArea = getIntent().getStringExtra(WifiDestinationFragment.SAVED_AREA_BEAN);
        // A fragment already in the container, as after recreation, is reused; destinationFragment
        // then stays null.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment) != null) {
            return;
        }
        destinationFragment = WifiDestinationFragment.getInstance(areaList, savedArea);
        //这里添加Fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_load_fragment, destinationFragment, "");
        // Allowing state loss avoids an exception if the commit runs after the state has been
        // saved.
        transaction.commitAllowingStateLoss();

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {

    }
      /* Wifi租赁 目的地筛选*/
    public static void goFilterDestinationFragment(Context context, List<WifiFilterOptionsBean.AreaBean> areaList, String savedArea){
           // Started with plain startActivity, so no result returns to the caller; a non-null
           // areaList must be an ArrayList because of the cast below.
           Intent intent = new Intent(context, WifiFiterDestinationctivity.class);
           intent.putParcelableArrayListExtra(WifiDestinationFragment.AREA_LIST, (ArrayList<? extends Parcelable>) areaList);
           intent.putExtra(WifiDestinationFragment.SAVED_AREA_BEAN, savedArea);
           context.startActivity(intent);
    }
}

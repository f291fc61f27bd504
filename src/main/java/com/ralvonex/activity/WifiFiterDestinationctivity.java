/*
 * Hosts WifiFilterDestinationFragment: the launcher passes the area list and the saved destination
 * in the Intent, and initView reads them back and adds a fragment built from them to the
 * activity_load_fragment container.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.fragment.app.FragmentTransaction;

import com.ralvonex.R;
import com.ralvonex.base.BaseAnimBottomToUpActivity;
import com.ralvonex.bean.WifiFilterOptionsBean;
import com.ralvonex.fragment.WifiFilterDestinationFragment;

import java.util.ArrayList;
import java.util.List;

public class WifiFiterDestinationctivity extends BaseAnimBottomToUpActivity {
    private List<WifiFilterOptionsBean.AreaBean> mSourceData = new ArrayList<>();
    private WifiFilterOptionsBean.AreaBean mSaveDestination = new WifiFilterOptionsBean.AreaBean();
    private WifiFilterDestinationFragment mDestinationFragment;

    /**
     * areaList is cast to ArrayList, so a caller must pass an ArrayList; the saved destination is
     * a single extra that initView reads with getParcelableExtra.
     */
    public static void goFilterDestinationFragment(Context mContext, List<WifiFilterOptionsBean.AreaBean> areaList, WifiFilterOptionsBean.AreaBean saveDestination) {
        Intent intent = new Intent(mContext, WifiFiterDestinationctivity.class);
        intent.putParcelableArrayListExtra(WifiFilterDestinationFragment.AREA_LIST, (ArrayList<? extends Parcelable>) areaList);
        intent.putExtra(WifiFilterDestinationFragment.SAVED_AREA_BEAN, saveDestination);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_base_fragment);
        mSourceData = getIntent().getParcelableArrayListExtra(WifiFilterDestinationFragment.AREA_LIST);
        // A missing extra replaces the new AreaBean from the field initializer with null, and that
        // null is passed to the fragment.
        mSaveDestination = getIntent().getParcelableExtra(WifiFilterDestinationFragment.SAVED_AREA_BEAN);
        // On recreation the restored fragment is already in the container, so no second one is
        // added.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment) != null) {
            return;
        }
        mDestinationFragment = WifiFilterDestinationFragment.getInstance(mSourceData, mSaveDestination);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_load_fragment, mDestinationFragment, "");
        // Allows the commit after state is saved, at the risk of losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }
}

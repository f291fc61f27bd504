/*
 * Hosts WifiFilterPickUpFragment: the static launcher puts the full pick-up location list and the
 * selected ones into the Intent, and initView reads both back and gives them to a fragment it adds
 * to the activity_load_fragment container.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base_library.net.netbeans.GroupItem;
import com.ralvonex.R;
import com.ralvonex.base.BaseAnimBottomToUpActivity;
import com.ralvonex.fragment.WifiFilterPickUpFragment;

import java.util.ArrayList;
import java.util.List;

public class WifiFilterPickUpFragmentActivity extends BaseAnimBottomToUpActivity {

    private List<GroupItem.PickupLocationsBean> mDataList = new ArrayList<>();
    private List<GroupItem.PickupLocationsBean> mSelectedList = new ArrayList<>();
    private WifiFilterPickUpFragment mWifiFilterPickUpFragment;

    /**
     * Both lists are cast to ArrayList, so callers must pass ArrayList instances, or the cast
     * throws ClassCastException.
     */
    public static void goWifiFilterPickUpFragment(Context mContext, List<GroupItem.PickupLocationsBean> dataList, List<GroupItem.PickupLocationsBean> selectedList) {
        Intent intent = new Intent(mContext, WifiFilterPickUpFragmentActivity.class);
        intent.putParcelableArrayListExtra(WifiFilterPickUpFragment.PICK_UP_ALL_DATA_LIST, (ArrayList<? extends Parcelable>) dataList);
        intent.putParcelableArrayListExtra(WifiFilterPickUpFragment.PICK_UP_SELECTED_DATA_LIST, (ArrayList<? extends Parcelable>) selectedList);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_base_fragment);
        // These reads replace the empty lists from the field initializers; a missing extra leaves
        // the field null.
        mDataList = getIntent().getParcelableArrayListExtra(WifiFilterPickUpFragment.PICK_UP_ALL_DATA_LIST);
        mSelectedList = getIntent().getParcelableArrayListExtra(WifiFilterPickUpFragment.PICK_UP_SELECTED_DATA_LIST);
        // When the activity is recreated, the fragment manager has already restored the fragment
        // in the container, so adding one here would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment) != null) {
            return;
        }
        mWifiFilterPickUpFragment = WifiFilterPickUpFragment.getInstance(mDataList, mSelectedList);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.activity_load_fragment, mWifiFilterPickUpFragment, "");
        // The commit goes through even after state has been saved, but the transaction can then be
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }
}

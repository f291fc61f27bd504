/*
 * Hosts a MainDestinationsFragment in a single container, either as a normal page or, via
 * startAsDialog, with a custom enter animation. A boolean Intent extra records which launch was
 * used, and initView reads it to choose the fragment's factory arguments.
 */
package com.ralvonex.modules.main_destinations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;

/**
 * @desc 国家-城市列表的独立页面
 */
public class AllDestinationsActivity extends BaseActivity {

    private boolean showAsDialog = false;
    /**
     * Intent extra key; when the extra is absent the flag reads as false.
     */
    private static String showAsDialogKey = "KEY_SHOW_AS_DIALOG";

    public static void start(Context context) {
        Intent starter = new Intent(context, AllDestinationsActivity.class);
        context.startActivity(starter);
    }

    /**
     * The cast means the caller must pass an Activity context, or the transition call throws
     * ClassCastException.
     */
    public static void startAsDialog(Context context) {
        Intent starter = new Intent(context, AllDestinationsActivity.class);
        starter.putExtra(showAsDialogKey, true);
        context.startActivity(starter);
        ((Activity) context).overridePendingTransition(R.anim.login_open_enter_anim, R.anim.activity_nothing_anim);
    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_destinations);
        // Read before the early return so the flag is set after recreation as well.
        showAsDialog = getIntent().getBooleanExtra(showAsDialogKey, false);
        // After recreation the fragment manager restores the earlier fragment itself; adding
        // another here would stack a duplicate in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment allCityFragment = showAsDialog ? MainDestinationsFragment.getInstance(true) : MainDestinationsFragment.getInstance(true, true, false);
        fragmentTransaction.add(R.id.all_city_fl_container, allCityFragment);
        // Unlike commit(), this does not throw when the activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
    }


}

/*
 * Hosts an AllDestinationFragment in a container and defers back presses to it. initView reuses a
 * fragment the fragment manager already holds and adds a new one only when there is none. The back
 * key closes the screen only when the fragment does not consume the press. Every finish also hides
 * the soft keyboard.
 */
package com.ralvonex.userinfo;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.views.DravoroTitleView;
import com.ralvonex.R;
import com.ralvonex.fragment.AllDestinationFragment;

/**
 * 选择目的地界面
 */

public class SelectDestinationForActivity extends BaseActivity {

    public DravoroTitleView titleView;
    public AllDestinationFragment destinationFragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_destination);

        titleView = (DravoroTitleView) findViewById(R.id.select_destination_titleview);
        // After the activity is recreated, the fragment manager can already hold the fragment in
        // this container, and reusing it avoids adding a second copy.
        destinationFragment = (AllDestinationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.select_destination_fl_container);
        if (destinationFragment == null) {
            destinationFragment = new AllDestinationFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.select_destination_fl_container, destinationFragment);
            // This commits even after the state has been saved, at the cost that the transaction
            // may be lost if the state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the back-press path, so the keyboard does not stay on
        // screen after leaving.
        ScreenUtil.hideSoftInput(this);
    }

    @Override
    public void onBackPressed() {
        // A return value of true means the fragment handled the back press itself, so the screen
        // stays open. Otherwise it finishes with result 0 and a bottom-out animation.
        if (!destinationFragment.onBackPress()) {//如果目的地不处理返回事件
            setResult(0);
            finish();
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_bottom_out);
        }
    }
}

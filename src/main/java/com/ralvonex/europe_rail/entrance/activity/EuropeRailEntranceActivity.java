package com.ralvonex.europe_rail.entrance.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base.business.ui.BaseFragment;
import com.ralvonex.europe_rail.entrance.fragment.EuropRailEntranceFragment;

/**
 * Hosts the rail entrance fragment and forwards activity results to it.
 */
public class EuropeRailEntranceActivity extends BaseActivity{

    BaseFragment fragment;

    /**
     * Opens the rail entrance page (the Europe rail activity page and the old order detail rows link here).
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, EuropeRailEntranceActivity.class));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(android.os.Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);
        addFragment();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void refresh() {

    }

    private void addFragment(){
        // On recreation the fragment restored by the system is reused; otherwise a fresh one is
        // added. The fragment field always points to the instance shown in the container.
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.activity_load_fragment) instanceof BaseFragment) {
            fragment = (BaseFragment) fm.findFragmentById(R.id.activity_load_fragment);
            return;
        }
        fragment = EuropRailEntranceFragment.getInstance(0);
        FragmentTransaction t = fm.beginTransaction();
        t.add(R.id.activity_load_fragment, fragment, "");
        t.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the fragment manually. A fragment may start a request through this
        // activity, and would then not receive the result on its own.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}

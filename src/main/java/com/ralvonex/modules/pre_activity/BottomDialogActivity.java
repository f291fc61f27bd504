/*
 * Screen that hosts an EuropRailEntranceFragment, created with argument 1, inside the
 * fragment_content container of its layout, opened through startAction.
 */
package com.ralvonex.modules.pre_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.europe_rail.entrance.fragment.EuropRailEntranceFragment;

public class BottomDialogActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.acitivity_rail_entranc_bottom);
        // On recreation the fragment manager restores the earlier fragment itself, so adding
        // another here would place a duplicate in the container.
        if (savedInstanceState == null) {
            addEntranceFragment();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static void startAction(Activity context) {
        context.startActivity(new Intent(context, BottomDialogActivity.class));
    }

    private void addEntranceFragment() {
        EuropRailEntranceFragment europRailEntranceFragment = EuropRailEntranceFragment.getInstance(1);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_content, europRailEntranceFragment, "");
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost that this addition may be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}

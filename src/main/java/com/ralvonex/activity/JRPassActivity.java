/*
 * Hosts one JRPassFragment in the activity_load_fragment container and passes it the JRPassEvent
 * given to start as an intent extra. initData reads that extra and attaches the fragment, and the
 * back key goes to the fragment instead of the default handling.
 */
package com.ralvonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.R;
import com.ralvonex.fragment.JRPassEvent;

public class JRPassActivity extends BaseActivity {

    public static  final int TAG_FRAGMENT_BOOKING_DAYS=1;

    public static  final int TAG_FRAGMENT_PICK_UP_OPTIONS=2;

    public static  final String INTENT_DATA_JARPASS_SLECETED="intent_data_jarpass_sleceted";

    public JRPassFragment fragment;

    public JRPassEvent event;

    public static void start(Context context, JRPassEvent jrPassEvent) {
        Intent intent = new Intent(context, JRPassActivity.class);
        intent.putExtra(INTENT_DATA_JARPASS_SLECETED,jrPassEvent);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // This is null when the extra is absent, which selects the other getInstance overload
        // below.
        event=getIntent().getParcelableExtra(INTENT_DATA_JARPASS_SLECETED);
        attachFragment();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_base_fragment);
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the fragment, which relies on attachFragment having set fragment
        // first.
        fragment.onBackPressed();
    }

    public final void attachFragment() {
        androidx.fragment.app.Fragment existing = getSupportFragmentManager().findFragmentById(R.id.activity_load_fragment);
        // A fragment already in the container, as after the activity is recreated, is reused so
        // that a second copy is not added.
        if (existing instanceof JRPassFragment) {
            fragment = (JRPassFragment) existing;
            return;
        }
        if(event!=null){
            fragment = JRPassFragment.getInstance(0,event);
        }else{
            fragment = JRPassFragment.getInstance(0);
        }
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.activity_load_fragment, fragment, "");
        // commitAllowingStateLoss commits even after state is saved, at the risk of the add being
        // lost on restore.
        transaction.commitAllowingStateLoss();
    }
}

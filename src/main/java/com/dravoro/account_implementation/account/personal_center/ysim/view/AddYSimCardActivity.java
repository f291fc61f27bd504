/*
 * Offers two ways to add a YSIM card, scanning or typing it in, and hands the intent it was
 * started with to whichever screen the user picks. The static start methods tag that intent with
 * where the flow began. A local broadcast receiver, registered in bindEvent and released in
 * onDestroy, closes this screen on any local broadcast of FINISH_ACTIVITY_ACTION.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.account_implementation.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

/**
 * YSIM 添加卡页面
 */
public class AddYSimCardActivity extends BaseActivity {

    /**
     * SPECIFY_EVENT and MY_YSIM are the values the two static starters put under PAGE_FROM;
     * FINISH_ACTIVITY_ACTION is the local broadcast action that closes this screen.
     */
    public static final String SPECIFY_EVENT = "specify_event";
    public static final String MY_YSIM = "my_ysim";
    public static final String PAGE_FROM = "from_page";
    public static final String FINISH_ACTIVITY_ACTION = "finish_activity_action";

    private TextView scanCardView, manualInputView;
    public BroadcastReceiver mReceiver;

    @Override
    protected void bindEvent() {
        scanCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses this activity's own intent and only changes its target class, so every
                // extra it carried, including PAGE_FROM, reaches the scan screen.
                Intent intent = getIntent();
                intent.setClass(AddYSimCardActivity.this, ScanYSimcardActivity.class);
                startActivity(intent);
                GaEventTracker.pushEvent(ScreenConstant.ADD_YSIM_SCREEN, "Scan Card Button Clicked");
            }
        });

        manualInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reuse as the scan button, so manual entry also receives PAGE_FROM.
                Intent intent = getIntent();
                intent.setClass(AddYSimCardActivity.this, ManualInputActivity.class);
                startActivity(intent);
                GaEventTracker.pushEvent(ScreenConstant.ADD_YSIM_SCREEN, "Enter Manually Button Clicked");
            }
        });
        // Finishes on any matching broadcast whatever the intent holds; kept in a field so
        // onDestroy can unregister this same instance.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter(FINISH_ACTIVITY_ACTION));
    }


    @Override
    protected String getGaScreenName() {
        return ScreenConstant.ADD_YSIM_SCREEN;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_simcard);
        bindViews();
    }

    private void bindViews(){
        scanCardView = findViewById(R.id.scan_card_click);
        manualInputView = findViewById(R.id.enter_manual_click);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in bindEvent; without it LocalBroadcastManager would keep
        // holding the receiver and, through it, this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }


    /**
     * Both starters build a fresh intent, so PAGE_FROM is the only extra the add flow begins with.
     */
    public static void startActionFromMyYSim(Context context){
        Intent intent = new Intent(context, AddYSimCardActivity.class);
        intent.putExtra(PAGE_FROM, MY_YSIM);
        context.startActivity(intent);
    }

    public static void startActionFromSpecificEvent(Context context){
        Intent intent = new Intent(context, AddYSimCardActivity.class);
        intent.putExtra(PAGE_FROM, SPECIFY_EVENT);
        context.startActivity(intent);
    }
}

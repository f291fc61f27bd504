/*
 * Screen that asks how to add a card, by scanning or by typing it in. Both buttons reuse this
 * activity's launching intent, so its extras, including PAGE_FROM, travel on to the next screen. A
 * local broadcast with FINISH_ACTIVITY_ACTION closes the screen, so later screens can dismiss it.
 * The receiver is registered in bindEvent and removed in onDestroy.
 */
package com.ralvonex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

public class AddYSimCardActivity extends BaseActivity {

    public static final String MY_YSIM = "my_ysim";
    public static final String SPECIFY_EVENT = "specify_event";
    public static final String FINISH_ACTIVITY_ACTION = "finish_activity_action";


    private TextView scanCardView, manualInputView;

    /**
     * Extra key; its value is MY_YSIM or SPECIFY_EVENT, depending on which start method was used.
     */
    public static final String PAGE_FROM = "from_page";


    public static void startActionFromMyYSim(Context context) {
        Intent intent = new Intent(context, AddYSimCardActivity.class);
        intent.putExtra(PAGE_FROM, MY_YSIM);
        context.startActivity(intent);
    }

    public static void startActionFromSpecificEvent(Context context) {
        Intent intent = new Intent(context, AddYSimCardActivity.class);
        intent.putExtra(PAGE_FROM, SPECIFY_EVENT);
        context.startActivity(intent);
    }


    @Override
    protected void bindEvent() {

        scanCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setClass changes this activity's own intent in place and then sends it on,
                // keeping every extra it carried.
                Intent intent = getIntent();
                intent.setClass(AddYSimCardActivity.this, ScanYSimcardActivity.class);
                startActivity(intent);

                GTMUtils.pushEvent(ScreenConstant.ADD_YSIM_SCREEN, "Scan Card Button Clicked");
            }
        });

        manualInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = getIntent();
                intent.setClass(AddYSimCardActivity.this, ManualInputActivity.class);
                startActivity(intent);

                GTMUtils.pushEvent(ScreenConstant.ADD_YSIM_SCREEN, "Enter Manually Button Clicked");
            }
        });

        // Any broadcast that matches the filter finishes this screen whatever its extras.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
                new IntentFilter(FINISH_ACTIVITY_ACTION));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.ADD_YSIM_SCREEN;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_add_simcard);
        bindViews();

    }

    private void bindViews() {
        scanCardView = (TextView) findViewById(R.id.scan_card_click);
        manualInputView = (TextView) findViewById(R.id.enter_manual_click);
    }

    public BroadcastReceiver mReceiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If bindEvent never ran, mReceiver is still null when it is passed here.
        LocalBroadcastManager.getInstance(AddYSimCardActivity.this).unregisterReceiver(mReceiver);
    }
}

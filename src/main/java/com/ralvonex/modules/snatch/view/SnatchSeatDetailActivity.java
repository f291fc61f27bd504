/*
 * Shows the seats held for the user and lets them pay for them or give them up. initView creates
 * the presenter, and initData asks it to lock seats. lockSuccess then highlights the seats'
 * sub-zones on the map and lists their descriptions. The buy button calls booking, whose success
 * opens payment with the cart id and guid. The back key, the title's back arrow and the give-up
 * button all open the same confirmation dialog. Confirming it leads to giveupSuccess, which
 * returns to the main screen, clears the cached entry for the current event and finishes.
 */
package com.ralvonex.modules.snatch.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.views.DravoroTitleView;
import com.dravoro.base_library.views.LoadIndicatorView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.MainActivity;
import com.ralvonex.modules.snatch.date.EventDataManager;
import com.ralvonex.modules.snatch.date.SnatchKvCache;
import com.ralvonex.modules.booking.model.AddShoppingCartResultBean;
import com.ralvonex.modules.pay.view.PayActivity;
import com.ralvonex.modules.snatch.widget.JaySeatMapView;
import com.ralvonex.modules.snatch.contract.SeatDetailContract;
import com.ralvonex.modules.snatch.present.SeatDetailPresent;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;

import android.os.Bundle;
import com.dravoro.base_library.base.IIndicatorView;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class SnatchSeatDetailActivity extends BaseActivity implements SeatDetailContract.IView, IIndicatorView {
    public static void actionStart(Context context) {
        // No extras are attached to the intent.
        Intent intent = new Intent(context, SnatchSeatDetailActivity.class);
        context.startActivity(intent);
    }

    private SeatDetailContract.IPresent presenter;

    private JaySeatMapView seatMapView;
    private TextView seatNumberView;
    private TextView giveUpButton;
    private TextView buyButton;
    private DravoroTitleView titleView;
    private LoadIndicatorView loadIndicator;
    private TextView seatBestView;

    @Override
    protected void bindEvent() {
        // Reload repeats the lock request. There is no separate path for retrying a failed
        // booking.
        loadIndicator.setReloadListener(new LoadIndicatorView.ReloadListener() {
            @Override
            public void onReload() {
                presenter.lockSeat();
            }
        });
        giveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiveUpDialog();
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is sent before booking, so it is logged whether or not the
                // booking succeeds.
                GaEventTracker.pushEvent(ScreenConstant.SCREEN_RUSH_SALES, "Seat Assignment Page Confirm Button Clicked");
                presenter.booking();
            }
        });
        // Routed through onBackPressed, so the title arrow also leads to the give-up dialog
        // instead of closing the screen.
        titleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        presenter.lockSeat();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_seat_detail);
        seatMapView = findViewById(R.id.seat_detail_seatmap);
        seatNumberView = findViewById(R.id.seat_detail_tv_seat_number);
        giveUpButton = findViewById(R.id.seat_detail_tv_give_up);
        buyButton = findViewById(R.id.seat_detail_tv_buy);
        titleView = findViewById(R.id.seat_detail_title);
        loadIndicator = findViewById(R.id.seat_detail_loading_view);
        seatBestView = findViewById(R.id.seat_detail_tv_seat_best);
        // bindEvent's listeners and initData both call this presenter, so initView must run first.
        presenter = new SeatDetailPresent(this, this);
    }

    @Override
    protected String getGaScreenName() {
        return "Event Rush Sales Seat Arrangement Screen";
    }

    private void showGiveUpDialog() {
        new DravoroMaterialDialog.Builder(this)
                .title(R.string.lineup_giveup_title)
                .content(R.string.lineup_giveup_content)
                .positiveButton(getString(R.string.lineup_giveup_no), null)
                .negativeButton(getString(R.string.lineup_giveup_yes), new DravoroMaterialDialog.OperationButtonListener() {
                    @Override
                    public void onButtonClicked(MaterialDialog dialog, View which) {
                        presenter.giveupBuy();
                    }
                })
                .build().show();
        // Logged each time the dialog opens, whether the user then confirms or not.
        GaEventTracker.pushEvent(ScreenConstant.SCREEN_RUSH_SALES, "Seat Assignment Page Give Up Button Clicked");

    }

    @Override
    public void lockSuccess(List<SpecifcActivityBean2.SeatEntity> seatEntityList) {
        // Builds one line per seat with no trailing newline. Two seats "A1" and "A2" give
        // "A1\nA2". Sub-zone names are collected in the same pass for the map, and duplicates are
        // kept.
        StringBuilder stringBuilder = new StringBuilder();
        //	遍历座位
        List<String> list = new ArrayList<>();
        for (int index = 0; index < seatEntityList.size(); index++) {
            SpecifcActivityBean2.SeatEntity seatEntity = seatEntityList.get(index);
            list.add(seatEntity.sub_zone_name);
            stringBuilder.append(seatEntity.seat_desc);
            if(index!=seatEntityList.size()-1){
                stringBuilder.append("\n");
            }
        }
        seatMapView.selectSeat(list);
        seatNumberView.setText(stringBuilder);
        // The best-seat label is made visible only once a lock has succeeded.
        seatBestView.setVisibility(View.VISIBLE);
    }

    @Override
    public void lockFailed() {

    }

    @Override
    public void setLoadMode(int mode) {
        loadIndicator.setLoadMode(mode);
    }

    @Override
    public void bookNowSuccess(AddShoppingCartResultBean cartResultBean) {
        PayActivity.payWithInstant(this,cartResultBean.result.shoppingcart_id, cartResultBean.result.shoppingcart_guid);
    }

    @Override
    public void giveupSuccess() {
        // Cache removal uses the event id held by EventDataManager, not any value passed to this
        // screen.
        startActivity(new Intent(this, MainActivity.class));
        SnatchKvCache.getInstance().removeUserInit(EventDataManager.getInstance().getCurEventId());
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key cannot close the screen directly.
        // It only opens the give-up dialog.
        showGiveUpDialog();
    }
}

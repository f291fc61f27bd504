/*
 * Shows the scan screen for adding a YSIM card: it asks for camera permission in initData and
 * closes itself when the user refuses, including after a trip to settings that still leaves the
 * permission off. A flash label switches between two texts on each tap, and a link opens manual
 * entry. The page origin passed in the intent is read into fromPage.
 */
package com.dravoro.account_implementation.account.personal_center.ysim.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.account_implementation.R;
import com.ralvonex.view.dialog.DialogManager;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

import java.util.List;

/**
 * Ysim 扫描卡片页面实现
 */
public class ScanYSimcardActivity extends BaseActivity {

    /**
     * Request code passed to the permission dialog; onActivityResult matches on it to check the
     * camera permission again.
     */
    public static final int REQUEST_CODE_SETTING_PHOTO = 300;
    public TextView mEnterManualClick;
    public TextView mFlashLight;
    /**
     * Flash toggle state, false at start and flipped on each tap of mFlashLight.
     */
    public boolean isFlash;
    private String fromPage;

    @Override
    protected void bindEvent() {
        mFlashLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Flips the state first, so the first tap sets isFlash to true and shows the
                    // ysim_scan_turn_on_flashlight text, and a second tap shows the turn-off text.
                    isFlash = !isFlash;
                    if (isFlash) {
                        mFlashLight.setText(getString(R.string.ysim_scan_turn_on_flashlight));
                    } else {
                        mFlashLight.setText(getString(R.string.ysim_scan_turn_off_flashlight));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mEnterManualClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts manual entry with a new intent rather than this screen's own, so
                // PAGE_FROM and other extras are not passed on.
                Intent intent = new Intent(ScanYSimcardActivity.this, ManualInputActivity.class);
                startActivity(intent);
                GaEventTracker.pushEvent(ScreenConstant.SCAN_TO_ADD_YSIM_SCREEN, "Enter Manually Button Clicked");
            }
        });

    }


    @Override
    protected void initData() {
        fromPage = getIntent().getStringExtra(AddYSimCardActivity.PAGE_FROM);
        // Both granted callbacks do nothing; a plain denial finishes at once, while a permanent
        // denial shows a dialog carrying REQUEST_CODE_SETTING_PHOTO whose callback finishes
        // through finishActivity.
        new PermissionBiz.Builder(ScanYSimcardActivity.this)
                .requestPermission(Manifest.permission.CAMERA)
                .setRequestListener(new PermissionBiz.RequestListener() {
                    @Override
                    public void onAlreadyGranted() {
                    }

                    @Override
                    public void onGranted(List<String> permission) {

                    }

                    @Override
                    public void onAlwaysDenied() {
                        DialogManager.showPhotoPermissionDialog(ScanYSimcardActivity.this, REQUEST_CODE_SETTING_PHOTO, () -> {
                            finishActivity();
                        });
                    }

                    @Override
                    public void onDenied(List<String> permission) {
                        finish();
                    }
                }).build();
    }

    private void finishActivity(){
        ScanYSimcardActivity.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SETTING_PHOTO:
                // Checked again because the user may return from settings without granting the
                // camera; other request codes are ignored.
                if (!PermissionBiz.hasPermission(ScanYSimcardActivity.this, Manifest.permission.CAMERA)) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan_simcard);
        bindViews();
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCAN_TO_ADD_YSIM_SCREEN;
    }

    private void bindViews(){
        mEnterManualClick = findViewById(R.id.enter_manual_click);
        mFlashLight = findViewById(R.id.flash_light_tv);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

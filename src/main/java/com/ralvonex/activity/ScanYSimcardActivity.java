/*
 * Hosts the scan-to-add SIM screen. Camera permission is requested when data is initialised, and
 * the screen closes if permission is denied, if the user declines the settings prompt, or if
 * permission is still missing after returning from settings. Each tap on the flashlight label
 * switches its text, tracked in isFlash. The manual-entry link opens ManualInputActivity and logs
 * an analytics event.
 */
package com.ralvonex.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dravoro.R;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.DialogManager;

import com.dravoro.base_library.permisson.PermissionBiz;

import java.util.List;

public class ScanYSimcardActivity extends BaseActivity {

    /**
     * Passed to the settings prompt and checked in onActivityResult to recheck the camera
     * permission.
     */
    public static final int REQUEST_CODE_SETTING_PHOTO = 300;
    /**
     * Starts false, so the first tap sets it to true.
     */
    public boolean isFlash;
    public TextView mEnterManualClick;
    public TextView mFlashLight;

    private void bindViews() {
        mEnterManualClick = (TextView) findViewById(R.id.enter_manual_click);
        mFlashLight = (TextView) findViewById(R.id.flash_light_tv);
    }

    @Override
    protected void bindEvent() {
        mFlashLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and the text is chosen from the new value, e.g. first
                // tap: false becomes true and the turn-on string is shown.
                try {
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
                Intent intent = new Intent(ScanYSimcardActivity.this, ManualInputActivity.class);
                startActivity(intent);
                GTMUtils.pushEvent(ScreenConstant.SCAN_TO_ADD_YSIM_SCREEN, "Enter Manually Button Clicked");
            }
        });
    }

    @Override
    protected void initData() {
        String from_page = getIntent().getStringExtra("from_page");
        // Only the refusal paths act; both granted callbacks leave the screen open with nothing to
        // do.
        new PermissionBiz.Builder(this)
                .requestPermission(Manifest.permission.CAMERA)
                .setRequestListener(new PermissionBiz.RequestListener() {
                    @Override
                    public void onGranted(List<String> permissionList) {
                    }

                    @Override
                    public void onAlwaysDenied() {
                        // A permanent refusal shows the permission dialog with
                        // REQUEST_CODE_SETTING_PHOTO, and choosing not now closes the screen.
                        DialogManager.showPhotoPermissionDialog(ScanYSimcardActivity.this,
                                REQUEST_CODE_SETTING_PHOTO, new DialogManager.NotNowListener() {
                                    @Override
                                    public void onNotNow() {
                                        finish();
                                    }
                                });
                    }

                    @Override
                    public void onAlreadyGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissionList) {
                        // A plain denial closes the screen immediately.
                        finish();
                    }
                })
                .build();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scan_simcard);
        // Runs after setContentView so findViewById can locate the label views that bindEvent
        // attaches listeners to.
        bindViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SETTING_PHOTO) {
            // Rechecks the camera permission whatever resultCode is, and closes the screen if it
            // is still not granted.
            if (!PermissionBiz.hasPermission(this, Manifest.permission.CAMERA)) {
                this.finish();
            }
        }
    }

    @Override
    protected String getGaScreenName() {
        return ScreenConstant.SCAN_TO_ADD_YSIM_SCREEN;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

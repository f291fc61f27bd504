/*
 * Hosts the airport transfer screen. It reads the entrance router parameter, sets the layout and,
 * on a fresh start, adds AirportTransferFragment into its container. When the screen is opened
 * with entrance TTD, it shows a notice dialog that cannot be cancelled and is closed by its
 * button. It records in KvCache that the notice was shown, so later openings skip it. The
 * bindEvent, initData and refresh hooks do nothing here.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.ui.BaseActivity;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.dravoro.router.util.RouterParamUtils;
import com.dravoro.ui.button.Button;
import com.ralvonex.R;
import com.dravoro.base_library.kvdata.cache.KvCache;

public class AirportTransferActivity extends BaseActivity {
    private String entrance;

    private static void dismissDialog(MaterialDialog dialog, View v){
        dialog.dismiss();
    }

    @Override
    protected void bindEvent() {

    }

    private void showDirectDialogIfNeeded() {
        // The flag is read before the dialog and written right after showing it, so once it is set
        // the notice stays hidden while that KvCache value remains true.
        boolean isDialogAlreadyShown = KvCache.getInstance(this).getBoolean("dravoro_airport_transfer_direct_dialog", false);
        // entrance is read in initView just before this method runs, with an empty string as the
        // fallback default.
        if (entrance.equals("TTD") && !isDialogAlreadyShown) {
            View customView = LayoutInflater.from(AirportTransferActivity.this).inflate(R.layout.dialog_airport_transfer_direct, null);
            MaterialDialog dialog = new com.dravoro.base_library.views.dialog.DravoroMaterialDialog.Builder(this)
                    .customView(customView, false)
                    .noVerticalPadding(true)
                    .cornerRadius(6.0F)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build();
            Button confirm = (Button) customView.findViewById(R.id.tbn_redirect);
            // This button is the only way to close the dialog, since cancelling and outside taps
            // are turned off.
            confirm.setOnClickListener(v -> dismissDialog(dialog, v));
            dialog.show();
            // The flag is stored as soon as the dialog is shown, not when its button is pressed.
            KvCache.getInstance(this).putBoolean("dravoro_airport_transfer_direct_dialog", true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The entrance key is read from the page start parameters carried by the launching intent
        // and must be set before showDirectDialogIfNeeded runs.
        entrance = RouterParamUtils.stringValueOfKey(RouterParamUtils.getPageStartParams(getIntent()), "entrance", "");
        setContentView(R.layout.activity_airport_transfer);
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The fragment is added only on a fresh start; after a restore the fragment manager restores it.
            ft.add(R.id.airpor_transfer_fragment, new AirportTransferFragment(), "");
            ft.commit();
        }
        // This also runs on restores, such as after a configuration change; the stored flag keeps
        // a notice that was already shown from appearing again.
        showDirectDialogIfNeeded();
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected String getGaScreenName() {
        // The screen name reported for tracking this page.
        return ScreenConstant.AIRPORT_TRANSFER_VERTICAL_SCREEN;
    }
}

/*
 * Builds two shared dialogs. showActionSheetDialog puts up a bottom sheet on the activity's UI
 * thread, where tapping the description starts the action's intent and tapping copy puts the
 * action number on the clipboard, each tap then closing the sheet. showRequestPermissionDialog
 * shows a dialog the user can only leave through its buttons: confirm opens the system permission
 * settings and later reports back through PermissionCallback, and cancel calls onNotNow. It sends
 * tracking events only when the image is the map location one.
 */
package com.dravoro.base.business.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dravoro.base.business.R;
import com.dravoro.base.business.util.ClipUtils;
import com.dravoro.base.business.widget.markdownview.action.Action;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

public class CommonDialogManager {

    /**
     * A null or non-Activity context only logs and returns, because the sheet must be built
     * through Activity.runOnUiThread.
     */
    public static void showActionSheetDialog(@NonNull final Action action, final Context context) {
        if (!(context instanceof Activity)) {
            LogUtil.d("showActionSheetDialog", "Context must be an instance of Activity");
            return;
        }
        ((Activity) context).runOnUiThread(() -> {
            // The sheet is created inside the posted task, so this method may be called from any
            // thread.
            final BottomSheetDialog dialog = new BottomSheetDialog(context);
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_dial_mail, null);
            dialog.setContentView(contentView);

            TextView actionDescriptionTv = contentView.findViewById(R.id.actionDescriptionTv);
            TextView copyTv = contentView.findViewById(R.id.copyTv);
            // SPANNABLE keeps any spans in the description text so they still render in the view.
            actionDescriptionTv.setText(action.getActionDescription(), TextView.BufferType.SPANNABLE);
            actionDescriptionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context != null) {
                        action.actionStartIntent(context);
                    }
                    dialog.dismiss();
                }
            });
            copyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context != null) {
                        // Copies the action number, not the description shown above it, then
                        // confirms with a toast.
                        ClipUtils.copyText(context, action.getActionNumber());
                        ToastUtil.showToast(context, context.getString(R.string.clip_copy_text_success));
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        });
    }

    /**
     * onNotNow must be implemented for the cancel button; backFromSetting may be left out, since
     * its default does nothing.
     */
    public interface PermissionCallback {

        void onNotNow();

        /**
         * Called when the user comes back from the settings page the dialog opened.
         */
        default void backFromSetting() {
        }
    }


    /**
     * Unlike showActionSheetDialog, this does not post to the UI thread, so the caller must
     * already be on it. permissions is handed unchanged to the settings call, and callback may be
     * null.
     */
    public static void showRequestPermissionDialog(@DrawableRes final int imageRes,
                                                   final String[] permissions,
                                                   final String title, final String content,
                                                   final FragmentActivity fragmentActivity,
                                                   final PermissionCallback callback) {


        View customView = LayoutInflater.from(fragmentActivity).inflate(R.layout.dialog_fnb_map_location_permission_denied, null);
        ImageView imageView = customView.findViewById(R.id.image_view);
        imageView.setImageResource(imageRes);

        TextView titleText = customView.findViewById(R.id.title_tv);
        titleText.setText(title);

        TextView sublteText = customView.findViewById(R.id.subtitle_tv);
        sublteText.setText(content);

        // cancelable(false) stops back presses from closing the dialog, so the confirm and cancel
        // handlers below are the ways out.
        final MaterialDialog mNoLocationPermissionDialog = new DravoroMaterialDialog.Builder(fragmentActivity)
                .customView(customView, false)
                .cancelable(false)
                .build();


        customView.findViewById(R.id.confirmTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Granted and denied both end in backFromSetting, so the callback cannot tell the
                // two apart and has to check the permission again itself.
                PermissionBiz.goPermissionSetting(fragmentActivity, new PermissionBiz.SettingPageCallback() {
                    @Override
                    public void onGranted() {
                        if (null != callback) {
                            callback.backFromSetting();
                        }
                    }

                    @Override
                    public void onDenied() {
                        if (null != callback) {
                            callback.backFromSetting();
                        }
                    }
                }, permissions);
                // The dialog closes at once after the settings page is requested; the settings
                // result comes later through the callback above.
                if (mNoLocationPermissionDialog != null) {
                    mNoLocationPermissionDialog.dismiss();
                }

                // The image resource doubles as the marker for the map location case, so other
                // callers of this dialog send no tracking event.
                if(imageRes == R.drawable.ic_map_location_denied){
                    GTMUtils.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Location Unavailable Settings Clicked");
                }
            }
        });

        customView.findViewById(R.id.cancelTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNoLocationPermissionDialog != null) {
                    mNoLocationPermissionDialog.dismiss();
                }

                if(null != callback){
                    callback.onNotNow();
                }

                if(imageRes == R.drawable.ic_map_location_denied){
                    GTMUtils.pushEvent(ScreenConstant.F_N_B_MAP_SCREEN, "Map Location Unavalable Cancel Clicked");
                }
            }
        });


        // The isShowing check skips show when the dialog is already visible.
        if (mNoLocationPermissionDialog != null && !mNoLocationPermissionDialog.isShowing()) {
            mNoLocationPermissionDialog.show();
        }

    }

}

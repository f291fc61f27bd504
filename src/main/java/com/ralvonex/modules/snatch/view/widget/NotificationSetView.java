/*
 * Inflates a notification-settings row into this RelativeLayout with 16dp padding on the left,
 * right and bottom. Tapping its setting text shows a dialog; the positive button calls
 * AppUtil.openNotificationSet, dismisses the dialog and pushes a tracking event, while the
 * negative button has no listener of its own.
 */
package com.ralvonex.modules.snatch.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;

import com.dravoro.base_library.utils.AppUtil;

public class NotificationSetView extends RelativeLayout {
    private TextView settingTextView;

    public NotificationSetView(Context context) {
        // Both shorter constructors chain to the three-argument one, so padding, inflation and the
        // click listener are set up once there.
        this(context, null);
    }

    public NotificationSetView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationSetView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = CommonUtil.dip2px(context, 16.0F);
        setPadding(padding, 0, padding, padding);
        // attachToRoot true makes the inflated views children of this layout, which findViewById
        // below relies on.
        LayoutInflater.from(context).inflate(R.layout.view_lineup_notification_set, this, true);
        this.settingTextView = (TextView) findViewById(R.id.icon_lineup_notification_tv_set);
        this.settingTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap, using the constructor's context for strings
                // and for opening the settings.
                MaterialDialog dialog = new DravoroMaterialDialog.Builder(context).
                    title(R.string.lineup_queue_update_notify_title).
                    content(R.string.lineup_queue_update_notify_title_content).
                    positiveButton(context.getString(R.string.lineup_setting), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View item) {
                            AppUtil.openNotificationSet(context);
                            dialog.dismiss();
                            GaEventTracker.pushEvent(ScreenConstant.SCREEN_RUSH_SALES, "Queuing Page Notification Setting Button Clicked");
                        }
                    }).
                    negativeButton(context.getString(R.string.lineup_queue_update_notify_title_no), null).build();
                dialog.show();
            }
        });
    }
}

/*
 * A YSim entrance for the WiFi page with 16 dp side margins. Each tap on the banner is logged to
 * GTM after the base model starts navigation. bind also shows the pick-up location view. Tapping
 * that view opens a dialog that lists the activity's destinations and delivery areas, each joined
 * by getSpanText, and has one close button. Opening the dialog is logged as a second event.
 */
package com.ralvonex.adapter.specificActivity.ysim;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.common.bean.YSimActivity;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.ralvonex.R;

import java.util.List;

public class YSimWifiPageBanner extends YSimEntranceModel {

    public YSimWifiPageBanner(Context context, YSimActivity activity) {
        super(context, activity);
    }

    @Override
    public int getHorizontalMargin() {
        // The base holder applies this value to both sides, so the item is inset 16 dp left and
        // right.
        return 16;
    }

    @Override
    public void onEntranceClicked() {
        GTMUtils.pushEvent(ScreenConstant.WIFI_VERTICAL_SCREEN, "YSIM Banner Clicked");
    }

    /**
     * Joins the entries with " · " between them. For example, ["A", "B", "C"] gives "A · B · C"
     * and ["A"] gives "A". A null or empty list gives "".
     */
    public String getSpanText(List<String> data) {
        StringBuilder span = new StringBuilder();

        if (data != null) {

            for (int i = 0; i < data.size(); i++) {
                span.append(data.get(i));

                // This check keeps a separator from being added after the last entry.
                if (i < data.size() - 1) {
                    span.append(" · ");
                }
            }
        }

        return span.toString();
    }

    @Override
    public void bind(ViewHolder holder) {
        // Calling super first fills the title and price and installs the banner's own tap listener
        // before the extra view is set up.
        super.bind(holder);

        holder.pickUpLocationTv.setVisibility(View.VISIBLE);

            // A new listener is set on every bind and replaces the one from the previous bind of a
            // recycled view.
            holder.pickUpLocationTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Inflated without a parent because the dialog hosts the view as its custom
                    // content.
                    View v = LayoutInflater.from(context).inflate(R.layout.dialog_ysim_destination, null);
                    TextView useDestinationTv = v.findViewById(R.id.use_destination_tv);
                    TextView pickUpLocationTv = v.findViewById(R.id.pick_up_location_tv);

                    // The lists are read from the model's activity at tap time, not when bind
                    // runs.
                    useDestinationTv.setText(getSpanText(activity.ysim_info.ysim_destination));
                    pickUpLocationTv.setText(getSpanText(activity.ysim_info.ysim_delivery_area));

                    new DravoroMaterialDialog.Builder(context).customView(v, true)
                            .positiveButton(context.getString(R.string.dialog_close_click), new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(MaterialDialog fragment, View view) {
                                    // The close button only dismisses the dialog and performs no
                                    // other action.
                                    fragment.dismiss();
                                }
                            }).build().show();
                    // Logged right after show() returns, not when the dialog is closed.
                    GTMUtils.pushEvent(ScreenConstant.WIFI_VERTICAL_SCREEN, "Information Button Clicked");
                }
            });
        }
}

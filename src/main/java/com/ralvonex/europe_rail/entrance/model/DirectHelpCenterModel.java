/*
 * Shows the help-center text in an Epoxy list and wires its click. A listener given to the
 * constructor is used when present. Otherwise clicking opens the help-center route through the
 * Cable router with the stored context.
 */
package com.ralvonex.europe_rail.entrance.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.dravoro.ui.textview.TextView;
import com.ralvonex.R;

public class DirectHelpCenterModel extends EpoxyModelWithHolder<DirectHelpCenterModel.ViewHolder> {

    public Context                             context;
    public View.OnClickListener clickListener;

    public DirectHelpCenterModel(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_europe_rail_help_center;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // A listener is set on every bind in either branch, so a recycled view never keeps the
        // previous model's handler.
        if (clickListener != null) {
            holder.getHelpCenterText().setOnClickListener(clickListener);
        } else {
            holder.getHelpCenterText().setOnClickListener((v -> {
                // The lambda reads the model's context field when clicked, not when bound.
                Cable.get().openInternal(new RouterRequest.Builder(context, "dravoro-native://common/help_center").build());
            }));
        }
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView helpCenterText;

        @Override
        public void bindView(View view) {
            // The layout must contain helpCenterTv; otherwise this stays null and bind fails when
            // setting the listener.
            this.helpCenterText = view.findViewById(R.id.helpCenterTv);
        }

        public TextView getHelpCenterText() {
            return helpCenterText;
        }
    }
}

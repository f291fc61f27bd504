/*
 * Lists every leg of a rail voucher journey as OrderDetailRailInfoView rows inside a
 * CustomLinearLayout. ViewHolder.bindView creates those views from the rail bean of the model that
 * owns the holder. bind rebuilds the views from the current model and adds them in one batch.
 */
package com.ralvonex.adapter.VouncherDetail.railEurope;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.OrderDetailRailInfoView;
import com.ralvonex.net.netbeans.VoucherDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RailTrainDetailModel extends EpoxyModelWithHolder<RailTrainDetailModel.ViewHolder> {
    public Context context;
    public VoucherDetailBean.RailEurope railEurope;
    public String language;

    public RailTrainDetailModel(Context context, VoucherDetailBean.RailEurope railEurope, String language) {
        this.context = context;
        this.railEurope = railEurope;
        this.language = language;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_rail_train_detail;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    /**
     * Title key for the first forward leg: "forward" on a round trip and "single" otherwise, while
     * the first return leg always uses "return".
     */
    public final String getTripType() {
        return railEurope.is_round_trip ? "forward" : "single";
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Leg views are rebuilt from this model on each bind; removeAllViews first detaches
        // the views added by the previous bind.
        holder.rootLayout.removeAllViews();
        // The holder may have been created by an earlier model, but a fresh ViewHolder belongs to
        // this model, so its bindView reads this model's rail bean. Calling it on rootLayout works
        // because findViewById returns the view itself when its id matches.
        ViewHolder current = new ViewHolder();
        current.bindView(holder.rootLayout);
        holder.infoViews = current.infoViews;
        holder.rootLayout.addViews(holder.infoViews);
    }

    public class ViewHolder extends EpoxyHolder {
        public CustomLinearLayout rootLayout;

        /**
         * Forward legs come first, then return legs, and only the first leg of each journey gets a
         * title.
         */
        public List infoViews = new ArrayList();

        @Override
        public void bindView(View view) {
            // Cleared so that a repeat call does not keep views from an earlier call.
            infoViews.clear();
            rootLayout = view.findViewById(R.id.root_layout);
            VoucherDetailBean.JourneySummary forward = railEurope.forward;
            for (int i = 0; i < forward.fare_info.size(); i++) {
                OrderDetailRailInfoView infoView = new OrderDetailRailInfoView(context);
                if (i == 0) {
                    infoView.setVoucherDataWithTitle(forward.fare_info.get(i), getTripType(),language);
                } else {
                    infoView.setVoucherDataNoTitle(forward.fare_info.get(i),language);
                }
                infoViews.add(infoView);

            }

            if (railEurope.is_round_trip) {
                VoucherDetailBean.JourneySummary return_ = railEurope.return_;
                for (int i = 0; i < return_.fare_info.size(); i++) {
                    OrderDetailRailInfoView infoView = new OrderDetailRailInfoView(context);
                    if (i == 0) {
                        infoView.setVoucherDataWithTitle(return_.fare_info.get(i), "return",language);
                    } else {
                        infoView.setVoucherDataNoTitle(return_.fare_info.get(i),language);
                    }
                    infoViews.add(infoView);
                }
            }
        }
    }
}

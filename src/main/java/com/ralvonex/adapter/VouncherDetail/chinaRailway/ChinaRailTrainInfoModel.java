/*
 * Epoxy row that hands a China rail order detail and the ticket language to a
 * VoucherTicketDetailChinaRailView, which lays out the train information itself; the model holds
 * only these two fields and bind simply forwards them.
 */
package com.ralvonex.adapter.VouncherDetail.chinaRailway;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.view.VoucherTicketDetailChinaRailView;

public class ChinaRailTrainInfoModel extends EpoxyModelWithHolder<ChinaRailTrainInfoModel.ViewHolder> {
    public final OrderListBean.ChinaRailOrderDetailBean orderDetail;
    public final String language;

    public ChinaRailTrainInfoModel(OrderListBean.ChinaRailOrderDetailBean orderDetailBean,String language) {
        this.orderDetail = orderDetailBean;
        this.language = language;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_china_rail_train_info;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Runs on each bind, including when Epoxy reuses a holder that showed another order, so
        // the view receives the whole detail and language again every time.
        holder.trainView.setTravelInfoData(orderDetail,language);
    }

    public class ViewHolder extends EpoxyHolder {
        public VoucherTicketDetailChinaRailView trainView;

        @Override
        public void bindView(View itemView) {
            trainView = itemView.findViewById(R.id.china_rail_view);
        }
    }
}

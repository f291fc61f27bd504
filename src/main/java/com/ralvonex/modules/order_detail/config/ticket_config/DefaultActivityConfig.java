/*
 * Supplies the content block for an activity ticket: the shared two-entry lead-in and section
 * title, the ticket's title image, a package info model, the refund and insurance rows, then a 16
 * dp rounded bottom. Unlike the other content configs here, it adds no PubOrderDetailSectionModel
 * and has no early return, so every ticket yields the same eight entries.
 */
package com.ralvonex.modules.order_detail.config.ticket_config;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.adapter.orderList.OrderSectionModel;
import com.ralvonex.modules.order_detail.util.InsuranceUpgradeUtilKt;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.content.TTDPackageInfoModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionRoundBottomModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionTitleModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubInsuranceUpgradeModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubPartialRefundModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTitleImageModel;

import java.util.ArrayList;
import java.util.List;

public class DefaultActivityConfig extends DefaultTicketDetailConfig {

    @Override
    public List<EpoxyModel<?>> getTicketContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List<EpoxyModel<?>> models = new ArrayList<>();

        models.add(new OrderSectionModel());
        models.add(new OrderSectionModel());
        // The section title uses the same string resource as the other ticket content configs.
        models.add(new BookingSectionTitleModel_().title(mContext.getText(R.string._12042).toString()));
        //图片和标题
        models.add(new PubTitleImageModel(ticket, result.order_status, mContext, result.has_payment_detail));
        //展示行程的模块
        models.add(new TTDPackageInfoModel(ticket, mContext, result.order_status, result.has_payment_detail));
        models.add(new PubPartialRefundModel(ticket, mContext, result.order_status));
        // The helper receives a lambda, so PubInsuranceUpgradeModel is built only if the helper
        // calls it.
        models.add(InsuranceUpgradeUtilKt.getInsuranceUpgradeModel(ticket, () -> new PubInsuranceUpgradeModel(ticket, mContext, result.order_status, result.order_guid)));

        models.add(new BookingSectionRoundBottomModel_().heightDp(16));
        return models;
    }


}

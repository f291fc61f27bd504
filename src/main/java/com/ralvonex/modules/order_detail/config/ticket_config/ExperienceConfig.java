/*
 * Builds the ordered lists of Epoxy models that show an experience ticket on the order detail
 * screen, overriding two hooks of DefaultTicketDetailConfig. getTicketContentModel produces the
 * ticket body, and getCommonTicketFooterModel produces the footer blocks. Each block is preceded
 * by two OrderSectionModel entries. The order of the add calls fixes the order of the blocks in
 * each returned list. Footer blocks are added only when their data is present or their model
 * reports itself visible, except the booking detail block, which is always added.
 */
package com.ralvonex.modules.order_detail.config.ticket_config;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.adapter.orderList.OrderSectionModel;
import com.ralvonex.modules.order_detail.util.InsuranceUpgradeUtilKt;
import com.ralvonex.modules.order_detail.util.ItineraryInfoModelBuilder;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.content.TTDPackageInfoModel;
import com.ralvonex.modules.order_detail.view.widget.content.ttd.BannerInfoModel;
import com.ralvonex.modules.order_detail.view.widget.content.ttd.ChatInfoModel;
import com.ralvonex.modules.order_detail.view.widget.content.ttd.ShipmentInfoModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingCreditProcessModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingCreditProcessModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingDetailInfoModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionRoundBottomModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionTitleModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.ExperiencePubCancelButtonModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubInsuranceUpgradeModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubPartialRefundModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTitleImageModel;

import java.util.ArrayList;
import java.util.List;

public class ExperienceConfig extends DefaultTicketDetailConfig {

    @Override
    public List<EpoxyModel<?>> getCommonTicketFooterModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context context, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List<EpoxyModel<?>> models = new ArrayList<>();
        // The checks run left to right, so getBanners() is never called when banner_info is null.
        // An empty banner list skips the block the same way a missing one does.
        if (ticket.banner_info != null && ticket.banner_info.getBanners() != null && ticket.banner_info.getBanners().size() > 0) {
            BannerInfoModel bannerInfoModel = new BannerInfoModel(ticket, context);

            models.add(new OrderSectionModel());
            models.add(new OrderSectionModel());
            models.add(bannerInfoModel);
        }

        if (ticket.participate_notice != null) {
            // The builder turns participate_notice into rows. Those rows are placed between the
            // itinerary title and a 16dp rounded bottom, so the three parts frame one section.
            List infoModels = new ItineraryInfoModelBuilder().buildModel(ticket.participate_notice, clickCallBack, context);

            models.add(new OrderSectionModel());
            models.add(new OrderSectionModel());
            models.add(new BookingSectionTitleModel_().title(context.getText(R.string.itinerary_info_text_540).toString()));
            models.addAll(infoModels);
            models.add(new BookingSectionRoundBottomModel_().heightDp(16));
        }

        //按钮
        ExperiencePubCancelButtonModel experienceCancelButtonModel = new ExperiencePubCancelButtonModel(result, ticket, context, result.order_status, result.order_guid, ticket.reminder);

        // The cancel button model is always constructed from the order status, guid and reminder.
        // It is added only when its own isVisible() returns true, so the rule for showing it lives
        // inside the model.
        if (experienceCancelButtonModel.isVisible()) {
            models.add(new OrderSectionModel());
            models.add(new OrderSectionModel());
            models.add(experienceCancelButtonModel);
        }

        // This uses the same pattern as the cancel button. The model is configured first with the
        // ticket, order status and two credit descriptions, and then asked whether it is visible.
        BookingCreditProcessModel creditProcessModel = new BookingCreditProcessModel_()
                .ticket(ticket)
                .orderStatus(result.order_status)
                .activityCreditDesc(result.earn_activity_credit_desc)
                .reviewCreditDesc(result.rate_get_credit_desc);
        if (creditProcessModel.isVisible()) {
            models.add(new OrderSectionModel());
            models.add(new OrderSectionModel());
            models.add(creditProcessModel);
        }

        // The booking detail block has no condition and appears in every footer.
        models.add(new OrderSectionModel());
        models.add(new OrderSectionModel());
        models.add(new BookingDetailInfoModel_().result(result));

        // TextUtils.isEmpty is true for both null and "", so the chat block needs a non-empty
        // link.
        if (!TextUtils.isEmpty(ticket.chat_info_link)) {
            ChatInfoModel chatInfoModel = new ChatInfoModel(ticket, context, result.order_guid);
            models.add(new OrderSectionModel());
            models.add(new OrderSectionModel());
            models.add(chatInfoModel);
        }

        // Three section entries close the footer. For example, with no banners, no notice, a
        // hidden cancel button and credit model, and no chat link, the list holds 2 sections, the
        // detail model and these 3 sections, which is 6 entries.
        models.add(new OrderSectionModel());
        models.add(new OrderSectionModel());
        models.add(new OrderSectionModel());

        return models;
    }

    @Override
    public List<EpoxyModel<?>> getTicketContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context context, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        // Only the shipment block is conditional here. Without shipment info the list has 8
        // entries: 2 sections, title, title image, package info, partial refund, insurance entry
        // and rounded bottom. With shipment info it has 11.
        List<EpoxyModel<?>> epoxyModels = new ArrayList<>();
        if (ticket.shipment_info != null) {
            ShipmentInfoModel shipmentInfoModel = new ShipmentInfoModel(ticket, context);

            epoxyModels.add(new OrderSectionModel());
            epoxyModels.add(new OrderSectionModel());
            epoxyModels.add(shipmentInfoModel);
        }

        epoxyModels.add(new OrderSectionModel());
        epoxyModels.add(new OrderSectionModel());
        epoxyModels.add(new BookingSectionTitleModel_().title(context.getText(R.string._12042).toString()));

        // 加标题和图片
        epoxyModels.add(new PubTitleImageModel(ticket, result.order_status, context, result.has_payment_detail));

        // 加Pickup/Dropoff Instructions pickup/dropoff等
        epoxyModels.add(new TTDPackageInfoModel(ticket, context, result.order_status,result.has_payment_detail));

        // 部分退款
        epoxyModels.add(new PubPartialRefundModel(ticket, context, result.order_status));

        // The upgrade model is passed as a lambda, so building it is left to the utility, which
        // receives the ticket alongside it. Whatever the utility returns becomes this slot in the
        // list.
        epoxyModels.add(InsuranceUpgradeUtilKt.getInsuranceUpgradeModel(ticket, () ->
                new PubInsuranceUpgradeModel(ticket, context, result.order_status, result.order_guid))
        );

        //加个空格
        epoxyModels.add(new BookingSectionRoundBottomModel_().heightDp(16));

        return epoxyModels;
    }

}

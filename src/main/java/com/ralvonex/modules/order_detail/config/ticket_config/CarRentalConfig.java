/*
 * Supplies the car rental content block for one ticket from ticket.other_fields.car_rental and the
 * shared order result, while header and footer come from DefaultTicketDetailConfig. The block
 * opens with spacing and a titled section and lists the car rental sections in a fixed order. It
 * then adds the shared refund and insurance rows and closes with a 16 dp rounded bottom.
 */
package com.ralvonex.modules.order_detail.config.ticket_config;

import android.content.Context;

import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.adapter.orderList.OrderSectionModel;
import com.ralvonex.modules.order_detail.util.InsuranceUpgradeUtilKt;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.modules.order_detail.view.widget.content.carrental.CarRentalBookingHintModel;
import com.ralvonex.modules.order_detail.view.widget.content.carrental.CarRentalBookingHintModel_;
import com.ralvonex.modules.order_detail.view.widget.content.carrental.CarRentalCancellationPolicyModel;
import com.ralvonex.modules.order_detail.view.widget.content.carrental.CarRentalContactInfoModel;
import com.ralvonex.modules.order_detail.view.widget.content.carrental.CarRentalDriverInfoModel;
import com.ralvonex.modules.order_detail.view.widget.content.carrental.CarRentalPackageDetailModel_;
import com.ralvonex.modules.order_detail.view.widget.content.carrental.CarRentalPackagesModel;
import com.ralvonex.modules.order_detail.view.widget.content.carrental.CarRentalPickAndDropModel;
import com.ralvonex.modules.order_detail.view.widget.content.carrental.CarRentalTermsModel;
import com.ralvonex.modules.order_detail.view.widget.content.carrental.CarRentalVeicleDetailModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionRoundBottomModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.BookingSectionTitleModel_;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubInsuranceUpgradeModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubOrderDetailSectionModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubPartialRefundModel;
import com.ralvonex.modules.order_detail.view.widget.pubModel.PubTitleImageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Car Rental Config
 */
public class CarRentalConfig extends DefaultTicketDetailConfig {

    @Override
    public List getTicketContentModel(OrderDetailBean.Ticket ticket, OrderDetailBean.Result result, Context mContext, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        List models = new ArrayList();
        // Without car rental data the ticket contributes an empty list, so no title, rows or
        // closing bottom are added for it.
        if (ticket.other_fields == null || ticket.other_fields.car_rental == null) {
            return models;
        }

        // Two OrderSectionModel entries come before the section title; every content config in
        // this package opens its block the same way.
        models.add(new OrderSectionModel());
        models.add(new OrderSectionModel());
        models.add(new BookingSectionTitleModel_().title(mContext.getText(R.string._12042).toString()));
        models.add(new PubTitleImageModel(ticket, result.order_status, mContext, result.has_payment_detail));
        //订单详情
        models.add(new PubOrderDetailSectionModel());
        // The hint model is built through its generated class with the ticket set first, and is
        // added only when isVisible then reports true. A ticket whose hint is not visible gets no
        // hint entry.
        CarRentalBookingHintModel bookingHintModel = new CarRentalBookingHintModel_().ticket(ticket);
        if (bookingHintModel.isVisible()) {
            models.add(bookingHintModel);
        }
        // From here on the car_rental sub-fields are handed to the models as they are, with no
        // null checks, each model receiving its own piece of the car rental data.
        models.add(new CarRentalPickAndDropModel(mContext, ticket.other_fields.car_rental.order_detail_shop_collection));
        models.add(new CarRentalVeicleDetailModel(mContext, ticket.other_fields.car_rental.order_detail_vehicle_info));
        models.add(new CarRentalPackageDetailModel_().packageInfo(ticket.other_fields.car_rental.order_detail_package_info));
        models.add(new CarRentalPackagesModel(mContext, ticket.other_fields.car_rental.order_detail_payment_detail_item_list, ticket.other_fields.car_rental.order_price_change_str));
        models.add(new CarRentalDriverInfoModel(mContext, ticket.other_fields.car_rental.driver_info));
        models.add(new CarRentalContactInfoModel(mContext, ticket.other_fields.car_rental.contact_info));
        models.add(new CarRentalTermsModel(mContext, ticket.other_fields.car_rental.tnc_url));
        models.add(new CarRentalCancellationPolicyModel(mContext, ticket.other_fields.car_rental.cancellation_policy_item_list));
        models.add(new PubPartialRefundModel(ticket, mContext, result.order_status));
        // The insurance entry is whatever getInsuranceUpgradeModel returns; the lambda lets the
        // helper build PubInsuranceUpgradeModel only if it calls it.
        models.add(InsuranceUpgradeUtilKt.getInsuranceUpgradeModel(ticket, () -> new PubInsuranceUpgradeModel(ticket, mContext, result.order_status, result.order_guid)));
        //行程下添加
        models.add(new BookingSectionRoundBottomModel_().heightDp(16));
        return models;
    }



}

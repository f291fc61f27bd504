/*
 * Renders one ticket of an order as a row in the bookings list, built on the Epoxy
 * model-and-holder pattern. The constructor captures the ticket, the order, the list type and the
 * pinned count. Each bind runs a fixed series of init steps against the holder's views, and some
 * later steps overwrite what earlier ones set. The footer of an order's last ticket holds an
 * operation button. It builds a menu from the list type, posts pin, unpin, delete or recover
 * requests, and refreshes the affected lists when a request succeeds. Row, voucher, review, rebuy
 * and detail taps open other screens and push tracking events.
 */
package com.ralvonex.adapter.orderList;

import android.view.ViewParent;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.adapter.orderDetail.OrderDetailTicketModel;
import com.dravoro.base.business.ui.BaseActivity;
import com.ralvonex.bean.CancelBooking;
import com.dravoro.base.business.order.bean.CompareOrderStatusBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.order_external.order_list.bean.OrderListBean;
import com.ralvonex.bean.OrderOperationBean;
import com.ralvonex.bean.OrderStickBean;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.fragment.OrderListFragment;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.ralvonex.modules.order_detail.view.InsuranceView;
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity;
import com.ralvonex.modules.order_detail.view.widget.content.TTDPackageInfoModel;
import com.ralvonex.modules.order_detail.view.widget.content.airport.AirportTransferDetailModel;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.dravoro.router.Cable;
import com.ralvonex.userinfo.VouchersDetailsPdfActivity;
import com.ralvonex.modules.voucher.old.activity.VouncherDetailActivity;
import com.ralvonex.utils.CommonUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.dialog.OrderDialogManager;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Epoxy builds the holder with createNewHolder, fills its view references in bindView, and then
 * calls bind each time the model is attached. Holders are reused between rows, so each init step
 * sets both its shown and hidden states rather than relying on layout defaults.
 */
public class BookingItemModel extends EpoxyModelWithHolder<BookingItemModel.ViewHolder> {


    /**
     * Drives the footer of the row: the bottom wave view, the operation row and the bottom edge
     * drawable are only shown or restyled when this is true.
     */
    private boolean mLastOne;
    private final String mOrderGUID;
    /**
     * Order-level status compared against literal values such as "Expired", "UserCanceled",
     * "Canceled" and the five values in isStateless; ticket-level status is read separately from
     * mTicket.ticket_status.
     */
    private String mOrderStatus;
    private CompareOrderStatusBean mCompareOrderStatusBean;
    private Context mContext;
    /**
     * The ticket being drawn; nearly every init step reads its template id, status, voucher fields
     * or other_fields.
     */
    private OrderListBean.Ticket mTicket;
    /**
     * Which list this row belongs to; the code branches on "invalidExceptArchive",
     * "stickAndNormal" and "archive" to pick menu entries, padding, background and refresh
     * targets.
     */
    private final String mOrderType;
    private final boolean mIsStick;
    /**
     * Kept only so getOperationList can inspect order_steps; the other order values are copied
     * into their own fields in the constructor.
     */
    private final OrderListBean.Order mOrder;
    /**
     * Number compared against the pin limit of 5 before a pin request is sent, and also pushed as
     * the event value when pinning.
     */
    private final int mStickCount;
    /**
     * Optional; both uses are null-checked, so a row without a mask listener still opens the
     * operation popup, just without the overlay callbacks.
     */
    private final OrderListCallbacks.MaskListener mMaskListener;

    /**
     * Reads order_guid, order_status and is_stick straight from order, so order must not be null;
     * the ticket is not read until bind.
     */
    public BookingItemModel(Context context, OrderListBean.Ticket ticket, boolean lastOne, OrderListBean.Order order, CompareOrderStatusBean compareOrderStatusBean, String orderType, int stickCount, OrderListCallbacks.MaskListener maskListener) {
        this.mTicket = ticket;
        this.mLastOne = lastOne;
        this.mOrderGUID = order.order_guid;
        this.mOrderStatus = order.order_status;
        this.mCompareOrderStatusBean = compareOrderStatusBean;
        this.mContext = context;
        this.mOrderType = orderType;
        this.mIsStick = order.is_stick;
        this.mStickCount = stickCount;
        this.mOrder = order;
        this.mMaskListener = maskListener;
    }


    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        // Returns an empty holder; its view fields stay null until Epoxy calls bindView with the
        // inflated item view.
        return new ViewHolder();
    }

    @Override
    public void bind(final ViewHolder holder) {
        // Steps run in a set order because some share views: the cancel or normal styling runs
        // before initTicketState, which then sets its own state colour, and initAddOnPackageTitle
        // sets the place line before initRailEuropePackage may hide it.
        super.bind(holder);
        holder.mOrderTitleImageView.setOrderList(mTicket, getPaxName());
        initInsurance(holder);
        initAirportTransfer(holder);
        initStartTime(holder);
        initPackageNameAndViewDetail(holder);
        // Only the last ticket of an order shows the wave edge; the same flag gates the operation
        // row in initOrderOperation.
        holder.mBottomWaveView.setVisibility(mLastOne ? View.VISIBLE : View.GONE);
        // Cancel styling applies when the ticket is Canceled or the order is UserCanceled, as
        // decided by isCancelState.
        if (isCancelState()) {
            setCancelBackground(holder);
        } else {
            setNormalBackground(holder);
        }
        // For payment-pending, expired and similar orders, the state label, voucher link and
        // description are hidden outright instead of going through their own rules.
        if (isStateless()) {
            holder.mTicketStateTv.setVisibility(View.GONE);
            holder.mVoucherLayout.setVisibility(View.GONE);
            holder.mBookingDes.setVisibility(View.GONE);
        } else {
            initTicketState(holder);
            initVoucherClick(holder);
            initBookingDesc(holder);
        }
        // Must stay before initRailEuropePackage: this step always makes the place line visible,
        // and the rail step may then hide it for stateless or user-canceled orders.
        initAddOnPackageTitle(holder);
        initRailEuropePackage(holder);
        initChinaRail(holder);
        initReviewState(holder);
        initBuyAgainClick(holder);
        initOrderOperation(holder);
        initStickBackground(holder);
        // Runs after every step that toggles views inside the flow layout, so the visibility check
        // sees this bind's final state rather than the previous row's.
        setButtonSpaceAtLast(holder);
        initEvent(holder);

    }


    /**
     * Hides the whole flow layout when none of its direct children is visible, so an empty button
     * row takes no space.
     */
    private void setButtonSpaceAtLast(ViewHolder holder) {
        holder.mButtonFlowLayout.setVisibility(showButtonFlowLayout(holder) ? View.VISIBLE : View.GONE);
    }

    /**
     * 检查是否要显示底部的最后间距
     */
    private boolean showButtonFlowLayout(ViewHolder holder) {
        // Returns on the first visible child; with zero children, or with all of them GONE or
        // INVISIBLE, the result is false.
        int childCount = holder.mButtonFlowLayout.getChildCount();
        for (int p = 0; p < childCount; p++) {
            if (holder.mButtonFlowLayout.getChildAt(p).getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }


    /**
     * 机场接送
     */
    private void initAirportTransfer(ViewHolder holder) {

        // Shown only for airport-transfer templates that carry transfer data; a missing
        // other_fields or transfer_airport hides the section the same way a non-transfer ticket
        // does.
        if (ActivityTemplateIdConstants.isAirportTransfer(mTicket.activity_template_id) && mTicket.other_fields != null && mTicket.other_fields.transfer_airport != null) {
            AirportTransferBean airport_transfer_info = mTicket.other_fields.transfer_airport;
            holder.mAirportTransferLayout.setVisibility(View.VISIBLE);
            // Label and place are concatenated directly, so a null from_place or to_place would be
            // appended as the text "null".
            holder.mAirportFromDestTv.setText(mContext.getString(R.string.airport_transfer_from_place_5_19) + airport_transfer_info.from_place);
            holder.mAirportToDestTv.setText(mContext.getString(R.string.airport_transfer_to_place_5_19) + airport_transfer_info.to_place);
            String formatDate = AirportTransferDetailModel.formatTime(airport_transfer_info.pickup_time, mContext);
            // 接送人数
            String passengerCount = StringUtils.getStringByPlaceHolder(mContext, R.string.airport_transfer_passenger, new String[]{"var1", "var 1"},
                    new Object[]{airport_transfer_info.passenger_number, airport_transfer_info.passenger_number});
            // Combines the formatted pickup time and the passenger text on one line, joined by a
            // middle dot.
            holder.mAirportPassengerTv.setText(formatDate + " · " + passengerCount);

            // Text colours are set in both branches because the holder may still carry the colours
            // of a canceled row bound earlier.
            if (isCancelState()) {
                holder.mAirportFromDestTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
                holder.mAirportToDestTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
                holder.mAirportPassengerTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
            } else {
                holder.mAirportFromDestTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_title));
                holder.mAirportToDestTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_title));
                holder.mAirportPassengerTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_title));
            }
        } else {
            holder.mAirportTransferLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 保险
     */
    private void initInsurance(ViewHolder holder) {

        if (mTicket.insurance_info != null && mTicket.insurance_info.insurance != null &&
                mTicket.insurance_info.insurance.size() > 0) {
            // Each kind is fetched separately from insurance_info; either may be null, and each
            // view's visibility follows its own lookup.
            OrderListBean.InsuranceItem flexItem = OrderBiz.getInsuranceTypeData(1, mTicket.insurance_info);
            OrderListBean.InsuranceItem protectItem = OrderBiz.getInsuranceTypeData(2, mTicket.insurance_info);
            holder.mDravoroFlexTv.setVisibility(flexItem != null ? View.VISIBLE : View.GONE);
            if (flexItem != null) {
                int flexTitle = flexItem.type;
                holder.mDravoroFlexTv.setInsuranceTitle(flexTitle);
            }
            if (protectItem != null) {
                holder.mDravoroProtectTv.setInsuranceTitle(protectItem.type);

            }
            holder.mDravoroProtectTv.setVisibility(protectItem != null ? View.VISIBLE : View.GONE);
            // The container shows if at least one kind was found, so a non-empty insurance list
            // with neither kind still hides the whole section.
            holder.mInsuranceLayout.setVisibility(flexItem != null || protectItem != null ? View.VISIBLE : View.GONE);
        } else {
            holder.mInsuranceLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 活动开始时间
     */
    private void initStartTime(ViewHolder holder) {
        boolean showStartTimeLayout;
        // The start time row is excluded for four template families: wifi/sim, rail Europe,
        // airport transfer and China rail. Those rows show their dates in their own sections.
        showStartTimeLayout = !ActivityTemplateIdConstants.isWifiYsimSimCard(mTicket.activity_template_id);
        showStartTimeLayout = showStartTimeLayout && !ActivityTemplateIdConstants.isRailEurope(mTicket.activity_template_id);
        showStartTimeLayout = showStartTimeLayout && !ActivityTemplateIdConstants.isAirportTransfer(mTicket.activity_template_id);
        showStartTimeLayout = showStartTimeLayout && !ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id);

        if (showStartTimeLayout) {

            // Hotel vouchers show a validity range instead of a participation date, taken from the
            // ticket's additional info list.
            if (ActivityTemplateIdConstants.isHotelVoucher(mTicket.activity_template_id)) {
                // 展示
                List<OrderDetailBean.AdditionalBean> additionalBeanList = mTicket.additional_info_list;

                if (additionalBeanList != null && additionalBeanList.size() > 0) {
                    holder.mStartTimeBottomLine.setVisibility(View.VISIBLE);
                    holder.mActivityStartTimeTv.setVisibility(View.VISIBLE);
                    // Values are looked up by key in the additional info list; the formatting
                    // helper receives whatever comes back, including a missing begin or end value.
                    final String availableBeginTime = TTDPackageInfoModel.getAdditionaData(additionalBeanList, "AvailableBeginTime");
                    String availableEndTime = TTDPackageInfoModel.getAdditionaData(additionalBeanList, "AvailableEndTime");

                    // hotel voucher date
                    final String hotelVoucherTime = OrderBiz.getHotelVoucherAvailableDate(availableBeginTime, availableEndTime, mContext);
                    // Builds "label: range"; only the range part is passed to getColorBoldString
                    // as the bold, coloured substring.
                    StringBuilder hotelVoucherSb = new StringBuilder(mContext.getString(R.string.hotel_voucher_validity_5_19))
                            .append(": ")
                            .append(hotelVoucherTime);
                    // 加粗
                    holder.mActivityStartTimeTv.setText(StringUtils.getColorBoldString(hotelVoucherSb.toString(), hotelVoucherTime, "#dd000000"));

                } else {
                    holder.mStartTimeBottomLine.setVisibility(View.GONE);
                    holder.mActivityStartTimeTv.setVisibility(View.GONE);
                }


            } else {
                // 活动开始时间：如果mTicket.start_time为null，或者格式不对，那么就没有展示
                if (!TextUtils.isEmpty(mTicket.start_time)) {
                    // start_time first has its zone part removed; if that gives an empty string
                    // the row is hidden, which covers values in an unexpected format.
                    String subStartTime = CommonUtil.getSubTimeWithoutZone(mTicket.start_time);
                    if (!TextUtils.isEmpty(subStartTime)) {
                        holder.mStartTimeBottomLine.setVisibility(View.VISIBLE);
                        holder.mActivityStartTimeTv.setVisibility(View.VISIBLE);

                        // This conversion comes from the base-business CommonUtil, named in full
                        // to avoid a clash with the imported CommonUtil used on the line above.
                        String conversionDate = com.dravoro.base.business.util.CommonUtil.conversionDateFormatNoTimeZone(subStartTime, mContext);
                        String order_list_participation_date_title = mContext.getString(R.string.order_list_participation_date_title);
                        // Text takes the form "<title>: <date> <local time label>", and only the
                        // date is emphasised by getColorBoldString.
                        String activityDateValue = order_list_participation_date_title + ": " + conversionDate + " " + mContext.getString(R.string.order_local_time);
                        holder.mActivityStartTimeTv.setText(StringUtils.getColorBoldString(activityDateValue, conversionDate, "#dd000000"));
                    } else {
                        holder.mActivityStartTimeTv.setVisibility(View.GONE);
                        holder.mStartTimeBottomLine.setVisibility(View.GONE);
                    }
                } else {
                    holder.mActivityStartTimeTv.setVisibility(View.GONE);
                    holder.mStartTimeBottomLine.setVisibility(View.GONE);
                }
            }

        } else {
            // hid
            holder.mActivityStartTimeTv.setVisibility(View.GONE);
            holder.mStartTimeBottomLine.setVisibility(View.GONE);
        }

    }


    /**
     * 置顶显示背景
     */
    private void initStickBackground(ViewHolder holder) {
        // The pinned background applies only to pinned orders that are neither expired nor shown
        // in the archive list; all other rows are reset to white.
        if (mIsStick && !TextUtils.equals(mOrderStatus, "Expired") && !TextUtils.equals(mOrderType, "archive")) {
            holder.mBookingContentLayout.setBackgroundResource(R.color.stick_order_background_color);
            holder.mOperationLayout.setBackgroundResource(R.color.stick_order_background_color);
            holder.mBottomSectionTv.setBackgroundResource(R.color.stick_order_background_color);
            // The bottom edge drawable is swapped only on the last ticket, since only that ticket
            // shows the wave footer.
            if (mLastOne) {
                holder.mBottomEdgeView.setBackgroundResource(R.drawable.order_wave_bottom_stick);
            }
        } else {
            holder.mBookingContentLayout.setBackgroundResource(R.color.white);
            holder.mOperationLayout.setBackgroundResource(R.color.white);
            holder.mBottomSectionTv.setBackgroundResource(R.color.white);
            if (mLastOne) {
                holder.mBottomEdgeView.setBackgroundResource(R.drawable.order_wave_bottom);
            }
        }
    }


    /**
     * 底部操作入口
     */
    private void initOrderOperation(ViewHolder holder) {
        // The operation entry belongs to the order, not the ticket, so it is shown only on the
        // order's last ticket row.
        if (mLastOne) {
            holder.mOperationLayout.setVisibility(View.VISIBLE);

            if (TextUtils.equals(mOrderType, "invalidExceptArchive")) {
                // The invalid list adds a 12dp top padding, converted from dp to px for this
                // context; other lists reset it to zero because the holder is reused.
                holder.mOperationLayout.setPadding(0, com.dravoro.base.business.util.CommonUtil.dip2px(mContext, 12), 0, 0);
            } else {
                holder.mOperationLayout.setPadding(0, 0, 0, 0);
            }

        } else {
            holder.mOperationLayout.setVisibility(View.GONE);
        }
    }


    private void stickOrder(final BaseActivity baseActivity) {
        // A progress dialog is shown first; each callback below dismisses it, so success, network
        // failure, no-login error and other server errors all clear it.
        baseActivity.showMdProgressDialog();
        CancelBooking cancelBooking = new CancelBooking();
        // The request body carries only the order guid, reusing the CancelBooking bean as a
        // one-field payload.
        cancelBooking.order_guid = mOrderGUID;
        // The success body is parsed as OrderStickBean but not read; success alone triggers the
        // refresh and the toast.
        DravoroHttpUtils.post(HMApi.orderListStick(), HMApi.createJsonParams(cancelBooking), new DravoroResponse<OrderStickBean>(OrderStickBean.class, baseActivity) {
            @Override
            protected void onSuccess(OrderStickBean response) {
                baseActivity.dismissMdProgressDialog();
                // Refreshes the order list using the two-argument form, without naming a list
                // type.
                OrderListFragment.refreshOrderList(mContext, false);
                Toast.makeText(mContext, mContext.getString(R.string.global_success_text), Toast.LENGTH_LONG).show();
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                // Failure only clears the dialog; no toast is shown here, and the row is not
                // refreshed.
                baseActivity.dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                baseActivity.dismissMdProgressDialog();
                // Returning false leaves the default error handling of DravoroResponse in place
                // after the dialog is dismissed.
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                // Returning false here as well leaves the default error handling of
                // DravoroResponse in place after the dialog closes.
                baseActivity.dismissMdProgressDialog();
                return false;
            }
        });


    }


    /**
     * Posts to the delete endpoint. On success it refreshes the invalid list when the row came
     * from it, and always refreshes the pinned-and-normal list.
     */
    private void deleteOrder(final BaseActivity baseActivity) {
        baseActivity.showMdProgressDialog();
        CancelBooking cancelBooking = new CancelBooking();
        cancelBooking.order_guid = mOrderGUID;
        DravoroHttpUtils.post(HMApi.orderListDelete(), HMApi.createJsonParams(cancelBooking), new DravoroResponse<OrderStickBean>(OrderStickBean.class, baseActivity) {
            @Override
            protected void onSuccess(OrderStickBean response) {
                baseActivity.dismissMdProgressDialog();
                // Only a row from the invalid list forces a refresh of that list; a delete from
                // the pinned-and-normal list refreshes that list alone.
                if (TextUtils.equals(mOrderType, "invalidExceptArchive")) {
                    OrderListFragment.refreshOrderList(mContext, false, "invalidExceptArchive");
                }
                OrderListFragment.refreshOrderList(mContext, false, "stickAndNormal");
                Toast.makeText(mContext, mContext.getString(R.string.global_success_text), Toast.LENGTH_LONG).show();
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                baseActivity.dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                baseActivity.dismissMdProgressDialog();
                // Same handling as the no-login case: dialog dismissed, default error handling
                // kept by returning false.
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                baseActivity.dismissMdProgressDialog();
                return false;
            }
        });

    }


    /**
     * Reverses a pin. Like stickOrder, it refreshes through the two-argument refreshOrderList on
     * success.
     */
    private void cancelStick(final BaseActivity baseActivity) {
        baseActivity.showMdProgressDialog();
        CancelBooking cancelBooking = new CancelBooking();
        cancelBooking.order_guid = mOrderGUID;
        DravoroHttpUtils.post(HMApi.orderListCancelStick(), HMApi.createJsonParams(cancelBooking), new DravoroResponse<OrderStickBean>(OrderStickBean.class, baseActivity) {
            @Override
            protected void onSuccess(OrderStickBean response) {
                baseActivity.dismissMdProgressDialog();
                OrderListFragment.refreshOrderList(mContext, false);
                Toast.makeText(mContext, mContext.getString(R.string.global_success_text), Toast.LENGTH_LONG).show();
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                baseActivity.dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                baseActivity.dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                baseActivity.dismissMdProgressDialog();
                return false;
            }
        });


    }


    /**
     * Posts to the cancel-archive endpoint. On success it refreshes both the archive list, which
     * loses the row, and the pinned-and-normal list, which gains it.
     */
    private void recoverDeleted(final BaseActivity baseActivity) {
        baseActivity.showMdProgressDialog();
        CancelBooking cancelBooking = new CancelBooking();
        cancelBooking.order_guid = mOrderGUID;
        DravoroHttpUtils.post(HMApi.orderListCancelArchive(), HMApi.createJsonParams(cancelBooking), new DravoroResponse<OrderStickBean>(OrderStickBean.class, baseActivity) {
            @Override
            protected void onSuccess(OrderStickBean response) {
                baseActivity.dismissMdProgressDialog();

                // Both lists are refreshed because the order moves from one to the other.
                OrderListFragment.refreshOrderList(mContext, false, "archive");
                OrderListFragment.refreshOrderList(mContext, false, "stickAndNormal");
                Toast.makeText(mContext, mContext.getString(R.string.global_success_text), Toast.LENGTH_LONG).show();
            }

            @Override
            protected void onFailed(HttpException e, String msg) {
                baseActivity.dismissMdProgressDialog();
            }

            @Override
            protected boolean onNologinError(DravoroBaseBean.Error error) {
                baseActivity.dismissMdProgressDialog();
                return false;
            }

            @Override
            protected boolean onOtherError(DravoroBaseBean.Error error) {
                baseActivity.dismissMdProgressDialog();
                return false;
            }
        });


    }


    /**
     * Builds the popup menu entries for this row from mOrderType. The operateType strings set here
     * are exactly the ones matched in the popup callback in initEvent.
     */
    private List<OrderOperationBean> getOperationList() {

        List<OrderOperationBean> orderOperationBeans = new ArrayList<>();

        // The invalid list offers a single delete entry.
        if (TextUtils.equals(mOrderType, "invalidExceptArchive")) {

            OrderOperationBean orderOperationBean = new OrderOperationBean();
            orderOperationBean.name = mContext.getString(R.string.order_list_operation_delete);
            orderOperationBean.drawableRes = R.drawable.icon_trash;
            orderOperationBean.operateType = "delete";
            orderOperationBeans.add(orderOperationBean);

        } else if (TextUtils.equals(mOrderType, "stickAndNormal")) {

            // The pinned-and-normal list always offers exactly one of unpin or pin, chosen by the
            // order's is_stick flag.
            if (mIsStick) {
                OrderOperationBean orderOperationBean = new OrderOperationBean();
                orderOperationBean.name = mContext.getString(R.string.order_list_operation_remove_pin);
                orderOperationBean.drawableRes = R.drawable.icon_unpin;
                orderOperationBean.operateType = "unpin";
                orderOperationBeans.add(orderOperationBean);
            } else {
                OrderOperationBean orderOperationBean = new OrderOperationBean();
                orderOperationBean.name = mContext.getString(R.string.order_operation_pin_to_top);
                orderOperationBean.drawableRes = R.drawable.icon_pin;
                orderOperationBean.operateType = "pin";
                orderOperationBeans.add(orderOperationBean);
            }

            // This branch is reached only when mOrderType is "stickAndNormal", so the flag depends
            // on the order status being Expired.
            boolean isExpiredOrArchive = TextUtils.equals(mOrderStatus, "Expired") || TextUtils.equals(mOrderType, "archive");
            boolean isCancelOrUserCancel = false;
            // Delete is also offered when the order has more than one step and its last step's
            // type is "OK". For example, steps [A, OK] qualify, while a single step [OK] falls
            // through to the status check.
            if (mOrder.order_steps.size() > 1 && TextUtils.equals(mOrder.order_steps.get(mOrder.order_steps.size() - 1).type, "OK")) {
                isCancelOrUserCancel = true;
            } else if (TextUtils.equals(mOrderStatus, "Canceled") || TextUtils.equals(mOrderStatus, "UserCanceled")) {
                isCancelOrUserCancel = true;
            }

            // Delete is appended after the pin entry, so such an order gets two menu items.
            if (!isExpiredOrArchive && isCancelOrUserCancel) {
                OrderOperationBean orderOperationBean = new OrderOperationBean();
                orderOperationBean.name = mContext.getString(R.string.order_list_operation_delete);
                orderOperationBean.drawableRes = R.drawable.icon_trash;
                orderOperationBean.operateType = "delete";
                orderOperationBeans.add(orderOperationBean);
            }
        } else if (TextUtils.equals(mOrderType, "archive")) {
            // The archive list offers a single recover entry.
            OrderOperationBean orderOperationBean = new OrderOperationBean();
            orderOperationBean.name = mContext.getString(R.string.order_list_operation_recover_delete);
            orderOperationBean.drawableRes = R.drawable.icon_undelete;
            orderOperationBean.operateType = "recover";
            orderOperationBeans.add(orderOperationBean);
        }

        // Any other list type yields an empty list, which is passed to the popup unchanged.
        return orderOperationBeans;
    }


    /**
     * Non-Dravoro vouchers open the PDF viewer with the download url from the ticket.
     */
    private void goVoucherDetailPDF() {
        // The PDF screen receives the ticket's voucher_pdf_url under the "pdf_download_url" extra.
        Intent goPdfIntent = new Intent(mContext, VouchersDetailsPdfActivity.class);
        goPdfIntent.putExtra("pdf_download_url", mTicket.voucher_pdf_url);
        mContext.startActivity(goPdfIntent);
    }


    /**
     * Holds the view references found once in bindView, then reused for every bind of this holder.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mPackageNameTv, mTicketStateTv, mVoucherClick,
                mReviewClick, mWifiViewDetailClick, mBuyItAgainClick, mBookingDes,
                mOperationTv;
        ConstraintLayout mBuyItAgainLayout, mOperationLayout;
        LinearLayout mVoucherLayout, mItemRectLayout, mReviewLayout,
                mAddOnPackageTitleLayout, mRailTicketInfoLayout, mChinaRailTicketInfoLayout,
                mBookingContentLayout, mInsuranceLayout, mAirportTransferLayout;
        ImageView mBottomEdgeView;
        View mClick, mBottomWaveView, mLineView, mPlaceLine, mStartTimeBottomLine;
        OrderTitleImageView mOrderTitleImageView;
        TextView mBottomSectionTv;
        TextView mActivityStartTimeTv;
        InsuranceView mDravoroFlexTv, mDravoroProtectTv;
        TextView mAirportFromDestTv, mAirportToDestTv, mAirportPassengerTv;
        FlowLayout mButtonFlowLayout;

        @Override
        protected void bindView(View itemView) {
            // The whole item view is the row's tap target for opening the order detail.
            mClick = itemView;
            mPackageNameTv = (TextView) itemView.findViewById(R.id.package_name_tv);
            mTicketStateTv = (TextView) itemView.findViewById(R.id.booking_status_tv);
            mVoucherLayout = (LinearLayout) itemView.findViewById(R.id.voucher_click_layout);
            mItemRectLayout = (LinearLayout) itemView.findViewById(R.id.item_rect_bg);
            mVoucherClick = (TextView) itemView.findViewById(R.id.voucher_click_btn);
            mReviewLayout = (LinearLayout) itemView.findViewById(R.id.view_review_layout);
            mReviewClick = (TextView) itemView.findViewById(R.id.view_review_click);
            mWifiViewDetailClick = (TextView) itemView.findViewById(R.id.wifi_view_detail_click);
            mBuyItAgainClick = (TextView) itemView.findViewById(R.id.buy_it_again_click);
            mBuyItAgainLayout = (ConstraintLayout) itemView.findViewById(R.id.order_expire_click_layout);
            mBookingDes = (TextView) itemView.findViewById(R.id.booking_des_tv);
            mBottomWaveView = itemView.findViewById(R.id.bottom_wave_view);
            mLineView = itemView.findViewById(R.id.line_view);
            mAddOnPackageTitleLayout = (LinearLayout) itemView.findViewById(R.id.add_package_title_layout);
            mPlaceLine = itemView.findViewById(R.id.place_holder_line);
            mOperationTv = (TextView) itemView.findViewById(R.id.order_operation_tv);
            mOperationLayout = (ConstraintLayout) itemView.findViewById(R.id.order_operation_layout);
            mOrderTitleImageView = (OrderTitleImageView) itemView.findViewById(R.id.ticket_title_image_view);
            mRailTicketInfoLayout = (LinearLayout) itemView.findViewById(R.id.rail_ticket_info_layout);
            mChinaRailTicketInfoLayout = (LinearLayout) itemView.findViewById(R.id.china_rail_ticket_info_layout);
            mBookingContentLayout = (LinearLayout) itemView.findViewById(R.id.booking_item_content_layout);
            mBottomEdgeView = (ImageView) itemView.findViewById(R.id.bottom_edge_view);
            mBottomSectionTv = (TextView) itemView.findViewById(R.id.bottom_section_tv);
            mActivityStartTimeTv = (TextView) itemView.findViewById(R.id.activity_start_time);
            mStartTimeBottomLine = itemView.findViewById(R.id.bottom_line_start_time);
            mInsuranceLayout = (LinearLayout) itemView.findViewById(R.id.insurance_layout);
            mDravoroFlexTv = (InsuranceView) itemView.findViewById(R.id.dravoro_flex_tv);
            mDravoroProtectTv = (InsuranceView) itemView.findViewById(R.id.dravoro_protect_tv);
            mAirportTransferLayout = (LinearLayout) itemView.findViewById(R.id.airport_transfer_layout);
            mAirportFromDestTv = (TextView) itemView.findViewById(R.id.airport_from_dest_tv);
            mAirportToDestTv = (TextView) itemView.findViewById(R.id.airport_to_dest_tv);
            mAirportPassengerTv = (TextView) itemView.findViewById(R.id.airport_transfer_passenger_tv);
            mButtonFlowLayout = (FlowLayout) itemView.findViewById(R.id.button_flow_layout);
        }
    }


    /**
     * Listeners are set again on every bind so their closures use this model's ticket and order,
     * not those of a row bound earlier to the same holder.
     */
    private void initEvent(final ViewHolder holder) {
        holder.mVoucherClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dravoro vouchers open the native voucher page by token; any other voucher type
                // falls back to the PDF.
                if (TextUtils.equals(mTicket.voucher_type, "Dravoro")) {
                    VouncherDetailActivity.goVouncherDetail(mContext, mTicket.voucher_token);
                } else {
                    goVoucherDetailPDF();
                }
                GTMUtils.pushScreenName(ScreenConstant.BOOKINGS_VOUCHER_PAGE);
                GTMUtils.pushEvent(ScreenConstant.BOOKING_LISTING_SCREEN, "View Voucher Button Clicked", mTicket.activity_id);
            }
        });

        // Opens the order detail by guid and passes along the compare-status bean received in the
        // constructor.
        holder.mClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去详情
                NewOrderDetailActivity.goOrderDetailActivity(mOrderGUID, mContext, mCompareOrderStatusBean, false, null);
                GTMUtils.pushEvent(ScreenConstant.BOOKING_LISTING_SCREEN, "Order Booking Clicked", mTicket.activity_id);
            }
        });

        // Rebuying routes through OrderBiz using the ticket's template and activity ids; the
        // button's layout shows only for expired orders (initBuyAgainClick).
        holder.mBuyItAgainClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderBiz.goActivity(mTicket.activity_template_id, mTicket.activity_id, mContext);
                GTMUtils.pushEvent(ScreenConstant.INVALID_BOOKING_LIST, "Buy It Again Button Clicked");
            }
        });

        holder.mReviewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(ScreenConstant.BOOKING_LISTING_SCREEN, "Leave a Review Button Clicked", mTicket.activity_id);
                // Opens the internal review route with the ticket id and booking reference as
                // parameters, then records the entry point for analytics.
                Cable.get().openInternal(mContext, "dravoro-native://order/review", new HashMap<String, String>() {{put("ticket_id", mTicket.ticket_id); put("booking_id", mTicket.booking_reference_no);}});
                MixpanelUtil.saveReviewEntrance("Booking List Page");

                MixpanelUtil.saveReviewPageEntrancePath("Booking Listing Page");
                GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "Leave Review Button Clicked");
            }
        });

        holder.mWifiViewDetailClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the wifi detail dialog from the same package_specs and other_info_list
                // that getSpanPackageName joins into the row title.
                OrderDialogManager.showWifiViewMoreDialog(mContext, mTicket.package_specs, mTicket.other_info_list);
            }
        });

        holder.mOperationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a BaseActivity because the request methods call its progress
                // dialog methods; any other context type throws on this cast.
                final BaseActivity baseActivity = (BaseActivity) mContext;
                List<OrderOperationBean> list = getOperationList();
                // The mask is shown when the popup opens and cleared in onDismiss below, so the
                // two calls stay paired.
                if (mMaskListener != null) {
                    mMaskListener.onShow(holder.mOperationLayout);
                }
                // The popup is anchored to the operation row and lists the entries built for this
                // list type.
                OrderDialogManager.showOperationPopupWindow(mContext, holder.mOperationLayout, list, new OrderDialogManager.ListCallback() {
                    @Override
                    public void onClick(String operationType) {

                        // Matches the operateType strings produced by getOperationList; an
                        // unmatched value does nothing.
                        if (TextUtils.equals(operationType, "delete")) {
                            OrderDialogManager.showDeleteConfirmDialog(mContext, new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                    // The confirm dialog is closed first, and then the delete
                                    // request shows its own progress dialog.
                                    dialog.dismiss();
                                    deleteOrder(baseActivity);
                                    GTMUtils.pushEvent(ScreenConstant.BOOKING_LIST_PAGE, "Archived Clicked");
                                }
                            });
                        } else if (TextUtils.equals(operationType, "pin")) {
                            // At most 5 orders can be pinned: with a count of 5 or more a toast is
                            // shown and no request is sent, while with 4 the pin request goes out.
                            if (mStickCount >= 5) {
                                Toast.makeText(mContext, mContext.getString(R.string.can_not_pin_for_reach_max), Toast.LENGTH_LONG).show();
                            } else {
                                stickOrder(baseActivity);
                                GTMUtils.pushEventWithoutLabel(ScreenConstant.BOOKING_LIST_PAGE, "Pin to Top Clicked", mStickCount);
                            }
                        } else if (TextUtils.equals(operationType, "unpin")) {
                            // Unpinning has no limit and no tracking event; the request is sent
                            // straight away.
                            cancelStick(baseActivity);
                        } else if (TextUtils.equals(operationType, "recover")) {
                            recoverDeleted(baseActivity);
                            GTMUtils.pushEvent(ScreenConstant.ARCHIVED_BOOKINGS_PAGE, "Undo Archive Clicked");
                        }

                    }

                    // Fires when the popup closes by any route, selection included, so the mask is
                    // always cleared.
                    @Override
                    public void onDismiss() {
                        if (mMaskListener != null) {
                            mMaskListener.onDismiss();
                        }
                    }
                });

            }
        });

    }


    private void initBuyAgainClick(ViewHolder holder) {
        // The buy-again layout follows the order status alone, independent of the ticket status.
        if (TextUtils.equals(mOrderStatus, "Expired")) {
            holder.mBuyItAgainLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mBuyItAgainLayout.setVisibility(View.GONE);
        }
    }


    private void initReviewState(ViewHolder holder) {
        // Review requires all three: status CanReview, a Confirmed ticket and a non-empty voucher
        // type.
        if (TextUtils.equals(mTicket.review_status, "CanReview") && TextUtils.equals("Confirmed", mTicket.ticket_status)
                && !TextUtils.isEmpty(mTicket.voucher_type)) {
            holder.mReviewLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mReviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取 pax name，列表显示用
     */
    private List<String> getPaxName() {
        // Passenger names come from the rail Europe or China rail block; every other template
        // returns null, which the title view receives as is.
        if (ActivityTemplateIdConstants.isRailEurope(mTicket.activity_template_id) && mTicket.other_fields != null && mTicket.other_fields.rail_europe != null) {
            return mTicket.other_fields.rail_europe.pax_name;
        } else if (ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id) && mTicket.other_fields != null && mTicket.other_fields.rail_china != null) {
            return mTicket.other_fields.rail_china.passenger_name;
        }
        return null;
    }

    /**
     * 显示欧铁的信息
     */
    private void initRailEuropePackage(ViewHolder holder) {
        // Gated by the ticket's own isRailEurope check plus non-null rail data, while getPaxName
        // uses the template-id constant for the same family.
        if (mTicket.isRailEurope() && mTicket.other_fields != null && mTicket.other_fields.rail_europe != null) {
            OrderListBean.RailEurope railEuropeData = mTicket.other_fields.rail_europe;
            holder.mRailTicketInfoLayout.setVisibility(View.VISIBLE);
            // Old child views are cleared before adding new ones, since the holder may already
            // hold rail views from an earlier bind.
            holder.mRailTicketInfoLayout.removeAllViews();
            holder.mRailTicketInfoLayout.addView(getRailForwardView(railEuropeData));
            // A round trip adds a second view for the return leg below the outbound one.
            if (railEuropeData.is_round_trip) {
                holder.mRailTicketInfoLayout.addView(getRailReturnView(railEuropeData));
            }
            // The place line is hidden for stateless and user-canceled orders; this overrides the
            // visible state set earlier by initAddOnPackageTitle.
            if (isStateless() || isUserCancel()) {
                holder.mPlaceLine.setVisibility(View.GONE);
            } else {
                holder.mPlaceLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mRailTicketInfoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 显示国铁的信息
     */
    private void initChinaRail(ViewHolder holder) {
        // China rail always renders a single view from rail_china's order detail, after clearing
        // any previous children.
        if (ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id) && mTicket.other_fields != null && mTicket.other_fields.rail_china != null) {

            OrderListBean.ChinaRail railChinaInfo = mTicket.other_fields.rail_china;

            holder.mChinaRailTicketInfoLayout.setVisibility(View.VISIBLE);
            holder.mChinaRailTicketInfoLayout.removeAllViews();
            holder.mChinaRailTicketInfoLayout.addView(getChinaRailView(railChinaInfo));
        } else {
            holder.mChinaRailTicketInfoLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    private View getChinaRailView(OrderListBean.ChinaRail chinaRailInfo) {
        // Inflated without a parent and added by the caller; the shared rail package layout serves
        // China rail and both rail Europe legs.
        OrderListRailPackageView railView = (OrderListRailPackageView) LayoutInflater.from(mContext).inflate(R.layout.item_order_list_rail_package, null);
        // The bottom line follows railViewShowBottomLine, the same rule as a one-way rail Europe
        // trip.
        railView.setChinaRailTravelData(chinaRailInfo.order_detail, railViewShowBottomLine());
        railView.setPaddingTop(0);
        if (isCancelState()) {
            railView.setCancelBackground();
        } else {
            railView.setNormalBackground();
        }
        return railView;
    }

    /**
     * Checks the order status only; a ticket-level cancel does not count here, unlike
     * isCancelState.
     */
    private boolean isUserCancel() {
        return TextUtils.equals(mOrderStatus, "UserCanceled");
    }

    @NonNull
    private OrderListRailPackageView getRailReturnView(OrderListBean.RailEurope railEuropeData) {
        OrderListRailPackageView railView;
        railView = (OrderListRailPackageView) LayoutInflater.from(mContext).inflate(R.layout.item_order_list_rail_package, null);
        // The return leg gets a top padding of 16 to separate it from the outbound view, while the
        // other rail views use 0.
        railView.setPaddingTop(16);
        railView.setRailEuropeReturnData(railEuropeData.return_, railViewShowBottomLine());
        if (isCancelState()) {
            railView.setCancelBackground();
        } else {
            railView.setNormalBackground();
        }
        return railView;
    }

    @NonNull
    private OrderListRailPackageView getRailForwardView(OrderListBean.RailEurope railEuropeData) {
        // 往返时去程总是显示底部虚线
        OrderListRailPackageView forwardView = (OrderListRailPackageView) LayoutInflater.from(mContext).inflate(R.layout.item_order_list_rail_package, null);
        // On a round trip the outbound view always shows its bottom line as a separator from the
        // return view; a one-way trip follows railViewShowBottomLine.
        if (railEuropeData.is_round_trip) {
            forwardView.setRailEuropeForwardData(railEuropeData.forward, railEuropeData.is_round_trip, true);
        } else {
            forwardView.setRailEuropeForwardData(railEuropeData.forward, railEuropeData.is_round_trip, railViewShowBottomLine());
        }
        forwardView.setPaddingTop(0);
        if (isCancelState()) {
            forwardView.setCancelBackground();
        } else {
            forwardView.setNormalBackground();
        }
        return forwardView;
    }

    /**
     * True unless the order is stateless or user-canceled; for example, a WaitPay order gives
     * false and the rail views drop their bottom line.
     */
    private boolean railViewShowBottomLine() {
        return !isStateless() && !isUserCancel();
    }

    /**
     * Mixes two levels: a ticket status of Canceled or an order status of UserCanceled. Either one
     * switches the row to cancel styling.
     */
    private boolean isCancelState() {
        return TextUtils.equals("Canceled", mTicket.ticket_status) || TextUtils.equals("UserCanceled", mOrderStatus);
    }

    /**
     * Lists five order statuses in which the ticket state, voucher link and description are
     * hidden, and add-on and rail bottom lines are suppressed.
     */
    private boolean isStateless() {
        return TextUtils.equals(mOrderStatus, "BankProcessing") ||
                TextUtils.equals(mOrderStatus, "SecurityConfirm") ||
                TextUtils.equals(mOrderStatus, "PaymentProcessing") ||
                TextUtils.equals(mOrderStatus, "Expired") ||
                TextUtils.equals(mOrderStatus, "WaitPay");

    }


    /**
     * wifi 和 sim 显示详情入口
     */
    private void initPackageNameAndViewDetail(ViewHolder holder) {
        // Rail and airport-transfer rows show their details in dedicated sections, so both the
        // package name and the detail link are hidden and the method returns early.
        if (mTicket.isRailEurope() || ActivityTemplateIdConstants.isChinaRail(mTicket.activity_template_id)
                || ActivityTemplateIdConstants.isAirportTransfer(mTicket.activity_template_id)) {
            holder.mPackageNameTv.setVisibility(View.GONE);
            holder.mWifiViewDetailClick.setVisibility(View.GONE);
            return;
        } else {
            holder.mPackageNameTv.setVisibility(View.VISIBLE);
            holder.mWifiViewDetailClick.setVisibility(View.VISIBLE);
        }

        String showName;
        // Wifi/sim tickets with at least one spec show the joined spec text and the detail link;
        // all others show package_name without the link.
        if (ActivityTemplateIdConstants.isWifiYsimSimCard(mTicket.activity_template_id) && mTicket.package_specs != null && mTicket.package_specs.size() > 0) {
            // 规格名字拼接
            showName = getSpanPackageName(mTicket.package_specs, mTicket.other_info_list);
            holder.mWifiViewDetailClick.setVisibility(View.VISIBLE);
        } else {
            // 显示套餐名字
            showName = mTicket.package_name;
            holder.mWifiViewDetailClick.setVisibility(View.GONE);
        }
        holder.mPackageNameTv.setText(showName);

    }


    /**
     * Joins spec descriptions and then extra info contents with " · ". For example, specs [A, B]
     * and info [C] give "A · B · C". With no specs and info [C], the result is " · C", and with
     * neither list it is an empty string.
     */
    public static String getSpanPackageName(List<OrderListBean.PackageSpec> package_specs, List<OrderListBean.OtherInfoBean> other_info_list) {
        StringBuilder sb = new StringBuilder();
        if (package_specs != null) {
            // The separator is added only between specs, not after the last one.
            for (int i = 0; i < package_specs.size(); i++) {
                sb.append(package_specs.get(i).desc);
                if (i < package_specs.size() - 1) {
                    sb.append(" · ");
                }
            }
        }
        // A separator is added before the first info item to join it to the spec text, and between
        // later items.
        if (other_info_list != null && other_info_list.size() > 0) {
            for (int i = 0; i < other_info_list.size(); i++) {
                if (i == 0) {
                    sb.append(" · ");
                }
                sb.append(other_info_list.get(i).content);
                // 多个规格信息之间有 · 符号的分隔
                if (i < other_info_list.size() - 1) {
                    sb.append(" · ");
                }
            }
        }
        return sb.toString();
    }


    /**
     * Renders a title view and then one row per add-on. When there are no add-ons the section is
     * hidden, but the place line is still made visible.
     */
    private void initAddOnPackageTitle(ViewHolder holder) {
        //显示add on 套餐的信息
        List<OrderListBean.AddOnBean> addOnList = mTicket.add_on_list;
        if (addOnList != null && addOnList.size() > 0) {
            holder.mAddOnPackageTitleLayout.setVisibility(View.VISIBLE);
            holder.mPlaceLine.setVisibility(View.VISIBLE);
            // Previous title and rows are removed first, because the holder may hold a different
            // ticket's add-ons.
            holder.mAddOnPackageTitleLayout.removeAllViews();
            // add package title
            View addOnTitleView = LayoutInflater.from(mContext).inflate(R.layout.item_add_ons_title, null);
            TextView titleTv = (TextView) addOnTitleView.findViewById(R.id.add_on_order_list_title);
            if (isCancelState()) {
                titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
            } else {
                titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_title));
            }

            holder.mAddOnPackageTitleLayout.addView(addOnTitleView);

            // add package content
            for (int i = 0; i < addOnList.size(); i++) {
                // Each add-on gets its own inflated row, with the name and text colour following
                // the cancel state.
                View addOnContentView = LayoutInflater.from(mContext).inflate(R.layout.item_add_ons_package_name, null);
                TextView packageNameTv = (TextView) addOnContentView.findViewById(R.id.add_on_package_name_tv);
                View bottomLineView = addOnContentView.findViewById(R.id.bottom_line);

                packageNameTv.setText(addOnList.get(i).package_name);

                if (isCancelState()) {
                    packageNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
                } else {
                    packageNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_title));
                }

                holder.mAddOnPackageTitleLayout.addView(addOnContentView);

                // 只有最后一个 add on 显示底部虚线，无状态时也隐藏
                if (i < addOnList.size() - 1) {
                    // With three add-ons, rows 0 and 1 hide their bottom line and row 2 shows it,
                    // unless the order is stateless.
                    bottomLineView.setVisibility(View.GONE);
                } else {
                    if (isStateless()) {
                        bottomLineView.setVisibility(View.GONE);
                    } else {
                        bottomLineView.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            holder.mAddOnPackageTitleLayout.setVisibility(View.GONE);
            // Set visible in both branches; initRailEuropePackage runs afterwards and may hide it.
            holder.mPlaceLine.setVisibility(View.VISIBLE);
        }
    }

    private void initBookingDesc(ViewHolder holder) {
        // VoucherOnWay shows a fixed hint text; ReConfirming shows a text derived from the
        // activity's confirmation type; every other status hides the description.
        if (TextUtils.equals(mTicket.ticket_status, "VoucherOnWay")) {
            holder.mBookingDes.setVisibility(View.VISIBLE);
            holder.mBookingDes.setText(mContext.getString(R.string.order_detail_swipe_down));
        } else if (TextUtils.equals(mTicket.ticket_status, "ReConfirming")) {
            // The description may come back empty for some confirmation types, and in that case
            // the view is hidden instead of showing blank space.
            String content = OrderDetailTicketModel.getTicketStatusDesc(mTicket.activity_confirmation_type, mContext);
            if (TextUtils.isEmpty(content)) {
                holder.mBookingDes.setVisibility(View.GONE);
            } else {
                holder.mBookingDes.setVisibility(View.VISIBLE);
                holder.mBookingDes.setText(content);
            }
        } else {
            holder.mBookingDes.setVisibility(View.GONE);
        }
    }


    private void initTicketState(ViewHolder holder) {
        // Set visible first so that the matched branches below only need to set colour, icon and
        // text; the branches that do not show a label hide it again.
        holder.mTicketStateTv.setVisibility(View.VISIBLE);
        // A user-canceled order hides the label whatever the ticket status is.
        if (TextUtils.equals("UserCanceled", mOrderStatus)) {
            holder.mTicketStateTv.setVisibility(View.GONE);
        } else if (TextUtils.equals("Canceled", mTicket.ticket_status)) {
            // Sets its own colour and clears the icon, so the gray set earlier by
            // setCancelBackground does not carry over.
            holder.mTicketStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.use_coupon_dark_text_color));
            holder.mTicketStateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mTicketStateTv.setText(mContext.getString(R.string.canceled_status));
        } else if (TextUtils.equals("Confirmed", mTicket.ticket_status) || TextUtils.equals("VoucherOnWay", mTicket.ticket_status)) {
            holder.mTicketStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_list_green));
            holder.mTicketStateTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mTicketStateTv.setText(mContext.getString(R.string.order_confirm_booking_status));
        } else if (TextUtils.equals("Processing", mTicket.ticket_status)) {
            // Processing shows a pending icon on the left, set again here because the same view
            // may have had it cleared by an earlier bind.
            holder.mTicketStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_list_orange));
            holder.mTicketStateTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_booking_statu_icon_booking_pending, 0, 0, 0);
            holder.mTicketStateTv.setText(mContext.getString(R.string.order_voucher_pending_status));
        } else if (TextUtils.equals("ReConfirming", mTicket.ticket_status)) {
            holder.mTicketStateTv.setVisibility(View.VISIBLE);
            holder.mTicketStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.order_list_orange));
            holder.mTicketStateTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_booking_statu_icon_booking_pending, 0, 0, 0);
            holder.mTicketStateTv.setText(mContext.getString(R.string.reconfirm_order_status_text_5_18));
        } else {
            // Any status without a mapping, null included, hides the label.
            holder.mTicketStateTv.setVisibility(View.GONE);
        }
    }


    private void initVoucherClick(ViewHolder holder) {
        // The voucher link needs a Confirmed ticket and a non-empty voucher type; the click
        // handler then picks the native or PDF viewer by that type.
        if (TextUtils.equals("Confirmed", mTicket.ticket_status) && !TextUtils.isEmpty(mTicket.voucher_type)) {
            holder.mVoucherLayout.setVisibility(View.VISIBLE);
        } else {
            holder.mVoucherLayout.setVisibility(View.GONE);
        }

    }


    private void setCancelBackground(ViewHolder holder) {
        // Cancel styling is spread over the title view, package name, state label, row background,
        // divider and start time row.
        holder.mOrderTitleImageView.setCancelBackground();
        holder.mPackageNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.activity_origin_price));
        holder.mTicketStateTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
        holder.mItemRectLayout.setBackgroundResource(R.drawable.booking_item_view_cancel_bg);

        holder.mLineView.setBackgroundResource(R.color.line_bg);
        // The start time row is dimmed to 0.48 alpha here; setNormalBackground restores it to 1 so
        // a reused holder does not stay faded.
        holder.mActivityStartTimeTv.setAlpha(0.48f);
        holder.mStartTimeBottomLine.setBackgroundResource(R.color.line_bg);

        // 保险

    }

    private void setNormalBackground(ViewHolder holder) {
        holder.mOrderTitleImageView.setNormalBackground();
        // Resets the package name colour, which the cancel styling changed.
        holder.mPackageNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_color));
        holder.mItemRectLayout.setBackgroundResource(R.drawable.order_list_booking_item_view_bg);
        holder.mLineView.setBackgroundResource(R.color.line_bg);
        // Restores full opacity after a possible earlier cancel bind on this holder.
        holder.mActivityStartTimeTv.setAlpha(1);
        holder.mStartTimeBottomLine.setBackgroundResource(R.color.calendar_unuseful);

        // 保险

    }


    @Override
    protected int getDefaultLayout() {
        // Epoxy inflates this layout for the row; the ids looked up in ViewHolder.bindView must
        // exist in it.
        return R.layout.view_order_booking_item;
    }
}

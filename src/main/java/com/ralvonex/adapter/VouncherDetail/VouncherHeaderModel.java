/*
 * Epoxy model that renders the top of a voucher as a ticket stub: a title, then a route or package
 * summary chosen by activity template, then rows for lead person, date, quantity, booking number
 * or airport phone, and hotel contact. bind stores the holder, styles the stub, rebuilds
 * contentLayout through addHeaderContent, sets the redeemed label and the language icon, and ends
 * with setRedeemed. unbind drops the holder, so later setRedeemed calls only store the flag. The
 * holder's info views are inflated once in bindView and added again on each bind, which is why
 * contentLayout is cleared first. showPackageDetailsDialog is a separate static entry that opens
 * the package details list in a dialog.
 */
package com.ralvonex.adapter.VouncherDetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;

/**
 * The interface's setRedeemed lets other code change the redeemed look after binding.
 */
public class VouncherHeaderModel extends EpoxyModelWithHolder<VouncherHeaderModel.ViewHolder> implements RedeemedChangedListener {
    /**
     * Kept while no holder is bound, so the next bind applies it.
     */
    public boolean redeemed;
    public VoucherDetailBean.ResultBean bean;
    public Context context;

    /**
     * Set after addHeaderContent has run. Views are added to contentLayout directly, so
     * addHeaderContent clears it first; a child that already has a parent cannot be added
     * again.
     */
    public boolean contentBound;
    /**
     * The holder currently bound, or null after unbind; setRedeemed reaches the views only through
     * it.
     */
    public ViewHolder holder;

    public VouncherHeaderModel(Context context, VoucherDetailBean.ResultBean bean, boolean redeemed) {
        this.context = context;
        this.bean = bean;
        this.redeemed = redeemed;
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_vouncher_header;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    public final int dp2px(int dp) {
        return CommonUtil.dip2px(context, dp);
    }

    /**
     * Rail tickets that have not yet departed get the bottom-edge stub with the divider hidden;
     * other tickets get the middle piece with the divider shown. Padding is set after the
     * background because setting a background drawable can replace the view's padding with the
     * drawable's own.
     */
    public final void applyTicketStyle(ViewHolder holder) {
        if (bean.isRailNotDepartureTicket()) {
            holder.contentLayout.setBackgroundResource(R.drawable.ticket_android_bottom);
            holder.divideLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setBackgroundResource(R.drawable.ticket_android_middle);
            holder.divideLayout.setVisibility(View.VISIBLE);
        }
        holder.contentLayout.setPadding(dp2px(16), dp2px(18), dp2px(16), dp2px(12));
    }


    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // Stored before setRedeemed runs at the end of bind, because setRedeemed only styles views
        // through this field.
        this.holder = holder;
        applyTicketStyle(holder);
        addHeaderContent(holder);
        holder.redeemedText.setText(StringUtils.getStringByLanguage(context, bean.ticket_language,
                R.string.voucher_offline_redeem_redeemed));
        // Only the exact tag zh_CN gets the Chinese header image; every other language, other
        // Chinese tags included, gets the English one.
        if ("zh_CN".equals(bean.ticket_language)) {
            holder.headIcon.setImageResource(R.drawable.vouncher_header_cn);
        } else {
            holder.headIcon.setImageResource(R.drawable.vouncher_header_en);
        }
        // Runs last with the stored flag, so rootLayout and the redeemed label match a state set
        // before this bind.
        setRedeemed(redeemed);
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // The field is cleared only if it still points to this holder, so a holder from a newer
        // bind is not lost.
        if (this.holder == holder) {
            this.holder = null;
        }
    }

    @Override
    public void setRedeemed(boolean redeemed) {
        this.redeemed = redeemed;
        if (holder != null) {
            // The disabled look shows when the voucher is redeemed or is not redeemable at all,
            // e.g. redeemed false with redeemable false still shows the redeemed label.
            if (redeemed || !bean.redeemable) {
                holder.rootLayout.setBackgroundResource(R.drawable.ticket_android_top_disable);
                holder.redeemedText.setVisibility(View.VISIBLE);
            } else {
                holder.rootLayout.setBackgroundResource(R.drawable.ticket_android_top);
                holder.redeemedText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Labels are read in the ticket language; for non-English tickets the English label from en_BS
     * is added after a space, giving "local English".
     */
    public final void addHeaderContent(ViewHolder holder) {
        holder.contentLayout.removeAllViews();
        StringBuilder leaderPersonNameText = new StringBuilder();
        leaderPersonNameText.append(StringUtils.getStringByLanguage(context,
                bean.ticket_language, R.string.vouncher_3_leader_person_name));
        StringUtils.getStringByLanguage(context,
                bean.ticket_language, R.string.vouncher_3_quantity);
        StringBuilder bookingNoText = new StringBuilder();
        bookingNoText.append(StringUtils.getStringByLanguage(context,
                bean.ticket_language, R.string.vouncher_3_booking_no));
        if (!LanguageUtils.isEnLanguage(bean.ticket_language)) {
            leaderPersonNameText.append(" ");
            leaderPersonNameText.append(StringUtils.getStringByLanguage(context,
                    "en_BS", R.string.vouncher_3_leader_person_name));
            StringUtils.getStringByLanguage(context,
                    "en_BS", R.string.vouncher_3_quantity);
            bookingNoText.append(" ");
            bookingNoText.append(StringUtils.getStringByLanguage(context,
                    "en_BS", R.string.vouncher_3_booking_no));
        }
        // The title and top divider always come first, then the template-specific summary, then
        // the bottom divider and the info rows.
        holder.titleView.setActivityTitle(bean.activity_title, bean.activity_en_name, bean.ticket_language);
        holder.contentLayout.addView(holder.titleView);
        holder.contentLayout.addView(holder.topDivider);

        // Checked in order and the first match wins: Rail Europe, then China rail, then airport
        // transfer; anything else gets a generic package view.
        if (ActivityTemplateIdConstants.isRailEurope(bean.activity_template_id)) {
            addRailEuropeInfo(holder);
        } else if (ActivityTemplateIdConstants.isChinaRail(bean.activity_template_id)) {
            addChinaRailInfo(holder);
        } else if (bean.isAirportTransferTicket()) {
            addAirportTransferInfo(holder);
        } else {
            // Created fresh on every bind rather than kept in the holder.
            CommonPackageView packageView = new CommonPackageView(context);
            packageView.setData(bean, true);
            holder.contentLayout.addView(packageView);
        }
        holder.contentLayout.addView(holder.bottomDivider);
        // The lead-person row appears only with a non-empty name and the date row only with
        // non-empty date text; the quantity row always appears.
        if (!TextUtils.isEmpty(bean.lead_person_name)) {
            holder.leaderView.setNormalContent(leaderPersonNameText.toString(), bean.lead_person_name);
            holder.contentLayout.addView(holder.leaderView);
        }
        String dateText = bean.getDataText(context);
        if (!TextUtils.isEmpty(dateText)) {
            holder.dataView.setNormalContent(bean.getDataTitle(context),dateText);
            holder.contentLayout.addView(holder.dataView);
        }
        holder.quantityView.setNormalContent(bean.getQuantityTitle(context), bean.getQuantity());
        holder.contentLayout.addView(holder.quantityView);

        // Non-transfer tickets show the booking number. Airport transfers show the local phone
        // instead, but only when bindView inflated that view for this template and a phone number
        // is present.
        if (!ActivityTemplateIdConstants.isAirportTransfer(bean.activity_template_id)) {
            holder.bookingNoView.setNormalContent(bookingNoText.toString(), bean.booking_reference_no);
            holder.contentLayout.addView(holder.bookingNoView);
        } else {
            AirportTransferBean airportTransferBean =bean.voucher_details.other_fields.transfer_airport;
            if (holder.airportPhoneView != null && airportTransferBean != null
            && !TextUtils.isEmpty(airportTransferBean.phone_number)) {
                String airportPhone = airportTransferBean.phone_number;
                // With a country code the number gets a prefix, e.g. code 12 and phone 345678 give
                // "+12 345678"; without a code the phone is shown as is.
                String newAirportPhone = TextUtils.isEmpty(airportTransferBean.country_code)
                        ? airportPhone :  "+" + airportTransferBean.country_code + " " + airportPhone;
                holder.airportPhoneView.setNormalContent(
                        RailTicketCodeModel.getStringByLanguage(context, R.string.local_phone_number_5_19, bean.ticket_language),
                        newAirportPhone);
                holder.contentLayout.addView(holder.airportPhoneView);
            }
        }

        // Hotel rows need both the hotel template and a hotel_voucher object, and each row also
        // needs its view, which bindView inflates only for hotel templates.
        VoucherDetailBean.HotelVoucher hotelVoucherField = bean.voucher_details.hotel_voucher;
        if (ActivityTemplateIdConstants.isHotelVoucher(bean.activity_template_id)
                && hotelVoucherField != null) {
            if (holder.hotelContactView != null) {
                holder.hotelContactView.setPhoneAndEmail(bean.getStringByLanguage(context, R.string.hotel_voucher_contact_info_5_19, bean.ticket_language),
                        hotelVoucherField.tel, hotelVoucherField.email);
                holder.contentLayout.addView(holder.hotelContactView);
            }
            if (holder.reservationView != null) {
                holder.reservationView.setNormalContent(RailTicketCodeModel.getStringByLanguage(context,
                        R.string.hotel_voucher_days_for_reservation_5_19, bean.ticket_language), hotelVoucherField.days_ahead_description);
                holder.contentLayout.addView(holder.reservationView);
            }
        }
        contentBound = true;
    }

    /**
     * Round trips add a departure row and a return row; single trips add one journey row. Station
     * names are joined with an arrow, and nothing is added when rail_europe is null.
     */
    public final void addRailEuropeInfo(ViewHolder holder) {
        VoucherDetailBean.RailEurope mRailEurope = bean.voucher_details.rail_europe;
        if (mRailEurope != null) {
            if (mRailEurope.is_round_trip) {
                CommonInfoView forwardView = new CommonInfoView(context);
                forwardView.setData(RailTicketCodeModel.getStringByLanguage(context,R.string.order_rail_europe_departure,
                        bean.ticket_language),
                        mRailEurope.forward.from_station_name + " → " + mRailEurope.forward.to_station_name, true);
                holder.contentLayout.addView(forwardView);

                CommonInfoView returnView = new CommonInfoView(context);
                returnView.setData(RailTicketCodeModel.getStringByLanguage(context,R.string.order_rail_europe_return,
                        bean.ticket_language),
                        mRailEurope.return_.from_station_name + " → " + mRailEurope.return_.to_station_name, true);
                holder.contentLayout.addView(returnView);
            }else {
                CommonInfoView singleView = new CommonInfoView(context);
                singleView.setData(RailTicketCodeModel.getStringByLanguage(context, R.string.europe_rail_round_trip_comfirm_journey_tag,
                        bean.ticket_language),
                        mRailEurope.forward.from_station_name + " → " + mRailEurope.forward.to_station_name, true);
                holder.contentLayout.addView(singleView);
            }
        }
    }

    /**
     * China rail uses a hyphen between stations and the same journey label as single Rail Europe
     * trips.
     */
    public final void addChinaRailInfo(ViewHolder holder) {
        CommonInfoView view = new CommonInfoView(context);
        view.setData(RailTicketCodeModel.getStringByLanguage(context, R.string.europe_rail_round_trip_comfirm_journey_tag,
                bean.ticket_language),
                bean.voucher_details.rail_china.order_detail.from_station_name + " - "
                        + bean.voucher_details.rail_china.order_detail.to_station_name, true);
        holder.contentLayout.addView(view);
    }

    /**
     * The from and to rows are added only when transfer_airport is present.
     */
    public final void addAirportTransferInfo(ViewHolder holder) {
        if (bean.voucher_details.other_fields.transfer_airport != null) {
            CommonInfoView fromView = new CommonInfoView(context);
            fromView.setData(RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_transfer_from_title_5_19,
                    bean.ticket_language),
                    bean.voucher_details.other_fields.transfer_airport.from_place, true);
            holder.contentLayout.addView(fromView);

            CommonInfoView toView = new CommonInfoView(context);
            toView.setData(RailTicketCodeModel.getStringByLanguage(context,R.string.voucher_transfer_to_title_5_19,
                    bean.ticket_language),
                    bean.voucher_details.other_fields.transfer_airport.to_place, true);
            holder.contentLayout.addView(toView);
        }
    }

    /**
     * Builds the package details adapter, English-only when the ticket language is English, and
     * shows it in a dialog with a title and a close button that has a null handler.
     */
    public static void showPackageDetailsDialog(VoucherDetailBean.ResultBean resultBean, Context context) {
        VoucherDetailPackageDetailsAdapter packageDetailsAdapter = new VoucherDetailPackageDetailsAdapter(context, resultBean.sale_attributes,
                resultBean.other_info, LanguageUtils.isEnLanguage(resultBean.ticket_language));
        new DravoroMaterialDialog.Builder(context)
                .title(R.string.wifi_booking_package_detail)
                .positiveButton(context.getString(R.string.dialog_close_click), null)
                .recyclerAdapter(packageDetailsAdapter)
                .build()
                .show();
    }

    /**
     * Five views are looked up by id; the rest are inflated without a parent and attach only when
     * addHeaderContent adds them to contentLayout.
     */
    public class ViewHolder extends EpoxyHolder {
        public LinearLayout rootLayout;
        public ImageView headIcon;
        public TextView  redeemedText;

        public VoucherHeaderTitleView titleView;
        public CommonInfoView leaderView;
        public CommonInfoView quantityView;
        public CommonInfoView dataView;
        public CommonInfoView bookingNoView;
        public CommonInfoView airportPhoneView;
        public CommonInfoView reservationView;
        public CommonInfoView hotelContactView;
        public View topDivider, bottomDivider;

        public LinearLayout contentLayout;
        public LinearLayout divideLayout;

        @Override
        public void bindView(View itemView) {
            rootLayout =  itemView.findViewById(R.id.vouncher_ll_head);
            redeemedText =  itemView.findViewById(R.id.vouncher_tv_head_redeemed);
            headIcon =  itemView.findViewById(R.id.vouncher_imv_head_icon);
            contentLayout = itemView.findViewById(R.id.content_layout);
            divideLayout = itemView.findViewById(R.id.divide_layout);

            titleView = (VoucherHeaderTitleView) LayoutInflater.from(context).inflate(R.layout.item_voucher_header_title, null);
            leaderView = (CommonInfoView) LayoutInflater.from(context).inflate(R.layout.item_common_voucher_header_info_view, null);
            dataView = (CommonInfoView) LayoutInflater.from(context).inflate(R.layout.item_common_voucher_header_info_view, null);
            quantityView = (CommonInfoView) LayoutInflater.from(context).inflate(R.layout.item_common_voucher_header_info_view, null);
            bookingNoView = (CommonInfoView) LayoutInflater.from(context).inflate(R.layout.item_common_voucher_header_info_view, null);
            // The airport and hotel views exist only for their template, which is why
            // addHeaderContent checks them for null.
            if (ActivityTemplateIdConstants.isAirportTransfer(bean.activity_template_id)) {
                airportPhoneView = (CommonInfoView) LayoutInflater.from(context).inflate(R.layout.item_common_voucher_header_info_view, null);
            }
            if (ActivityTemplateIdConstants.isHotelVoucher(bean.activity_template_id)) {
                reservationView = (CommonInfoView) LayoutInflater.from(context).inflate(R.layout.item_common_voucher_header_info_view, null);
                hotelContactView = (CommonInfoView) LayoutInflater.from(context).inflate(R.layout.item_common_voucher_header_info_view, null);
            }

            // Lets the user select the booking number text.
            bookingNoView.setContentTvTextSelectable(true);
            topDivider = LayoutInflater.from(context).inflate(R.layout.view_voucher_header_divider, null);
            bottomDivider = LayoutInflater.from(context).inflate(R.layout.view_voucher_header_divider, null);
        }
    }
}

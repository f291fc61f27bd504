/*
 * Epoxy model that lists a voucher's package or journey summary as info rows, reusing the
 * order-number layout. bind clears the container, then picks one branch by product: rail Europe,
 * China rail, airport transfer, or a generic package view otherwise. It then appends a divider
 * after the rows. Each helper builds fresh CommonInfoView rows with labels fetched in the ticket's
 * language. bind keeps the holder so that setRedeemed can be called later.
 */
package com.ralvonex.adapter;

import static com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel.getStringByLanguage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.CommonInfoView;
import com.ralvonex.adapter.VouncherDetail.CommonPackageView;
import com.ralvonex.adapter.VouncherDetail.RedeemedChangedListener;
import com.ralvonex.net.netbeans.VoucherDetailBean;

public class VoucherPackageModel extends EpoxyModelWithHolder<VoucherPackageModel.ViewHolder> implements RedeemedChangedListener {
    public Context mContext;
    public VoucherDetailBean.ResultBean mResult;
    public boolean mIsActived;
    public ViewHolder mViewHolder;
    /**
     * Set by bind once a branch adds content; it gates the trailing divider.
     */
    public boolean mHasContent = false;

    public VoucherPackageModel(Context context, @NonNull VoucherDetailBean bean, boolean isActive) {
        this.mContext = context;
        mResult = bean.result;
        mIsActived = isActive;
    }

    public class ViewHolder extends EpoxyHolder {
        public LinearLayout contentLayout;
        public View dividerView;

        @Override
        public void bindView(View itemView) {
            contentLayout = itemView.findViewById(R.id.ll_content);
            // Inflated once without a parent and re-added on each bind after removeAllViews
            // detaches it.
            dividerView = LayoutInflater.from(mContext).inflate(R.layout.view_voucher_header_divider, null);
        }
    }

    @Override
    public VoucherPackageModel.ViewHolder createNewHolder(ViewParent parent) {
        return new VoucherPackageModel.ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_voucher_entrance_order_no; //和Order no是一样的布局
    }

    @Override
    public void bind(@NonNull VoucherPackageModel.ViewHolder holder) {
        super.bind(holder);
        mViewHolder = holder;
        // Returning here leaves rows from an earlier bind in place, because the container is
        // cleared only after this check.
        if(null == mResult) {
            return;
        }

        holder.contentLayout.removeAllViews();

        // Checks run in this order and only the first match adds rows; a result matching none of
        // them falls through to the generic package view.
        if (ActivityTemplateIdConstants.isRailEurope(mResult.activity_template_id)) {
            addRailEuropeInfo(holder);
            mHasContent = true;
        } else if (ActivityTemplateIdConstants.isChinaRail(mResult.activity_template_id)) {
            addChinaRailInfo(holder);
            mHasContent = true;
        } else if (mResult.isAirportTransferTicket() ) {
            addAirportTransferInfo(holder);
            mHasContent = true;
        }else {
            CommonPackageView commonPackageView = new CommonPackageView(mContext);
            commonPackageView.setData(mResult, true);
            holder.contentLayout.addView(commonPackageView);
            mHasContent = true;
        }

        // The divider goes after the rows here, while the order-number model puts its divider
        // first.
        if (mHasContent) {
            holder.contentLayout.addView(holder.dividerView);
        }

        setRedeemed(mIsActived);
    }

    @Override
    public void setRedeemed(boolean enable) {
        if(mViewHolder != null) {
            if(enable || !mResult.redeemable) {
                for(int i = 0; i< mViewHolder.contentLayout.getChildCount(); i++) {
                    // the children are not changed yet
                    mViewHolder.contentLayout.getChildAt(i);
                }
            }
        }
    }

    /**
     * Adds one journey row: the from and to station names joined by " - ".
     */
    private void addChinaRailInfo(VoucherPackageModel.ViewHolder holder) {
        CommonInfoView journeyView = new CommonInfoView(mContext);
        journeyView.setData(getStringByLanguage(mContext, R.string.europe_rail_round_trip_comfirm_journey_tag, mResult.ticket_language),(mResult.voucher_details.rail_china.order_detail.from_station_name+ " - " + mResult.voucher_details.rail_china.order_detail.to_station_name), true);
        holder.contentLayout.addView(journeyView);
    }

    /**
     * Adds a from row and a to row only when transfer_airport is present. Otherwise this branch
     * adds no rows, although bind still marks content and adds the divider.
     */
    private void addAirportTransferInfo(VoucherPackageModel.ViewHolder holder) {
        if(mResult.voucher_details.other_fields.transfer_airport != null) {
            CommonInfoView mFromText = new CommonInfoView(mContext);
            mFromText.setData(getStringByLanguage(mContext, R.string.voucher_transfer_from_title_5_19, mResult.ticket_language),(mResult.voucher_details.other_fields.transfer_airport.from_place), true);
            holder.contentLayout.addView(mFromText);

            CommonInfoView mToText = new CommonInfoView(mContext);
            mToText.setData(getStringByLanguage(mContext, R.string.voucher_transfer_to_title_5_19, mResult.ticket_language),(mResult.voucher_details.other_fields.transfer_airport.to_place), true);
            holder.contentLayout.addView(mToText);
        }
    }

    /**
     * A round trip yields two rows, departure from forward and return from return_, each as "from
     * → to". A one-way trip yields one journey row from forward. A missing rail_europe adds no
     * rows.
     */
    private void addRailEuropeInfo(VoucherPackageModel.ViewHolder holder) {
        VoucherDetailBean.RailEurope eurpRail = mResult.voucher_details.rail_europe;
        if (eurpRail != null) {
            if (eurpRail.is_round_trip) {
                CommonInfoView departureTextView = new CommonInfoView(mContext);
                departureTextView.setData(getStringByLanguage(mContext, R.string.order_rail_europe_departure, mResult.ticket_language),(eurpRail.forward.from_station_name+" → " +eurpRail.forward.to_station_name), true);
                holder.contentLayout.addView(departureTextView);

                CommonInfoView returnTextView = new CommonInfoView(mContext);
                returnTextView.setData(getStringByLanguage(mContext, R.string.order_rail_europe_return, mResult.ticket_language),(eurpRail.return_.from_station_name+" → " +eurpRail.return_.to_station_name), true);
                holder.contentLayout.addView(returnTextView);
            }else {
                CommonInfoView journeyView = new CommonInfoView(mContext);
                journeyView.setData(getStringByLanguage(mContext, R.string.europe_rail_round_trip_comfirm_journey_tag, mResult.ticket_language),(eurpRail.forward.from_station_name+" → " +eurpRail.forward.to_station_name), true);
                holder.contentLayout.addView(journeyView);

            }

        }
    }
}

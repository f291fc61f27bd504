/*
 * Epoxy model that renders a voucher's lead person name and booking reference as labelled rows
 * inside one vertical container. The holder inflates a divider and two info rows once. Each bind
 * clears the container and re-adds them in order: divider, lead person (only when a name is
 * present), then booking number. Row labels come in the ticket's language, and a second label is
 * appended when the ticket language is not English. bind stores the holder so that later
 * setRedeemed calls can reach it.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.CommonInfoView;
import com.ralvonex.adapter.VouncherDetail.RedeemedChangedListener;
import com.ralvonex.net.netbeans.VoucherDetailBean;
import com.ralvonex.utils.StringUtils;

public class VoucherEntranceOrderNoModel extends EpoxyModelWithHolder<VoucherEntranceOrderNoModel.ViewHolder> implements RedeemedChangedListener {
    public Context mContext;
    public VoucherDetailBean.ResultBean mResult;
    public boolean mIsActived;
    /**
     * Set by bind; setRedeemed does nothing while it is still null.
     */
    public ViewHolder mViewHolder;

    public VoucherEntranceOrderNoModel(Context context, @NonNull VoucherDetailBean bean, boolean isActive) {
        this.mContext = context;
        mResult = bean.result;
        mIsActived = isActive;
    }

    public class ViewHolder extends EpoxyHolder {
        public LinearLayout contentLayout;
        public CommonInfoView leadPersonView;
        public CommonInfoView bookingNoView;
        public View dividerView;

        @Override
        public void bindView(View itemView) {
            contentLayout = itemView.findViewById(R.id.ll_content);
            // Rows are inflated without a parent so that bind can attach them to contentLayout
            // itself; the same row objects are kept and re-added on every bind.
            leadPersonView = (CommonInfoView) LayoutInflater.from(mContext).inflate(R.layout.item_common_voucher_header_info_view, null);
            bookingNoView = (CommonInfoView) LayoutInflater.from(mContext).inflate(R.layout.item_common_voucher_header_info_view, null);
            dividerView = LayoutInflater.from(mContext).inflate(R.layout.view_voucher_entrance_divider, null);
        }
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_voucher_entrance_order_no;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // Clearing first detaches the rows held by the holder, since adding a view that already
        // has a parent throws. It also runs before the null check, so an empty result shows no
        // stale rows.
        holder.contentLayout.removeAllViews();
        mViewHolder = holder;

        if(mResult == null) {
            return;
        }

        StringBuilder leadPersonName = new StringBuilder();
        leadPersonName.append(StringUtils.getStringByLanguage(mContext, mResult.ticket_language, R.string.vouncher_3_leader_person_name));

        StringBuilder bookingNoName = new StringBuilder();
        bookingNoName.append(StringUtils.getStringByLanguage(mContext, mResult.ticket_language, R.string.vouncher_3_booking_no));

        // A non-English ticket gets each label twice: its own-language text, a space, then the
        // text fetched for the "en_BS" tag.
        if(!LanguageUtils.isEnLanguage(mResult.ticket_language)) {
            leadPersonName.append(" ").append(StringUtils.getStringByLanguage(mContext, "en_BS", R.string.vouncher_3_leader_person_name));
            bookingNoName.append(" ").append(StringUtils.getStringByLanguage(mContext, "en_BS", R.string.vouncher_3_booking_no));
        }

        holder.contentLayout.addView(holder.dividerView);

        if(!TextUtils.isEmpty(mResult.lead_person_name)) {
            holder.leadPersonView.setNormalContent(leadPersonName.toString(), mResult.lead_person_name);
            holder.contentLayout.addView(holder.leadPersonView);
        }

        // The booking row is added whenever the result is present, even when booking_reference_no
        // is empty.
        holder.bookingNoView.setNormalContent(bookingNoName.toString(), mResult.booking_reference_no);
        holder.contentLayout.addView(holder.bookingNoView);

        setRedeemed(mIsActived);
    }

    @Override
    public void setRedeemed(boolean enable) {
        if(mViewHolder != null) {
            if(enable || !mResult.redeemable) {
                for(int i=0; i< mViewHolder.contentLayout.getChildCount(); i++) {
                    // the children are not changed yet
                    mViewHolder.contentLayout.getChildAt(i);
                }
            }
        }
    }

}

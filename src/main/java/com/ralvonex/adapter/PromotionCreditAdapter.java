/*
 * RecyclerView adapter, marked deprecated, that lists credit transactions with an optional header
 * view in front. Once setHeaderView supplies a header, position 0 is that header and every credit
 * sits one position later; getItemCount, getItemViewType, getRealPosition and addData all apply
 * this same one-row offset. Each credit row shows its transaction title, creation date, and either
 * the used or the received amount. A reference-id row is added when the credit has an order
 * reference.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.TotalCashBean;

import java.util.List;

/**
 * Credit列表适配器
 */
@Deprecated
public class PromotionCreditAdapter extends RecyclerView.Adapter<PromotionCreditAdapter.PromotionCreditViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * This is the caller's list itself; addData appends to it, so the caller sees the new credits
     * as well.
     */
    public List<TotalCashBean.Credits> credits;
    public Typeface boldTypeface;
    public Typeface typeface;
    public View headerView;
    /**
     * Overwritten on every bind; it only decides which amount the current row shows.
     */
    public int usedValue;
    /**
     * 16dp converted to pixels once in the constructor and reused for row margins.
     */
    public int mMargin;

    public PromotionCreditAdapter(Context context, List<TotalCashBean.Credits> credits, Typeface typefaceNormal, Typeface typefaceBold) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        mMargin = CommonUtil.dip2px(context, 16);
        this.credits = credits;
        this.typeface = typefaceNormal;
        this.boldTypeface = typefaceBold;
    }


    /**
     * Appends credits after the existing ones. The insert position skips the header when one is
     * present (size + 1).
     */
    public void addData(List<TotalCashBean.Credits> newData) {
        // For example, 5 credits with a header occupy positions 0 to 5, so new items are inserted
        // from position 6; without a header they start at 5.
        int position = headerView == null ? credits.size() : credits.size() + 1;
        credits.addAll(newData);
        notifyItemRangeInserted(position, newData.size());
    }

    @Override
    public int getItemCount() {
        return headerView == null ? credits.size() : credits.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    /**
     * Uses the holder's layout position and subtracts 1 when a header occupies position 0.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public void onBindViewHolder(PromotionCreditViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        position = getRealPosition(holder);
        TotalCashBean.Credits temp = credits.get(position);
        String refId = temp.order_refid;

        holder.refIdLabel.setTypeface(typeface);
        holder.refId.setTypeface(typeface);
        holder.createDate.setTypeface(typeface);
        holder.totalPrice.setTypeface(typeface);
        holder.titleText.setTypeface(typeface);

        // Converted with 0 as the fallback. A negative used amount shows the used value, and
        // anything else shows the received value; for example, used "-20" shows -20, while used
        // "0" shows the received amount.
        usedValue = StringUtils.convertToInt(temp.used, 0);
        holder.totalPrice.setTextColor(context.getResources().getColor(R.color.text_gray_color));

        // With an order reference, the ref-id row is shown and the title keeps only an 8dp bottom
        // gap. Without one, the ref row is hidden and the title gets the full 16dp bottom margin.
        if (!TextUtils.isEmpty(refId)) {
            holder.refId.setText(refId);
            holder.createDate.setText(CommonUtil.formatTimeYMDFromRF3339Time(temp.create_time, context));
            holder.titleText.setText(temp.transaction);

            holder.refId.setVisibility(View.VISIBLE);
            holder.refIdLabel.setVisibility(View.VISIBLE);

            if (usedValue < 0) {
                holder.totalPrice.setText(temp.used);
            } else {
                holder.totalPrice.setText(temp.received);
            }
            // Margins are set in both branches because a recycled holder keeps the layout params
            // of its previous row.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
            params.setMargins(mMargin, 0, mMargin, CommonUtil.dip2px(context, 8));
            holder.titleText.setLayoutParams(params);

        } else {
            holder.titleText.setText(temp.transaction);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.titleText.getLayoutParams();
            params.setMargins(mMargin, 0, mMargin, mMargin);
            holder.titleText.setLayoutParams(params);
            if (usedValue < 0) {
                holder.totalPrice.setText(temp.used);
            } else {
                holder.totalPrice.setText(temp.received);
            }

            holder.refId.setVisibility(View.GONE);
            holder.refIdLabel.setVisibility(View.GONE);
            holder.createDate.setText(CommonUtil.formatTimeYMDFromRF3339Time(temp.create_time, context));
        }
    }

    @Override
    public PromotionCreditViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is wrapped in a holder as-is instead of being inflated.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new PromotionCreditViewHolder(headerView);
        }
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_promotioncredit_item, parent, false);
        return new PromotionCreditViewHolder(layout);
    }

    public class PromotionCreditViewHolder extends RecyclerView.ViewHolder {

        public TextView createDate;
        public TextView refIdLabel;
        public TextView refId;
        public TextView totalPrice;
        public TextView titleText;

        public PromotionCreditViewHolder(View itemView) {
            super(itemView);
            // The header has none of the credit TextViews, so these fields stay null;
            // onBindViewHolder returns for the header before touching them.
            if (itemView == headerView) {
                return;
            }
            refIdLabel = (TextView) itemView.findViewById(R.id.credit_refid_tv);
            refId = (TextView) itemView.findViewById(R.id.credit_refid);
            createDate = (TextView) itemView.findViewById(R.id.credit_create_date);
            totalPrice = (TextView) itemView.findViewById(R.id.credit_total_pay_price);
            titleText = (TextView) itemView.findViewById(R.id.credit_titletv);
        }
    }

    /**
     * Stores the header and reports a new row at position 0, which shifts every credit down by
     * one.
     */
    public void setHeaderView(View header) {
        headerView = header;
        notifyItemInserted(0);
    }
}

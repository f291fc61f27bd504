/*
 * Epoxy model that binds one segment body to the charge description layout. bind first fills the
 * station, train and seat texts and loads the operator logo. It then walks passenger_fares once to
 * build the ticket type line and two pairs of parallel title/rule lists. Those lists decide which
 * policy sections are visible and are captured by the tap handlers that call showRules, which
 * shows the chosen pair in a dialog and reports to the TrainDetailActionListener which kind was
 * opened. Each visibility and listener this class changes is set in both branches, so a reused
 * holder takes nothing over from a previous bind.
 */
package com.ralvonex.europe_rail.product.model;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.one_way.adapter.DialogListAdapter;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.modules.europe_rail.bean.EuropeRouteDetailResultBean.ResultBean.SeatClassBean.FaresBean.SegmentBean;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * One train of a chosen fare (a segment's BodyBean) on the train detail description layout: stations, train, seat
 * class, ticket type per passenger type, flexibility, the sale / after-sale rules (shown in a dialog) and services.
 */
public class EuropeRailSegmentDetailModel extends EpoxyModelWithHolder<EuropeRailSegmentDetailModel.ViewHolder> {
    private final Context mContext;
    private final SegmentBean.BodyBean mBody;
    private final int mIndex;
    private final int mTotalSize;
    private final EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener mListener;

    /** @param index 1-based number of this train; totalSize the number of trains */
    public EuropeRailSegmentDetailModel(Context context, SegmentBean.BodyBean body, int index, int totalSize,
                                        EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener listener) {
        mContext = context;
        mBody = body;
        mIndex = index;
        mTotalSize = totalSize;
        mListener = listener;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_train_detail_charge_desc;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // The badge is hidden for a single train, but the number is still written on every bind.
        holder.mTrainOrderNumTv.setVisibility(mTotalSize > 1 ? View.VISIBLE : View.GONE);
        holder.mTrainOrderNumTv.setText(String.valueOf(mIndex));
        holder.mTrainPlaceDescTv.setText(MessageFormat.format("{0} \u2192 {1}", mBody.display_origin_position, mBody.display_destination_position));
        // nonNull keeps a missing value from printing as "null": name "TGV" and number "6201" give
        // "TGV 6201", and a null number gives "TGV " with a trailing space.
        holder.mTrainNumberTv.setText(MessageFormat.format("{0} {1}", nonNull(mBody.train_name), nonNull(mBody.train_number)));
        // The reservation-only text is appended right after the seat class with no separator; when
        // reservation_only is false an empty string is appended.
        holder.mTicketReservationDescTv.setText(MessageFormat.format("{0}{1}", nonNull(mBody.display_seat_class),
                mBody.reservation_only ? mContext.getString(R.string.europe_rail_solutions_detail_ticket_reservation_description) : ""));
        holder.mRuleDescTv.setText(mBody.display_flexibility);

        // The image is loaded by the shared ImageLoader instance, and the view is hidden when
        // there is no logo URL.
        if (!TextUtils.isEmpty(mBody.operator_logo)) {
            ImageLoader.getInstance().displayImage(mBody.operator_logo, holder.mTrainCarrierNameIv);
            holder.mTrainCarrierNameIv.setVisibility(View.VISIBLE);
        } else {
            holder.mTrainCarrierNameIv.setVisibility(View.GONE);
        }

        // ticket type: "2 x Adult, 1 x Youth"; rules per passenger type
        StringBuilder ticketType = new StringBuilder();
        ArrayList<String> saleTitles = new ArrayList<>();
        ArrayList<String> afterSaleTitles = new ArrayList<>();
        ArrayList<String> saleRules = new ArrayList<>();
        ArrayList<String> afterSaleRules = new ArrayList<>();
        if (mBody.passenger_fares != null) {
            // Null entries are skipped without adding a separator, so the separator only ever goes
            // between two written entries.
            for (SegmentBean.BodyBean.PassengerFaresBean fare : mBody.passenger_fares) {
                if (fare == null) {
                    continue;
                }
                // The comma goes in only once the builder already holds text, so the first entry
                // has no leading separator.
                if (ticketType.length() > 0) {
                    ticketType.append(", ");
                }
                ticketType.append(fare.npassenger).append(" x ").append(fare.display_fare_name);
                // Titles and rules are added in pairs, so index i of a title list always matches
                // index i of its rule list when both go to getDisplayInfo.
                if (!TextUtils.isEmpty(fare.sale_rule)) {
                    saleTitles.add(fare.display_fare_name);
                    saleRules.add(fare.sale_rule);
                }
                if (!TextUtils.isEmpty(fare.after_sale_rule)) {
                    afterSaleTitles.add(fare.display_fare_name);
                    afterSaleRules.add(fare.after_sale_rule);
                }
            }
        }
        holder.mTicketTypeTv.setText(ticketType);
        // When the passenger type changed, the title and the icon both open the explanation
        // dialog; otherwise both listeners are cleared so a reused view does not keep the dialog.
        if (mBody.passenger_type_changed) {
            holder.mTicketTypeIv.setVisibility(View.VISIBLE);
            View.OnClickListener explain = v -> new DravoroMaterialDialog.Builder(mContext)
                    .content(R.string.europe_rail_solutions_detail_ticket_type_description)
                    .positiveButton(mContext.getString(R.string.voucher_offline_redeem_ok), null)
                    .build().show();
            holder.mTicketTypeTitleTv.setOnClickListener(explain);
            holder.mTicketTypeIv.setOnClickListener(explain);
        } else {
            holder.mTicketTypeIv.setVisibility(View.GONE);
            holder.mTicketTypeTitleTv.setOnClickListener(null);
            holder.mTicketTypeIv.setOnClickListener(null);
        }

        // A policy section shows only if at least one passenger fare had that kind of rule; the
        // after-sale list also controls the regression rules link.
        holder.mCancelPolicyLl.setVisibility(afterSaleRules.isEmpty() ? View.GONE : View.VISIBLE);
        holder.mRegressionRulesTv.setVisibility(afterSaleRules.isEmpty() ? View.GONE : View.VISIBLE);
        holder.mCarrierPolicyLl.setVisibility(saleRules.isEmpty() ? View.GONE : View.VISIBLE);
        // Each lambda captures the lists built in this bind, so a later bind installs new lists
        // instead of changing these.
        holder.mRegressionRulesTv.setOnClickListener(v -> showRules(afterSaleTitles, afterSaleRules, true));
        holder.mPurchaseAndUseRulesDescTv.setOnClickListener(v -> showRules(saleTitles, saleRules, false));

        View.OnClickListener serviceExplain = v -> new DravoroMaterialDialog.Builder(mContext)
                .content(R.string.europe_rail_solutions_detail_services_description)
                .positiveButton(mContext.getString(R.string.voucher_offline_redeem_ok), null)
                .build().show();
        // The title and the icon share one handler that opens the same services explanation.
        holder.mTrainServiceTitleTv.setOnClickListener(serviceExplain);
        holder.mServiceIv.setOnClickListener(serviceExplain);
        // For each non-empty service the name is appended, then covered by an ImageSpan so those
        // characters draw as the service icon, then written again as visible text followed by
        // three spaces; for example "WiFi" becomes the icon, then " WiFi   ".
        SpannableStringBuilder services = new SpannableStringBuilder();
        if (mBody.services != null) {
            for (String service : mBody.services) {
                if (TextUtils.isEmpty(service)) {
                    continue;
                }
                int start = services.length();
                services.append(service);
                services.setSpan(new ImageSpan(mContext, R.drawable.ic_train_service), start, services.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                services.append(" ").append(service).append("   ");
            }
        }
        // The block is hidden when no non-empty service was added, which includes a null services
        // list.
        holder.mTrainServicesLl.setVisibility(services.length() > 0 ? View.VISIBLE : View.GONE);
        holder.mServiceDescTv.setText(services);
    }

    /**
     * Wraps the title/rule pairs in a ListView and shows it in a dialog that has only a close
     * button. The listener is told right after show() returns, not when the dialog is closed:
     * afterSale true calls regressionRulesViewListener, false calls purchaseRulesViewListener.
     */
    private void showRules(ArrayList<String> titles, ArrayList<String> rules, boolean afterSale) {
        ListView listView = new ListView(mContext);
        listView.setAdapter(new DialogListAdapter(mContext, DialogListAdapter.getDisplayInfo(titles, rules)));
        new DravoroMaterialDialog.Builder(mContext)
                .negativeButton(mContext.getString(R.string.dialog_close_click), null)
                .customView(listView, false).build().show();
        if (mListener != null) {
            if (afterSale) {
                mListener.regressionRulesViewListener();
            } else {
                mListener.purchaseRulesViewListener();
            }
        }
    }

    /**
     * Maps null to "" for the texts built with MessageFormat.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * bindView must run before bind; the fields ending in Ll are containers whose visibility
     * switches a whole section.
     */
    static class ViewHolder extends EpoxyHolder {
        private TextView mTrainOrderNumTv;
        private TextView mTrainPlaceDescTv;
        private TextView mTrainNumberTv;
        private ImageView mTrainCarrierNameIv;
        private TextView mTicketTypeTitleTv;
        private TextView mTicketTypeTv;
        private ImageView mTicketTypeIv;
        private TextView mTicketReservationDescTv;
        private TextView mRuleDescTv;
        private TextView mRegressionRulesTv;
        private TextView mPurchaseAndUseRulesDescTv;
        private TextView mTrainServiceTitleTv;
        private TextView mServiceDescTv;
        private ImageView mServiceIv;
        private View mTrainServicesLl;
        private View mCancelPolicyLl;
        private View mCarrierPolicyLl;

        @Override
        protected void bindView(View itemView) {
            mTrainOrderNumTv = itemView.findViewById(R.id.trainOrderNumTv);
            mTrainPlaceDescTv = itemView.findViewById(R.id.trainPlaceDescTv);
            mTrainNumberTv = itemView.findViewById(R.id.trainNumberTv);
            mTrainCarrierNameIv = itemView.findViewById(R.id.trainCarrierNameIv);
            mTicketTypeTitleTv = itemView.findViewById(R.id.ticketTypeTitleTv);
            mTicketTypeTv = itemView.findViewById(R.id.ticketTypeTv);
            mTicketTypeIv = itemView.findViewById(R.id.ticketTypeIv);
            mTicketReservationDescTv = itemView.findViewById(R.id.ticketReservationDescTv);
            mRuleDescTv = itemView.findViewById(R.id.ruleDescTv);
            mRegressionRulesTv = itemView.findViewById(R.id.regressionRulesTv);
            mPurchaseAndUseRulesDescTv = itemView.findViewById(R.id.purchaseAndUseRulesDescTv);
            mTrainServiceTitleTv = itemView.findViewById(R.id.trainServiceTitleTv);
            mServiceDescTv = itemView.findViewById(R.id.serviceDescTv);
            mServiceIv = itemView.findViewById(R.id.serviceIv);
            mTrainServicesLl = itemView.findViewById(R.id.trainServicesLl);
            mCancelPolicyLl = itemView.findViewById(R.id.cancelPolicyLl);
            mCarrierPolicyLl = itemView.findViewById(R.id.carrierPolicyLl);
        }
    }
}

/*
 * Renders one train segment of a ticket solution: order number, route, train name, seat class,
 * carrier logo, fare types, flexibility text, services, and links to refund and sale rules. All
 * content comes from the TrainDetailsBean passed in, and bind copies it into the holder's views on
 * each Epoxy bind while helper methods build the derived strings. The rule links read the
 * segment's regression_rules through getAfterSaleRules, getSaleRules and getTitles, then open a
 * dialog that lists them. Once a rules dialog is shown, the optional TrainDetailActionListener is
 * told which rule set was opened. The ticket-type and service info dialogs use fixed string
 * resources.
 */
package com.ralvonex.europe_rail.product.one_way.model;

import android.widget.ListView;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.bean.europe_rail.TrainDetailsBean;
import com.ralvonex.europe_rail.product.one_way.adapter.DialogListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import hugo.weaving.DebugLog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class EuropeRailTrainDetailsChangeDescModel extends EpoxyModelWithHolder<EuropeRailTrainDetailsChangeDescModel.ViewHolder> {
    private Context mContext;
    private final TrainDetailsBean mTrainDetail;
    /**
     * Shown as-is as the segment's order label; it is visible only when mTotalSize is above 1.
     */
    private int mIndex;
    private int mTotalSize;

    /**
     * These hooks fire right after a rules dialog is shown, not in response to anything the user
     * does inside the dialog.
     */
    public interface TrainDetailActionListener {
        void regressionRulesViewListener();

        void purchaseRulesViewListener();
    }

    /**
     * Optional; when null, rule dialogs still open but nobody is notified.
     */
    private TrainDetailActionListener mTrainDetailActionListener;


    public EuropeRailTrainDetailsChangeDescModel(Context mContext, TrainDetailsBean trainDetails,int index,int totalSize,TrainDetailActionListener trainDetailActionListener) {
        this.mContext = mContext;
        this.mTrainDetail = trainDetails;
        this.mIndex=index;
        this.mTotalSize=totalSize;
        this.mTrainDetailActionListener=trainDetailActionListener;
    }

    /**
     * bindView looks up these references once per holder; bind and its helpers then only set
     * content, listeners and visibility on them.
     */
    class ViewHolder extends EpoxyHolder {

        private TextView mTrainOrderNumTv;
        private TextView mTrainPlaceDescTv;
        private TextView mTrainNumTitleTv;
        private TextView mTrainNumberTv;
        private ImageView mTrainCarrierNameIv;
        private TextView mTicketTypeTitleTv;
        private TextView mTicketTypeTv;
        private ImageView mTicketTypeIv;
        private TextView mTicketReservationDescTv;
        private TextView mRuleTitleTv;
        private TextView mRuleDescTv;
        private TextView mRegressionRulesTv;
        private TextView mPurchaseAndUseRulesDescTv;
        private TextView mTrainServiceTitleTv;
        private TextView mServiceDescTv;
        private ImageView mServiceIv;
        private LinearLayout mTrainServicesLl;
        private TextView mPurchaseAndUseRulesTv;
        private LinearLayout mCancelPolicyLl;
        private LinearLayout mCarrierPolicyLl;

        @Override
        protected void bindView(View itemView) {
            mTrainOrderNumTv=itemView.findViewById(R.id.trainOrderNumTv);
            mTrainPlaceDescTv=(TextView)itemView.findViewById(R.id.trainPlaceDescTv);
            mTrainNumTitleTv=(TextView)itemView.findViewById(R.id.trainNumTitleTv);
            mTrainNumberTv=(TextView)itemView.findViewById(R.id.trainNumberTv);
            mTrainCarrierNameIv=(ImageView)itemView.findViewById(R.id.trainCarrierNameIv);
            mTicketTypeTitleTv=(TextView)itemView.findViewById(R.id.ticketTypeTitleTv);
            mTicketTypeTv=(TextView)itemView.findViewById(R.id.ticketTypeTv);
            mTicketTypeIv=(ImageView)itemView.findViewById(R.id.ticketTypeIv);
            mTicketReservationDescTv=(TextView)itemView.findViewById(R.id.ticketReservationDescTv);
            mRuleTitleTv=(TextView)itemView.findViewById(R.id.ruleTitleTv);
            mRuleDescTv=(TextView)itemView.findViewById(R.id.ruleDescTv);
            mRegressionRulesTv=(TextView)itemView.findViewById(R.id.regressionRulesTv);
            mPurchaseAndUseRulesDescTv=(TextView)itemView.findViewById(R.id.purchaseAndUseRulesDescTv);
            mTrainServiceTitleTv=(TextView)itemView.findViewById(R.id.trainServiceTitleTv);
            mServiceDescTv=(TextView)itemView.findViewById(R.id.serviceDescTv);
            mServiceIv=(ImageView)itemView.findViewById(R.id.serviceIv);
            mTrainServicesLl=(LinearLayout)itemView.findViewById(R.id.trainServicesLl);
            mCancelPolicyLl=(LinearLayout)itemView.findViewById(R.id.cancelPolicyLl);
            mCarrierPolicyLl=(LinearLayout)itemView.findViewById(R.id.carrierPolicyLl);

        }
    }

    @Override
    protected EuropeRailTrainDetailsChangeDescModel.ViewHolder createNewHolder(ViewParent parent) {
        return new EuropeRailTrainDetailsChangeDescModel.ViewHolder();
    }

    @Override
    @DebugLog
    public void bind(EuropeRailTrainDetailsChangeDescModel.ViewHolder holder) {
        super.bind(holder);
        // A single-segment journey gets no number; with mTotalSize 3 and mIndex 2 the label reads
        // "2".
        if(mTotalSize>1){
            holder.mTrainOrderNumTv.setVisibility(View.VISIBLE);
            holder.mTrainOrderNumTv.setText(String.valueOf(mIndex));
        }else{
            holder.mTrainOrderNumTv.setVisibility(View.GONE);
        }
        // MessageFormat renders the route as "from → to" with a Unicode right arrow; a null
        // station name appears as the text "null".
        holder.mTrainPlaceDescTv.setText(MessageFormat.format("{0} \u2192 {1}", mTrainDetail.from_station_name, mTrainDetail.to_station_name));
        holder.mTrainNumberTv.setText(MessageFormat.format(
                "{0} {1}",
                mTrainDetail.family_name,
                mTrainDetail.train_number
        ));
        // The rules link is hidden when no rule carries after-sale text, meaning every entry is
        // null or the list itself is null.
        if(CommonUtil.checkListEmpty(getAfterSaleRules())){
            holder.mRegressionRulesTv.setVisibility(View.GONE);
        }else{
            holder.mRegressionRulesTv.setVisibility(View.VISIBLE);
        }

        // This visibility is provisional: the listContentEmpty check further down sets
        // mCarrierPolicyLl again, and its result is what the user sees.
        if(CommonUtil.checkListEmpty(getSaleRules())){
            holder.mCarrierPolicyLl.setVisibility(View.GONE);
        }else{
            holder.mCarrierPolicyLl.setVisibility(View.VISIBLE);
        }
        // The rule lists are rebuilt from mTrainDetail at click time, so the dialog always matches
        // the bean bound to this model; index 0 marks the after-sale dialog.
        holder.mRegressionRulesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogListAdapter adapter = new DialogListAdapter(mContext, DialogListAdapter.getDisplayInfo(getTitles(true), getAfterSaleRules()));
                showRulesDialog(adapter,0);
            }
        });

        // Index 1 sends the listener notification to purchaseRulesViewListener instead.
        holder.mPurchaseAndUseRulesDescTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogListAdapter adapter = new DialogListAdapter(mContext, DialogListAdapter.getDisplayInfo(getTitles(false), getSaleRules()));
                showRulesDialog(adapter,1);
            }
        });

        // Hides the cancel policy block unless at least one after-sale text is non-empty, so a
        // list such as ["", ""] also hides it.
        if (listContentEmpty(getAfterSaleRules())){
            holder.mCancelPolicyLl.setVisibility(View.GONE);
        }else{
            holder.mCancelPolicyLl.setVisibility(View.VISIBLE);
        }
        // Runs after the earlier check on the same layout, so this result sets the final
        // visibility of the carrier policy block.
        if (listContentEmpty(getSaleRules())){
            holder.mCarrierPolicyLl.setVisibility(View.GONE);
        }else{
            holder.mCarrierPolicyLl.setVisibility(View.VISIBLE);
        }
        // Seat class text and reservation note are joined with no separator; if the train is not
        // reservation-only, the second part is empty and only the seat class shows.
        holder.mTicketReservationDescTv.setText(
                MessageFormat.format(
                        "{0}{1}",
                                getSeatClassDescription(),
                                getReservationDescription()
                        )
        );

        // Without a logo URL the image view is hidden, so a reused view does not show another
        // train's logo.
        if (!TextUtils.isEmpty(mTrainDetail.train_logo)) {
            ImageLoader.getInstance().displayImage(mTrainDetail.train_logo, holder.mTrainCarrierNameIv);
            holder.mTrainCarrierNameIv.setVisibility(View.VISIBLE);
        } else {
            holder.mTrainCarrierNameIv.setVisibility(View.GONE);

        }


        holder.mRuleDescTv.setText(mTrainDetail.flexibility_text);
        setTicketTypeInfo(holder);

        setServiceInfo(holder);
    }

    /**
     * Returns true for an empty list because the loop never runs; the list must not be null, and
     * callers pass lists freshly built by getSaleRules or getAfterSaleRules.
     */
    private boolean listContentEmpty(List<String> list){
        for (String str: list){
            if (!TextUtils.isEmpty(str)){
                return false;
            }
        }
        return true;
    }

    /**
     * index 0 means after-sale rules and any other value means sale rules; it only picks the
     * listener callback, because the dialog content comes from the adapter.
     */
    private void showRulesDialog(DialogListAdapter dialogListAdapter,int index){
        // DialogListAdapter is a list (SimpleAdapter) adapter: it goes into the dialog in a ListView.
        ListView listView = new ListView(mContext);
        listView.setAdapter(dialogListAdapter);
        // The close button has no handler of its own, so pressing it just dismisses the dialog.
        new DravoroMaterialDialog.Builder(mContext)
                .negativeButton(mContext.getString(R.string.dialog_close_click), null)
                .customView(listView, false).build().show();
        // Fires right after show() returns, before the user has read or closed the dialog.
        if(mTrainDetailActionListener!=null){
            if(index==0){
                mTrainDetailActionListener.regressionRulesViewListener();
            }else{
                mTrainDetailActionListener.purchaseRulesViewListener();
            }
        }
    }

    private void setTicketTypeInfo(ViewHolder holder) {
        // When unit_has_change is set, the ticket type title and icon become clickable and open a
        // fixed explanation dialog.
        if (mTrainDetail.unit_has_change) {
            holder.mTicketTypeIv.setVisibility(View.VISIBLE);
            View.OnClickListener ticketTypeOnClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DravoroMaterialDialog.Builder(mContext)
                            .content(R.string.europe_rail_solutions_detail_ticket_type_description)
                            .positiveButton(mContext.getString(R.string.voucher_offline_redeem_ok), null)
                            .build().show();
                }
            };
            holder.mTicketTypeTitleTv.setOnClickListener(ticketTypeOnClickListener);
            holder.mTicketTypeIv.setOnClickListener(ticketTypeOnClickListener);
        } else {
            // Clearing the listeners matters because the holder is reused; without it, a train
            // without the flag would keep a previous train's click handler.
            holder.mTicketTypeTitleTv.setOnClickListener(null);
            holder.mTicketTypeIv.setOnClickListener(null);
            holder.mTicketTypeIv.setVisibility(View.GONE);
        }
        holder.mTicketTypeTv.setText(generateTicketTypeDescription());
    }

    private void setServiceInfo(ViewHolder holder) {
        // The services info dialog is wired on every bind, even when the service block below ends
        // up hidden.
        View.OnClickListener serviceListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DravoroMaterialDialog.Builder(mContext)
                        .content(R.string.europe_rail_solutions_detail_services_description)
                        .positiveButton(mContext.getString(R.string.voucher_offline_redeem_ok), null)
                        .build().show();
            }
        };
        holder.mTrainServiceTitleTv.setOnClickListener(serviceListener);
        holder.mServiceIv.setOnClickListener(serviceListener);
        if (!CommonUtil.checkListEmpty(mTrainDetail.service)) {
            holder.mTrainServicesLl.setVisibility(View.VISIBLE);
            holder.mServiceDescTv.setText(generateServiceDescription());
        } else {
            holder.mTrainServicesLl.setVisibility(View.GONE);
        }
    }

    /**
     * Lists passenger count and fare name for each rule, so rules (2, "Adult") and (1, "Youth")
     * give "2 x Adult, 1 x Youth". The ", " separator goes only before a later rule whose
     * fare_name is non-empty. The builder comes back empty when CommonUtil reports the rule list
     * empty.
     */
    private StringBuilder generateTicketTypeDescription() {
        StringBuilder ticketTypeDescBuilder = new StringBuilder();
        if (!CommonUtil.checkListEmpty(mTrainDetail.regression_rules)) {
            int packagePriceClassCount = mTrainDetail.regression_rules.size();
            for (int i = 0; i < packagePriceClassCount; i++) {
                EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.RegressionRulesBean regressionRulesBean = mTrainDetail.regression_rules.get(i);
                if (i > 0&&!TextUtils.isEmpty(regressionRulesBean.fare_name)) {
                    ticketTypeDescBuilder.append(", ");
                }
                ticketTypeDescBuilder.append(regressionRulesBean.passenger_number);
                ticketTypeDescBuilder.append(" x ");
                ticketTypeDescBuilder.append(regressionRulesBean.fare_name);
            }
        }
        return ticketTypeDescBuilder;
    }

    private String getSeatClassDescription() {
        // Only the exact string "first" selects first class; any other value, including null,
        // shows the second-class text.
        if ("first".equals(mTrainDetail.seat_class)) {
            return mContext.getString(R.string.europe_rail_solutions_detail_first_seat);
        } else {
            return mContext.getString(R.string.europe_rail_solutions_detail_second_seat);
        }
    }

    private String getReservationDescription() {
        if (mTrainDetail.reservation_only) {
            return mContext.getString(R.string.europe_rail_solutions_detail_ticket_reservation_description);
        } else {
            // An empty string, so the concatenation in bind adds nothing after the seat class.
            return "";
        }
    }

    /**
     * Keeps one title per rule whose after-sale (or sale) text is present, matching the rule lists.
     */
    private ArrayList<String> getTitles(boolean afterSale) {
        // With rule A (after-sale text set, sale text null) and rule B (both set), getTitles(true)
        // gives [A, B] and getTitles(false) gives [B], lining up index by index with the matching
        // rule texts.
        ArrayList<String> titles = new ArrayList<>();
        if(mTrainDetail.regression_rules != null){
            for (EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.RegressionRulesBean regressionRulesBean : mTrainDetail.regression_rules){
                if (regressionRulesBean != null && (afterSale ? regressionRulesBean.after_sale_rules : regressionRulesBean.sale_rules) != null) {
                    titles.add(regressionRulesBean.fare_name);
                }
            }
        }
        return titles;
    }

    /**
     * Null rule objects and null sale texts are skipped, as in getTitles(false).
     */
    private ArrayList<String> getSaleRules() {
        // Empty strings are kept in the list, so listContentEmpty rather than the list's size
        // decides whether the carrier policy block shows.
        ArrayList<String> saleRules = new ArrayList<>();
        if(mTrainDetail.regression_rules != null){
            for (EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.RegressionRulesBean regressionRulesBean : mTrainDetail.regression_rules){
                if (regressionRulesBean != null) {
                    if (regressionRulesBean.sale_rules != null) {
                        saleRules.add(regressionRulesBean.sale_rules);
                    }
                }
            }
        }
        return saleRules;
    }

    private ArrayList<String> getAfterSaleRules() {
        // Filters after_sale_rules the same way getSaleRules filters sale_rules; the result is
        // rebuilt on each call and drives both the rules link and the cancel policy block.
        ArrayList<String> afterSaleRules = new ArrayList<>();
        if(mTrainDetail.regression_rules != null){
            for (EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean.RegressionRulesBean regressionRulesBean : mTrainDetail.regression_rules){
                if (regressionRulesBean != null) {
                    if (regressionRulesBean.after_sale_rules != null) {
                        afterSaleRules.add(regressionRulesBean.after_sale_rules);
                    }
                }
            }
        }
        return afterSaleRules;
    }

    private SpannableStringBuilder generateServiceDescription() {
        // Services that are empty strings are skipped entirely, so they get no icon or spacing.
        // For ["WiFi"] the result is "WiFi WiFi   ": the first four characters are drawn as the
        // icon, followed by a space, the name, and three spaces before the next entry.
        SpannableStringBuilder serviceDescBuilder = new SpannableStringBuilder();
        if (!CommonUtil.checkListEmpty(mTrainDetail.service)) {
            int startPosition;
            for (String trainService : mTrainDetail.service) {
                if(TextUtils.isEmpty(trainService)){
                    continue;
                }
                // the first copy of the name is replaced by the service icon
                ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.ic_train_service);
                startPosition = serviceDescBuilder.length();
                serviceDescBuilder.append(trainService);
                // SPAN_EXCLUSIVE_EXCLUSIVE stops the icon span from growing over the text appended
                // right after it.
                serviceDescBuilder.setSpan(imageSpan, startPosition, serviceDescBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                serviceDescBuilder.append(" ").append(trainService).append("   ");
            }
        }
        return serviceDescBuilder;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_europe_rail_train_detail_charge_desc;
    }
}

/*
 * Dialog that lists past offline redemptions of a voucher, one row per SkuRedeemEntity with the
 * sku's name, count, redeem time and optional extra lines. getInstance packs the history, a
 * sku_id-to-name map and the ticket language into arguments. onCreateView reads them, builds
 * RedeemDetailAdaper and attaches it to a vertical list. The adapter reads the outer dialog's
 * ticketLanguage through getTicketLanguage to format times, so it depends on that instance.
 * onStart makes the dialog non-cancelable, leaving the close text as the way out.
 */
package com.ralvonex.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base.business.util.TimeUtil;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.multilanguage.external.util.LanguageUtils;
import com.ralvonex.R;
import com.ralvonex.dbentity.OfflineRedeemUnitInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class OfflineVouncherRedeemDetailDialog extends BaseDialogFragment {
    public RecyclerView recyclerView;
    public TextView closeButton;
    public List redeemHistory;
    public HashMap skuNames;
    public RedeemDetailAdaper adapter;

    public String ticketLanguage;

    /**
     * Static accessor the inner adapter uses to reach the outer dialog's ticket language when
     * formatting times.
     */
    public static String getTicketLanguage(OfflineVouncherRedeemDetailDialog dailog) {
        return dailog.ticketLanguage;
    }

    /**
     * The history list is cast to Serializable, so the list implementation passed must be
     * serializable or the cast throws ClassCastException.
     */
    public static OfflineVouncherRedeemDetailDialog getInstance(List<OfflineRedeemUnitInfo.SkuRedeemEntity> redeemHistory,
                                                                HashMap<String, String> sukNames, String ticketLanguage) {
        OfflineVouncherRedeemDetailDialog dialog = new OfflineVouncherRedeemDetailDialog();
        Bundle args = new Bundle();
        args.putSerializable("data_redeem_history", (Serializable) redeemHistory);
        args.putSerializable("data_sku_name", sukNames);
        args.putString("data_ticket_language", ticketLanguage);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window feature is requested before inflating so it applies before content is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);          //无title
        View view = inflater.inflate(R.layout.dialog_offline_vouncher_redeem_detail, container);
        recyclerView = view.findViewById(R.id.vouncher_rv_redeem_detail);
        closeButton = view.findViewById(R.id.vouncher_tv_redeem_detail_close);
        // Arguments are read without a null check, so the dialog must be created through
        // getInstance.
        redeemHistory = (List) getArguments().getSerializable("data_redeem_history");
        skuNames = (HashMap) getArguments().getSerializable("data_sku_name");
        ticketLanguage = getArguments().getString("data_ticket_language");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        adapter = new RedeemDetailAdaper(redeemHistory, skuNames);
        recyclerView.setAdapter(adapter);
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Back and outside touches do not close the dialog; only the close text does.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

    }

    public class RedeemDetailAdaper extends RecyclerView.Adapter<RedeemDetailHolder> {
        public List redeemHistory;
        public HashMap skuNames;

        public RedeemDetailAdaper(List<OfflineRedeemUnitInfo.SkuRedeemEntity> redeemHistory, HashMap<String, String> sukNames) {
            this.redeemHistory = redeemHistory;
            this.skuNames = sukNames;
        }

        @Override
        public RedeemDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeem_detail, parent, false);
            RedeemDetailHolder holder = new RedeemDetailHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            // A null history shows an empty list instead of failing.
            return redeemHistory == null ? 0 : redeemHistory.size();
        }

        @Override
        public void onBindViewHolder(RedeemDetailHolder holder, int position) {
            OfflineRedeemUnitInfo.SkuRedeemEntity entity = (OfflineRedeemUnitInfo.SkuRedeemEntity) redeemHistory.get(position);
            holder.countView.setText("x " + entity.count);
            // The row's name is looked up in skuNames by sku_id; a missing key gives null, which
            // the TextView shows as empty.
            holder.unitNameView.setText((CharSequence) skuNames.get(entity.sku_id));
            // The time is formatted in the ticket language, with the locale that the language
            // service reports as supported for it.
            holder.timeView.setText(TimeUtil.timeStamp2DateWithLanguage(entity.redeem_time, holder.timeView.getContext(),
                    getTicketLanguage(OfflineVouncherRedeemDetailDialog.this), LanguageUtils.languageService().getSupportLanguageLocale(getTicketLanguage(OfflineVouncherRedeemDetailDialog.this))));
            //额外信息
            List<String> extraInfos = entity.extend_infos;
            // Extra lines are joined with newlines, e.g. ["A", "B"] gives "A\nB"; the hide branch
            // is needed because recycled holders may still show a previous row's text.
            if (extraInfos != null && !extraInfos.isEmpty()) {
                holder.extraInfoView.setVisibility(View.VISIBLE);
                StringBuilder msg = new StringBuilder();
                for (int i = 0; i < extraInfos.size(); i++) {
                    msg.append(extraInfos.get(i));
                    if (i < extraInfos.size() - 1) {
                        msg.append("\n");
                    }
                }
                holder.extraInfoView.setText(msg.toString());
            } else {
                holder.extraInfoView.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Caches the four row views once per holder so binding does not search the layout again.
     */
    public class RedeemDetailHolder extends RecyclerView.ViewHolder {
        public TextView unitNameView;
        public TextView timeView;
        public TextView countView;
        public TextView extraInfoView;

        public RedeemDetailHolder(View itemView) {
            super(itemView);
            unitNameView = itemView.findViewById(R.id.item_redeem_detail_tv_unit_name);
            timeView = itemView.findViewById(R.id.item_redeem_detail_tv_time);
            countView = itemView.findViewById(R.id.item_redeem_detail_count);
            extraInfoView = itemView.findViewById(R.id.extra_info_tv);
        }
    }
}

/*
 * Renders the header of a credits history list: the credit total, a label whose text and style
 * depend on that total, and an optional hint about credits expiring soon. Epoxy calls
 * createNewHolder and Holder.bindView once per view, then calls bind with the current attribute
 * values each time the model is shown. Because views are reused, bind resets every view it may
 * have changed earlier.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.ui.color.KUIColors;

import org.joda.time.DateTime;

public class CreditsHistoryHeaderModel extends EpoxyModelWithHolder<CreditsHistoryHeaderModel.Holder> {

    @EpoxyAttribute
    String amountDes;

    @EpoxyAttribute
    int credits;

    @EpoxyAttribute
    int expiredCredits;

    @EpoxyAttribute
    String expiredTime;

    @Override
    public int getDefaultLayout() {
        return R.layout.model_credits_history_header;
    }

    @Override
    public CreditsHistoryHeaderModel.Holder createNewHolder(@NonNull ViewParent parent) {
        return new CreditsHistoryHeaderModel.Holder();
    }

    @Override
    public void bind(@NonNull CreditsHistoryHeaderModel.Holder holder) {
        holder.creditsView.setText(String.valueOf(credits));
        // Hidden first so a reused view never keeps it from a total of 10 or more; only the last
        // branch turns it back on.
        holder.valueDesc.setVisibility(View.GONE);

        if (0 == credits) {
            holder.amountView.setText(R.string._2319);
            holder.amountView.setTextAppearance(holder.amountView.getContext(), R.style.TextAppearance_KUIComponents_Body_L_Regular);
        } else if (credits < 10) {
            holder.amountView.setText(R.string._98887);
            holder.amountView.setTextAppearance(holder.amountView.getContext(), R.style.TextAppearance_KUIComponents_Body_L_Regular);
        } else {
            holder.amountView.setTextAppearance(holder.amountView.getContext(), R.style.TextAppearance_KUIComponents_Heading_XS);
            // With credits 25, the label becomes the promotion string, a space, then the amountDes
            // text.
            holder.amountView.setText(String.format("%s %s", holder.amountView.getContext().getString(R.string.promotion_credittv2), amountDes));
            holder.valueDesc.setVisibility(View.VISIBLE);
        }
        // Set after setTextAppearance in every branch, so white wins over any colour the applied
        // style carries.
        holder.amountView.setTextColor(KUIColors.getColor(holder.amountView.getContext(), R.attr.color_common_white));

        // Only show the expiry hint for credits that expire within the next 90 days
        if (0 == expiredCredits || expiredCredits > credits || null == expiredTime || DateTime.parse(expiredTime).isBeforeNow() || !DateTime.now().plusDays(90).isAfter(DateTime.parse(expiredTime))) {
            holder.expiredCreditsView.setVisibility(View.GONE);
        } else {
            holder.expiredCreditsView.setVisibility(View.VISIBLE);
            // The format string receives the expiring amount first and the date from
            // CommonUtil.formatTimeYMD second.
            holder.expiredCreditsView.setText(String.format(holder.expiredCreditsView.getContext().getString(R.string.credit_promote_tx), expiredCredits, CommonUtil.formatTimeYMD(expiredTime, holder.expiredCreditsView.getContext())));
        }
    }

    /**
     * Holds the four text views; bindView runs once per view, so the click listener set there
     * stays for every later bind.
     */
    public class Holder extends EpoxyHolder {
        TextView amountView;
        TextView creditsView;
        TextView expiredCreditsView;
        TextView valueDesc;

        @Override
        public void bindView(@NonNull View itemView) {
            creditsView         = itemView.findViewById(R.id.credits);
            amountView          = itemView.findViewById(R.id.amount);
            valueDesc           = itemView.findViewById(R.id.value_desc);
            expiredCreditsView  = itemView.findViewById(R.id.credits_expired);
            // Each tap builds a new dialog with the expiry explanation and a single confirm button
            // that has no action attached.
            expiredCreditsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();
                    new DravoroMaterialDialog.Builder(context)
                            .content(R.string.credit_expire_dialog)
                            .positiveButton(context.getString(R.string.invite_activity_dialog_sure), null)
                            .contentLineSpacing(1.3f)
                            .build().show();
                }
            });
        }
    }
}

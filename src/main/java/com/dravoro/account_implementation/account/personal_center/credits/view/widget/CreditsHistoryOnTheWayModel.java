/*
 * Shows a row with the amount of credits on the way. It fills placeholders in a string resource
 * with the amount text and the credit count, renders the result as HTML, and attaches a click
 * listener to a second text view. Holder finds both views once in bindView, and bind only sets
 * their content.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.widget;

import android.text.Html;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_implementation.R;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_library.utils.StringUtils;

public class CreditsHistoryOnTheWayModel extends EpoxyModelWithHolder<CreditsHistoryOnTheWayModel.Holder> {

    @EpoxyAttribute String amountOnTheWayDes;
    @EpoxyAttribute int creditsOnTheWay;
    @EpoxyAttribute View.OnClickListener listener;

    @Override
    public int getDefaultLayout() {
        return R.layout.model_credits_history_ontheway;
    }

    @NonNull
    @Override
    public Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {

        String creditsOnTheWayCurrency = ApplicationContainer.getApplication().getString(R.string.credit_on_the_way);
        // tags and vars are kept in the same order, so tags[i] goes with vars[i]; "symbol" is
        // filled with an empty string here.
        String[] tags = new String[]{"symbol", "amount", "number"};
        Object[] vars = new Object[]{"", amountOnTheWayDes, creditsOnTheWay};
        String creditsOnTheWayMessage = StringUtils.getStringByPlaceHolder(creditsOnTheWayCurrency, tags, vars);
        // fromHtml lets markup inside the resource string show as styled text instead of raw tags.
        holder.creditsOnTheWay.setText(Html.fromHtml(creditsOnTheWayMessage));

        // A null listener replaces any handler left over on a recycled view, so an old click
        // action does not carry across rows.
        holder.showCreditsOnTheWay.setOnClickListener(listener);
    }

    /**
     * Holds the row's views so that bind does not call findViewById on every bind.
     */
    public class Holder extends EpoxyHolder {

        TextView creditsOnTheWay;
        TextView showCreditsOnTheWay;

        @Override
        public void bindView(@NonNull View itemView) {
            creditsOnTheWay = itemView.findViewById(R.id.credits_on_the_way);
            showCreditsOnTheWay = itemView.findViewById(R.id.show_credits_on_the_way);
        }
    }
}

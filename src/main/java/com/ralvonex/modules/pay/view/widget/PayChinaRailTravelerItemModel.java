/*
 * Epoxy model that shows one passenger row from a fixed passenger, the passenger count and a
 * currency code, and hides the row's delete, modify and check controls. It remembers the holder it
 * is bound to, so setNameTextColor can redraw that row at once; unbind forgets the holder again. A
 * bind with a passenger redraws the name colour, ticket type, price and separator from the stored
 * fields.
 */
package com.ralvonex.modules.pay.view.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.R;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.base_platform.router.KRouter;
import com.dravoro.currency.external.KCurrencyService;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;

/**
 * One passenger of the China rail card on the pay page (PayRailChinaCardAdapter): name, ticket type
 * and the ticket price in the user's pay currency; no edit actions. setNameTextColor(true) greys
 * the name once the order is frozen.
 */
public class PayChinaRailTravelerItemModel extends EpoxyModelWithHolder<PayChinaRailTravelerItemModel.Holder> {

    private final PassengerContactsBean.PassengerBean mPassenger;
    /**
     * Number of passengers on the card; it only decides whether the separator line shows.
     */
    private final int mTotal;
    private final String mPayCurrency;
    private boolean mFrozen;
    /**
     * Set in bind and cleared in unbind; null while no holder is bound.
     */
    private Holder mBoundHolder;

    public PayChinaRailTravelerItemModel(PassengerContactsBean.PassengerBean passenger, int total, String payCurrency) {
        this.mPassenger = passenger;
        this.mTotal = total;
        this.mPayCurrency = payCurrency;
    }

    /**
     * The flag also holds for later binds; when a holder is bound it is rebound now, which re-runs
     * super.bind as well.
     */
    public void setNameTextColor(boolean frozen) {
        mFrozen = frozen;
        if (mBoundHolder != null) {
            bind(mBoundHolder);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_china_rail_traveler_item;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        super.bind(holder);
        mBoundHolder = holder;
        // Hidden before the null check, so even a row with no passenger shows no actions.
        holder.delete.setVisibility(View.GONE);
        holder.modify.setVisibility(View.GONE);
        holder.check.setVisibility(View.GONE);
        // With no passenger, the name, ticket type, price and line keep what the holder showed
        // before.
        if (mPassenger == null) {
            return;
        }
        holder.name.setText(mPassenger.name);
        holder.name.setTextColor(ContextCompat.getColor(holder.name.getContext(), mFrozen ? R.color.gray_mid_38 : R.color.bt_black_87));
        if (!TextUtils.isEmpty(mPassenger.ticket_type_name)) {
            holder.ticketType.setText(mPassenger.ticket_type_name);
        } else {
            // Without a server ticket-type name, the ticket type code picks the child or adult
            // label.
            holder.ticketType.setText(RailChinaPassengeBiz.isChildType(mPassenger.ticket_type) ? R.string.china_rail_child_ticket : R.string.china_rail_adult_ticket);
        }
        if (TextUtils.isEmpty(mPassenger.price)) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
            // The symbol and a space go before the price, e.g. price "120" shows as the symbol, a
            // space and 120; an empty currency shows "120" alone. The currency service is looked
            // up on each bind.
            String symbol = TextUtils.isEmpty(mPayCurrency) ? "" :
                    KRouter.get().getService(KCurrencyService.class, "KCurrencyService").getCurrencyKeySymbol(mPayCurrency) + " ";
            holder.price.setText(symbol + mPassenger.price);
        }
        // a lone passenger draws no separator line
        holder.bottomLine.setVisibility(mTotal <= 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
        // Only the holder this model last bound is forgotten, so an unbind of an older holder does
        // not clear a newer one.
        if (mBoundHolder == holder) {
            mBoundHolder = null;
        }
    }

    public static class Holder extends EpoxyHolder {
        View itemView;
        TextView name;
        TextView ticketType;
        TextView price;
        View delete;
        View modify;
        View check;
        View bottomLine;

        @Override
        protected void bindView(View view) {
            itemView = view;
            name = view.findViewById(R.id.china_rail_traveler_name);
            ticketType = view.findViewById(R.id.china_rail_traveler_ticket_type);
            price = view.findViewById(R.id.china_rail_traveler_msg);
            delete = view.findViewById(R.id.china_rail_traveler_delete);
            modify = view.findViewById(R.id.china_rail_traveler_modify);
            check = view.findViewById(R.id.china_rail_traveler_check);
            bottomLine = view.findViewById(R.id.bottomLineView);
        }
    }
}

/*
 * Renders one refundable unit row: a checkbox that mirrors the unit's check flag, the passenger
 * name, an id or child-ticket line, a price in the given currency, and an adult or child tag
 * chosen by ticket type. Ticking the box notifies the adapter listener and writes the new state
 * back into the shared unit object. Select-all and deselect-all changes made by the adapter
 * therefore show up when the row is bound again.
 */
package com.ralvonex.adapter.personRefund;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;

public class PersonRefundUnitModel extends EpoxyModelWithHolder<PersonRefundUnitModel.ViewHolder> {
    public final String currencyCode;
    public Context context;
    public PersonRefundAdapter.AdapterListener listener;
    public OrderDetailBean.UnitDetailAndTravelInfo unitDetailInfo;

    public PersonRefundUnitModel(Context context, PersonRefundAdapter.AdapterListener listener, OrderDetailBean.UnitDetailAndTravelInfo unitDetailInfo, int index, String currencyCode) {
        this.context = context;
        this.listener = listener;
        this.unitDetailInfo = unitDetailInfo;
        this.currencyCode = currencyCode;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_refund_person;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // The old listener is detached before setChecked. Otherwise, restoring the saved state on
        // a recycled view would fire the previous binding's callback and report a selection the
        // user never made.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(unitDetailInfo.check);

        holder.passengerNameView.setText(unitDetailInfo.passenger_name);
        holder.passportNumberView.setText(getPassengerDescription());
        holder.priceView.setPrice(unitDetailInfo.unitDetail.price, currencyCode);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener is called with a split count of 0 before the flag is updated, so
                // inside onUnitSelect the unit's check field still holds the previous value.
                listener.onUnitSelect(unitDetailInfo.unitDetail.unit_detail_no, 0, unitDetailInfo, isChecked);
                unitDetailInfo.check = isChecked;
            }
        });
        // Ticket type "1" shows the adult tag and "2" the child tag. Any other value, including
        // null, hides the tag so a recycled view does not keep an old one.
        if (TextUtils.equals(unitDetailInfo.ticket_type, "1")) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(context.getString(R.string.china_rail_adult_ticket));

        } else if (TextUtils.equals(unitDetailInfo.ticket_type, "2")) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(context.getString(R.string.china_rail_child_ticket));
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
    }

    /**
     * Child tickets get a fixed instruction string instead of an id. Other tickets show the id
     * type label, looked up from id_type converted to an int with 0 as the default, then a space
     * and the id number.
     */
    public final String getPassengerDescription() {
        if (RailChinaPassengeBiz.isChildType(unitDetailInfo.ticket_type)) {
            return context.getString(R.string.china_rail_provide_adult_redeem);
        }
        return RailChinaPassengeBiz.getIdTypeText(context, StringUtils.convertToInt(unitDetailInfo.id_type, 0)) + " " + unitDetailInfo.id_number;
    }

    /**
     * Holds the views of the model_refund_person layout, looked up once per holder. If any id is
     * missing from the layout, that field stays null and bind fails when it uses it.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView passengerNameView;
        public TextView passportNumberView;
        public CheckBox checkBox;
        public TextView tagView;
        public PriceView priceView;

        @Override
        public void bindView(View itemView) {
            passengerNameView = (TextView) itemView.findViewById(R.id.person_name_tv);
            passportNumberView = (TextView) itemView.findViewById(R.id.passport_number_tv);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            tagView = (TextView) itemView.findViewById(R.id.person_tag_tv);
            priceView = (PriceView) itemView.findViewById(R.id.ticket_price_view);
        }
    }
}

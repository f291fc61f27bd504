/*
 * Epoxy row for one passenger on the rail order page and the passenger picker. bind fills the
 * name, ticket type and ID text, then wires either the delete icon or the check box depending on
 * the mode. In check mode, the checked set is the mCheckState map keyed by contact_id, which is
 * shared with whoever passed it in. Checks therefore survive rebinding and can be read back
 * through getCheckedPassenger. update swaps in edited data and rebinds the held holder.
 */
package com.ralvonex.modules.china_rail.book.view.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.R;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.book.view.adapter.ChinaRailOrderConfirmAdapter;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;

import java.util.HashMap;

/**
 * 乘客信息Model. Mode "delete" (order page): delete and edit icons. Mode "check" (passenger picker):
 * a check box whose state lives in the shared map by contact_id, so it survives rebinding; a
 * passenger whose info misses what the ticket type needs cannot be checked (tap -> onCheckUnEnabledClick).
 */
public class ChinaRailTravelerItemModel extends EpoxyModelWithHolder<ChinaRailTravelerItemModel.Holder> {

    public static final String MODE_DELETE = "delete";
    public static final String MODE_CHECK = "check";

    private final String mMode;
    private PassengerContactsBean.PassengerBean mPassenger;
    private final boolean mIsLast;
    private final ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack mCallBack;
    /**
     * Map from contact_id to the checked passenger; its size is the checked count passed to
     * onExceedMaxPassenger.
     */
    private final HashMap<String, Object> mCheckState;
    // the holder this model is shown in, so update() can show the new data at once
    private Holder mBoundHolder;

    public ChinaRailTravelerItemModel(String mode, PassengerContactsBean.PassengerBean passenger, boolean isLast,
                                      ChinaRailOrderConfirmAdapter.ChinaRailOrderConfirmCallBack callBack, HashMap<String, Object> checkState) {
        this.mMode = mode;
        this.mPassenger = passenger;
        this.mIsLast = isLast;
        this.mCallBack = callBack;
        this.mCheckState = checkState;
    }

    public PassengerContactsBean.PassengerBean getPassenger() {
        return mPassenger;
    }

    public String getTicketType() {
        return mPassenger == null ? null : mPassenger.ticket_type;
    }

    /**
     * The passenger when it is checked in "check" mode, else null.
     */
    public PassengerContactsBean.PassengerBean getCheckedPassenger() {
        return isChecked() ? mPassenger : null;
    }

    /**
     * New data for the same passenger (after editing); a checked passenger stays checked.
     */
    public void update(PassengerContactsBean.PassengerBean passenger) {
        // Null is ignored and the row keeps its old data. The check stays only while the new data
        // carries the same contact_id.
        if (passenger == null) {
            return;
        }
        this.mPassenger = passenger;
        if (mBoundHolder != null) {
            bind(mBoundHolder);
        }
    }

    private boolean isChecked() {
        // Checked means the contact_id is a key in the map; with no map or no passenger, nothing
        // is checked.
        return mCheckState != null && mPassenger != null && mCheckState.containsKey(mPassenger.contact_id);
    }

    private boolean isInfoComplete() {
        // Reads the child missing-info flag for child ticket types and the adult flag otherwise.
        // "1", or "true" in any letter case, means info is missing; any other value, including
        // null, counts as complete.
        String miss = RailChinaPassengeBiz.isChildType(mPassenger.ticket_type) ? mPassenger.child_info_miss : mPassenger.adult_info_miss;
        return !("1".equals(miss) || "true".equalsIgnoreCase(miss));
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
        // With no passenger, the views keep whatever a previous bind wrote into them.
        if (mPassenger == null) {
            return;
        }
        holder.name.setText(mPassenger.name);
        holder.ticketType.setVisibility(View.VISIBLE);
        // A ticket type name from the data wins; without one, the text is derived from the ticket
        // type.
        if (!TextUtils.isEmpty(mPassenger.ticket_type_name)) {
            holder.ticketType.setText(mPassenger.ticket_type_name);
        } else {
            holder.ticketType.setText(RailChinaPassengeBiz.isChildType(mPassenger.ticket_type) ? R.string.china_rail_child_ticket : R.string.china_rail_adult_ticket);
        }
        // ID_TYPE_UN_CHECK hides the ID line; otherwise it shows the ID type text, a colon and the
        // number.
        if (mPassenger.id_type == RailChinaPassengeBiz.ID_TYPE_UN_CHECK) {
            holder.idMessage.setVisibility(View.GONE);
        } else {
            holder.idMessage.setVisibility(View.VISIBLE);
            holder.idMessage.setText(RailChinaPassengeBiz.getIdTypeText(holder.idMessage.getContext(), mPassenger.id_type) + ":" + mPassenger.id_number);
        }
        holder.bottomLine.setVisibility(mIsLast ? View.INVISIBLE : View.VISIBLE);
        holder.modify.setOnClickListener(v -> {
            if (mCallBack != null) mCallBack.onModifyPassengerClick(mPassenger);
        });

        boolean checkMode = MODE_CHECK.equals(mMode);
        holder.delete.setVisibility(checkMode ? View.GONE : View.VISIBLE);
        holder.check.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        // Both listeners are cleared first, so a recycled view does not carry check-mode toggles
        // into delete mode.
        holder.itemView.setOnClickListener(null);
        holder.check.setOnClickListener(null);
        if (!checkMode) {
            holder.delete.setOnClickListener(v -> {
                if (mCallBack != null) mCallBack.onDeletePassengerClick(mPassenger);
            });
            return;
        }
        boolean complete = isInfoComplete();
        holder.check.setEnabled(complete);
        // An incomplete passenger shows unchecked even when its contact_id is in the map.
        holder.check.setChecked(complete && isChecked());
        // Completeness is read again at tap time. Row taps arrive even while the box is disabled,
        // and then go to onCheckUnEnabledClick instead of toggling. A new check is added only when
        // there is no callback, or when onExceedMaxPassenger, given the count before adding,
        // returns false.
        View.OnClickListener toggle = v -> {
            if (!isInfoComplete()) {
                if (mCallBack != null) mCallBack.onCheckUnEnabledClick(mPassenger);
                return;
            }
            if (isChecked()) {
                mCheckState.remove(mPassenger.contact_id);
            } else if (mCallBack == null || !mCallBack.onExceedMaxPassenger(mCheckState.size())) {
                mCheckState.put(mPassenger.contact_id, mPassenger);
            }
            // Only this box is set here; other rows that share the map show the change on their
            // next bind.
            holder.check.setChecked(isChecked());
        };
        holder.itemView.setOnClickListener(toggle);
        holder.check.setOnClickListener(toggle);
    }

    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
        // Cleared only for the remembered holder, so a late unbind of another holder leaves update
        // working.
        if (mBoundHolder == holder) {
            mBoundHolder = null;
        }
    }

    public static class Holder extends EpoxyHolder {
        View itemView;
        TextView name;
        TextView ticketType;
        TextView idMessage;
        ImageView delete;
        ImageView modify;
        CheckBox check;
        View bottomLine;

        @Override
        protected void bindView(View view) {
            itemView = view;
            name = view.findViewById(R.id.china_rail_traveler_name);
            ticketType = view.findViewById(R.id.china_rail_traveler_ticket_type);
            idMessage = view.findViewById(R.id.china_rail_traveler_msg);
            delete = view.findViewById(R.id.china_rail_traveler_delete);
            modify = view.findViewById(R.id.china_rail_traveler_modify);
            check = view.findViewById(R.id.china_rail_traveler_check);
            bottomLine = view.findViewById(R.id.bottomLineView);
        }
    }
}

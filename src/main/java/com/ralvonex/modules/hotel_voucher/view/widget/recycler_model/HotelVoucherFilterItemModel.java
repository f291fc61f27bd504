/*
 * Renders one checkable filter row in an Epoxy list. bind shows the name, enabled state and
 * checked state on a checked text view, and sets the divider so the last row has no start margin.
 * A click flips isChecked in both the model and the view, then reports bizId, name, type and the
 * new state to OnItemChangedListener. clean() only unchecks the model; a payload bind with "reset"
 * or PAYLOAD_ENABLED reapplies just the checked or the enabled state.
 */
package com.ralvonex.modules.hotel_voucher.view.widget.recycler_model;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;

import java.util.List;

public class HotelVoucherFilterItemModel extends EpoxyModelWithHolder<HotelVoucherFilterItemModel.Holder> implements Cleanable{

    /**
     * Values for type, which onItemChanged passes back unchanged.
     */
    public static final int TYPE_SALE_ATTR_BREAKFAST = 0;
    public static final int TYPE_TAG = 1;

    @EpoxyAttribute
    boolean isChecked;

    @EpoxyAttribute
    boolean isEnabled;

    @EpoxyAttribute
    int bizId;

    @EpoxyAttribute
    String name;
    @EpoxyAttribute
    int type;

    @EpoxyAttribute
    boolean isLastItem;

    /**
     * Integer payload that makes the payload bind reapply only isEnabled.
     */
    public static final int PAYLOAD_ENABLED = 0;

    /**
     * DoNotHash keeps the listener out of the generated model's hash, so a new listener instance
     * alone does not mark the row as changed.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    OnItemChangedListener listener;

    private InnerOnClickListener onClickListener = new InnerOnClickListener();

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    public class Holder extends EpoxyHolder {
        AppCompatCheckedTextView checkBox;
        View divider;
        int dividerMarginStart;

        @Override
        protected void bindView(@NonNull View itemView) {
            checkBox = (AppCompatCheckedTextView) itemView.findViewById(R.id.check_box);
            divider = itemView.findViewById(R.id.divider);
            // Read once when the view is created, before any bind changes it, so other rows can
            // restore the layout's original margin after a recycled last row had it set to zero.
            dividerMarginStart = ((LinearLayout.LayoutParams) divider.getLayoutParams()).getMarginStart();
        }
    }

    @Override
    public void bind(@NonNull final Holder holder) {
        holder.checkBox.setText(name);
        holder.checkBox.setEnabled(isEnabled);
        holder.checkBox.setChecked(isChecked);
        holder.checkBox.setOnClickListener(onClickListener);

        // Only the last row sets the divider's start margin to 0; other rows get the layout's
        // original start margin back.
        if (isLastItem) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.divider.getLayoutParams();
            params.setMarginStart(CommonUtil.dip2px(holder.divider.getContext(), 0));
            holder.divider.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.divider.getLayoutParams();
            params.setMarginStart(holder.dividerMarginStart);
            holder.divider.setLayoutParams(params);
        }
    }

    @Override
    public void bind(@NonNull Holder holder, @NonNull List<Object> payloads) {
        // Check the payloads, and call bind(holder, payload) if we are able to handle it, otherwise
        // do default bind
        Object o = payloads.get(0);
        // Only the first payload is inspected, so payloads must be non-empty; PAYLOAD_ENABLED is
        // boxed to an Integer, so 0 matches by value.
        if (o instanceof String && o.equals("reset")) {
            holder.checkBox.setChecked(isChecked);
        } else if (o instanceof Integer && o.equals(PAYLOAD_ENABLED)) {
            holder.checkBox.setEnabled(isEnabled);
        } else {
            super.bind(holder, payloads);
        }
    }

    @Override
    public void clean() {
        // isEnabled is left as it is; the checkbox shows the change on the next "reset" payload
        // bind or full bind.
        isChecked = false;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_hotel_voucher_filter_item;
    }

    private class InnerOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The model and the view flip together, so the state reported to the listener matches
            // what the row now shows.
            isChecked = !isChecked;
            ((AppCompatCheckedTextView) v).toggle();

            if (listener != null) {
                listener.onItemChanged(bizId, name, type, isChecked);
            }
        }
    }

    public interface OnItemChangedListener {
        void onItemChanged(int bizId, String name, int type, boolean isChecked);
    }
}

/*
 * An Epoxy row for one saved traveller, keyed by contact_id, that fills a view-binding layout. It
 * shows the name, a divider and a document line, and its delete and edit buttons pass the
 * traveller to the PassengerItemCallback. The Holder wraps the item view in its binding once per
 * view. bind then rewrites each view it touches, so a recycled view keeps nothing from its
 * previous traveller.
 */
package com.dravoro.account_implementation.account.personal_center.passenger_manager.view.widget.epoxy_model;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.dravoro.account_implementation.R;
import com.dravoro.account_implementation.account.personal_center.passenger_manager.common.IdTypeUtils;
import com.dravoro.account_implementation.databinding.ModelAccountPassengerTravelerItemBinding;

/**
 * One saved traveller: name, document and number, with edit and delete buttons.
 */
public class PassengerEpoxyModel extends EpoxyModelWithHolder<PassengerEpoxyModel.Holder> {

    /**
     * The delete button calls onDetelClick and the modify button calls onEditClick, each with this
     * row's traveller bean.
     */
    public interface PassengerItemCallback {
        void onEditClick(PassengerContactsBean.PassengerBean bean);

        void onDetelClick(PassengerContactsBean.PassengerBean bean);
    }

    private final PassengerContactsBean.PassengerBean mPassenger;
    private final PassengerItemCallback mCallback;
    private final boolean mIsLastOne;

    public PassengerEpoxyModel(PassengerContactsBean.PassengerBean passenger, PassengerItemCallback callback, boolean isLastOne) {
        mPassenger = passenger;
        mCallback = callback;
        mIsLastOne = isLastOne;
        // The contact id becomes the model id, and Epoxy matches rows across rebuilds by that id.
        id(passenger.contact_id);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_account_passenger_traveler_item;
    }

    @Override
    protected Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        super.bind(holder);
        ModelAccountPassengerTravelerItemBinding binding = holder.binding;
        binding.chinaRailTravelerName.setText(mPassenger.name);
        // No line under the last traveller; INVISIBLE keeps every row the same height.
        binding.bottomLineView.setVisibility(mIsLastOne ? View.INVISIBLE : View.VISIBLE);
        // On every bind the delete button is shown and the check and ticket-type views are hidden.
        binding.chinaRailTravelerDelete.setVisibility(View.VISIBLE);
        binding.chinaRailTravelerCheck.setVisibility(View.GONE);
        binding.chinaRailTravelerTicketType.setVisibility(View.GONE);
        // A traveller with no document type gets no document line. Otherwise the line is label,
        // colon, number: code 1 gives the passport label, ":" and the number. A code outside
        // IdTypeUtils' list gives an empty label, so the line starts with ":".
        if (mPassenger.id_type == IdTypeUtils.ID_TYPE_UN_CHECK) {
            binding.chinaRailTravelerMsg.setVisibility(View.GONE);
        } else {
            binding.chinaRailTravelerMsg.setVisibility(View.VISIBLE);
            binding.chinaRailTravelerMsg.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.gray_mid_38));
            binding.chinaRailTravelerMsg.setText(IdTypeUtils.getIdTypeText(binding.getRoot().getContext(), mPassenger.id_type) + ":" + mPassenger.id_number);
        }
        // The click handlers capture this model's traveller and are set again on each bind, so a
        // reused view reports the current traveller. With a null callback the buttons do nothing.
        binding.chinaRailTravelerDelete.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onDetelClick(mPassenger);
            }
        });
        binding.chinaRailTravelerModify.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onEditClick(mPassenger);
            }
        });
    }

    /**
     * Epoxy creates one Holder per view. bindView inflates nothing; it only wraps the existing
     * item view in its binding.
     */
    public static class Holder extends EpoxyHolder {
        ModelAccountPassengerTravelerItemBinding binding;

        @Override
        protected void bindView(@NonNull View itemView) {
            binding = ModelAccountPassengerTravelerItemBinding.bind(itemView);
        }
    }
}

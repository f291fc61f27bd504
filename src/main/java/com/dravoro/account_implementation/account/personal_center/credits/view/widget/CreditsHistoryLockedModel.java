/*
 * Row model that shows how many credits are locked and offers a link to the bookings list. bind
 * fills the count into a localized template, and the Holder finds the two text views and wires up
 * the link when the row's view is created.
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
import com.dravoro.router.Cable;

public class CreditsHistoryLockedModel extends EpoxyModelWithHolder<CreditsHistoryLockedModel.Holder> {
    /**
     * Count shown in the row; as an Epoxy attribute it takes part in the model's equality.
     */
    @EpoxyAttribute
    int creditsLocked;

    @Override
    public int getDefaultLayout() {
        return R.layout.model_credits_history_locked;
    }

    @Override
    public Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        Context context = holder.creditsLockedView.getContext();
        // The count is turned into a string and dropped into the template's placeholder, so 120
        // becomes "120".
        holder.creditsLockedView.setText(
                String.format(
                        context.getString(R.string.lock_credit_text),
                        String.valueOf(creditsLocked)));
    }

    public class Holder extends EpoxyHolder {
        TextView creditsLockedView;
        TextView viewBookings;

        @Override
        public void bindView(@NonNull View itemView) {
            creditsLockedView = itemView.findViewById(R.id.credits_locked);
            viewBookings = itemView.findViewById(R.id.view_bookings);
            // The click listener is set once per holder rather than once per bind, and it opens an
            // internal route through the router.
            viewBookings.setOnClickListener(v -> Cable.get().openInternal(viewBookings.getContext(), "dravoro-flutter://consume_platform/booking_list"));
        }
    }
}

/*
 * Epoxy model that builds a TicketCodeView from the parent's context and binds nothing beyond
 * Epoxy's default behaviour.
 */
package com.ralvonex.adapter.orderList;

import androidx.annotation.NonNull;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModelWithView;

public class TicketCodeModel extends EpoxyModelWithView<TicketCodeView> {
    @Override
    public TicketCodeView buildView(@NonNull ViewGroup parent) {
        return new TicketCodeView(parent.getContext());
    }

    @Override
    public void bind(@NonNull TicketCodeView view) {
        super.bind(view);
    }
}

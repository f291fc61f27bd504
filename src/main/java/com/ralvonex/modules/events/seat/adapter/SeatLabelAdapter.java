/*
 * Shows one card per held seat in a RecyclerView, filled from a private list that setLabelsList or
 * clearLists replaces as a whole and then redraws in full. Each bind sets the section line and
 * then, through bindLabel, the parent label and the seat's own label, hiding whatever the seat
 * lacks.
 */
package com.ralvonex.modules.events.seat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.databinding.LayoutEventTicketDetailsItemBinding;
import com.ralvonex.modules.events.implementation.bean.EventTicketResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The seats held so far (layout_event_ticket_details_item), one card per seat: section, then the
 * parent label (e.g. the row) and the seat's own label, each as the label's type and its text as
 * the seat chart reports them. The section line is hidden when the seat has no section.
 */
public class SeatLabelAdapter extends RecyclerView.Adapter<SeatLabelAdapter.ViewHolder> {

    private final Context context;
    /**
     * Holds its own copy of the seat list, so changes to the caller's list show only after another
     * setLabelsList call.
     */
    private final List<EventTicketResBean.DetailsLabels> labels = new ArrayList<>();

    public SeatLabelAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list leaves the adapter empty, as clearLists does.
     */
    public void setLabelsList(List<EventTicketResBean.DetailsLabels> list) {
        labels.clear();
        if (list != null) {
            labels.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearLists() {
        labels.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutEventTicketDetailsItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EventTicketResBean.DetailsLabels item = labels.get(position);
        LayoutEventTicketDetailsItemBinding b = holder.binding;
        // isEmpty treats both null and "" as no section; visibility is set in both branches
        // because a recycled card may still show the previous seat's state.
        if (TextUtils.isEmpty(item.section)) {
            b.linerSection.setVisibility(View.GONE);
        } else {
            b.linerSection.setVisibility(View.VISIBLE);
            b.seatSecContent.setText(item.section);
        }
        // For example a seat with parent {type "Row", label "F"} and own {type "Seat", label "12"}
        // shows Row F and Seat 12 in the two lines.
        bindLabel(b.seatRow, b.seatRowContent, item.parent);
        bindLabel(b.seatSeat, b.seatSeatContent, item.own);
    }

    private static void bindLabel(android.widget.TextView typeView, android.widget.TextView labelView, EventTicketResBean.Label label) {
        // A missing label hides both its type and its text, so a seat without a parent label shows
        // only its own.
        if (label == null) {
            typeView.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
            return;
        }
        typeView.setVisibility(View.VISIBLE);
        labelView.setVisibility(View.VISIBLE);
        typeView.setText(label.type);
        labelView.setText(label.label);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final LayoutEventTicketDetailsItemBinding binding;

        ViewHolder(LayoutEventTicketDetailsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

/*
 * Shows whatever TransferSearchBaseBean was passed in last, taking each row's title and content
 * text from that bean by position. Clicks are resolved at tap time: the holder's current adapter
 * position is used, and the bean's concrete type decides which airport bean and which strings
 * reach the listener. With no listener set, taps do nothing.
 */
package com.ralvonex.modules.airport_transfer.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.databinding.AirportSearchItemBinding;
import com.ralvonex.modules.airport_transfer.model.bean.AddressAutoCompleteBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirlineBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportAutoCompleteBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportBean;
import com.ralvonex.modules.airport_transfer.model.bean.HotAirportAndCityBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferSearchBaseBean;

/**
 * Rows of the transfer search page: airports (searched or popular), addresses or airlines, each
 * row showing the bean's title and content description.
 */
public class TransferSearchAdapter extends RecyclerView.Adapter<TransferSearchAdapter.ItemHolder> {

    /**
     * airportBean is set for airport rows, null otherwise. The descriptions are
     * {title, content} for airports, {title, placeId} for addresses and {name, code} for airlines.
     */
    public interface OnItemClickListener {
        void onItemClickedListener(int position, AirportBean airportBean, String... airportOrAddressDescription);
    }

    /**
     * The only source of rows. changeAirportAndAddress replaces it as a whole, and the adapter
     * never copies it.
     */
    private TransferSearchBaseBean data;
    private OnItemClickListener itemClickListener;

    public void setItemClickedListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows the rows of the given result (null clears the list). */
    public void changeAirportAndAddress(TransferSearchBaseBean bean) {
        this.data = bean;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(AirportSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.binding.tvAirportName.setText(data.getTitledescription(position));
        holder.binding.tvAirportCityName.setText(data.getContentdescription(position));
        // The click listener is set on every bind but reads the position only when tapped, so a
        // row that moved since binding still reports the right item. NO_POSITION, as during a
        // removal, is ignored.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (itemClickListener != null && current != RecyclerView.NO_POSITION) {
                    dispatchClick(current);
                }
            }
        });
    }

    private void dispatchClick(int position) {
        String title = data.getTitledescription(position);
        // The checks run in this order and the first match wins. Addresses and airlines never pass
        // an airport bean, and any other bean type falls back to its title and content.
        if (data instanceof AddressAutoCompleteBean) {
            itemClickListener.onItemClickedListener(position, null, title, ((AddressAutoCompleteBean) data).getPlaceId(position));
        } else if (data instanceof AirlineBean) {
            // For airlines, only what getAirline returns is passed as the descriptions, without
            // the title.
            itemClickListener.onItemClickedListener(position, null, ((AirlineBean) data).getAirline(position));
        } else if (data instanceof AirportAutoCompleteBean) {
            itemClickListener.onItemClickedListener(position, ((AirportAutoCompleteBean) data).getAirport(position), title, data.getContentdescription(position));
        } else if (data instanceof HotAirportAndCityBean) {
            itemClickListener.onItemClickedListener(position, ((HotAirportAndCityBean) data).getAirport(position), title, data.getContentdescription(position));
        } else {
            itemClickListener.onItemClickedListener(position, null, title, data.getContentdescription(position));
        }
    }

    /** A result whose list is missing counts as empty. */
    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // Only NullPointerException is caught; any other exception from getListSize still
        // propagates.
        try {
            return data.getListSize();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final AirportSearchItemBinding binding;

        ItemHolder(AirportSearchItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

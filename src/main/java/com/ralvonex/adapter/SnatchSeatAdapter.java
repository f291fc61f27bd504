/*
 * Shows a list of SeatEntity rows in a RecyclerView, each with a name line and a content line.
 * onCreateViewHolder inflates item_snatch_seat, SeatViewHolder finds the two TextViews, and
 * onBindViewHolder fills them. Either line is hidden when its text is null or empty.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;

import java.util.List;

public class SnatchSeatAdapter extends RecyclerView.Adapter<SnatchSeatAdapter.SeatViewHolder> {
    private  Context context;
    private List<SeatEntity> seats;

    public SnatchSeatAdapter(Context context,List<SeatEntity> seats){
        this.seats = seats;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return seats == null ? 0 : seats.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SeatViewHolder holder, int position) {
        SeatEntity seat = seats.get(position);

        // Both branches set visibility because a recycled holder may still carry the hidden or
        // shown state of an earlier seat.
        if (TextUtils.isEmpty(seat.name)) {
            holder.tvName.setVisibility(View.GONE);
        } else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(seat.name);
        }

        if (TextUtils.isEmpty(seat.content)) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(seat.content);
        }
    }

    @NonNull
    @Override
    public SeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeatViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_snatch_seat,parent,false));
    }


    /**
     * Declared as an inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class SeatViewHolder extends RecyclerView.ViewHolder{
        public TextView tvContent;
        public TextView tvName;

        public SeatViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_seat_tv_content);
            tvName = itemView.findViewById(R.id.item_seat_tv_name);
        }
    }

    public static class SeatEntity{
        public String name;
        public String content;
    }
}

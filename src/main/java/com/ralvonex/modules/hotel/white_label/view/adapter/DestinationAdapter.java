/*
 * Keeps a filtered copy of destination suggestions for a RecyclerView. initModels and clear
 * replace that copy and redraw the whole list, and binding joins each suggestion's area names into
 * one line. Each row's click listener is set once in its holder and looks up the current position
 * at tap time, so it reports the first area level of the suggestion shown there.
 */
package com.ralvonex.modules.hotel.white_label.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.ralvonex.modules.hotel.white_label.model.bean.DestinationsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Destination suggestions of the white-label filter. A row shows all area levels of a suggestion
 * ("Tokyo, Japan"); a tap reports its first level, the city, by name and id.
 */
public class DestinationAdapter extends RecyclerView.Adapter<DestinationAdapter.Holder> {

    /**
     * Receives the first area level of the tapped suggestion, by name and id.
     */
    public interface DestinationClickListener {
        void onItemClick(String cityName, int cityId);
    }

    private final DestinationClickListener listener;
    /**
     * Owned copy in which every kept entry has a non-empty areaList, which the click handler
     * relies on when it reads index 0.
     */
    private final List<DestinationsBean.DestinationBean> destinations = new ArrayList<>();

    public DestinationAdapter(DestinationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the shown suggestions. Entries without area levels are left out.
     */
    public void initModels(List<DestinationsBean.DestinationBean> list) {
        destinations.clear();
        if (list != null) {
            for (DestinationsBean.DestinationBean bean : list) {
                // Example: three entries, one with a null areaList and one with an empty one,
                // leave a single row.
                if (bean != null && bean.areaList != null && !bean.areaList.isEmpty()) {
                    destinations.add(bean);
                }
            }
        }
        // Refreshes the whole list; no per-item difference is computed.
        notifyDataSetChanged();
    }

    public void clear() {
        destinations.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_white_label_destination, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        List<String> names = new ArrayList<>();
        for (DestinationsBean.DestinationBean.AreaLevelBean area : destinations.get(position).areaList) {
            // Null areas and empty names are skipped, so no stray separators appear. A suggestion
            // with no named area shows empty text.
            if (area != null && !TextUtils.isEmpty(area.areaName)) {
                names.add(area.areaName);
            }
        }
        holder.name.setText(TextUtils.join(", ", names));
    }

    @Override
    public int getItemCount() {
        return destinations.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.destination_name);
            // Set once per holder. The row is resolved at tap time, so a recycled holder reports
            // the suggestion it currently shows.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION covers a tap on a row that is being removed or not yet laid out.
                    // With a null listener, taps do nothing.
                    if (position == RecyclerView.NO_POSITION || listener == null) {
                        return;
                    }
                    DestinationsBean.DestinationBean.AreaLevelBean city = destinations.get(position).areaList.get(0);
                    listener.onItemClick(city.areaName, city.areaId);
                }
            });
        }
    }
}

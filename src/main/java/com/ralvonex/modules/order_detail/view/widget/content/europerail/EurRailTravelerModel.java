/*
 * Shows the traveler names of a European rail order as one comma-separated line. Each bind joins
 * the names in list order and shows the layout, or hides it when the list is null or empty.
 */
package com.ralvonex.modules.order_detail.view.widget.content.europerail;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

import java.util.List;

public class EurRailTravelerModel extends EpoxyModelWithHolder<EurRailTravelerModel.ViewHolder> {

    /**
     * Stored by reference, so changes to the caller's list appear on the next bind.
     */
    private List<String> travelers;
    private Context context;

    public EurRailTravelerModel(Context context, List<String> travelers) {
        this.context = context;
        this.travelers = travelers;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_europe_rail_traveler;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        bindTravelers(holder);
    }

    private void bindTravelers(ViewHolder holder) {
        if (travelers != null && travelers.size() > 0) {
            // Separators go only between names, so ["A", "B", "C"] becomes "A, B, C" and a single
            // name has no trailing comma.
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < travelers.size(); i++) {
                names.append(travelers.get(i));
                if (i < travelers.size() - 1) {
                    names.append(", ");
                }
            }
            // A null entry in the list would be appended as the text "null", since
            // StringBuilder.append writes null that way.
            holder.travelerLayout.setVisibility(View.VISIBLE);
            holder.nameText.setText(names.toString());
        } else {
            holder.travelerLayout.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends EpoxyHolder {

        LinearLayout travelerLayout;
        TextView nameText;

        @Override
        protected void bindView(View itemView) {
            nameText = (TextView) itemView.findViewById(R.id.passenger_name_tv);
            travelerLayout = (LinearLayout) itemView.findViewById(R.id.rail_europe_passenger_layout);
        }
    }
}

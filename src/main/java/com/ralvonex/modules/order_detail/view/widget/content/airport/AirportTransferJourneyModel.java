/*
 * Epoxy model that shows the start and end place of a transfer journey in two text views.
 * AirportTransferConfig creates it with transfer_airport's from_place and to_place. bind writes
 * both strings into the holder's views each time. The holder looks up those views once from
 * model_airport_transfer_journey.
 */
package com.ralvonex.modules.order_detail.view.widget.content.airport;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class AirportTransferJourneyModel extends EpoxyModelWithHolder<AirportTransferJourneyModel.ViewHolder> {

    public String  startPlace;
    public String endPlace;

    public AirportTransferJourneyModel(String startPlace, String endPlace) {
        this.startPlace = startPlace;
        this.endPlace = endPlace;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_airport_transfer_journey;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);

        // Both texts are set on every bind, so a recycled holder never keeps an earlier journey. A
        // null place shows as empty text.
        holder.startPlaceText.setText(startPlace);
        holder.endPlaceText.setText(endPlace);
    }

    public class ViewHolder extends EpoxyHolder {

        public TextView startPlaceText;
        public TextView endPlaceText;

        @Override
        public void bindView(View itemView) {
            startPlaceText = itemView.findViewById(R.id.start_place_tv);
            endPlaceText = itemView.findViewById(R.id.end_place_tv);
        }
    }
}

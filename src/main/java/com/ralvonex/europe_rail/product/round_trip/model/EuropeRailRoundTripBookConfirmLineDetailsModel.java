/*
 * Shows a single tappable text on the round-trip booking confirmation and forwards taps to
 * RoundTripConfirmAdapter's ModelActionListener. The holder's bindView finds that text view in
 * model_europe_rail_round_trip_book_confirm_line_details. bind, which Epoxy runs after the holder
 * is set up, then attaches the click listener to it.
 */
package com.ralvonex.europe_rail.product.round_trip.model;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.europe_rail.product.round_trip.adapter.RoundTripConfirmAdapter;

public class EuropeRailRoundTripBookConfirmLineDetailsModel extends EpoxyModelWithHolder<EuropeRailRoundTripBookConfirmLineDetailsModel.ViewHolder> {

    private final Context mContext;
    private final RoundTripConfirmAdapter.ModelActionListener mModelActionListener;

    public EuropeRailRoundTripBookConfirmLineDetailsModel(Context context, RoundTripConfirmAdapter.ModelActionListener modelActionListener) {
        mContext = context;
        mModelActionListener = modelActionListener;
    }

    @Override protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override public void bind(ViewHolder holder) {
        super.bind(holder);
        // A fresh listener is set on every bind, replacing any listener left from the holder's
        // earlier use. The null check lets the model be built without a listener, in which case
        // taps do nothing.
        holder.mLineRoundTripOptionDetailsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mModelActionListener != null) {
                    mModelActionListener.lineRoundTripDetailsClick();
                }
            }
        });
    }

    @Override protected int getDefaultLayout() {
        return R.layout.model_europe_rail_round_trip_book_confirm_line_details;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mLineRoundTripOptionDetailsTv;

        @Override protected void bindView(View itemView) {
            mLineRoundTripOptionDetailsTv = (TextView) itemView.findViewById(R.id.lineRoundTripOptionDetailsTv);
        }
    }
}

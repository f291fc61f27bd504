/*
 * Epoxy model that shows a booking number under a title string looked up for the ticket language.
 * Both TextViews are set on every bind, so unlike the row-building models here, nothing is skipped
 * when a holder is rebound.
 */
package com.ralvonex.adapter.VouncherDetail.airportTransfer;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.adapter.VouncherDetail.railEurope.RailTicketCodeModel;

public class BookingNumberModel extends EpoxyModelWithHolder<BookingNumberModel.ViewHolder> {

    public final Context mContext;
    /**
     * Not final, so it can be changed after construction; the new value shows on the next bind.
     */
    public String bookingNumber;
    public final String mTicketLanguage;

    public BookingNumberModel(String bookingNumber, String ticketLanguage, Context context) {
       this.bookingNumber = bookingNumber;
       this.mTicketLanguage = ticketLanguage;
       mContext = context;
    }

    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public int getDefaultLayout() {
        return R.layout.model_voucher_booking_number;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);

        holder.bookingNumberView.setText(bookingNumber);
        holder.bookingNoTitleView.setText(RailTicketCodeModel.getStringByLanguage(mContext,R.string.vouncher_3_vouncher_no, mTicketLanguage));
    }

    public class ViewHolder extends EpoxyHolder {
        public TextView bookingNumberView;
        public TextView bookingNoTitleView;

        @Override
        public void bindView(View itemView) {
            // Both ids must exist in the model_voucher_booking_number layout; otherwise
            // findViewById returns null and bind fails on setText.
            bookingNumberView = (TextView) itemView.findViewById(R.id.booking_number_tv);
            bookingNoTitleView = itemView.findViewById(R.id.booking_no_title_tv);
        }
    }
}

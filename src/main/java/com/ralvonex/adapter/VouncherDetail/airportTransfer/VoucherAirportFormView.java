/*
 * Participant detail row for the airport transfer voucher that differs from its parent only in
 * setting the title to 12sp and the content to 16sp.
 */
package com.ralvonex.adapter.VouncherDetail.airportTransfer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ralvonex.adapter.VouncherDetail.railEurope.VoucherParticipantDetailView;

public class VoucherAirportFormView extends VoucherParticipantDetailView {

    /**
     * The one- and two-argument constructors delegate to the three-argument one, so the sizes are
     * applied whichever is used, including XML inflation.
     */
    public VoucherAirportFormView(Context context) {
        this(context, null);
    }

    public VoucherAirportFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoucherAirportFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTextSizes();
    }

    /**
     * titleText and contentText are set by the super constructor, so this must run after it.
     */
    public final void applyTextSizes() {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }
}

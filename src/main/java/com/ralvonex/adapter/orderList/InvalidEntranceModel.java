/*
 * An entrance row labelled with the invalid-bookings string. Taps go to the listener given at
 * construction.
 */
package com.ralvonex.adapter.orderList;

import android.content.Context;

import com.ralvonex.R;

public class InvalidEntranceModel extends EntranceModel {
    private final Context mContext;
    private final InvalidClickListener mInvalidClickListener;

    public InvalidEntranceModel(Context context, InvalidClickListener listener) {
        this.mContext = context;
        // The listener may be null; the base bind then skips the tap because it checks for null
        // first.
        mInvalidClickListener = listener;
    }


    @Override
    protected String getEntranceName() {
        return mContext.getString(R.string.view_invalid_bookings);
    }

    @Override
    protected InvalidClickListener getClickListener() {
        return mInvalidClickListener;
    }
}

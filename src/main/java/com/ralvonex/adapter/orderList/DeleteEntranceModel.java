/*
 * A one-line entrance row labelled with the deleted-bookings title. When tapped, it opens the
 * deleted orders screen and then pushes a "View Archived Bookings Clicked" event for the booking
 * list page.
 */
package com.ralvonex.adapter.orderList;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;

import com.ralvonex.R;
import com.ralvonex.activity.DeletedOrderActivity;
import com.ralvonex.constants.ScreenConstant;
import com.dravoro.eventtrack.ga.GTMUtils;

public class DeleteEntranceModel extends EntranceModel {
    private final Context mContext;

    public DeleteEntranceModel(Context context, @Nullable InvalidClickListener listener) {
        this.mContext = context;
    }


    @Override
    protected String getEntranceName() {
        // The label is read from the stored context's resources each time the base bind asks for
        // it.
        return mContext.getString(R.string.view_deleted_bookings_title);
    }

    @Override
    protected InvalidClickListener getClickListener() {
        // A new listener object is built on every call. Navigation runs before the analytics event
        // is pushed.
        return new InvalidClickListener() {
            @Override
            public void onClick(View view) {
                DeletedOrderActivity.startDeletedActivity(mContext);
                GTMUtils.pushEvent(ScreenConstant.BOOKING_LIST_PAGE, "View Archived Bookings Clicked");
            }
        };
    }


}

/*
 * Binds the reservation-failure dialog layout to typed fields: a ScrollView root with a confirm
 * TextView and a content TextView. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds both children by id and throws with the missing id's name if either lookup
 * fails.
 */
package com.ralvonex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvonex.R;

public final class DialogReservationFailBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView dialogReservationFailConfirmedTv;

    @NonNull
    public final TextView dialogReservationFailContentTv;

    public DialogReservationFailBinding(@NonNull ScrollView rootView,
            @NonNull TextView dialogReservationFailConfirmedTv,
            @NonNull TextView dialogReservationFailContentTv) {
        this.rootView = rootView;
        this.dialogReservationFailConfirmedTv = dialogReservationFailConfirmedTv;
        this.dialogReservationFailContentTv = dialogReservationFailContentTv;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReservationFailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, so the root is returned
        // detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReservationFailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Adding the view afterwards keeps root
        // equal to the ScrollView that bind casts.
        View root = inflater.inflate(R.layout.dialog_reservation_fail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReservationFailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before every lookup so that after a break it names the failing
            // view. If only the content TextView is missing, id is
            // dialog_reservation_fail_content_tv.
            id = R.id.dialog_reservation_fail_confirmed_tv;
            TextView dialogReservationFailConfirmedTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogReservationFailConfirmedTv == null) {
                break missingId;
            }

            id = R.id.dialog_reservation_fail_content_tv;
            TextView dialogReservationFailContentTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogReservationFailContentTv == null) {
                break missingId;
            }

            return new DialogReservationFailBinding((ScrollView) rootView,
                    dialogReservationFailConfirmedTv, dialogReservationFailContentTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Builds its view from the arguments each time the view is created. The listener lives only in a
 * field set through setDismissClickListener, so a dialog that the system recreates has none, and
 * confirm then only closes it.
 */
package com.ralvonex.modules.fnb_module.reserve.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralvonex.R;
import com.ralvonex.databinding.DialogReservationFailBinding;

/**
 * Tells the user a reservation failed: the message comes in the arguments under "fail_message"
 * (FnbReservationFragment.FAIL_MESSAGE); tapping the confirm text closes the dialog and then runs the
 * caller's DismissClickListener (reload the form, or leave the page).
 */
public class FnbReservationFailDialog extends DialogFragment {

    private static final String FAIL_MESSAGE = "fail_message";

    public interface DismissClickListener {
        void onDismissClick();
    }

    private DismissClickListener dismissClickListener;

    public void setDismissClickListener(DismissClickListener listener) {
        this.dismissClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With cancelable false, the back key and outside taps do nothing, which leaves the
        // confirm text as the only way to close.
        setCancelable(false);
        DialogReservationFailBinding binding = DialogReservationFailBinding.inflate(inflater, container, false);
        String message = getArguments() != null ? getArguments().getString(FAIL_MESSAGE) : null;
        binding.dialogReservationFailContentTv.setText(message);
        // A null or empty message hides the content line instead of leaving a blank gap.
        binding.dialogReservationFailContentTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // The layout may already give the confirm text a label; the default string is set only
        // when that label is empty.
        if (TextUtils.isEmpty(binding.dialogReservationFailConfirmedTv.getText())) {
            binding.dialogReservationFailConfirmedTv.setText(R.string.make_sure);
        }
        binding.dialogReservationFailConfirmedTv.setOnClickListener(v -> {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would
            // throw if the click lands after state is saved. The listener still runs after it.
            dismissAllowingStateLoss();
            if (dismissClickListener != null) {
                dismissClickListener.onDismissClick();
            }
        });
        return binding.getRoot();
    }
}

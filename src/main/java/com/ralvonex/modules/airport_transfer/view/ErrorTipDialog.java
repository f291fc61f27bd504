/*
 * Builds a one-button alert whose text comes from the fragment arguments, so the message is
 * rebuilt from the Bundle when the fragment is recreated.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralvonex.R;

/**
 * Shows one error message (e.g. a pickup time outside the allowed window) with an OK button.
 */
public class ErrorTipDialog extends DialogFragment {
    /**
     * Bundle key shared by getInstance and onCreateDialog.
     */
    private static final String MESSAGE = "message";

    public static ErrorTipDialog getInstance(String message) {
        ErrorTipDialog dialog = new ErrorTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE, message);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Without arguments the message is null and the alert shows no text. A null listener still
        // lets the OK button close the dialog.
        String message = getArguments() != null ? getArguments().getString(MESSAGE) : null;
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.airport_transfer_ok, null)
                .create();
    }
}

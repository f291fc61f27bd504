/*
 * Shows the overtime-waiting policy text passed to getInstance in a one-button alert. The text is
 * kept in the fragment arguments so it survives recreation.
 */
package com.ralvonex.modules.airport_transfer.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralvonex.R;

/** Explains the driver's free waiting time and what waiting longer costs (the supplier's policy text). */
public class FreeWaitTipDialog extends DialogFragment {

    /**
     * Argument key for the policy text; the same constant is used both to write it and to read it.
     */
    private static final String OVERTIME_WAIT_POLICY = "overtimeWaitPolicy";

    public static FreeWaitTipDialog getInstance(String overtimeWaitPolicy) {
        FreeWaitTipDialog dialog = new FreeWaitTipDialog();
        Bundle bundle = new Bundle();
        bundle.putString(OVERTIME_WAIT_POLICY, overtimeWaitPolicy);
        dialog.setArguments(bundle);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments or a missing key give a null message. The text is shown as given, and
        // OK only closes the dialog.
        String policy = getArguments() != null ? getArguments().getString(OVERTIME_WAIT_POLICY) : null;
        return new AlertDialog.Builder(requireContext())
                .setMessage(policy)
                .setPositiveButton(R.string.airport_transfer_ok, null)
                .create();
    }
}

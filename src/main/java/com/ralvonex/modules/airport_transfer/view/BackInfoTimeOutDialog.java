package com.ralvonex.modules.airport_transfer.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralvonex.R;

/**
 * Shown when the prices on the page have expired: the only way on is to refresh, which the host
 * page does through {@link RefreshDataListener}.
 */
public class BackInfoTimeOutDialog extends DialogFragment {

    public interface RefreshDataListener {
        void refreshData();
    }

    public static BackInfoTimeOutDialog getInstance() {
        return new BackInfoTimeOutDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.airport_transfer_refresh_the_page)
                .setPositiveButton(R.string.airport_transfer_ok, (dialog, which) -> {
                    if (getActivity() instanceof RefreshDataListener) {
                        ((RefreshDataListener) getActivity()).refreshData();
                    }
                })
                .create();
    }
}

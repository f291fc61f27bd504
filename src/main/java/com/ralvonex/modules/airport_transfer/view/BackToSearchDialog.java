package com.ralvonex.modules.airport_transfer.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralvonex.R;

/**
 * Shown when the chosen car is no longer available: the user goes back to the search, which the
 * host page does through {@link BackToSearchListener}.
 */
public class BackToSearchDialog extends DialogFragment {

    public interface BackToSearchListener {
        void backToSearch();
    }

    public static BackToSearchDialog getInstance() {
        return new BackToSearchDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.airport_transfer_car_not_available)
                .setPositiveButton(R.string.airport_transfer_search, (dialog, which) -> {
                    if (getActivity() instanceof BackToSearchListener) {
                        ((BackToSearchListener) getActivity()).backToSearch();
                    }
                })
                .create();
    }
}

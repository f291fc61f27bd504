package com.ralvonex.modules.airport_transfer.view;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralvonex.R;
import com.dravoro.base_library.utils.StringUtils;

/**
 * Shown by the flight search when no flight matches: tells the user that 0 flights were found; the
 * search page stays open so the entry can be changed.
 */
public class FindNoFlightDialog extends DialogFragment {

    public static FindNoFlightDialog getInstance() {
        return new FindNoFlightDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(StringUtils.getStringByPlaceHolder(requireContext(), R.string.airport_transfer_flights_found, "var1", "0"))
                .setPositiveButton(R.string.airport_transfer_ok, null)
                .create();
    }
}

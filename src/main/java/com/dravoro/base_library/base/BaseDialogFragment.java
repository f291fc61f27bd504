/*
 * Wraps DialogFragment so that dismissing and showing do not throw. dismiss uses the state-loss
 * variant, which still works after the host has saved its state, and both show overloads swallow
 * any exception.
 */
package com.dravoro.base_library.base;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {
    public void dismiss() {
        super.dismissAllowingStateLoss();
    }

    public void show(FragmentManager fragmentManager, String tag) {
        try {
            super.show(fragmentManager, tag);
        } catch (Exception ignored) {
        }
    }

    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (Exception ignored) {
            // -1 signals that showing failed; on success, the id returned by the transaction
            // commit is passed back.
            return -1;
        }
    }
}

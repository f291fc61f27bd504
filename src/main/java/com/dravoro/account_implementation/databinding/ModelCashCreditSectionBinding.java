/*
 * Binds the model_cash_credit_section layout, whose root is a single TextView with no children.
 * bind therefore does no child lookups; it only checks for null and casts the view. The binding's
 * only content is that root.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dravoro.account_implementation.R;

public final class ModelCashCreditSectionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ModelCashCreditSectionBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ModelCashCreditSectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModelCashCreditSectionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent, if given, supplies layout params only; the root is attached below when z is
        // true, which then requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.model_cash_credit_section, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelCashCreditSectionBinding bind(@NonNull View view) {
        // This null check is the whole validation, since there are no child ids to look up.
        if (view != null) {
            // The cast fails with ClassCastException if the layout's root is not a TextView.
            return new ModelCashCreditSectionBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}

/*
 * Binds the model_credit_rule layout, whose root is a single TextView. bind exposes that view
 * twice: as getRoot() and as creditRuleClick. There are no child lookups; the only failure checked
 * is a null view.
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

public final class ModelCreditRuleBinding implements ViewBinding {
    /**
     * This refers to the very object that getRoot() returns, so a listener or text set through
     * either reference affects the same view.
     */
    @NonNull
    public final TextView creditRuleClick;
    @NonNull
    private final TextView rootView;

    private ModelCreditRuleBinding(@NonNull TextView rootView, @NonNull TextView creditRuleClick) {
        this.rootView = rootView;
        this.creditRuleClick = creditRuleClick;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ModelCreditRuleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModelCreditRuleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z true requires a non-null viewGroup, because the inflated root is added to it before
        // binding.
        View root = layoutInflater.inflate(R.layout.model_credit_rule, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelCreditRuleBinding bind(@NonNull View view) {
        if (view != null) {
            // The root view is itself the clickable rule text.
            TextView textView = (TextView) view;
            // Passing one TextView for both parameters is what makes the two accessors share a
            // view; the cast throws ClassCastException if the root is not a TextView.
            return new ModelCreditRuleBinding(textView, textView);
        }
        // Thrown only for a null view, because this layout has no child ids that could be missing.
        throw new NullPointerException("rootView");
    }
}

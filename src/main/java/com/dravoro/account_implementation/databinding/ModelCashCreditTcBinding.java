/*
 * Binds the model_cash_credit_tc layout, a ConstraintLayout holding two text views. inflate
 * creates the view, optionally attaches it, and passes it to bind. bind finds content_text_tv and
 * then left_pot, and throws naming the first one that is missing.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelCashCreditTcBinding implements ViewBinding {
    @NonNull
    public final TextView contentTextTv;
    @NonNull
    public final TextView leftPot;
    @NonNull
    private final ConstraintLayout rootView;

    private ModelCashCreditTcBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contentTextTv, @NonNull TextView leftPot) {
        this.rootView = rootView;
        this.contentTextTv = contentTextTv;
        this.leftPot = leftPot;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ModelCashCreditTcBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModelCashCreditTcBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false so that the returned view is the layout root, which
        // bind expects. Attaching is done separately when z is true.
        View root = layoutInflater.inflate(R.layout.model_cash_credit_tc, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelCashCreditTcBinding bind(@NonNull View view) {
        // If content_text_tv is missing, id is never advanced, so the exception names
        // content_text_tv even when left_pot is also absent.
        int id = R.id.content_text_tv;
        TextView contentTextTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (contentTextTv != null) {
            id = R.id.left_pot;
            TextView leftPot = (TextView) ViewBindings.findChildViewById(view, id);
            if (leftPot != null) {
                // Both children were found; the root is cast to ConstraintLayout, which must be
                // the layout's root type.
                return new ModelCashCreditTcBinding((ConstraintLayout) view, contentTextTv, leftPot);
            }
        }
        // id holds whichever lookup failed last, and is resolved to its resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

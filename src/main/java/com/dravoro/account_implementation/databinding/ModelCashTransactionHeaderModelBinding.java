/*
 * Binds the model_cash_transaction_header_model layout, exposing seven children of a
 * ConstraintLayout root as typed fields. Callers get an instance only through inflate or bind.
 * bind checks the seven ids in a fixed order and builds the binding only if all are present.
 * Otherwise it throws, naming the first absent id.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelCashTransactionHeaderModelBinding implements ViewBinding {
    /**
     * Typed as plain View, so the layout may use any view class for background_view; no cast is
     * applied to it in bind.
     */
    @NonNull
    public final View backgroundView;
    @NonNull
    public final TextView balanceCashTv;
    @NonNull
    public final TextView balanceTitleTv;
    /**
     * A nested ConstraintLayout that, judging by the ids looked up after it, sits alongside
     * lock_cash_tv and lock_image; callers can show or hide it as a unit.
     */
    @NonNull
    public final ConstraintLayout lockCashLayout;
    @NonNull
    public final TextView lockCashTv;
    @NonNull
    public final ImageView lockImage;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView viewBookingsClick;

    private ModelCashTransactionHeaderModelBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundView, @NonNull TextView balanceCashTv, @NonNull TextView balanceTitleTv, @NonNull ConstraintLayout lockCashLayout, @NonNull TextView lockCashTv, @NonNull ImageView lockImage, @NonNull TextView viewBookingsClick) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.balanceCashTv = balanceCashTv;
        this.balanceTitleTv = balanceTitleTv;
        this.lockCashLayout = lockCashLayout;
        this.lockCashTv = lockCashTv;
        this.lockImage = lockImage;
        this.viewBookingsClick = viewBookingsClick;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ModelCashTransactionHeaderModelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModelCashTransactionHeaderModelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only to build layout params; attachment is handled by the z branch,
        // which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.model_cash_transaction_header_model, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelCashTransactionHeaderModelBinding bind(@NonNull View view) {
        // Each id is stored before its lookup, so after a failure, id identifies the view that was
        // missing, for use in the exception.
        int id = R.id.background_view;
        // There is no cast here because the field is a plain View; any view with this id satisfies
        // it.
        View backgroundView = ViewBindings.findChildViewById(view, id);
        if (backgroundView != null) {
            id = R.id.balance_cash_tv;
            TextView balanceCashTv = (TextView) ViewBindings.findChildViewById(view, id);
            if (balanceCashTv != null) {
                id = R.id.balance_title_tv;
                TextView balanceTitleTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (balanceTitleTv != null) {
                    id = R.id.lock_cash_layout;
                    // The cast assumes lock_cash_layout is declared as a ConstraintLayout; a
                    // different class would throw ClassCastException, not the missing-view error.
                    ConstraintLayout lockCashLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (lockCashLayout != null) {
                        id = R.id.lock_cash_tv;
                        TextView lockCashTv = (TextView) ViewBindings.findChildViewById(view, id);
                        if (lockCashTv != null) {
                            id = R.id.lock_image;
                            ImageView lockImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (lockImage != null) {
                                id = R.id.view_bookings_click;
                                TextView viewBookingsClick = (TextView) ViewBindings.findChildViewById(view, id);
                                if (viewBookingsClick != null) {
                                    // Reached only after all seven children were found; the root
                                    // must itself be a ConstraintLayout for this cast.
                                    return new ModelCashTransactionHeaderModelBinding((ConstraintLayout) view, backgroundView, balanceCashTv, balanceTitleTv, lockCashLayout, lockCashTv, lockImage, viewBookingsClick);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message, so the
        // error names the view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

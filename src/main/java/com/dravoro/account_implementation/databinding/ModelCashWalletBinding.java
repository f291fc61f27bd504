/*
 * Binds the model_cash_wallet layout, exposing twelve views under a ConstraintLayout root as
 * typed, non-null fields. Those views include two WalletCurrencyView instances from this module.
 * Instances come only from bind, reached directly or through inflate. bind checks each id in a
 * fixed order, and a missing one stops the chain with a NullPointerException naming it. Several
 * ids here, from lock_cash_layout through view_bookings_click, are also looked up by
 * ModelCashTransactionHeaderModelBinding's bind.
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
import com.dravoro.account_implementation.account.personal_center.cash_credit.view.widget.WalletCurrencyView;

public final class ModelCashWalletBinding implements ViewBinding {
    @NonNull
    public final TextView cashBalanceTv;
    @NonNull
    public final ConstraintLayout currencyLayout;
    @NonNull
    public final TextView currencyTextTv;
    /**
     * A custom view class from the cash_credit widget package; the layout must declare this id
     * with WalletCurrencyView or a subclass for the cast in bind.
     */
    @NonNull
    public final WalletCurrencyView currencyView;
    /**
     * A second WalletCurrencyView, distinct from currencyView; both must be present for bind to
     * succeed.
     */
    @NonNull
    public final WalletCurrencyView currencyViewOut;
    @NonNull
    public final ConstraintLayout lockCashLayout;
    @NonNull
    public final TextView lockCashTv;
    @NonNull
    public final ImageView lockImage;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView seeTransactionTv;
    @NonNull
    public final TextView transactionClickTv;
    @NonNull
    public final TextView viewBookingsClick;
    /**
     * Held as a plain View, so voucher_view may be any view class in the layout.
     */
    @NonNull
    public final View voucherView;

    private ModelCashWalletBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cashBalanceTv, @NonNull ConstraintLayout currencyLayout, @NonNull TextView currencyTextTv, @NonNull WalletCurrencyView currencyView, @NonNull WalletCurrencyView currencyViewOut, @NonNull ConstraintLayout lockCashLayout, @NonNull TextView lockCashTv, @NonNull ImageView lockImage, @NonNull TextView seeTransactionTv, @NonNull TextView transactionClickTv, @NonNull TextView viewBookingsClick, @NonNull View voucherView) {
        this.rootView = rootView;
        this.cashBalanceTv = cashBalanceTv;
        this.currencyLayout = currencyLayout;
        this.currencyTextTv = currencyTextTv;
        this.currencyView = currencyView;
        this.currencyViewOut = currencyViewOut;
        this.lockCashLayout = lockCashLayout;
        this.lockCashTv = lockCashTv;
        this.lockImage = lockImage;
        this.seeTransactionTv = seeTransactionTv;
        this.transactionClickTv = transactionClickTv;
        this.viewBookingsClick = viewBookingsClick;
        this.voucherView = voucherView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ModelCashWalletBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModelCashWalletBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that inflate returns the wallet's own root, which bind needs.
        // The optional attach follows and requires a non-null viewGroup when z is true.
        View root = layoutInflater.inflate(R.layout.model_cash_wallet, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelCashWalletBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so that the final exception can name the first
        // missing view. For example, if currency_view and voucher_view are both absent,
        // currency_view is reported.
        int id = R.id.cash_balance_tv;
        TextView cashBalanceTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (cashBalanceTv != null) {
            id = R.id.currency_layout;
            ConstraintLayout currencyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (currencyLayout != null) {
                id = R.id.currency_text_tv;
                TextView currencyTextTv = (TextView) ViewBindings.findChildViewById(view, id);
                if (currencyTextTv != null) {
                    id = R.id.currency_view;
                    // The cast to WalletCurrencyView fails with ClassCastException if the layout
                    // puts a different view class under currency_view.
                    WalletCurrencyView currencyView = (WalletCurrencyView) ViewBindings.findChildViewById(view, id);
                    if (currencyView != null) {
                        id = R.id.currency_view_out;
                        WalletCurrencyView currencyViewOut = (WalletCurrencyView) ViewBindings.findChildViewById(view, id);
                        if (currencyViewOut != null) {
                            id = R.id.lock_cash_layout;
                            ConstraintLayout lockCashLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (lockCashLayout != null) {
                                id = R.id.lock_cash_tv;
                                TextView lockCashTv = (TextView) ViewBindings.findChildViewById(view, id);
                                if (lockCashTv != null) {
                                    id = R.id.lock_image;
                                    ImageView lockImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (lockImage != null) {
                                        id = R.id.see_transaction_tv;
                                        TextView seeTransactionTv = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (seeTransactionTv != null) {
                                            id = R.id.transaction_click_tv;
                                            TextView transactionClickTv = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (transactionClickTv != null) {
                                                id = R.id.view_bookings_click;
                                                TextView viewBookingsClick = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (viewBookingsClick != null) {
                                                    id = R.id.voucher_view;
                                                    // The last lookup, which is not cast, since the
                                                    // field is a plain View.
                                                    View voucherView = ViewBindings.findChildViewById(view, id);
                                                    if (voucherView != null) {
                                                        // All twelve children exist at this point; the root
                                                        // must be a ConstraintLayout or this cast throws.
                                                        return new ModelCashWalletBinding((ConstraintLayout) view, cashBalanceTv, currencyLayout, currencyTextTv, currencyView, currencyViewOut, lockCashLayout, lockCashTv, lockImage, seeTransactionTv, transactionClickTv, viewBookingsClick, voucherView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the id that failed, resolved through the bound
        // view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

/*
 * Wraps the model_cash_credit_header layout so its twelve child views can be reached as typed,
 * non-null fields instead of by repeated id lookups. Both inflate methods lead to bind, which is
 * the only way to get an instance. bind looks up each child in a fixed order and builds the
 * binding only when all of them exist. If any lookup fails, it throws at the first missing id, so
 * a partly filled binding is never returned.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;

public final class ModelCashCreditHeaderBinding implements ViewBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final TextView benefitCrashCreditTitle;
    @NonNull
    public final ImageView cashCreditImvHeader;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final TextView neverExpireTitle;
    @NonNull
    public final TextView payEasyContentTv;
    @NonNull
    public final TextView payEasyWithoutCrashTitle;
    @NonNull
    public final TextView redeemCashCreditClick;
    @NonNull
    public final ImageView rightImage;
    /**
     * Private, and exposed only through getRoot(); it is the same view object that bind received,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView text2;

    /**
     * The constructor is private so that bind, which proves every view exists, is the only caller;
     * every public field is therefore non-null for the binding's lifetime.
     */
    private ModelCashCreditHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull TextView benefitCrashCreditTitle, @NonNull ImageView cashCreditImvHeader, @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull TextView neverExpireTitle, @NonNull TextView payEasyContentTv, @NonNull TextView payEasyWithoutCrashTitle, @NonNull TextView redeemCashCreditClick, @NonNull ImageView rightImage, @NonNull TextView text2) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.benefitCrashCreditTitle = benefitCrashCreditTitle;
        this.cashCreditImvHeader = cashCreditImvHeader;
        this.contentLayout = contentLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.neverExpireTitle = neverExpireTitle;
        this.payEasyContentTv = payEasyContentTv;
        this.payEasyWithoutCrashTitle = payEasyWithoutCrashTitle;
        this.redeemCashCreditClick = redeemCashCreditClick;
        this.rightImage = rightImage;
        this.text2 = text2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ModelCashCreditHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The inflated view is never attached to a container here, so the caller must add
        // getRoot() to one itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModelCashCreditHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent. Passing the parent still lets the inflater build the root's layout params
        // from it.
        View root = layoutInflater.inflate(R.layout.model_cash_credit_header, viewGroup, false);
        // When z is true, viewGroup must be non-null, because the root is added to it here before
        // binding.
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelCashCreditHeaderBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when the chain stops, it holds the id that was
        // not found. The lookup order decides which name is reported: if both right_image and
        // text2 are absent, right_image is checked first and named.
        int id = R.id.barrier;
        // The cast assumes the layout declares this id with a Barrier; another view type would
        // raise ClassCastException rather than the missing-view error.
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.benefit_crash_credit_title;
            TextView benefitCrashCreditTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (benefitCrashCreditTitle != null) {
                id = R.id.cash_credit_imv_header;
                ImageView cashCreditImvHeader = (ImageView) ViewBindings.findChildViewById(view, id);
                if (cashCreditImvHeader != null) {
                    id = R.id.content_layout;
                    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = R.id.image_one;
                        ImageView imageOne = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageOne != null) {
                            id = R.id.image_two;
                            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageTwo != null) {
                                id = R.id.never_expire_title;
                                TextView neverExpireTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (neverExpireTitle != null) {
                                    id = R.id.pay_easy_content_tv;
                                    TextView payEasyContentTv = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (payEasyContentTv != null) {
                                        id = R.id.pay_easy_without_crash_title;
                                        TextView payEasyWithoutCrashTitle = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (payEasyWithoutCrashTitle != null) {
                                            id = R.id.redeem_cash_credit_click;
                                            TextView redeemCashCreditClick = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (redeemCashCreditClick != null) {
                                                id = R.id.right_image;
                                                ImageView rightImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (rightImage != null) {
                                                    id = R.id.text2;
                                                    TextView text2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (text2 != null) {
                                                        // Reached only when all twelve lookups succeeded.
                                                        // The root itself must be a ConstraintLayout, or
                                                        // this cast throws.
                                                        return new ModelCashCreditHeaderBinding((ConstraintLayout) view, barrier, benefitCrashCreditTitle, cashCreditImvHeader, contentLayout, imageOne, imageTwo, neverExpireTitle, payEasyContentTv, payEasyWithoutCrashTitle, redeemCashCreditClick, rightImage, text2);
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
        // getResourceName turns the numeric id into its full resource name for the message. It
        // throws Resources.NotFoundException if the id is unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

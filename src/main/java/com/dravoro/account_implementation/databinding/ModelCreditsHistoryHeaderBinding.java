/*
 * Binds the model_credits_history_header layout, a ConstraintLayout with five children of two
 * project text view classes. bind looks up amount, credits, credits_expired, space_1 and
 * value_desc, in that order, and builds the binding only when all exist. Otherwise it throws,
 * naming the first absent id. inflate simply creates the view and forwards it to bind.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.ui.textview.TextView;

/**
 * Binding for model_credits_history_header; its TextView type is com.dravoro.ui.textview.TextView,
 * not android.widget.TextView.
 */
public final class ModelCreditsHistoryHeaderBinding implements ViewBinding {
    /**
     * amount, space1 and valueDesc use the com.dravoro.ui TextView, so the layout must declare that
     * class for the casts to succeed.
     */
    @NonNull
    public final TextView amount;
    /**
     * Uses KTextView from base_library, not the ui TextView, so the layout must declare credits
     * with that class.
     */
    @NonNull
    public final KTextView credits;
    /**
     * Also a KTextView, subject to the same cast rule as credits.
     */
    @NonNull
    public final KTextView creditsExpired;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Field space1 maps to the layout id space_1; the underscore is dropped in the field name
     * only.
     */
    @NonNull
    public final TextView space1;
    @NonNull
    public final TextView valueDesc;

    private ModelCreditsHistoryHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount, @NonNull KTextView credits, @NonNull KTextView creditsExpired, @NonNull TextView space1, @NonNull TextView valueDesc) {
        this.rootView = rootView;
        this.amount = amount;
        this.credits = credits;
        this.creditsExpired = creditsExpired;
        this.space1 = space1;
        this.valueDesc = valueDesc;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ModelCreditsHistoryHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ModelCreditsHistoryHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so that the returned view is the layout root; the parent, if
        // given, supplies layout params, and the z branch handles attachment.
        View root = layoutInflater.inflate(R.layout.model_credits_history_header, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModelCreditsHistoryHeaderBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so a failure reports the first missing id in order. If
        // only value_desc is absent, all four earlier lookups pass and value_desc is named.
        int id = R.id.amount;
        TextView amount = (TextView) ViewBindings.findChildViewById(view, id);
        if (amount != null) {
            id = R.id.credits;
            // The cast to KTextView throws ClassCastException, rather than the missing-view error,
            // if credits exists but is another class.
            KTextView credits = (KTextView) ViewBindings.findChildViewById(view, id);
            if (credits != null) {
                id = R.id.credits_expired;
                KTextView creditsExpired = (KTextView) ViewBindings.findChildViewById(view, id);
                if (creditsExpired != null) {
                    id = R.id.space_1;
                    // The lookup uses R.id.space_1 while the field is named space1; renaming
                    // either side requires matching the other.
                    TextView space1 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (space1 != null) {
                        id = R.id.value_desc;
                        TextView valueDesc = (TextView) ViewBindings.findChildViewById(view, id);
                        if (valueDesc != null) {
                            // All five children were found; the root must be a ConstraintLayout
                            // for this cast.
                            return new ModelCreditsHistoryHeaderBinding((ConstraintLayout) view, amount, credits, creditsExpired, space1, valueDesc);
                        }
                    }
                }
            }
        }
        // The message resolves the failing id to its resource name through the bound view's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

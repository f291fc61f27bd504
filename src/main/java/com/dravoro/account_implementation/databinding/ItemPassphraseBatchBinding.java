/*
 * Wraps the view tree of R.layout.item_passphrase_batch, a FrameLayout root with six KTextView
 * children, each exposed as a final field. Both inflate overloads end in bind, which finds the six
 * children in a fixed order and gives them to the private constructor. bind can also wrap a tree
 * inflated elsewhere. Nothing is stored beyond these references.
 */
package com.dravoro.account_implementation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dravoro.account_implementation.R;
import com.dravoro.base_library.views.KTextView;

public final class ItemPassphraseBatchBinding implements ViewBinding {
    /**
     * Private and typed FrameLayout because bind casts the root to that class. Callers reach it
     * through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each field holds the child that bind found under the matching R.id, and it is never null,
     * since bind throws instead of building a binding with a gap. Each must be a KTextView in the
     * layout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final KTextView itemPassphraseEndDate;

    @NonNull
    public final KTextView itemPassphraseMinSpent;

    @NonNull
    public final KTextView itemPassphraseNonApplicable;

    @NonNull
    public final KTextView itemPassphrasePlatform;

    @NonNull
    public final KTextView itemPassphraseTvDesc;

    @NonNull
    public final KTextView itemPassphraseTvPrice;

    private ItemPassphraseBatchBinding(@NonNull FrameLayout rootView,
            @NonNull KTextView itemPassphraseEndDate, @NonNull KTextView itemPassphraseMinSpent,
            @NonNull KTextView itemPassphraseNonApplicable,
            @NonNull KTextView itemPassphrasePlatform, @NonNull KTextView itemPassphraseTvDesc,
            @NonNull KTextView itemPassphraseTvPrice) {
        this.rootView = rootView;
        this.itemPassphraseEndDate = itemPassphraseEndDate;
        this.itemPassphraseMinSpent = itemPassphraseMinSpent;
        this.itemPassphraseNonApplicable = itemPassphraseNonApplicable;
        this.itemPassphrasePlatform = itemPassphrasePlatform;
        this.itemPassphraseTvDesc = itemPassphraseTvDesc;
        this.itemPassphraseTvPrice = itemPassphraseTvPrice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPassphraseBatchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPassphraseBatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater create suitable layout
        // params for the root. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_passphrase_batch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For a tree lacking item_passphrase_platform, the first three lookups pass, the fourth breaks
     * out, and the exception names that id. Any later missing ids go unreported.
     */
    @NonNull
    public static ItemPassphraseBatchBinding bind(@NonNull View rootView) {
        // Lookups stop at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.item_passphrase_end_date;
            KTextView itemPassphraseEndDate = ViewBindings.findChildViewById(rootView, id);
            if (itemPassphraseEndDate == null) {
                break missingId;
            }

            id = R.id.item_passphrase_min_spent;
            KTextView itemPassphraseMinSpent = ViewBindings.findChildViewById(rootView, id);
            if (itemPassphraseMinSpent == null) {
                break missingId;
            }

            id = R.id.item_passphrase_non_applicable;
            KTextView itemPassphraseNonApplicable = ViewBindings.findChildViewById(rootView, id);
            if (itemPassphraseNonApplicable == null) {
                break missingId;
            }

            id = R.id.item_passphrase_platform;
            KTextView itemPassphrasePlatform = ViewBindings.findChildViewById(rootView, id);
            if (itemPassphrasePlatform == null) {
                break missingId;
            }

            id = R.id.item_passphrase_tv_desc;
            KTextView itemPassphraseTvDesc = ViewBindings.findChildViewById(rootView, id);
            if (itemPassphraseTvDesc == null) {
                break missingId;
            }

            id = R.id.item_passphrase_tv_price;
            KTextView itemPassphraseTvPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemPassphraseTvPrice == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The root must be a FrameLayout here, or
            // the cast throws.
            return new ItemPassphraseBatchBinding((FrameLayout) rootView, itemPassphraseEndDate,
                    itemPassphraseMinSpent, itemPassphraseNonApplicable, itemPassphrasePlatform,
                    itemPassphraseTvDesc, itemPassphraseTvPrice);
        }
        // getResourceName expands the int id into its package, type and entry, so the message
        // shows a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
